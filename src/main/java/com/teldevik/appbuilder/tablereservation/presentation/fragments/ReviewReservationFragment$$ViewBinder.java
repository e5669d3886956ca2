/*
 * Connects the review screen's layout to ReviewReservationFragment. bind finds each required view
 * by id in the source, casts it to its field's type and stores it on the target. It then gives the
 * bottom continue bar a click listener that calls initiateReservationRequest on the target. unbind
 * clears the same eleven view fields after the views are gone; the click listener is left on the
 * view.
 */
package com.teldevik.appbuilder.tablereservation.presentation.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.rockngrill.android.R;

public class ReviewReservationFragment$$ViewBinder<T extends com.teldevik.appbuilder.tablereservation.presentation.fragments.ReviewReservationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws when an id is missing from the layout, so every one of
   * these ids must exist in the inflated view. The quoted description names the field in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup: each pair finds a view and then casts it
    // into the matching field.
    view = finder.findRequiredView(source, R.id.review_outlet_name, "field 'review_outlet_name'");
    target.review_outlet_name = finder.castView(view, R.id.review_outlet_name, "field 'review_outlet_name'");
    view = finder.findRequiredView(source, R.id.review_outlet_address, "field 'review_outlet_address'");
    target.review_outlet_address = finder.castView(view, R.id.review_outlet_address, "field 'review_outlet_address'");
    view = finder.findRequiredView(source, R.id.review_outlet_phone, "field 'review_outlet_phone'");
    target.review_outlet_phone = finder.castView(view, R.id.review_outlet_phone, "field 'review_outlet_phone'");
    view = finder.findRequiredView(source, R.id.review_guest_count, "field 'review_guest_count'");
    target.review_guest_count = finder.castView(view, R.id.review_guest_count, "field 'review_guest_count'");
    view = finder.findRequiredView(source, R.id.review_reservation_day, "field 'review_reservation_day'");
    target.review_reservation_day = finder.castView(view, R.id.review_reservation_day, "field 'review_reservation_day'");
    view = finder.findRequiredView(source, R.id.review_reservation_time, "field 'review_reservation_time'");
    target.review_reservation_time = finder.castView(view, R.id.review_reservation_time, "field 'review_reservation_time'");
    view = finder.findRequiredView(source, R.id.review_reservation_fee, "field 'review_reservation_fee'");
    target.review_reservation_fee = finder.castView(view, R.id.review_reservation_fee, "field 'review_reservation_fee'");
    view = finder.findRequiredView(source, R.id.review_reservation_username, "field 'review_reservation_username'");
    target.review_reservation_username = finder.castView(view, R.id.review_reservation_username, "field 'review_reservation_username'");
    view = finder.findRequiredView(source, R.id.review_reservation_user_details, "field 'review_reservation_user_details'");
    target.review_reservation_user_details = finder.castView(view, R.id.review_reservation_user_details, "field 'review_reservation_user_details'");
    view = finder.findRequiredView(source, R.id.review_offer_name, "field 'review_offer_name'");
    target.review_offer_name = finder.castView(view, R.id.review_offer_name, "field 'review_offer_name'");
    view = finder.findRequiredView(source, R.id.txt_heading, "field 'txtHeading'");
    target.txtHeading = finder.castView(view, R.id.txt_heading, "field 'txtHeading'");
    // The continue bar is looked up only to attach its listener and is never stored in a field,
    // which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bottom_continue_bar, "method 'initiateReservationRequest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.initiateReservationRequest();
        }
      });
  }

  /**
   * Nulls exactly the fields set in bind, so the fragment no longer points at views from a
   * destroyed layout.
   */
  @Override public void unbind(T target) {
    target.review_outlet_name = null;
    target.review_outlet_address = null;
    target.review_outlet_phone = null;
    target.review_guest_count = null;
    target.review_reservation_day = null;
    target.review_reservation_time = null;
    target.review_reservation_fee = null;
    target.review_reservation_username = null;
    target.review_reservation_user_details = null;
    target.review_offer_name = null;
    target.txtHeading = null;
  }
}
