/*
 * The backend's reply to a payment-status update, carrying only an error flag.
 */
package com.teldevik.appbuilder.tablereservation.data.model;

public class PaymentStatusResponse {
    private boolean error;

    public boolean isError() {
        return error;
    }
}
