/*
 * A city as the backend sends it, an id and a name; toString returns the name so lists can display
 * the object directly.
 */
package com.teldevik.appbuilder.tablereservation.data.model;

public class OutletCity {
    private int city_id;
    private String city_name;

    public int getCityId() {
        return city_id;
    }

    /**
     * The city filter's dropdown shows this.
     */
    @Override
    public String toString() {
        return city_name;
    }
}
