/*
 * Wraps the analytics SDK: each send method packs its arguments into a property map and pushes one
 * named event with the Context given at construction.
 */
package com.teldevik.appbuilder.onlineorders.commonutils;

import android.content.Context;

import analytics.AnalyticsSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's events to the analytics SDK.
 */
public class CleverTap {

    private final Context context;

    public CleverTap(Context context) {
        this.context = context;
    }

    /**
     * The people, timestamp, amount and phone properties carry the arguments exactly as passed.
     */
    public void sendTableReservedEvent(int people, String timestamp, String amount, String phone) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("people", people);
        properties.put("timestamp", timestamp);
        properties.put("amount", amount);
        properties.put("phone", phone);
        AnalyticsSdk.pushEvent(context, "Table Reserved", properties);
    }
}
