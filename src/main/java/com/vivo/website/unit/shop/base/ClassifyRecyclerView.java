/*
 * A RecyclerView that keeps its parent from intercepting a touch gesture while the list can still
 * scroll vertically in the drag direction, and releases the gesture otherwise. This lets an
 * enclosing scrolling container take over once the list reaches an end.
 */
package com.vivo.website.unit.shop.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;

public class ClassifyRecyclerView extends BaseRecyclerView {

    private int lastTouchY = 0;

    public ClassifyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:{
                // Down records the starting Y and blocks the parent from intercepting until a move
                // shows whether this list can scroll.
                lastTouchY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                int y = (int) ev.getY();
                // The delta is measured from the down position, not the previous move, and is
                // positive when the finger moves up. With lastTouchY 500 and y 480, delta is 20,
                // which asks canScrollVertically(20); if the list cannot scroll that way, the
                // parent may intercept.
                int delta = lastTouchY - y;
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(delta));
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
