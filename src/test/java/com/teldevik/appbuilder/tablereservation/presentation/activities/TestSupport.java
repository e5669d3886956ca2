package com.teldevik.appbuilder.tablereservation.presentation.activities;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.ReservationBackend;

import java.util.concurrent.Callable;

/**
 * Starts the backend stand-in once, on the api_endpoint port, and waits for its answers.
 */
class TestSupport {

    static ReservationBackend backend;

    static ReservationBackend backend() throws Exception {
        if (backend == null) {
            backend = new ReservationBackend(8089, "stubs/backend/outlets.json");
            backend.start();
        }
        return backend;
    }

    /** Runs the main looper until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }
}
