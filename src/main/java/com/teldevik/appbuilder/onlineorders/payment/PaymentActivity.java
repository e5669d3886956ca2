/*
 * Runs a payment in onCreate, using the launching intent's extras, and blocks until the gateway
 * returns. It then finishes at once and hands the caller the completion flag and the gateway's
 * payment method.
 */
package com.teldevik.appbuilder.onlineorders.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import gateway.PaymentGateway;

/**
 * Hands a payment to the payment gateway and returns whether it completed, and by which method.
 */
public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        boolean complete = PaymentGateway.instance.pay(extras.getString("paymentId"), extras.getInt("amount"), extras.getString("referenceNo"),
                extras.getString("browserCallback"), extras.getString("webhookCallback"));
        Intent result = new Intent();
        result.putExtra("isPaymentComplete", complete);
        result.putExtra("paymentMethod", PaymentGateway.instance.getPaymentMethod());
        // RESULT_OK is set whether or not the payment completed, so the caller must read
        // isPaymentComplete to tell the two apart.
        setResult(RESULT_OK, result);
        finish();
    }
}
