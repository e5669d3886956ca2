package com.teldevik.appbuilder.tablereservation.presentation.interfaces;

import android.support.v4.app.Fragment;

/**
 * An activity that shows failures: the full-screen error layout, or a RetryFragment in place of a
 * fragment.
 */
public interface ErrorHandlerActivity {

    void showErrorLayout(String title, String message, RetryActions retryActions);

    void showRetryFragmentLayout(Fragment fragmentToRetry);

    void hideErrorLayout();

    interface RetryActions {
        void retryAction();

        void cancelAction();
    }
}
