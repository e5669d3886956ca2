/*
 * A TextView that sets the FONT asset as its typeface in both constructors. CustomFontButton and
 * Utils.setActionBarFont read the same FONT constant.
 */
package com.teldevik.appbuilder.onlineorders.uiutils.palette;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app font.
 */
public class CustomFontTextView extends TextView {

    /** The app font, in assets. */
    public static final String FONT = "DejaVuSans.ttf";

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super has applied the layout attributes, so it overrides any typeface
        // set there; each view loads its own copy.
        setTypeface(Typeface.createFromAsset(context.getAssets(), FONT));
    }
}
