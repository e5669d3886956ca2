/*
 * Nests the response as cities, each an OutletCity with its own list of Location entries. Location
 * adds nothing to TROutlet, so each outlet's fields are exactly TROutlet's.
 */
package com.teldevik.appbuilder.tablereservation.data.model;

import java.util.List;

/**
 * The backend's outlets, grouped by city.
 */
public class Outlets {
    private List<OutletsByCity> outlets_by_city;

    public List<OutletsByCity> getOutlets_by_city() {
        return outlets_by_city;
    }

    /**
     * Because these entries extend OutletCity, OutletsManager adds them straight to its city list.
     */
    public static class OutletsByCity extends OutletCity {
        private List<Location> locations;

        public List<Location> getLocations() {
            return locations;
        }

        public static class Location extends TROutlet {
        }
    }
}
