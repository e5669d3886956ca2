/*
 * Builds radio options from the offers in the shared reservation request's outlet settings, with a
 * "No offer" option of id 0 placed first and checked. Continue writes the checked option's id into
 * that shared request, plus its label when the id is positive. It then replaces the main frame
 * with the review screen and adds the change to the back stack.
 */
package com.teldevik.appbuilder.tablereservation.presentation.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teldevik.appbuilder.onlineorders.app.MyApplication;
import com.teldevik.appbuilder.tablereservation.data.model.ReservationRequest;
import com.teldevik.appbuilder.tablereservation.data.model.TROutletSettings;

import in.rockngrill.android.R;

/**
 * Lets the user take one of the outlet's offers, or none, before the review.
 */
public class OfferChooserFragment extends Fragment {

    public static OfferChooserFragment newInstance() {
        return new OfferChooserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_offer_chooser, container, false);
        rootView.setBackgroundColor(getActivity().getResources().getColor(R.color.default_background_color));
        final RadioGroup offerOptions = (RadioGroup) rootView.findViewById(R.id.offer_options);
        // Each option's view id is its offer id, and 0 means no offer. check and the continue
        // handler find options only by that id, so offer ids need to be distinct and positive.
        addOption(offerOptions, 0, "No offer");
        for (TROutletSettings.Offer offer : MyApplication.reservationRequestInContext.getOutletSettings().getSettings().getOffers()) {
            addOption(offerOptions, offer.getId(), offer.getName());
        }
        // Starting with an option checked means the continue handler always finds a checked
        // button.
        offerOptions.check(0);
        rootView.findViewById(R.id.bottom_continue_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton chosen = (RadioButton) offerOptions.findViewById(offerOptions.getCheckedRadioButtonId());
                ReservationRequest reservationRequest = MyApplication.reservationRequestInContext;
                reservationRequest.setOfferId(chosen.getId());
                // No offer stores a null name instead of "No offer".
                reservationRequest.setOfferName(chosen.getId() > 0 ? chosen.getText().toString() : null);
                // The back-stack entry lets back return to this chooser.
                getFragmentManager().beginTransaction().replace(R.id.main_frame, ReviewReservationFragment.newInstance()).addToBackStack(null).commit();
            }
        });
        return rootView;
    }

    private void addOption(RadioGroup offerOptions, int offerId, String name) {
        RadioButton option = new RadioButton(getActivity());
        option.setId(offerId);
        option.setText(name);
        offerOptions.addView(option);
    }
}
