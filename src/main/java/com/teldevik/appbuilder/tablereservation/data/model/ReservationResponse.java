/*
 * The backend's answer to a posted reservation: a numeric id and a reference number, wrapped in a
 * reservation object.
 */
package com.teldevik.appbuilder.tablereservation.data.model;

public class ReservationResponse {
    private Reservation reservation;

    public Reservation getReservation() {
        return reservation;
    }

    public static class Reservation {
        private long id;
        /**
         * Under ServiceGenerator's naming policy this is read from a reference_no key.
         */
        private String referenceNo;

        public long getId() {
            return id;
        }

        public String getReferenceNo() {
            return referenceNo;
        }
    }
}
