/*
 * Shows a summary of the pending reservation held in MyApplication.reservationRequestInContext and
 * submits it. onCreateView fills that shared request with the stored user's name, email and phone
 * and with booking date strings, then renders it. Tapping continue either posts the reservation,
 * or, when payment is already marked done, goes straight to the payment status update. A posted
 * reservation that costs money opens PaymentActivity, and its result comes back through
 * onActivityResult. The status update then swaps in the confirmation fragment, or shows a
 * retryable error through the host, which must implement LoadingInterface, ErrorHandlerActivity
 * and ToolbarInterface.
 */
package com.teldevik.appbuilder.tablereservation.presentation.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldevik.appbuilder.onlineorders.app.MyApplication;
import com.teldevik.appbuilder.onlineorders.commonutils.AppConfiguration;
import com.teldevik.appbuilder.onlineorders.commonutils.MyLogger;
import com.teldevik.appbuilder.onlineorders.commonutils.SharedPrefUtils;
import com.teldevik.appbuilder.onlineorders.commonutils.Utils;
import com.teldevik.appbuilder.onlineorders.generators.ServiceGenerator;
import com.teldevik.appbuilder.onlineorders.interfaces.LoadingInterface;
import com.teldevik.appbuilder.onlineorders.interfaces.ToolbarInterface;
import com.teldevik.appbuilder.onlineorders.payment.PaymentActivity;
import com.teldevik.appbuilder.tablereservation.data.apis.ReservationApi;
import com.teldevik.appbuilder.tablereservation.data.model.ErrorResponse;
import com.teldevik.appbuilder.tablereservation.data.model.PaymentStatusRequest;
import com.teldevik.appbuilder.tablereservation.data.model.PaymentStatusResponse;
import com.teldevik.appbuilder.tablereservation.data.model.ReservationRequest;
import com.teldevik.appbuilder.tablereservation.data.model.ReservationResponse;
import com.teldevik.appbuilder.tablereservation.presentation.activities.TableReservationActivity;
import com.teldevik.appbuilder.tablereservation.presentation.interfaces.ErrorHandlerActivity;

import in.rockngrill.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReviewReservationFragment extends Fragment {

    /**
     * Takes no arguments because every value shown comes from the shared request on MyApplication,
     * not from a Bundle.
     */
    public static ReviewReservationFragment newInstance() {
        ReviewReservationFragment fragment = new ReviewReservationFragment();
        return fragment;
    }

    /**
     * Set from the host in onAttach and used by onCreateView and the network callbacks to show or
     * hide the loading indicator.
     */
    private LoadingInterface loadingInterface;

    @Bind(R.id.review_outlet_name)
    TextView review_outlet_name;
    @Bind(R.id.review_outlet_address)
    TextView review_outlet_address;
    @Bind(R.id.review_outlet_phone)
    TextView review_outlet_phone;

    @Bind(R.id.review_guest_count)
    TextView review_guest_count;
    @Bind(R.id.review_reservation_day)
    TextView review_reservation_day;
    @Bind(R.id.review_reservation_time)
    TextView review_reservation_time;
    @Bind(R.id.review_reservation_fee)
    TextView review_reservation_fee;

    @Bind(R.id.review_reservation_username)
    TextView review_reservation_username;
    @Bind(R.id.review_reservation_user_details)
    TextView review_reservation_user_details;

    @Bind(R.id.review_offer_name)
    TextView review_offer_name;
    @Bind(R.id.txt_heading)
    TextView txtHeading;

    /**
     * dateFormat and timeFormat build the booking strings sent to the server; dayFormat and
     * displayTimeFormat only format what the screen shows. All four use the device's default
     * locale and time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, dd MMM");
    SimpleDateFormat displayTimeFormat = new SimpleDateFormat("h:mm a");


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_review_reservation, container, false);
        rootView.setBackgroundColor(getActivity().getResources().getColor(R.color.default_background_color));
        // Clears any loading indicator the host is still showing as this screen appears; it relies
        // on onAttach having stored the host.
        loadingInterface.hideLoading();
        ButterKnife.bind(this, rootView);

        // The shared request is changed in place, so the user and booking fields set below are
        // exactly what postUnpaidReservationRequest later sends.
        ReservationRequest reservationRequest = MyApplication.reservationRequestInContext;

        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getActivity());
        Date selectedDateTime = new Date(reservationRequest.getReservationTimestamp());
        // A limit of 2 keeps everything after the first space together: "Ann Marie Lee" gives
        // first name "Ann" and last name "Marie Lee". A one-word name gives a single element, so
        // the last name becomes empty.
        String[] splits = sharedPrefUtils.getUserName().split(" ", 2);

        reservationRequest.setFirstName(splits[0]);
        reservationRequest.setLastName(splits.length > 1 ? splits[1] : "");
        reservationRequest.setUserEmail(sharedPrefUtils.getUserEmail());
        reservationRequest.setUserNumber(sharedPrefUtils.getUserPhone());
        // Both strings come from the same timestamp; the booking time carries the full date as
        // well as the clock time.
        reservationRequest.setBookingDate(dateFormat.format(selectedDateTime));
        reservationRequest.setBookingTime(timeFormat.format(selectedDateTime));

        // Outlet name and address may contain HTML markup or entities, so they go through
        // Html.fromHtml; the phone number is shown as plain text.
        review_outlet_name.setText(Html.fromHtml(reservationRequest.getOutlet().getLocation_name()));
        review_outlet_address.setText(Html.fromHtml(reservationRequest.getOutlet().getAddress()));
        review_outlet_phone.setText(reservationRequest.getOutlet().getMobile());

        // Prefixing an empty string makes the count text; passing the int itself would pick the
        // setText overload that treats it as a resource id.
        review_guest_count.setText("" + reservationRequest.getNumberOfPeople());
        // DateFormat.format accepts a Number and reads it as epoch milliseconds, so the raw
        // timestamp can be passed without wrapping it in a Date.
        review_reservation_day.setText(dayFormat.format(reservationRequest.getReservationTimestamp()));
        review_reservation_time.setText(displayTimeFormat.format(reservationRequest.getReservationTimestamp()));
        review_reservation_fee.setText("Rs. " + reservationRequest.getPaymentAmount());

        review_reservation_username.setText(reservationRequest.getFirstName());
        review_reservation_user_details.setText(reservationRequest.getUserNumber() + "\n" + reservationRequest.getUserEmail());

        // Only a positive offer id shows the offer name. Zero or a negative id hides the whole
        // review_offer container, not just its text.
        if (reservationRequest.getOfferId() > 0) {
            review_offer_name.setText(reservationRequest.getOfferName());
        } else {
            rootView.findViewById(R.id.review_offer).setVisibility(View.GONE);
        }

        // The module name of configuration object 3 picks the heading. The check matches only
        // "Table" or "table", so a name such as "TABLE" gets the tickets heading.
        String title;
        if (AppConfiguration.getInstance(getActivity()).getConfigurationObject(3).getModuleName().contains("Table") ||
                AppConfiguration.getInstance(getActivity()).getConfigurationObject(3).getModuleName().contains("table")) {
            title = "Reserved table for";
        } else {
            title = "Bought tickets for";
        }
        txtHeading.setText(title);
        return rootView;
    }

    /**
     * This is the single entry point for continue taps and for both retry actions. With payment
     * already marked done, it skips posting a new reservation and sends a status of "1" with mode
     * "11".
     */
    @OnClick(R.id.bottom_continue_bar)
    public void initiateReservationRequest() {

        boolean isPaymentDone = MyApplication.reservationRequestInContext.isPaymentDone();
        if (isPaymentDone) {
            proceedAfterPayment("1", "11");
        } else {
            postUnpaidReservationRequest();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the host activity must implement LoadingInterface or attaching fails.
        loadingInterface = (LoadingInterface) activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 234 is the request code used when starting PaymentActivity
        if (requestCode == 234) {
            MyLogger.d("", "reservation request initiating..");
            // There are three outcomes. A completion flag of true marks the request paid and sends
            // status "1" with the returned method. No completion but a returned method sends
            // status "2". No data or no method leaves the screen unchanged.
            if (data != null && data.getExtras().getBoolean("isPaymentComplete", false)) {
                // Marking the request paid before the status call means any later retry through
                // initiateReservationRequest skips re-posting and only resends the status.
                MyApplication.reservationRequestInContext.setPaymentDone(true);
                proceedAfterPayment("1", data.getExtras().getString("paymentMethod"));
            } else if (data != null && data.getExtras().getString("paymentMethod") != null) {
                proceedAfterPayment("2", data.getExtras().getString("paymentMethod"));
            }
        }
    }

    /**
     * On success the response is stored in MyApplication.reservationResponse. proceedAfterPayment
     * and the error screen read the reservation id from it, so in the unpaid path this call must
     * succeed before either runs.
     */
    void postUnpaidReservationRequest() {
        ReservationRequest reservationRequest = MyApplication.reservationRequestInContext;
        MyLogger.d("", new Gson().toJson(reservationRequest));

        loadingInterface.showLoading();
        ReservationApi reservationApi = ServiceGenerator.createRestAdapter(ReservationApi.class, getActivity());
        reservationApi.postReservationRequest(reservationRequest.getOutlet().getCloud_site_id(), reservationRequest.getOutlet().getLocation_id(),
                reservationRequest, new Callback<ReservationResponse>() {
                    @Override
                    public void success(ReservationResponse reservationResponse, Response response) {
                        loadingInterface.hideLoading();
                        MyApplication.reservationResponse = reservationResponse;
                        MyLogger.d("", new Gson().toJson(reservationResponse));
                        // The fragment may be detached by the time the callback runs; the response
                        // is still stored, but no navigation happens without an activity.
                        if (getActivity() != null) {
                            ReservationRequest reservationRequest = MyApplication.reservationRequestInContext;

                            // A positive amount opens PaymentActivity with payment id "LTTR" plus
                            // the reservation id. The reservation's reference number is passed on
                            // its own and also appended to the webhook callback path. Request code
                            // 234 routes the result back to onActivityResult.
                            if (reservationRequest.getPaymentAmount() > 0) {
                                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                                intent.putExtra("requestCode", 234);
                                intent.putExtra("paymentId", "LTTR" + reservationResponse.getReservation().getId());
                                intent.putExtra("browserCallback", "https://api.reservations.example/restaurants/payment/callback/payserv");

                                String refNo = reservationResponse.getReservation().getReferenceNo();
                                intent.putExtra("webhookCallback", "https://api.reservations.example/api/v1/restaurants/payment/webhook/" + refNo);
                                intent.putExtra("amount", reservationRequest.getPaymentAmount());
                                intent.putExtra("referenceNo", refNo);
                                startActivityForResult(intent, 234);
                            } else {
                                // A free reservation goes straight to proceedAfterPayment, whose
                                // zero-amount branch skips the status call and shows the
                                // confirmation.
                                proceedAfterPayment("1", "0");
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loadingInterface.hideLoading();
                        if (getActivity() != null) {
                            // The server's message is used when the error carries a response body
                            // that parses into ErrorResponse. Otherwise the text depends on
                            // connectivity: with internet up, the title is "Some issue" with the
                            // generic try-later message.
                            String serverMessage = null;
                            if (error.getResponse() != null) {
                                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                                if (errorResponse != null) {
                                    serverMessage = errorResponse.getMessage();
                                }
                            }

                            boolean isInternetAvailable = Utils.isConnectedToInternet(getContext());
                            ((ErrorHandlerActivity) getActivity()).showErrorLayout(isInternetAvailable ? "Some issue" : "No internet",
                                    serverMessage != null ? serverMessage : isInternetAvailable ? "We are unable to process your request right now. Please try again later!" :
                                            "Please check your internet connection", new ErrorHandlerActivity.RetryActions() {
                                        @Override
                                        public void retryAction() {
                                            // Retry runs initiateReservationRequest again, which
                                            // re-checks the payment-done flag to decide whether to
                                            // post again.
                                            loadingInterface.showLoading();
                                            initiateReservationRequest();
                                        }

                                        @Override
                                        public void cancelAction() {
                                            getActivity().finish();
                                        }
                                    });
                        }
                    }
                }
        );
    }


    /**
     * Sends the payment result to the server, then confirms. message and paymentMode travel as
     * strings along with the amount. The reservation id is read before the amount check, so a
     * stored reservationResponse is needed even on the free path.
     */
    private void proceedAfterPayment(String message, String paymentMode) {
        ((LoadingInterface) getActivity()).showLoading();
        final long reservationId = MyApplication.reservationResponse.getReservation().getId();

        if (MyApplication.reservationRequestInContext.getPaymentAmount() > 0) {
            // The amount is turned into text by concatenation, because the status request takes
            // all three values as strings.
            PaymentStatusRequest psRequest = new PaymentStatusRequest("" + MyApplication.reservationRequestInContext.getPaymentAmount(), String.valueOf(message), String.valueOf(paymentMode));

            ServiceGenerator.createRestAdapter(ReservationApi.class, getActivity()).updatePaymentStatus(MyApplication.reservationRequestInContext.getOutlet().getCloud_site_id(),
                    reservationId, psRequest, new Callback<PaymentStatusResponse>() {
                        @Override
                        public void success(PaymentStatusResponse paymentStatusResponse, Response response) {
                            try {
                                loadingInterface.hideLoading();
                                // A response flagged as an error gets the retryable error screen;
                                // any other response completes the reservation. Anything thrown in
                                // this block is caught and ignored.
                                if (paymentStatusResponse.isError()) {
                                    showErrorScreen();
                                } else {
                                    proceedAfterPaymentStatusUpdate();
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            loadingInterface.hideLoading();
                            if (getActivity() != null) {
                                showErrorScreen();
                            }
                        }
                    });
        } else {
            proceedAfterPaymentStatusUpdate();
        }
    }

    /**
     * Sets the static completion flag on TableReservationActivity, then replaces the main_frame
     * content with the confirmation fragment and adds the change to the back stack.
     */
    private void proceedAfterPaymentStatusUpdate() {
        ((LoadingInterface) getActivity()).hideLoading();

        TableReservationActivity.isReservationComplete = true;
        getFragmentManager().beginTransaction().replace(R.id.main_frame, ReservationConfirmationFragment.newInstance()).addToBackStack(null).commit();
    }

    /**
     * The error text includes the request id "LTTR" plus the reservation id for reference. Retry
     * hides the layout and goes back through initiateReservationRequest, so whether it re-posts or
     * only resends the status depends on the payment-done flag at that moment.
     */
    void showErrorScreen() {
        ((LoadingInterface) getActivity()).hideLoading();

        ((ErrorHandlerActivity) getActivity()).showErrorLayout("Unable to place your request!", "If you have already paid, you don't need to repay. Just retry from here. For reference use request id LTTR" + MyApplication.reservationResponse.getReservation().getId(), new ErrorHandlerActivity.RetryActions() {
            @Override
            public void retryAction() {
                hideErrorScreen();
                ((LoadingInterface) getActivity()).showLoading();
                initiateReservationRequest();
            }

            @Override
            public void cancelAction() {
                // Cancel asks for confirmation first. Yes only hides the error layout and does not
                // finish the activity; No just closes the dialog and leaves the error layout
                // showing.
                new AlertDialog.Builder(getContext())
                        .setTitle("Exit ?")
                        .setMessage("Do you really want to quit this transaction? Please use request id LTTR" + MyApplication.reservationResponse.getReservation().getId() + " for future reference.")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                hideErrorScreen();
                            }

                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });
    }

    void hideErrorScreen() {
        ((ErrorHandlerActivity) getActivity()).hideErrorLayout();
    }

    @Override
    public void onResume() {
        // The toolbar is hidden on every resume, including when the user comes back from
        // PaymentActivity.
        super.onResume();
        ((ToolbarInterface) getActivity()).toggleToolbarVisibility(false);
    }
}
