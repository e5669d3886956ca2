/*
 * Turns the inherited outlets list into the start of a reservation. A tap creates a new
 * ReservationRequest for that outlet, stores it in MyApplication for the later screens, and pushes
 * the timings screen into main_frame. The static isReservationComplete flag decides whether back
 * closes the activity or steps back through the flow.
 */
package com.teldevik.appbuilder.tablereservation.presentation.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.teldevik.appbuilder.onlineorders.app.MyApplication;
import com.teldevik.appbuilder.onlineorders.commonutils.AppConfiguration;
import com.teldevik.appbuilder.onlineorders.commonutils.DrawerUtil;
import com.teldevik.appbuilder.onlineorders.commonutils.Utils;
import com.teldevik.appbuilder.tablereservation.data.model.ReservationRequest;
import com.teldevik.appbuilder.tablereservation.data.model.TROutlet;
import com.teldevik.appbuilder.tablereservation.presentation.fragments.ReservationTimingsFragment;
import com.teldevik.appbuilder.tablereservation.presentation.fragments.RetryFragment;

import in.rockngrill.android.R;

/**
 * The outlets list of the table-reservation module: tapping an outlet starts a reservation for it,
 * whose screens go into main_frame above the list.
 */
public class TableReservationActivity extends OutletsListActivity {

    public static boolean isReservationComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is static and outlives the activity, so it is reset here; otherwise a
        // reservation completed on an earlier visit would make back close this screen at once.
        isReservationComplete = false;
        // Module id 3 supplies this screen's title and the drawer's selected item; if the
        // configuration lacks id 3, these calls throw.
        getSupportActionBar().setTitle(AppConfiguration.getInstance(this).getConfigurationObject(3).getModuleName());
        drawer = DrawerUtil.setUpDrawer(this, toolbar, AppConfiguration.getInstance(this).getConfigurationById(3));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Reads the title back from the action bar to restyle it in the app font, so this has to
        // run after setTitle.
        Utils.setActionBarFont(this, getSupportActionBar(), getSupportActionBar().getTitle().toString());
        outlets_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                ReservationRequest reservationRequest = new ReservationRequest();
                reservationRequest.setOutlet((TROutlet) adapterView.getItemAtPosition(i));
                MyApplication.reservationRequestInContext = reservationRequest;
                // addToBackStack lets back pop the timings screen and return to the list.
                getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, ReservationTimingsFragment.newInstance()).addToBackStack(null).commit();
            }
        });
    }

    @Override
    public void toggleToolbarVisibility(boolean value) {
        toolbar.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRetryFragmentLayout(Fragment fragmentToRetry) {
        // The retry screen replaces whatever is in main_frame without a back stack entry. The
        // error layout is hidden first so it does not show alongside.
        hideErrorLayout();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, RetryFragment.newInstance("We couldn't load the outlet's timings. Please retry", fragmentToRetry)).commit();
    }

    /**
     * Once the reservation is complete, back leaves the flow. Otherwise it steps back, and on the
     * list again the toolbar shows and no screen of the flow is left above it.
     */
    @Override
    public void onBackPressed() {
        if (isReservationComplete) {
            finish();
            return;
        }
        super.onBackPressed();
        // With the stack empty, a fragment added without a back stack entry, such as the retry
        // screen, would still sit in main_frame over the list, so it is removed.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Fragment leftOver = getSupportFragmentManager().findFragmentById(R.id.main_frame);
            if (leftOver != null) {
                getSupportFragmentManager().beginTransaction().remove(leftOver).commit();
            }
            toggleToolbarVisibility(true);
        }
    }
}
