package com.teldevik.appbuilder.tablereservation.presentation.activities;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.ReservationBackend;

import java.util.concurrent.Callable;

/**
 * Runs the backend stand-in on the api_endpoint port and waits for its answers.
 */
class TestSupport {

    static ReservationBackend backend;
    static String dataFile;

    /** Serves the given data file, restarting the stand-in when it served another. */
    static ReservationBackend serve(String file) throws Exception {
        if (backend != null && !file.equals(dataFile)) {
            stopBackend();
        }
        if (backend == null) {
            backend = new ReservationBackend(8089, file);
            backend.start();
            dataFile = file;
        }
        return backend;
    }

    static ReservationBackend backend() throws Exception {
        return serve("stubs/backend/outlets.json");
    }

    static void stopBackend() {
        backend.stop();
        backend = null;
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
