/*
 * Checks the app's startup under Robolectric, with the local reservation backend running: the
 * splash screen must start the outlets list and finish itself, and that list's navigation drawer
 * must hold three items and start the table reservation screen when the item with identifier 3 is
 * selected.
 */
package com.teldevik.appbuilder.tablereservation.presentation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.teldevik.appbuilder.onlineorders.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensFirstModuleWhoseDrawerOpensTheOthers() throws Exception {
        // Starts the backend on port 8089 serving the outlets data file, or reuses one already
        // serving it.
        TestSupport.backend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OutletsListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        OutletsListActivity outlets = Robolectric.buildActivity(OutletsListActivity.class, next).setup().get();
        assertEquals("Our Outlets", outlets.getSupportActionBar().getTitle().toString());
        assertEquals(3, outlets.drawer.getDrawerItems().size());
        assertEquals("Call Restaurant", ((Nameable) outlets.drawer.getDrawerItems().get(2)).getName().getText());

        // Passing true fires the drawer's click listener, which starts the next activity; a bare
        // selection would not.
        outlets.drawer.setSelection(3, true);
        assertEquals(TableReservationActivity.class.getName(), shadowOf(outlets).getNextStartedActivity().getComponent().getClassName());
    }
}
