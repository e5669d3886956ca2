/*
 * Robolectric tests of OutletsListActivity against the test backend. Rows show name and phone,
 * tapping a phone dials it, and toolbar navigation finishes the activity. The city filter narrows
 * the list and reset restores it. A failed load shows the error screen, whose retry loads and
 * whose cancel finishes the activity; destroying it then unregisters it from EventBus.
 */
package com.teldevik.appbuilder.tablereservation.presentation.activities;

import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.teldevik.appbuilder.tablereservation.data.model.Outlets;

import de.greenrobot.event.EventBus;

import in.rockngrill.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OutletsListTest {

    static OutletsListActivity openList() throws Exception {
        TestSupport.backend();
        final OutletsListActivity activity = Robolectric.buildActivity(OutletsListActivity.class).setup().get();
        // The adapter is only set once outlets have loaded.
        waitFor(() -> activity.outlets_list.getAdapter() != null);
        return activity;
    }

    static String names(OutletsListActivity activity) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < activity.outlets_list.getAdapter().getCount(); i++) {
            // Joins the location ids with spaces so a whole list compares as one string, such as
            // "11 12 21".
            names.append(((Outlets.OutletsByCity.Location) activity.outlets_list.getAdapter().getItem(i)).getLocation_id()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void listsTheOutletsWithAddressAndPhone() throws Exception {
        OutletsListActivity activity = openList();
        assertEquals("11 12 21", names(activity));
        View row = activity.outlets_list.getAdapter().getView(0, null, activity.outlets_list);
        assertEquals("Koregaon Park Grill House", ((TextView) row.findViewById(R.id.outlet_name)).getText().toString());
        assertEquals("020 2400 1111", ((TextView) row.findViewById(R.id.outlet_phone)).getText().toString());
        row.findViewById(R.id.outlet_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020 2400 1111", dial.getDataString());

        // The toolbar's navigation button is an ImageButton child; clicking it navigates up.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cityFilterShowsTheCityAndResetShowsAll() throws Exception {
        final OutletsListActivity activity = openList();
        // The reset button shows at once, but the suggestions filter later, hence the wait.
        activity.city_filter.setText("Mum");
        assertEquals(View.VISIBLE, activity.city_filter_reset.getVisibility());
        waitFor(() -> activity.city_filter.getAdapter().getCount() == 1);
        // The item listener gets a ListView holding the suggestion adapter, so it can read the
        // city at position 0.
        ListView dropDown = new ListView(activity);
        dropDown.setAdapter(activity.city_filter.getAdapter());
        activity.city_filter.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        assertEquals("21", names(activity));

        activity.city_filter_reset.performClick();
        assertEquals("11 12 21", names(activity));
        assertEquals(View.GONE, activity.city_filter_reset.getVisibility());
    }

    @Test
    public void backendDownShowsErrorScreenWhoseRetryLoadsAndCancelCloses() throws Exception {
        // Starting and then stopping the backend makes the activity's first load fail.
        TestSupport.backend();
        TestSupport.stopBackend();
        ActivityController<OutletsListActivity> controller = Robolectric.buildActivity(OutletsListActivity.class).setup();
        final OutletsListActivity activity = controller.get();
        waitFor(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("Some issue", activity.errorScreenMainHeading.getText().toString());

        TestSupport.backend();
        activity.errorScreenRetryButton.performClick();
        waitFor(() -> activity.outlets_list.getAdapter() != null);
        // A successful retry hides the error layout again.
        assertEquals(View.GONE, activity.errorLayout.getVisibility());

        // Brings the error screen back so cancel can be checked.
        activity.showRetryScreen();
        activity.errorScreenCancelButton.performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        // Destroy also unregisters the activity from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
