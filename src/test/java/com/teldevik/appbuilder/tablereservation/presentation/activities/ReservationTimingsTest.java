/*
 * Robolectric tests of the timings screen. The guest slider offers 10 counts and the date slider
 * 60 days. The chosen outlet, guests, day and slot land in the shared ReservationRequest, and the
 * month label follows the chosen day. The tests also check the cover charge, the refusal of closed
 * dates, and a failed settings load shown as a RetryFragment in the main frame whose retry
 * survives the activity being rebuilt.
 */
package com.teldevik.appbuilder.tablereservation.presentation.activities;

import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.click;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.mainFrame;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.openReservations;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.slider;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.tap;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.tapOpenDay;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.tapOutlet;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.teldevik.appbuilder.onlineorders.app.MyApplication;
import com.teldevik.appbuilder.tablereservation.data.model.ReservationRequest;
import com.teldevik.appbuilder.tablereservation.presentation.adapters.SliderAdapter;
import com.teldevik.appbuilder.tablereservation.presentation.fragments.OfferChooserFragment;
import com.teldevik.appbuilder.tablereservation.presentation.fragments.ReservationTimingsFragment;
import com.teldevik.appbuilder.tablereservation.presentation.fragments.RetryFragment;

import de.greenrobot.event.EventBus;

import in.rockngrill.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReservationTimingsTest {

    @Test
    public void outletGuestsDayAndSlotLeadToTheOfferScreen() throws Exception {
        TableReservationActivity activity = openReservations();
        tapOutlet(activity, 11);
        // The toolbar stays hidden while the timings are shown.
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        assertEquals(10, slider(activity, R.id.guests_count).getAdapter().getItemCount());
        assertEquals(60, slider(activity, R.id.calender_dates).getAdapter().getItemCount());

        // Position 2 is three guests.
        tap(slider(activity, R.id.guests_count), 2);
        // tapOpenDay returns the chosen day's offset from today.
        int day = tapOpenDay(activity);
        // Slot position 1 is expected to be 12:30 on that day, built below to the millisecond just
        // as the adapter builds it.
        tap(slider(activity, R.id.date_timings), 1);
        Calendar slot = Calendar.getInstance();
        slot.add(Calendar.DAY_OF_MONTH, day);
        slot.set(Calendar.HOUR_OF_DAY, 12);
        slot.set(Calendar.MINUTE, 30);
        slot.set(Calendar.SECOND, 0);
        slot.set(Calendar.MILLISECOND, 0);
        // The month label reads like "Mar-25", taken from the chosen day.
        assertEquals(new SimpleDateFormat("MMM-yy").format(slot.getTime()), ((TextView) activity.findViewById(R.id.tr_month_show)).getText().toString());

        click(activity, R.id.bottom_continue_bar);
        waitFor(() -> mainFrame(activity) instanceof OfferChooserFragment);
        ReservationRequest request = MyApplication.reservationRequestInContext;
        assertEquals(11, request.getOutlet().getLocation_id());
        assertEquals(3, request.getNumberOfPeople());
        assertEquals(slot.getTimeInMillis(), request.getReservationTimestamp());
        // Three guests at outlet 11 pay no cover charge.
        assertEquals(0, request.getPaymentAmount());

        activity.onBackPressed();
        Fragment timings = mainFrame(activity);
        // Back on the timings screen, picking day 45 moves the month label; the calendar is
        // shifted by 45 - day to match.
        tap(slider(activity, R.id.calender_dates), 45);
        slot.add(Calendar.DAY_OF_MONTH, 45 - day);
        assertEquals(new SimpleDateFormat("MMM-yy").format(slot.getTime()), ((TextView) activity.findViewById(R.id.tr_month_show)).getText().toString());
        activity.onBackPressed();
        // A second back empties the main frame and shows the toolbar again.
        waitFor(() -> mainFrame(activity) == null);
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        // The removed timings fragment is no longer registered with EventBus.
        assertFalse(EventBus.getDefault().isRegistered(timings));
    }

    @Test
    public void coverChargeIsFlatOverTheLimitOrPerPersonAndClosedDaysAreRefused() throws Exception {
        TableReservationActivity activity = openReservations();
        tapOutlet(activity, 11);
        ((SliderAdapter) slider(activity, R.id.guests_count).getAdapter()).setSelectedItemPosition(6);
        tapOpenDay(activity);
        click(activity, R.id.bottom_continue_bar);
        assertEquals(500, MyApplication.reservationRequestInContext.getPaymentAmount());

        // Marks the chosen date closed in the live settings in yyyy-MM-dd form, so continuing on
        // it again is refused with a toast.
        MyApplication.reservationRequestInContext.getOutletSettings().getSettings().getClosed_dates()
                .add(new SimpleDateFormat("yyyy-MM-dd").format(MyApplication.reservationRequestInContext.getReservationTimestamp()));
        // Returns to the timings synchronously before continuing again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(activity, R.id.bottom_continue_bar);
        assertEquals("Restaurant is closed on this date. Please select a valid date.", ShadowToast.getTextOfLatestToast());

        activity = openReservations();
        tapOutlet(activity, 12);
        ((SliderAdapter) slider(activity, R.id.guests_count).getAdapter()).setSelectedItemPosition(3);
        tapOpenDay(activity);
        click(activity, R.id.bottom_continue_bar);
        // Four guests at outlet 12 give 800, which the test's name takes as a per-person charge of
        // 200 each.
        assertEquals(800, MyApplication.reservationRequestInContext.getPaymentAmount());
    }

    @Test
    public void failedSettingsShowRetryWhichLoadsTheTimingsAgain() throws Exception {
        TableReservationActivity activity = openReservations();
        // The backend is down before the outlet is tapped, so its settings fail to load.
        TestSupport.stopBackend();
        tapOutlet(activity, 11);
        waitFor(() -> mainFrame(activity) instanceof RetryFragment);
        // The failure stays inside the main frame; the full-screen error layout remains hidden.
        assertEquals(View.GONE, activity.errorLayout.getVisibility());

        TestSupport.backend();
        click(activity, R.id.retry_btn);
        waitFor(() -> mainFrame(activity) instanceof ReservationTimingsFragment);
        assertEquals(10, slider(activity, R.id.guests_count).getAdapter().getItemCount());
    }

    @Test
    public void retryScreenKeepsItsMessageAndRetryWhenTheScreenIsRebuilt() throws Exception {
        TestSupport.backend();
        ActivityController<TableReservationActivity> controller = Robolectric.buildActivity(TableReservationActivity.class).setup();
        // Waits for the outlet list before tapping an outlet.
        waitFor(() -> controller.get().outlets_list.getAdapter() != null);
        TestSupport.stopBackend();
        tapOutlet(controller.get(), 11);
        waitFor(() -> mainFrame(controller.get()) instanceof RetryFragment);

        TestSupport.backend();
        // The recreated activity restores the RetryFragment, which keeps its message and its retry
        // still loads the timings.
        TableReservationActivity activity = controller.recreate().get();
        assertEquals("We couldn't load the outlet's timings. Please retry", ((TextView) activity.findViewById(R.id.retry_msg)).getText().toString());
        click(activity, R.id.retry_btn);
        waitFor(() -> mainFrame(activity) instanceof ReservationTimingsFragment);
        assertEquals(10, slider(activity, R.id.guests_count).getAdapter().getItemCount());
    }
}
