/*
 * Gson model of one outlet. The snake_case field names match the JSON keys unchanged under the
 * underscore naming policy, and the getters keep those names.
 */
package com.teldevik.appbuilder.tablereservation.data.model;

/**
 * An outlet of the restaurant, as the backend lists it.
 */
public class TROutlet {
    private int location_id;
    private String location_name;
    private String address;
    private String city;
    private String mobile;
    /**
     * cloud_site_id and location_id have the int type that ReservationApi's site and location path
     * parameters take.
     */
    private int cloud_site_id;

    public int getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getMobile() {
        return mobile;
    }

    public int getCloud_site_id() {
        return cloud_site_id;
    }
}
