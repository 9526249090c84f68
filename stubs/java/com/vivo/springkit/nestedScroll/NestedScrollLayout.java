package com.vivo.springkit.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import scroll.OnPageScrollListener;

/**
 * Stand-in for the maker's spring-kit nested scroll layout: a frame around a scrolling child
 * (a RecyclerView or NestedScrollView) that follows the child's nested scrolling and reports it
 * to its listener: start, each move (with the total offset and the step), end and rest. The
 * maker's spring overscroll is not drawn.
 */
public class NestedScrollLayout extends FrameLayout implements NestedScrollingParent3 {
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    private OnPageScrollListener nestedListener;
    private int scrolledX;
    private int scrolledY;
    private int activeScrolls;

    public NestedScrollLayout(Context context) {
        super(context);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNestedListener(OnPageScrollListener listener) {
        this.nestedListener = listener;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return (axes & (ViewCompat.SCROLL_AXIS_VERTICAL | ViewCompat.SCROLL_AXIS_HORIZONTAL)) != 0;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        if (activeScrolls++ == 0 && nestedListener != null) {
            nestedListener.onScrollStart();
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, int[] consumed) {
        if (dxConsumed != 0 || dyConsumed != 0) {
            scrolledX += dxConsumed;
            scrolledY += dyConsumed;
            if (nestedListener != null) {
                nestedListener.onScrolled(target, scrolledX, scrolledY, dxConsumed, dyConsumed);
                nestedListener.onNestedScroll(getTranslationY());
            }
        }
        onOverScroll(target, dyUnconsumed, type);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    /** A scroll the child could not take (it is at its top, dy < 0, or its end, dy > 0). */
    protected void onOverScroll(View target, int dyUnconsumed, int type) {
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
        if (activeScrolls > 0 && --activeScrolls == 0 && nestedListener != null) {
            nestedListener.onScrollEnd();
            nestedListener.onScrollIdle();
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }
}
