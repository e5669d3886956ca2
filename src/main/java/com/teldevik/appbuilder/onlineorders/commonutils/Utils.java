/*
 * Static helpers for activities: setting the action bar title in the app font, hiding the soft
 * keyboard, checking for a connected network, and opening the system share chooser.
 */
package com.teldevik.appbuilder.onlineorders.commonutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.ActionBar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.teldevik.appbuilder.onlineorders.uiutils.palette.CustomFontTextView;

public class Utils {

    /**
     * Shows the title in the app font.
     */
    public static void setActionBarFont(Activity activity, ActionBar actionBar, String title) {
        // The typeface is loaded from assets on each call. The span applies it both when the title
        // is measured and when it is drawn, so the title's width and its glyphs match.
        final Typeface font = Typeface.createFromAsset(activity.getAssets(), CustomFontTextView.FONT);
        SpannableString styledTitle = new SpannableString(title);
        styledTitle.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(font);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(font);
            }
        }, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(styledTitle);
    }

    public static void hideKeyboardForField(Context context, View field) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard unconditionally; the field's window token selects the window
        // whose input is closed.
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
    }

    public static boolean isConnectedToInternet(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that is present but not
        // yet connected also counts as offline.
        return network != null && network.isConnected();
    }

    public static void shareUsingApps(Activity activity, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the system show the app picker every time, with the subject as its
        // title.
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}
