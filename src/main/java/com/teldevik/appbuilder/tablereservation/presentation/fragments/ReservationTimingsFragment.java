/*
 * Lets the user pick the guest count, a date and a time slot for the request in
 * MyApplication.reservationRequestInContext, then opens OfferChooserFragment. onCreateView sets up
 * the three slider adapters, registers on the EventBus and, when the request has no outlet
 * settings yet, starts a fetch through OutletsManager. onEvent(TROutletSettings) then stores the
 * settings and refills the adapters, while onEvent(ErrorTypes) swaps in a retry screen. The
 * continue bar works out the payment amount, checks the closed dates and commits the next
 * fragment. The host activity is cast to LoadingInterface, ToolbarInterface and, on error,
 * ErrorHandlerActivity.
 */
package com.teldevik.appbuilder.tablereservation.presentation.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevik.appbuilder.onlineorders.app.MyApplication;
import com.teldevik.appbuilder.onlineorders.commonutils.ErrorTypes;
import com.teldevik.appbuilder.onlineorders.interfaces.LoadingInterface;
import com.teldevik.appbuilder.onlineorders.interfaces.ToolbarInterface;
import com.teldevik.appbuilder.tablereservation.data.managers.OutletsManager;
import com.teldevik.appbuilder.tablereservation.data.model.ReservationRequest;
import com.teldevik.appbuilder.tablereservation.data.model.TROutlet;
import com.teldevik.appbuilder.tablereservation.data.model.TROutletSettings;
import com.teldevik.appbuilder.tablereservation.presentation.adapters.GuestsCountAdapter;
import com.teldevik.appbuilder.tablereservation.presentation.adapters.ReservationDateAdapter;
import com.teldevik.appbuilder.tablereservation.presentation.adapters.ReservationTimingsAdapter;
import com.teldevik.appbuilder.tablereservation.presentation.customviews.HorizontalSliderView;
import com.teldevik.appbuilder.tablereservation.presentation.interfaces.ErrorHandlerActivity;

import de.greenrobot.event.EventBus;

import in.rockngrill.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReservationTimingsFragment extends Fragment {
    /**
     * MONTH_FORMAT writes the month label above the date slider; dateFormat produces yyyy-MM-dd
     * keys that are matched against the outlet's closed dates, so that list must use the same
     * pattern.
     */
    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MMM-yy");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set from the host activity in onAttach; it is hidden on settings, on errors and in
     * onDestroyView.
     */
    LoadingInterface loadingInterface;
    @Bind(R.id.guests_count)
    HorizontalSliderView guests_count_selector;
    @Bind(R.id.date_timings)
    HorizontalSliderView date_timings_selector;
    @Bind(R.id.calender_dates)
    HorizontalSliderView calendar_date_selector;
    @Bind(R.id.empty_slots_msg)
    TextView emptySlotsMsg;
    @Bind(R.id.time_slot_border)
    View timeSlotBorder;

    /**
     * Kept so the callbacks of the date adapter can find the month label in whichever view
     * currently exists.
     */
    private View rootView;
    /**
     * The three adapters outlive the view: onCreateView creates each one only while it is null and
     * then reattaches it, so their contents stay when the fragment comes back from the back stack.
     */
    private ReservationDateAdapter reservationDateAdapter;
    private ReservationTimingsAdapter reservationTimingsAdapter;
    private GuestsCountAdapter guestsCountAdapter;

    public ReservationTimingsFragment() {
        // Required empty public constructor
    }

    @OnClick(R.id.bottom_continue_bar)
    public void bottomContinueClick() {

        ReservationRequest reservationRequest = MyApplication.reservationRequestInContext;
        // Slider positions start at 0 and guest counts at 1, so position 0 means one guest and
        // position 3 means four.
        reservationRequest.setNumberOfPeople(guests_count_selector.getSelectedItemPosition() + 1);
        // A slider that is still scrolling has no settled selection, and without outlet settings
        // there are no cover-charge rules, so both cases stop here; the guest count has already
        // been written above.
        if (guests_count_selector.isScrolling() || calendar_date_selector.isScrolling() || date_timings_selector.isScrolling() || reservationRequest.getOutletSettings() == null) {
            Toast.makeText(getContext(), "Please make valid selection", Toast.LENGTH_SHORT).show();
        } else {
            int coverage_amount = reservationRequest.getOutletSettings().getSettings().getCoverage_limit_amount();
            int coverage_limit_people = reservationRequest.getOutletSettings().getSettings().getCoverage_limit_people();

            // A people limit of -1 means the cover charge applies per person
            if (reservationRequest.getNumberOfPeople() > coverage_limit_people || coverage_limit_people == -1) {
                // Worked case with an amount of 500: with a limit of -1, four guests pay 2000;
                // with a limit of 6, four guests pay 0 and eight pay a flat 500.
                if (coverage_amount > 0) {
                    if (coverage_limit_people == -1) {
                        coverage_amount *= reservationRequest.getNumberOfPeople();
                    }
                    reservationRequest.setPaymentAmount(coverage_amount);
                } else
                    reservationRequest.setPaymentAmount(0);
            } else
                reservationRequest.setPaymentAmount(0);

            // A negative position means no time slot is selected.
            if (date_timings_selector.getSelectedItemPosition() < 0) {
                Toast.makeText(getContext(), "Select a time slot", Toast.LENGTH_SHORT).show();

            } else {
                ReservationTimingsAdapter reservationTimingsAdapter = (ReservationTimingsAdapter) date_timings_selector.getAdapter();
                // getSelectedTimeSlot turns the slider position into epoch milliseconds, which
                // become the reservation time of the request.
                long timestamp = reservationTimingsAdapter.getSelectedTimeSlot(date_timings_selector.getSelectedItemPosition());

                reservationRequest.setReservationTimestamp(timestamp);
                Date selectedDateTime = new Date(reservationRequest.getReservationTimestamp());

                // The chosen time is formatted as yyyy-MM-dd in the default time zone and looked
                // up in the closed dates; each step of the chain is null-checked, so missing
                // settings simply skip the check.
                if(reservationRequest.getOutletSettings() != null && reservationRequest.getOutletSettings().getSettings()!= null && reservationRequest.getOutletSettings().getSettings().getClosed_dates() != null && reservationRequest.getOutletSettings().getSettings().getClosed_dates().contains(dateFormat.format(selectedDateTime)))
                    Toast.makeText(getContext(), "Restaurant is closed on this date. Please select a valid date.", Toast.LENGTH_SHORT).show();
                else
                    getFragmentManager().beginTransaction().replace(R.id.main_frame, OfferChooserFragment.newInstance()).addToBackStack(null).commit();
            }
        }

    }

    public static ReservationTimingsFragment newInstance() {
        ReservationTimingsFragment fragment = new ReservationTimingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reservation_timings, container, false);
        ButterKnife.bind(this, rootView);
        // Registered while the view exists, so the onEvent methods receive the TROutletSettings and
        // ErrorTypes events of the fetch below, and a fragment without a view receives none.
        EventBus.getDefault().register(this);
        rootView.setBackgroundColor(getActivity().getResources().getColor(R.color.default_background_color));

        guests_count_selector.scrollToEdge();
        if (guestsCountAdapter == null)
            guestsCountAdapter = new GuestsCountAdapter(getActivity());
        guests_count_selector.setAdapter(guestsCountAdapter);
        if (reservationTimingsAdapter == null)
            reservationTimingsAdapter = new ReservationTimingsAdapter(getActivity());
        date_timings_selector.setAdapter(reservationTimingsAdapter);


        if (reservationDateAdapter == null) {
            // The date adapter receives reservationTimingsAdapter, and its callbacks below also
            // move the time slider.
            reservationDateAdapter = new ReservationDateAdapter(getActivity(), reservationTimingsAdapter) {
                // The label is looked up in the current rootView each time, as the adapter outlives
                // the view that it was created with.
                @Override
                public void onChangeSelection(View view) {
                    // Before super applies the new date, the time selection goes back to position
                    // 0 and the time slider scrolls to its start; afterwards the label shows the
                    // month of the request's timestamp, and the empty-slots message is updated.
                    reservationTimingsAdapter.setSelectedItemPosition(0);
                    date_timings_selector.smoothScrollToPosition(0);
                    super.onChangeSelection(view);
                    TextView month_show = (TextView) rootView.findViewById(R.id.tr_month_show);
                    month_show.setText(MONTH_FORMAT.format(new Date(MyApplication.reservationRequestInContext.getReservationTimestamp())));
                    checkIfSlotsAvailable();
                }

                @Override
                public void onSliderScroll(View centerView) {
                    super.onSliderScroll(centerView);
                    View v = centerView.findViewById(R.id.calender_date);
                    // The tag of the date cell holds its time as a Long in milliseconds, so the
                    // label follows the date in the centre while scrolling, before anything is
                    // selected.
                    Long timeSlot = (Long) v.getTag();
                    TextView month_show = (TextView) rootView.findViewById(R.id.tr_month_show);
                    month_show.setText(MONTH_FORMAT.format(new Date(timeSlot)));
                }
            };
        }
        TextView month_show = (TextView) rootView.findViewById(R.id.tr_month_show);
        // Starts at the current month; the adapter callbacks replace it as dates are scrolled or
        // selected.
        month_show.setText(MONTH_FORMAT.format(new Date()));
        calendar_date_selector.setAdapter(reservationDateAdapter);

        TROutlet selectedOutlet = MyApplication.reservationRequestInContext.getOutlet();
        // The fetch runs only while the request has no settings; if it already has them, the kept
        // adapters still hold the data from the earlier event, and only the loading indicator is
        // hidden.
        if (MyApplication.reservationRequestInContext.getOutletSettings() == null) {
            loadingInterface.showLoading();
            OutletsManager.getInstance(getActivity()).fetchTROutletSettings(selectedOutlet.getLocation_id(),getActivity());
        } else
            loadingInterface.hideLoading();

        return rootView;
    }

    /**
     * Called with the fetched settings. It stores them on the request, resizes the guest slider to
     * the outlet's maximum number of people, calls reinit(60) on the date adapter, refills the
     * time slots for the current date, and then updates the empty-slots message.
     */
    public void onEvent(TROutletSettings outletSettings) {
        if(loadingInterface != null)
            loadingInterface.hideLoading();

        TROutletSettings.Settings settings = outletSettings.getSettings();

        MyApplication.reservationRequestInContext.setOutletSettings(outletSettings);
        guestsCountAdapter.reinit(settings.getMax_num_of_people());
        reservationDateAdapter.reinit(60);
        reservationTimingsAdapter.reinit(outletSettings,new Date());

        checkIfSlotsAvailable();
    }
    /**
     * Every ErrorTypes event received while registered leads to the retry screen, but only while
     * the fragment is attached to an activity.
     */
    public void onEvent(ErrorTypes error){
        if(getActivity() != null)
            showErrorScreen();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that arrives after this no longer reaches the fragment, so its loading is hidden here.
        EventBus.getDefault().unregister(this);
        loadingInterface.hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ToolbarInterface) getActivity()).toggleToolbarVisibility(false);
    }

    /**
     * Uses the item count of the time slider's adapter: zero shows the empty-slots message and
     * hides the border, and any other count does the reverse.
     */
    void checkIfSlotsAvailable() {
        if (date_timings_selector.getAdapter().getItemCount() == 0) {
            emptySlotsMsg.setVisibility(View.VISIBLE);
            timeSlotBorder.setVisibility(View.GONE);
        } else {
            emptySlotsMsg.setVisibility(View.GONE);
            timeSlotBorder.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails at attach time if the activity does not implement LoadingInterface.
        loadingInterface = (LoadingInterface) activity;
    }
    void showErrorScreen(){
        loadingInterface.hideLoading();
        ((ErrorHandlerActivity) getActivity()).showRetryFragmentLayout(ReservationTimingsFragment.newInstance());

    }
}
