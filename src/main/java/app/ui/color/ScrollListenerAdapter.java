/*
 * Gives every OnPageScrollListener callback an empty body, so subclasses override only the scroll
 * events they need.
 */
package app.ui.color;

import android.view.View;

import scroll.OnPageScrollListener;

public abstract class ScrollListenerAdapter implements OnPageScrollListener {
    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrolled(View scrollView, int scrollX, int scrollY, int deltaX, int deltaY) {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScrollIdle() {
    }
}
