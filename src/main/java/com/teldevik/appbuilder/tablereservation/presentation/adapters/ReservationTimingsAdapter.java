/*
 * Fills the slider with one day's reservation times. reinit resets the chosen date to each "H:mm"
 * slot from the outlet's settings and keeps only the slots later than now. For each one it stores
 * a label and its epoch milliseconds side by side in the shared lists, then refreshed puts the
 * selection back on the first item.
 */
package com.teldevik.appbuilder.tablereservation.presentation.adapters;

import android.content.Context;

import com.teldevik.appbuilder.tablereservation.data.model.TROutletSettings;

import in.rockngrill.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A day's time slots; on today only those still ahead.
 */
public class ReservationTimingsAdapter extends SliderAdapter {

    /**
     * Twelve-hour labels: a slot of 19:05 shows as 7:05 PM, with the AM/PM marker taken from the
     * default locale.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mm a");

    public ReservationTimingsAdapter(Context context) {
        super(context, R.layout.item_slider);
    }

    public void reinit(TROutletSettings outletSettings, Date date) {
        labels.clear();
        values.clear();
        Calendar slot = Calendar.getInstance();
        for (String time : outletSettings.getSettings().getTime_slots()) {
            String[] hourAndMinute = time.split(":");
            // Every slot starts again from the given date, so no field set for the previous slot
            // carries over.
            slot.setTime(date);
            slot.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourAndMinute[0]));
            slot.set(Calendar.MINUTE, Integer.parseInt(hourAndMinute[1]));
            slot.set(Calendar.SECOND, 0);
            slot.set(Calendar.MILLISECOND, 0);
            // On a past date every slot is dropped and the list is left empty.
            if (slot.getTimeInMillis() > System.currentTimeMillis()) {
                labels.add(TIME_FORMAT.format(slot.getTime()));
                values.add(slot.getTimeInMillis());
            }
        }
        refreshed();
    }

    /**
     * The slot's time in epoch milliseconds.
     */
    public long getSelectedTimeSlot(int position) {
        // Positions match labels because each kept slot adds to both lists together; on an empty
        // list any position throws.
        return values.get(position);
    }
}
