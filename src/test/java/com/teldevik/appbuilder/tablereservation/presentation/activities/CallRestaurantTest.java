/*
 * Robolectric tests of CallRestaurantActivity. With one outlet it dials straight away, and with
 * several it lists them. When the one outlet's phone field holds comma-separated numbers, it asks
 * in a dialog. loadOneOutlet writes a one-outlet JSON file, serves it, has the OutletsManager
 * singleton fetch it and polls until the manager holds it.
 */
package com.teldevik.appbuilder.tablereservation.presentation.activities;

import static com.teldevik.appbuilder.tablereservation.presentation.activities.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.teldevik.appbuilder.tablereservation.data.managers.OutletsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CallRestaurantTest {

    /** Has the outlets manager load a single outlet with the given phone field. */
    static void loadOneOutlet(final String mobile) throws Exception {
        File data = File.createTempFile("one-outlet", ".json");
        // The mobile value is spliced in as is, so it must be valid inside a JSON string.
        Files.write(data.toPath(), ("{\"outlets_by_city\": [{\"city_id\": 1, \"city_name\": \"Pune\", \"locations\": [{\"location_id\": 11,"
                + " \"location_name\": \"Grill\", \"address\": \"Baner Road\", \"city\": \"Pune\", \"mobile\": \"" + mobile + "\", \"cloud_site_id\": 7}]}],"
                + " \"settings\": {}}").getBytes("UTF-8"));
        TestSupport.serve(data.getPath());
        final OutletsManager manager = OutletsManager.getInstance(RuntimeEnvironment.getApplication());
        manager.fetchOutlets();
        // Waits for this exact phone field, since the singleton can still hold outlets from an
        // earlier load.
        waitFor(() -> manager.getOutlets() != null && manager.getOutlets().size() == 1 && manager.getOutlets().get(0).getMobile().equals(mobile));
    }

    static void assertDials(CallRestaurantActivity activity, String number) {
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
        // The activity finishes once it has handed off the dial.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialsTheOnlyOutletOrListsSeveral() throws Exception {
        loadOneOutlet("020 2400 1111");
        assertDials(Robolectric.buildActivity(CallRestaurantActivity.class).setup().get(), "020 2400 1111");

        // Restores the backend's default data, which has several outlets.
        TestSupport.backend();
        final OutletsManager manager = OutletsManager.getInstance(RuntimeEnvironment.getApplication());
        manager.fetchOutlets();
        waitFor(() -> manager.getOutlets().size() > 1);
        final CallRestaurantActivity activity = Robolectric.buildActivity(CallRestaurantActivity.class).setup().get();
        // No dial is started when there are several outlets.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Call Restaurant", activity.getSupportActionBar().getTitle().toString());
        // All three outlets are listed.
        waitFor(() -> activity.outlets_list.getAdapter() != null && activity.outlets_list.getAdapter().getCount() == 3);
    }

    @Test
    public void severalNumbersArePickedInADialog() throws Exception {
        loadOneOutlet("020 2400 2222, 020 2400 3333");
        CallRestaurantActivity activity = Robolectric.buildActivity(CallRestaurantActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        // Position 1 dials the second number, without the space that followed the comma.
        dialog.getListView().performItemClick(null, 1, 1);
        assertDials(activity, "020 2400 3333");
    }
}
