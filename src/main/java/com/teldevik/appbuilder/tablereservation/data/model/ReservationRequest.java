/*
 * Collects a reservation step by step across the flow's screens through setters, then serves as
 * the JSON body of the reservation post. lastName, bookingDate and bookingTime have setters here
 * but no getters.
 */
package com.teldevik.appbuilder.tablereservation.data.model;

/**
 * The reservation that the table-reservation screens fill in and post to the backend.
 */
public class ReservationRequest {
    /**
     * The whole outlet object is nested in the body. TableReservationActivity sets it from the row
     * the guest tapped.
     */
    private TROutlet outlet;
    /**
     * Because the field is transient, Gson leaves the settings out of the JSON. They are kept here
     * so later screens can reach them, as ReservationDateAdapter does.
     */
    private transient TROutletSettings outletSettings;
    /**
     * Under ServiceGenerator's naming policy, camelCase fields go out in lower case with
     * underscores: numberOfPeople becomes number_of_people, and userEmail becomes user_email.
     */
    private int numberOfPeople;
    /**
     * Milliseconds since the epoch. ReservationDateAdapter sets this to local midnight of the
     * chosen day.
     */
    private long reservationTimestamp;
    private int paymentAmount;
    private boolean paymentDone;
    private int offerId;
    private String offerName;
    private String firstName;
    private String lastName;
    private String userEmail;
    private String userNumber;
    private String bookingDate;
    private String bookingTime;

    public TROutlet getOutlet() {
        return outlet;
    }

    public void setOutlet(TROutlet outlet) {
        this.outlet = outlet;
    }

    public TROutletSettings getOutletSettings() {
        return outletSettings;
    }

    public void setOutletSettings(TROutletSettings outletSettings) {
        this.outletSettings = outletSettings;
    }

    public int getNumberOfPeople() {
        return numberOfPeople;
    }

    public void setNumberOfPeople(int numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
    }

    public long getReservationTimestamp() {
        return reservationTimestamp;
    }

    public void setReservationTimestamp(long reservationTimestamp) {
        this.reservationTimestamp = reservationTimestamp;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(int paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public boolean isPaymentDone() {
        return paymentDone;
    }

    public void setPaymentDone(boolean paymentDone) {
        this.paymentDone = paymentDone;
    }

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }
}
