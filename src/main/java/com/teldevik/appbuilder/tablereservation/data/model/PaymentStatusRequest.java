package com.teldevik.appbuilder.tablereservation.data.model;

/**
 * A reservation's payment result: message "1" when paid, "2" when not.
 */
public class PaymentStatusRequest {
    private String amount;
    private String message;
    private String paymentMode;

    public PaymentStatusRequest(String amount, String message, String paymentMode) {
        this.amount = amount;
        this.message = message;
        this.paymentMode = paymentMode;
    }
}
