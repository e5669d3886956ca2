/*
 * A horizontal list whose selection lives in its SliderAdapter. When scrolling settles, the child
 * whose centre is nearest the view's centre becomes selected. A tap selects at once and then
 * scrolls that item to the centre. While a scroll is under way, the adapter is told which child is
 * at the centre. Every listener casts getAdapter() to SliderAdapter, so the adapter must be one.
 */
package com.teldevik.appbuilder.tablereservation.presentation.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.teldevik.appbuilder.tablereservation.presentation.adapters.SliderAdapter;

/**
 * A horizontal slider over a SliderAdapter. The item nearest the centre is selected once
 * scrolling stops, and a tapped item is brought to the centre. The first and last items get
 * room to reach the centre.
 */
public class HorizontalSliderView extends RecyclerView {

    /** Selects a tapped item and brings it to the centre. */
    private final OnClickListener itemClick = new OnClickListener() {
        @Override
        public void onClick(View item) {
            select(item);
            // Item centre minus view centre, with both doubled so that one halving is enough: left
            // 300, right 500, width 600 gives (800 - 600) / 2 = 100 px to the right.
            smoothScrollBy((item.getLeft() + item.getRight() - getWidth()) / 2, 0);
        }
    };

    public HorizontalSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Flings end with an item centred, so the idle callback finds a clear centre child.
        new LinearSnapHelper().attachToRecyclerView(this);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Uses the item's layout width, so items need a fixed pixel width. Width 1080 with
                // items 200 wide gives 440 px, which centres item 0 at 440 + 100 = 540.
                int edge = (parent.getWidth() - view.getLayoutParams().width) / 2;
                int position = parent.getChildAdapterPosition(view);
                outRect.left = position == 0 ? edge : 0;
                outRect.right = position == state.getItemCount() - 1 ? edge : 0;
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Set on each attach, so recycled views get the listener again.
                view.setOnClickListener(itemClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // getCenterView returns null when there are no children, hence the count check.
                if (newState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    select(getCenterView());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only reports while a scroll is under way.
                if (isScrolling() && getChildCount() > 0) {
                    ((SliderAdapter) getAdapter()).onSliderScroll(getCenterView());
                }
            }
        });
    }

    private View getCenterView() {
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compares doubled centre offsets to avoid division; on a tie the earlier child is
            // kept.
            if (nearest == null || Math.abs(child.getLeft() + child.getRight() - getWidth()) < Math.abs(nearest.getLeft() + nearest.getRight() - getWidth())) {
                nearest = child;
            }
        }
        return nearest;
    }

    private void select(View item) {
        SliderAdapter adapter = (SliderAdapter) getAdapter();
        int position = getChildAdapterPosition(item);
        // Skips views without an adapter position, and skips reselecting the current item so no
        // redundant refresh or onChangeSelection call happens.
        if (position != NO_POSITION && position != adapter.getSelectedItemPosition()) {
            adapter.setSelectedItemPosition(position);
            adapter.onChangeSelection(item);
        }
    }

    /**
     * The selected item's position, or -1 when there is no item.
     */
    public int getSelectedItemPosition() {
        // No adapter or no items gives -1.
        return getAdapter() == null || getAdapter().getItemCount() == 0 ? -1 : ((SliderAdapter) getAdapter()).getSelectedItemPosition();
    }

    public boolean isScrolling() {
        return getScrollState() != SCROLL_STATE_IDLE;
    }

    /**
     * Goes back to the first item.
     */
    public void scrollToEdge() {
        scrollToPosition(0);
    }
}
