/*
 * Fills the inherited slider labels with the counts 1 through the maximum: a maximum of 4 gives
 * "1" to "4", and a maximum below 1 leaves the slider empty.
 */
package com.teldevik.appbuilder.tablereservation.presentation.adapters;

import android.content.Context;

import in.rockngrill.android.R;

/**
 * Guest counts from 1 to the outlet's maximum.
 */
public class GuestsCountAdapter extends SliderAdapter {

    public GuestsCountAdapter(Context context) {
        super(context, R.layout.item_slider);
    }

    public void reinit(int maxNumberOfPeople) {
        labels.clear();
        for (int people = 1; people <= maxNumberOfPeople; people++) {
            labels.add(String.valueOf(people));
        }
        refreshed();
    }
}
