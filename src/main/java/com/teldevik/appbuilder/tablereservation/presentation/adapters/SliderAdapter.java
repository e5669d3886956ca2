package com.teldevik.appbuilder.tablereservation.presentation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.rockngrill.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the HorizontalSliderView adapters: a label per item, optionally a value that is set
 * as the item's tag, and the selected position, which is shown highlighted.
 */
public class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    private final int itemLayout;
    final List<String> labels = new ArrayList<>();
    final List<Long> values = new ArrayList<>();
    private int selectedItemPosition;

    public SliderAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    /**
     * Called after labels and values are refilled: the selection goes back to the first item.
     */
    void refreshed() {
        selectedItemPosition = 0;
        notifyDataSetChanged();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        selectedItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Called with the newly selected item's view.
     */
    public void onChangeSelection(View view) {
    }

    /**
     * Called with the item at the centre while the slider scrolls.
     */
    public void onSliderScroll(View centerView) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView item = (TextView) holder.itemView;
        item.setText(labels.get(position));
        item.setTag(position < values.size() ? values.get(position) : null);
        boolean selected = position == selectedItemPosition;
        item.setBackgroundColor(selected ? context.getResources().getColor(R.color.accent_color) : Color.TRANSPARENT);
        item.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }
}
