package com.teldevik.appbuilder.onlineorders.app;

import android.app.Application;

import com.teldevik.appbuilder.tablereservation.data.model.ReservationRequest;
import com.teldevik.appbuilder.tablereservation.data.model.ReservationResponse;

/**
 * Holds the reservation that the table-reservation screens build and the backend's answer to it.
 */
public class MyApplication extends Application {
    public static ReservationRequest reservationRequestInContext;
    public static ReservationResponse reservationResponse;
}
