/*
 * Shows the final confirmation of a reservation, read from
 * MyApplication.reservationRequestInContext and MyApplication.reservationResponse, which earlier
 * screens must have filled before this view is created. onCreateView binds the views and fills in
 * the outlet, guest, time, fee, user and offer details. It then picks a heading from the
 * configured module name and sends a table-reserved event. The share button builds a message from
 * the same request, and the continue bar leaves the flow by restarting at SplashActivity.
 */
package com.teldevik.appbuilder.tablereservation.presentation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevik.appbuilder.onlineorders.app.MyApplication;
import com.teldevik.appbuilder.onlineorders.commonutils.AppConfiguration;
import com.teldevik.appbuilder.onlineorders.commonutils.CleverTap;
import com.teldevik.appbuilder.onlineorders.commonutils.Utils;
import com.teldevik.appbuilder.onlineorders.interfaces.ToolbarInterface;
import com.teldevik.appbuilder.onlineorders.splash.SplashActivity;
import com.teldevik.appbuilder.tablereservation.data.model.ReservationRequest;

import in.rockngrill.android.R;

import java.text.SimpleDateFormat;

public class ReservationConfirmationFragment extends Fragment {

    /**
     * The same two formatters serve the on-screen day and time and the share text, so the shared
     * message matches what is displayed; a time of 19:30 comes out as "7:30 PM".
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, dd MMM");
    SimpleDateFormat displayTimeFormat = new SimpleDateFormat("h:mm a");
    @Bind(R.id.confirm_reservation_id)
    TextView confirm_reservation_id;

    @Bind(R.id.confirm_outlet_name)
    TextView confirm_outlet_name;
    @Bind(R.id.confirm_outlet_address)
    TextView confirm_outlet_address;
    @Bind(R.id.confirm_outlet_phone)
    TextView confirm_outlet_phone;
    @Bind(R.id.confirm_guest_count)
    TextView confirm_guest_count;
    @Bind(R.id.confirm_reservation_day)
    TextView confirm_reservation_day;
    @Bind(R.id.confirm_time)
    TextView confirm_time;
    @Bind(R.id.confirm_fees)
    TextView confirm_fees;

    @Bind(R.id.confirm_user_name)
    TextView confirm_user_name;
    @Bind(R.id.confirm_user_details)
    TextView confirm_user_details;

    @Bind(R.id.confirm_offer_name)
    TextView confirm_offer_name;
    @Bind(R.id.confirm_offer)
    LinearLayout confirm_offer;

    @Bind(R.id.txt_heading) TextView txtHeading;

    @OnClick(R.id.bottom_continue_bar)
    public void bottomContinueClick(){
        // Starting SplashActivity and finishing this activity leaves the reservation flow
        // completely, instead of stepping back through its screens.
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @OnClick(R.id.btn_share)
    public void shareReservationMsg(){
        ReservationRequest reservationRequest = MyApplication.reservationRequestInContext;
        // SimpleDateFormat.format takes the request's timestamp as epoch milliseconds; the address
        // and city are separated by ", " and the day and time only by ",".
        String text = "Hey, Suit up right, because I'm taking you out tonight! I have reserved a  table for us at " + reservationRequest.getOutlet().getAddress() + ", " + reservationRequest.getOutlet().getCity() + ", on " + dayFormat.format(reservationRequest.getReservationTimestamp())+","+displayTimeFormat.format(reservationRequest.getReservationTimestamp());
        // shareUsingApps receives the activity, the app name string and the message text.
        Utils.shareUsingApps(getActivity(),getActivity().getResources().getString(com.citrus.library.R.string.app_name), text);
    }

    public ReservationConfirmationFragment() {
        // Required empty public constructor
    }

    public static ReservationConfirmationFragment newInstance() {
        ReservationConfirmationFragment fragment = new ReservationConfirmationFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reservation_confirmation, container, false);
        // This must run before any field is used below; it fills them through the ViewBinder.
        ButterKnife.bind(this, rootView);
        rootView.setBackgroundColor(getActivity().getResources().getColor(R.color.default_background_color));
        ReservationRequest reservationRequest = MyApplication.reservationRequestInContext;

        // Html.fromHtml renders the <b> tag, so the reservation id, after the LTTR prefix, shows
        // in bold; the outlet name and address also pass through fromHtml, so any markup or
        // entities in them are rendered.
        confirm_reservation_id.setText(Html.fromHtml("Thanks for booking a table with us. Your request id is <b>LTTR" + MyApplication.reservationResponse.getReservation().getId() + "</b>"));
        confirm_outlet_name.setText(Html.fromHtml(reservationRequest.getOutlet().getLocation_name()));
        confirm_outlet_address.setText(Html.fromHtml(reservationRequest.getOutlet().getAddress()));
        confirm_outlet_phone.setText(reservationRequest.getOutlet().getMobile());

        // Appending "" makes the int count a String, so setText(CharSequence) is called;
        // setText(int) would treat the number as a resource id.
        confirm_guest_count.setText(reservationRequest.getNumberOfPeople() + "");
        confirm_reservation_day.setText(dayFormat.format(reservationRequest.getReservationTimestamp()));
        confirm_time.setText(displayTimeFormat.format(reservationRequest.getReservationTimestamp()));

        // Shows whatever payment amount the request holds, for example "Rs. 0" when no cover
        // charge was set.
        confirm_fees.setText("Rs. "+reservationRequest.getPaymentAmount());

        confirm_user_name.setText(reservationRequest.getFirstName());
        confirm_user_details.setText(reservationRequest.getUserNumber()+"\n"+reservationRequest.getUserEmail());

        // An offer id of 0 or below means no offer, and the whole offer row is hidden instead of
        // showing an empty name.
        if (reservationRequest.getOfferId() > 0)
            confirm_offer_name.setText(reservationRequest.getOfferName());
        else
            confirm_offer.setVisibility(View.GONE);
        String heading;
        // The module name of getConfigurationObject(3) decides the wording: a name containing
        // "Table" or "table" gives the reserved-table heading, and any other name gives the
        // tickets heading.
        if((AppConfiguration.getInstance(getActivity()).getConfigurationObject(3).getModuleName().contains("Table"))||(AppConfiguration.getInstance(getActivity()).getConfigurationObject(3).getModuleName().contains("table"))){
            heading = "Reserved table for";
        }
        else{
            heading = "Bought tickets for";
        }
        txtHeading.setText(heading);

        CleverTap cleverTap = new CleverTap(getActivity());
        // The event is sent once: a view that is recreated after a rotation has a saved state.
        if (savedInstanceState == null)
            cleverTap.sendTableReservedEvent(reservationRequest.getNumberOfPeople(), reservationRequest.getReservationTimestamp()+"",reservationRequest.getPaymentAmount()+"" , reservationRequest.getUserNumber());
        return rootView;
    }

    @Override
    public void onResume() {
        // The cast fails if the host activity does not implement ToolbarInterface; the toolbar is
        // hidden again on every resume.
        super.onResume();
        ((ToolbarInterface) getActivity()).toggleToolbarVisibility(false);
    }
}
