/*
 * Robolectric tests of the end of the booking flow. review stores a signed-in user in default
 * preferences and drives the activity through outlet, guest count, an open day and an offer to the
 * review screen. book goes on to the confirmation. bookWithFee goes on to the payment hand-off,
 * runs PaymentActivity with a chosen PaymentGateway and feeds its result back. The assertions read
 * screen text, the shared MyApplication response and the reservation the test backend stored.
 */
package com.teldevik.appbuilder.tablereservation.presentation.activities;

import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.click;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.mainFrame;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.openReservations;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.slider;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.tapOpenDay;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.tapOutlet;
import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import analytics.AnalyticsSdk;

import com.google.gson.JsonObject;
import com.teldevik.appbuilder.onlineorders.app.MyApplication;
import com.teldevik.appbuilder.onlineorders.payment.PaymentActivity;
import com.teldevik.appbuilder.onlineorders.splash.SplashActivity;
import com.teldevik.appbuilder.tablereservation.presentation.adapters.SliderAdapter;
import com.teldevik.appbuilder.tablereservation.presentation.fragments.ReservationConfirmationFragment;
import com.teldevik.appbuilder.tablereservation.presentation.fragments.ReviewReservationFragment;

import gateway.PaymentGateway;

import in.rockngrill.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /** Signs a user in, as sign-in would, and takes the flow to the review of the given outlet and offer. */
    static TableReservationActivity review(int locationId, int guests, int offerId) throws Exception {
        // The user name, email and phone that the review assertions expect back; commit writes
        // them before the activity opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("user_name", "Asha Rao")
                .putString("user_email", "asha@example.com").putString("user_phone", "98200 00000").commit();
        TableReservationActivity activity = openReservations();
        tapOutlet(activity, locationId);
        ((SliderAdapter) slider(activity, R.id.guests_count).getAdapter()).setSelectedItemPosition(guests - 1);
        tapOpenDay(activity);
        // The first continue leaves the timings for the offer chooser.
        click(activity, R.id.bottom_continue_bar);
        ((RadioGroup) activity.findViewById(R.id.offer_options)).check(offerId);
        click(activity, R.id.bottom_continue_bar);
        // Polls until the main frame holds the review.
        waitFor(() -> mainFrame(activity) instanceof ReviewReservationFragment);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static TableReservationActivity book(int locationId, int guests) throws Exception {
        // Books with no offer.
        TableReservationActivity activity = review(locationId, guests, 0);
        // Continue on the review submits the booking.
        click(activity, R.id.bottom_continue_bar);
        waitFor(() -> mainFrame(activity) instanceof ReservationConfirmationFragment);
        return activity;
    }

    @Test
    public void chosenOfferAndTheUserAreReviewed() throws Exception {
        TableReservationActivity activity = review(11, 3, 1);
        assertEquals("Koregaon Park Grill House", text(activity, R.id.review_outlet_name));
        assertEquals("3", text(activity, R.id.review_guest_count));
        assertEquals("Rs. 0", text(activity, R.id.review_reservation_fee));
        // Only the first word of the stored name is shown.
        assertEquals("Asha", text(activity, R.id.review_reservation_username));
        // Phone and email share one view, one per line.
        assertEquals("98200 00000\nasha@example.com", text(activity, R.id.review_reservation_user_details));
        assertEquals("10% off the bill", text(activity, R.id.review_offer_name));
        assertEquals("Reserved table for", text(activity, R.id.txt_heading));
    }

    @Test
    public void bookingWithoutFeeIsStoredAndConfirmed() throws Exception {
        TableReservationActivity activity = book(21, 2);
        // The id comes from the shared response and is used to look up what the backend stored.
        long id = MyApplication.reservationResponse.getReservation().getId();
        assertEquals(2, TestSupport.backend.reservation(id).get("number_of_people").getAsInt());
        // The request id is "LTTR" followed by the numeric id.
        assertEquals("Thanks for booking a table with us. Your request id is LTTR" + id, text(activity, R.id.confirm_reservation_id));
        assertEquals("Bandra Seaface Brasserie", text(activity, R.id.confirm_outlet_name));
        activity.onBackPressed();
        // Back from the confirmation finishes the activity instead of returning to the review.
        assertTrue(activity.isFinishing());
    }

    /** Books 7 guests at outlet 11, whose cover charge is 500, paying through the given gateway. */
    static JsonObject bookWithFee(PaymentGateway gateway) throws Exception {
        TableReservationActivity activity = review(11, 7, 0);
        click(activity, R.id.bottom_continue_bar);
        // With a fee, continue starts the payment activity for a result instead of confirming.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
        long id = MyApplication.reservationResponse.getReservation().getId();
        assertEquals("LTTR" + id, payment.intent.getStringExtra("paymentId"));
        assertEquals(500, payment.intent.getIntExtra("amount", 0));
        // Both payment callbacks must be https addresses.
        assertTrue(payment.intent.getStringExtra("browserCallback").startsWith("https://"));
        assertTrue(payment.intent.getStringExtra("webhookCallback").startsWith("https://"));

        // The gateway is swapped only while PaymentActivity is created, then a plain one is put
        // back so later steps and tests get the default.
        PaymentGateway.instance = gateway;
        PaymentActivity paymentActivity = Robolectric.buildActivity(PaymentActivity.class, payment.intent).create().get();
        PaymentGateway.instance = new PaymentGateway();
        // Passes the payment activity's result code and intent back to the reservation activity.
        shadowOf(activity).receiveResult(payment.intent, shadowOf(paymentActivity).getResultCode(), shadowOf(paymentActivity).getResultIntent());
        waitFor(() -> mainFrame(activity) instanceof ReservationConfirmationFragment);
        return TestSupport.backend.reservation(id);
    }

    @Test
    public void feeGoesThroughTheGatewayAndItsStatusIsSent() throws Exception {
        // The default gateway leaves the reservation unpaid, and the mode is still sent as CARD.
        JsonObject unpaid = bookWithFee(new PaymentGateway());
        assertEquals("not paid", unpaid.get("payment_status").getAsString());
        assertEquals("CARD", unpaid.get("payment_mode").getAsString());

        // A gateway whose pay returns true makes the stored status "paid".
        JsonObject paid = bookWithFee(new PaymentGateway() {
            @Override
            public boolean pay(String paymentId, int amount, String referenceNo, String browserCallback, String webhookCallback) {
                return true;
            }
        });
        assertEquals("paid", paid.get("payment_status").getAsString());
    }

    @Test
    public void leavingTheReviewWhileThePaymentStatusFailsHidesTheLoading() throws Exception {
        TableReservationActivity activity = review(11, 7, 0);
        click(activity, R.id.bottom_continue_bar);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
        PaymentActivity paymentActivity = Robolectric.buildActivity(PaymentActivity.class, payment.intent).create().get();
        // Stopping the backend after payment makes sending the payment status fail.
        TestSupport.stopBackend();
        shadowOf(activity).receiveResult(payment.intent, shadowOf(paymentActivity).getResultCode(), shadowOf(paymentActivity).getResultIntent());
        activity.onBackPressed();
        // Waits two seconds by the clock so the failing call can end after the review was left.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }

    @Test
    public void confirmationSharesSendsTheEventAndContinuesToTheStart() throws Exception {
        TableReservationActivity activity = book(21, 2);
        // The newest analytics event marks the reservation.
        assertTrue(AnalyticsSdk.getSentEvents().get(AnalyticsSdk.getSentEvents().size() - 1).startsWith("Table Reserved"));
        click(activity, R.id.btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text carries the outlet's address and city before the date.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("I have reserved a  table for us at 14 Carter Road, Bandra West, Mumbai 400050, Mumbai, on "));

        click(activity, R.id.bottom_continue_bar);
        // Continue restarts the app at the splash screen and finishes this activity.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedBookingShowsTheErrorLayoutWhoseRetryBooks() throws Exception {
        TableReservationActivity activity = review(21, 2, 0);
        // The backend is down before submitting, so the booking fails onto the error layout.
        TestSupport.stopBackend();
        click(activity, R.id.bottom_continue_bar);
        waitFor(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("Some issue", activity.errorScreenMainHeading.getText().toString());

        // With the backend back, the error screen's retry submits again and reaches the
        // confirmation.
        TestSupport.backend();
        activity.errorScreenRetryButton.performClick();
        waitFor(() -> mainFrame(activity) instanceof ReservationConfirmationFragment);
    }
}
