/*
 * Reads profile strings from the default shared preferences; each getter returns an empty string
 * when its key was never written.
 */
package com.teldevik.appbuilder.onlineorders.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the signed-in user's profile, which sign-in writes to the app's preferences.
 */
public class SharedPrefUtils {

    private final SharedPreferences preferences;

    /**
     * Sign-in has to write these keys to this same default preferences file, or every getter
     * returns an empty string.
     */
    public SharedPrefUtils(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }

    public String getUserEmail() {
        return preferences.getString("user_email", "");
    }

    public String getUserPhone() {
        return preferences.getString("user_phone", "");
    }
}
