/*
 * An ArrayAdapter over its own copy of the outlet list, so the caller's list changes only through
 * reinit. getView inflates or recycles a row and sets the name and address from HTML and the phone
 * as plain text. In BrowseOutlet mode, tapping the phone opens the dialer.
 */
package com.teldevik.appbuilder.tablereservation.presentation.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldevik.appbuilder.tablereservation.data.model.Outlets;

import in.rockngrill.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per outlet with its name, address and phone.
 */
public class OutletsAdapter extends ArrayAdapter<Outlets.OutletsByCity.Location> {

    public enum OutletChoiceMode {
        /** Rows are browsed, and a row's phone opens the dialer. */
        BrowseOutlet
    }

    private final int layout;
    private OutletChoiceMode choiceMode;

    public OutletsAdapter(Context context, int layout, OutletChoiceMode choiceMode, List<Outlets.OutletsByCity.Location> outlets) {
        // The copy matters because ArrayAdapter's clear and addAll change the list they were
        // given, which would otherwise be the caller's.
        super(context, layout, new ArrayList<>(outlets));
        this.layout = layout;
        this.choiceMode = choiceMode;
    }

    public void reinit(List<Outlets.OutletsByCity.Location> outlets, OutletChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
        clear();
        addAll(outlets);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one, so every bind overwrites the row's texts
        // and its phone listener.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        final Outlets.OutletsByCity.Location outlet = getItem(position);
        ((TextView) row.findViewById(R.id.outlet_name)).setText(Html.fromHtml(outlet.getLocation_name()));
        ((TextView) row.findViewById(R.id.outlet_address)).setText(Html.fromHtml(outlet.getAddress()));
        TextView phone = (TextView) row.findViewById(R.id.outlet_phone);
        phone.setText(outlet.getMobile());
        if (choiceMode == OutletChoiceMode.BrowseOutlet) {
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // trim removes only leading and trailing spaces, so " 12345 " dials tel:12345.
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    intent.setData(Uri.parse("tel:" + outlet.getMobile().trim()));
                    getContext().startActivity(intent);
                }
            });
        }
        return row;
    }
}
