/*
 * Passes debug messages straight to Android's Log.d under the given tag.
 */
package com.teldevik.appbuilder.onlineorders.commonutils;

import android.util.Log;

public class MyLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
