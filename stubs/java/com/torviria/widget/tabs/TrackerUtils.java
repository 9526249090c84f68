package com.torviria.widget.tabs;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;

/**
 * Stand-in for the maker UI kit's touch tracker of the segment tab layout (type 12): it leaves
 * taps to the tab views and, for a touch that reaches the layout itself, selects the tab under
 * the finger when it lifts.
 */
public class TrackerUtils {
    private final VTabLayoutInternal tabLayout;

    public TrackerUtils(VTabLayoutInternal tabLayout, Context context) {
        this.tabLayout = tabLayout;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_UP || !tabLayout.isEnabled()) {
            return true;
        }
        float x = ev.getX() + tabLayout.getScrollX();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            VTabLayoutInternal.Tab tab = tabLayout.getTabAt(i);
            View view = tab.tabView;
            if (x >= view.getLeft() && x < view.getRight() && !tab.isDisabled()) {
                tab.select();
                break;
            }
        }
        return true;
    }
}
