/*
 * Connects the three HorizontalSliderView selectors, the empty-slots message and the time-slot
 * border of ReservationTimingsFragment to the layout. It routes taps on the continue bar to
 * bottomContinueClick through a debounced listener, and unbind nulls the five fields.
 */
package com.teldevik.appbuilder.tablereservation.presentation.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldevik.appbuilder.tablereservation.presentation.customviews.HorizontalSliderView;

import in.rockngrill.android.R;

public class ReservationTimingsFragment$$ViewBinder<T extends ReservationTimingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guests_count, "field 'guests_count_selector'");
    target.guests_count_selector = finder.castView(view, R.id.guests_count, "field 'guests_count_selector'");
    view = finder.findRequiredView(source, R.id.date_timings, "field 'date_timings_selector'");
    target.date_timings_selector = finder.castView(view, R.id.date_timings, "field 'date_timings_selector'");
    view = finder.findRequiredView(source, R.id.calender_dates, "field 'calendar_date_selector'");
    target.calendar_date_selector = finder.castView(view, R.id.calender_dates, "field 'calendar_date_selector'");
    view = finder.findRequiredView(source, R.id.empty_slots_msg, "field 'emptySlotsMsg'");
    target.emptySlotsMsg = finder.castView(view, R.id.empty_slots_msg, "field 'emptySlotsMsg'");
    view = finder.findRequiredView(source, R.id.time_slot_border, "field 'timeSlotBorder'");
    // The border is kept as a plain View, so it is assigned without a cast.
    target.timeSlotBorder = view;
    view = finder.findRequiredView(source, R.id.bottom_continue_bar, "method 'bottomContinueClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.bottomContinueClick();
      }
    });
  }

  /**
   * Only the fields are reset; the listener on the continue bar stays on its view.
   */
  @Override public void unbind(T target) {
    target.guests_count_selector = null;
    target.date_timings_selector = null;
    target.calendar_date_selector = null;
    target.emptySlotsMsg = null;
    target.timeSlotBorder = null;
  }
}
