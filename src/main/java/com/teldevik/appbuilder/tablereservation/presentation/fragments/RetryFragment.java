/*
 * Shows an error message with a button that puts a given fragment back into main_frame.
 * newInstance sets the message and the fragment directly, and onCreateView falls back to the
 * arguments only when those fields are empty.
 */
package com.teldevik.appbuilder.tablereservation.presentation.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import in.rockngrill.android.R;

public class RetryFragment extends Fragment {

    private Fragment fragmentToRetry;
    private String retryMsg;

    /**
     * Both values are also kept in the fragment's arguments, from which a fragment that the system
     * rebuilds (after a rotation or a process restore) takes them again.
     */
    public static RetryFragment newInstance(String retryMsg, Fragment fragmentToRetry) {
        RetryFragment fragment = new RetryFragment();
        fragment.fragmentToRetry = fragmentToRetry;
        fragment.retryMsg = retryMsg;
        Bundle args = new Bundle();
        args.putString("retryMsg", retryMsg);
        // Only the class name is stored, so the fragment to retry needs a public empty constructor
        // for Fragment.instantiate to rebuild it.
        args.putString("fragmentToRetry", fragmentToRetry.getClass().getName());
        // getArguments may be null; putBundle stores the null, and instantiate then creates the
        // fragment without arguments.
        args.putBundle("fragmentToRetryArgs", fragmentToRetry.getArguments());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null field means the system rebuilt this fragment through its empty constructor, so
        // both values are read from the arguments.
        if (fragmentToRetry == null) {
            retryMsg = getArguments().getString("retryMsg");
            fragmentToRetry = Fragment.instantiate(getActivity(), getArguments().getString("fragmentToRetry"), getArguments().getBundle("fragmentToRetryArgs"));
        }
        View v = inflater.inflate(R.layout.fragment_retry, container, false);
        v.setBackgroundColor(getActivity().getResources().getColor(R.color.default_background_color));
        TextView msgtext = (TextView)v.findViewById(R.id.retry_msg);
        msgtext.setText(retryMsg);
        Button retryBtn = (Button) v.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // disallowAddToBackStack keeps this replacement off the back stack, so the error
                // screen is not recorded as a step that Back can return to.
                getFragmentManager().beginTransaction().replace(R.id.main_frame, fragmentToRetry).disallowAddToBackStack().commit();
            }
        });
        return v;
    }
}
