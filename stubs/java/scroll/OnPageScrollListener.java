package scroll;

import android.view.View;

/**
 * Stand-in for the maker UI kit's page-scroll callback: told when a page starts, moves, ends
 * and comes to rest while it scrolls.
 */
public interface OnPageScrollListener {
    void onScrollStart();

    void onScrolled(View scrollView, int scrollX, int scrollY, int deltaX, int deltaY);

    void onScrollEnd();

    void onScrollIdle();

    /** The layout around the page was pulled by {@code offset} (0 when it rests). */
    void onNestedScroll(float offset);
}
