/*
 * A Button whose constructors replace its typeface with the asset font named by
 * CustomFontTextView.FONT, whatever the layout attributes set.
 */
package com.teldevik.appbuilder.onlineorders.uiutils.palette;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button in the app font.
 */
public class CustomFontButton extends Button {

    public CustomFontButton(Context context) {
        // Delegates with null attributes, so buttons created in code get the font too.
        this(context, null);
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), CustomFontTextView.FONT));
    }
}
