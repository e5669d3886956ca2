/*
 * Builds one label and one millisecond value per day, starting at today's local midnight. On
 * selection it writes the chosen day into the shared reservation in MyApplication and rebuilds the
 * timings adapter with that reservation's outlet settings for the day. It therefore needs
 * reservationRequestInContext set before a day is chosen.
 */
package com.teldevik.appbuilder.tablereservation.presentation.adapters;

import android.content.Context;
import android.view.View;

import com.teldevik.appbuilder.onlineorders.app.MyApplication;

import in.rockngrill.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The days from today on. Choosing a day sets the reservation's timestamp to it and shows that
 * day's time slots.
 */
public class ReservationDateAdapter extends SliderAdapter {

    /**
     * Two-line labels with the weekday above the day of month, such as "Mon" over "05", in the
     * default locale.
     */
    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("EEE\ndd");
    private final ReservationTimingsAdapter reservationTimingsAdapter;

    public ReservationDateAdapter(Context context, ReservationTimingsAdapter reservationTimingsAdapter) {
        super(context, R.layout.item_calender_date);
        this.reservationTimingsAdapter = reservationTimingsAdapter;
    }

    public void reinit(int numberOfDays) {
        labels.clear();
        values.clear();
        Calendar day = Calendar.getInstance();
        // Clearing the time fields makes each value local midnight, so the timestamp stands for a
        // whole day. Adding DAY_OF_MONTH rolls over month ends, so 31 Jan is followed by 1 Feb.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < numberOfDays; i++) {
            labels.add(DAY_FORMAT.format(day.getTime()));
            values.add(day.getTimeInMillis());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        refreshed();
    }

    @Override
    public void onChangeSelection(View view) {
        long day = (Long) view.findViewById(R.id.calender_date).getTag();
        MyApplication.reservationRequestInContext.setReservationTimestamp(day);
        reservationTimingsAdapter.reinit(MyApplication.reservationRequestInContext.getOutletSettings(), new Date(day));
    }
}
