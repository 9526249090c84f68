/*
 * Keeps a RecyclerView from taking a touch gesture unless the finger moves mainly along an axis
 * its layout manager can scroll. A gesture in the other direction is left for the children.
 * onInterceptTouchEvent records the down point of the newest pointer. On each move it compares the
 * distance travelled against touchSlop, and only then defers to the base class.
 * setScrollingTouchSlop keeps touchSlop in step with the slop the base class uses.
 */
package com.vivo.website.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;

public class ResolveConflictRecyclerView extends BaseRecyclerView {

    /**
     * -1 means no pointer is tracked yet. A move event that no longer holds the tracked pointer is
     * never intercepted.
     */
    private int activePointerId = -1;
    private int downX;
    private int downY;
    /**
     * Starts at the platform's scaled touch slop and changes only through setScrollingTouchSlop.
     */
    private int touchSlop;

    public ResolveConflictRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResolveConflictRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        LayoutManager layoutManager = getLayoutManager();
        // With no layout manager the list never intercepts, so the children get every event.
        if (layoutManager == null) {
            return false;
        }

        boolean canScrollHor = layoutManager.canScrollHorizontally();
        boolean canScrollVer = layoutManager.canScrollVertically();

        int action = e.getActionMasked();
        int actionIndex = e.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = e.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel. For example, 10.6 becomes 11.
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);

                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_POINTER_DOWN:
                // The pointer that just went down becomes the tracked one, and its position resets
                // the reference point for later moves.
                activePointerId = e.getPointerId(actionIndex);
                downX = (int) (e.getX(actionIndex) + 0.5f);
                downY = (int) (e.getY(actionIndex) + 0.5f);

                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                int index = e.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }

                int x = (int) (e.getX(index) + 0.5f);
                int y = (int) (e.getY(index) + 0.5f);
                // Once the list is already dragging, the axis test is skipped and the base class
                // decides.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    // Only intercept when the move goes along a direction the layout manager can scroll.
                    int dx = x - downX;
                    int dy = y - downY;
                    boolean startScroll = false;
                    // Worked example with a touchSlop of 8 on a horizontal list: dx 20 and dy 5
                    // start a scroll (20 > 8 and 20 > 5). dx 20 and dy 25 does not, so a vertical
                    // child keeps the gesture.
                    if (canScrollHor && Math.abs(dx) > touchSlop && (Math.abs(dx) > Math.abs(dy))) {
                        startScroll = true;
                    }

                    if (canScrollVer && Math.abs(dy) > touchSlop && (Math.abs(dy) > Math.abs(dx))) {
                        startScroll = true;
                    }

                    // Both checks must pass: the axis test, then the base class. Calling super
                    // only when the test passes means the base class is not asked on moves this
                    // view rejects.
                    return startScroll && super.onInterceptTouchEvent(e);
                }

                return super.onInterceptTouchEvent(e);
            }

            default:
                return super.onInterceptTouchEvent(e);

        }
    }


    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Other slop constants change the base class but leave touchSlop as it was.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;

        }
    }


}
