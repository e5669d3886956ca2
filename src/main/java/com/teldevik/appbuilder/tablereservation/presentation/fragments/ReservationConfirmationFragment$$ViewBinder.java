/*
 * Connects the views of ReservationConfirmationFragment to the inflated layout. bind looks up each
 * required view by id in the source and casts it into the matching field of the target. It also
 * attaches debounced click listeners that call bottomContinueClick and shareReservationMsg, and
 * unbind sets the fields back to null. The fragment can read these fields only after bind has run,
 * and they are null again after unbind.
 */
package com.teldevik.appbuilder.tablereservation.presentation.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.rockngrill.android.R;

/**
 * T can be the fragment or any subclass of it, because bind and unbind use only its view fields
 * and its two click methods.
 */
public class ReservationConfirmationFragment$$ViewBinder<T extends ReservationConfirmationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from source, so
    // any layout used with this fragment must contain every id below; the description string is
    // used only in that error message.
    view = finder.findRequiredView(source, R.id.confirm_reservation_id, "field 'confirm_reservation_id'");
    // castView turns the found View into the field's declared type, TextView here, and takes the
    // same id and description for its error message.
    target.confirm_reservation_id = finder.castView(view, R.id.confirm_reservation_id, "field 'confirm_reservation_id'");
    view = finder.findRequiredView(source, R.id.confirm_outlet_name, "field 'confirm_outlet_name'");
    target.confirm_outlet_name = finder.castView(view, R.id.confirm_outlet_name, "field 'confirm_outlet_name'");
    view = finder.findRequiredView(source, R.id.confirm_outlet_address, "field 'confirm_outlet_address'");
    target.confirm_outlet_address = finder.castView(view, R.id.confirm_outlet_address, "field 'confirm_outlet_address'");
    view = finder.findRequiredView(source, R.id.confirm_outlet_phone, "field 'confirm_outlet_phone'");
    target.confirm_outlet_phone = finder.castView(view, R.id.confirm_outlet_phone, "field 'confirm_outlet_phone'");
    view = finder.findRequiredView(source, R.id.confirm_guest_count, "field 'confirm_guest_count'");
    target.confirm_guest_count = finder.castView(view, R.id.confirm_guest_count, "field 'confirm_guest_count'");
    view = finder.findRequiredView(source, R.id.confirm_reservation_day, "field 'confirm_reservation_day'");
    target.confirm_reservation_day = finder.castView(view, R.id.confirm_reservation_day, "field 'confirm_reservation_day'");
    view = finder.findRequiredView(source, R.id.confirm_time, "field 'confirm_time'");
    target.confirm_time = finder.castView(view, R.id.confirm_time, "field 'confirm_time'");
    view = finder.findRequiredView(source, R.id.confirm_fees, "field 'confirm_fees'");
    target.confirm_fees = finder.castView(view, R.id.confirm_fees, "field 'confirm_fees'");
    view = finder.findRequiredView(source, R.id.confirm_user_name, "field 'confirm_user_name'");
    target.confirm_user_name = finder.castView(view, R.id.confirm_user_name, "field 'confirm_user_name'");
    view = finder.findRequiredView(source, R.id.confirm_user_details, "field 'confirm_user_details'");
    target.confirm_user_details = finder.castView(view, R.id.confirm_user_details, "field 'confirm_user_details'");
    view = finder.findRequiredView(source, R.id.confirm_offer_name, "field 'confirm_offer_name'");
    target.confirm_offer_name = finder.castView(view, R.id.confirm_offer_name, "field 'confirm_offer_name'");
    view = finder.findRequiredView(source, R.id.confirm_offer, "field 'confirm_offer'");
    // confirm_offer is the only field typed as a LinearLayout rather than a TextView, because the
    // fragment hides this whole row when no offer was chosen.
    target.confirm_offer = finder.castView(view, R.id.confirm_offer, "field 'confirm_offer'");
    view = finder.findRequiredView(source, R.id.txt_heading, "field 'txtHeading'");
    target.txtHeading = finder.castView(view, R.id.txt_heading, "field 'txtHeading'");
    view = finder.findRequiredView(source, R.id.bottom_continue_bar, "method 'bottomContinueClick'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap on the continue bar starts the splash screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.bottomContinueClick();
      }
    });
    // The share button has no field, since only its listener is needed, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'shareReservationMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.shareReservationMsg();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the fragment stops holding views once its view is gone;
   * the click listeners are not removed here.
   */
  @Override public void unbind(T target) {
    target.confirm_reservation_id = null;
    target.confirm_outlet_name = null;
    target.confirm_outlet_address = null;
    target.confirm_outlet_phone = null;
    target.confirm_guest_count = null;
    target.confirm_reservation_day = null;
    target.confirm_time = null;
    target.confirm_fees = null;
    target.confirm_user_name = null;
    target.confirm_user_details = null;
    target.confirm_offer_name = null;
    target.confirm_offer = null;
    target.txtHeading = null;
  }
}
