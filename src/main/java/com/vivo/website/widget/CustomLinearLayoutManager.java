/*
 * Layout manager that answers the screen reader's scroll-forward and scroll-backward actions with
 * a smooth scroll of half the RecyclerView's size along its orientation. Other accessibility
 * actions go to LinearLayoutManager. The RecyclerView is captured in onAttachedToWindow; until
 * then both scroll actions report false and nothing moves.
 */
package com.vivo.website.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Customizing the LinearLayoutManager
 * Implements page scrolling for the screen reader's scroll actions
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * The View displaying the content
     */
    private RecyclerView recyclerView;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Obtain the length that can be moved
     */
    private int getScrollDistance() {
        if (recyclerView == null) {
            return 0;
        }
        // Half a page per action: a vertical list 1600 px tall moves 800 px; horizontal lists use
        // half the width.
        if (getOrientation() == VERTICAL) {
            return recyclerView.getHeight() / 2;
        } else {
            return recyclerView.getWidth() / 2;
        }
    }

    /**
     * Scroll view and execute slide down
     *
     * @param down True means sliding down, false means sliding up
     */
    private boolean smoothScrollPage(boolean down) {
        if (recyclerView == null) {
            return false;
        }
        int distance = getScrollDistance();
        // A negative distance scrolls back toward the start.
        if (!down) {
            distance = -distance;
        }
        // Vertical scrolling is checked first; success is reported once the scroll is requested,
        // even if the list is already at its end and does not move.
        if (canScrollVertically()) {
            recyclerView.smoothScrollBy(0, distance);
            return true;
        } else if (canScrollHorizontally()) {
            recyclerView.smoothScrollBy(distance, 0);
            return true;
        }
        return false;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Stored here because the accessibility handlers receive no RecyclerView of their own.
        recyclerView = view;
    }

    @Override
    public boolean performAccessibilityAction(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int action, Bundle args) {
        switch (action) {

            case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                return smoothScrollPage(true);

            case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                return smoothScrollPage(false);

            default:
                return super.performAccessibilityAction(recycler, state, action, args);
        }
    }
}
