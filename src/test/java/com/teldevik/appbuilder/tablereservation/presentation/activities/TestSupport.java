package com.teldevik.appbuilder.tablereservation.presentation.activities;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.teldevik.appbuilder.onlineorders.app.MyApplication;
import com.teldevik.appbuilder.tablereservation.data.model.TROutlet;
import com.teldevik.appbuilder.tablereservation.presentation.customviews.HorizontalSliderView;

import in.rockngrill.android.R;

import org.robolectric.Robolectric;

import backend.ReservationBackend;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * Runs the backend stand-in on the api_endpoint port and waits for its answers.
 */
class TestSupport {

    static ReservationBackend backend;
    static String dataFile;

    /** Serves the given data file, restarting the stand-in when it served another. */
    static ReservationBackend serve(String file) throws Exception {
        if (backend != null && !file.equals(dataFile)) {
            stopBackend();
        }
        if (backend == null) {
            backend = new ReservationBackend(8089, file);
            backend.start();
            dataFile = file;
        }
        return backend;
    }

    static ReservationBackend backend() throws Exception {
        return serve("stubs/backend/outlets.json");
    }

    static void stopBackend() {
        backend.stop();
        backend = null;
    }

    /** Runs the main looper until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    static TableReservationActivity openReservations() throws Exception {
        backend();
        final TableReservationActivity activity = Robolectric.buildActivity(TableReservationActivity.class).setup().get();
        waitFor(() -> activity.outlets_list.getAdapter() != null);
        return activity;
    }

    /** Taps the listed outlet with the given id. */
    static void tapOutlet(final TableReservationActivity activity, int locationId) throws Exception {
        for (int i = 0; i < activity.outlets_list.getCount(); i++) {
            if (((TROutlet) activity.outlets_list.getItemAtPosition(i)).getLocation_id() == locationId) {
                activity.outlets_list.performItemClick(null, i, i);
            }
        }
        waitFor(() -> mainFrame(activity) != null);
    }

    /** Clicks a view, then runs the main looper, which lets ButterKnife take the next click. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment mainFrame(TableReservationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    static HorizontalSliderView slider(TableReservationActivity activity, int id) throws Exception {
        final HorizontalSliderView slider = (HorizontalSliderView) activity.findViewById(id);
        waitFor(() -> slider.getAdapter().getItemCount() > 0);
        return slider;
    }

    /** Taps a slider's item, as a person would, and waits for the slider to settle. */
    static void tap(final HorizontalSliderView slider, final int position) throws Exception {
        slider.scrollToPosition(position);
        waitFor(() -> slider.findViewHolderForAdapterPosition(position) != null);
        slider.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> !slider.isScrolling());
    }

    /** Taps the first day from tomorrow on that the outlet is open, and returns its position. */
    static int tapOpenDay(TableReservationActivity activity) throws Exception {
        HorizontalSliderView dates = slider(activity, R.id.calender_dates);
        Calendar date = Calendar.getInstance();
        int day = 0;
        do {
            date.add(Calendar.DAY_OF_MONTH, 1);
            day++;
        } while (MyApplication.reservationRequestInContext.getOutletSettings().getSettings().getClosed_dates()
                .contains(new SimpleDateFormat("yyyy-MM-dd").format(date.getTime())));
        tap(dates, day);
        return day;
    }
}
