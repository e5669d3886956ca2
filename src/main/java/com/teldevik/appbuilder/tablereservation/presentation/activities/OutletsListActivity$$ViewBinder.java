/*
 * Connects the eleven view fields of an OutletsListActivity to the views in its layout, and
 * disconnects them again. ButterKnife.bind(this) in the activity's onCreate drives bind. bind
 * finds each id with findRequiredView, which throws an error naming the quoted field when the id
 * is missing. castView then converts the view to the field's declared type. unbind sets the same
 * eleven fields back to null, so no view references outlive the layout.
 */
package com.teldevik.appbuilder.tablereservation.presentation.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.teldevik.appbuilder.onlineorders.uiutils.palette.CustomFontButton;
import com.teldevik.appbuilder.onlineorders.uiutils.palette.CustomFontTextView;

import in.rockngrill.android.R;

/**
 * T is bounded by OutletsListActivity, so subclasses such as CallRestaurantActivity are bound with
 * the same code.
 */
public class OutletsListActivity$$ViewBinder<T extends OutletsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is the field name used in error messages, not the view id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // rootView, loadingLayout and errorLayout are declared as plain View, so the found view is
    // assigned without a cast.
    view = finder.findRequiredView(source, R.id.root_layout_tr, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.outlets_list, "field 'outlets_list'");
    target.outlets_list = finder.castView(view, R.id.outlets_list, "field 'outlets_list'");
    view = finder.findRequiredView(source, R.id.city_filter, "field 'city_filter'");
    target.city_filter = finder.castView(view, R.id.city_filter, "field 'city_filter'");
    // Here the field name city_filter_reset differs from the id reset_city_filter; the message
    // uses the field name.
    view = finder.findRequiredView(source, R.id.reset_city_filter, "field 'city_filter_reset'");
    target.city_filter_reset = finder.castView(view, R.id.reset_city_filter, "field 'city_filter_reset'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = view;
    view = finder.findRequiredView(source, R.id.error_screen_main_heading, "field 'errorScreenMainHeading'");
    target.errorScreenMainHeading = finder.castView(view, R.id.error_screen_main_heading, "field 'errorScreenMainHeading'");
    view = finder.findRequiredView(source, R.id.error_screen_error_details, "field 'errorScreenErrorDetails'");
    target.errorScreenErrorDetails = finder.castView(view, R.id.error_screen_error_details, "field 'errorScreenErrorDetails'");
    view = finder.findRequiredView(source, R.id.error_screen_retry_button, "field 'errorScreenRetryButton'");
    target.errorScreenRetryButton = finder.castView(view, R.id.error_screen_retry_button, "field 'errorScreenRetryButton'");
    view = finder.findRequiredView(source, R.id.error_screen_cancel_button, "field 'errorScreenCancelButton'");
    target.errorScreenCancelButton = finder.castView(view, R.id.error_screen_cancel_button, "field 'errorScreenCancelButton'");
  }

  /**
   * Clears every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rootView = null;
    target.loadingLayout = null;
    target.outlets_list = null;
    target.city_filter = null;
    target.city_filter_reset = null;
    target.errorLayout = null;
    target.errorScreenMainHeading = null;
    target.errorScreenErrorDetails = null;
    target.errorScreenRetryButton = null;
    target.errorScreenCancelButton = null;
  }
}
