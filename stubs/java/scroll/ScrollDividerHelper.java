package scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the maker UI kit's title-divider scroll helper: from how far a page's list (or web
 * page) has scrolled below the title, and how far the nested layout around it is pulled, it tells
 * the listener the divider's progress (0 at the top, up to 1 after the given margin).
 */
public class ScrollDividerHelper {

    /** The list scrolled: its own offset from the top. */
    public void onScrolled(View list, int marginTop, int marginBottom, View titleView, View alphaView,
                           ScrollListener listener) {
        report(offsetOf(list), marginTop, listener);
    }

    /** The nested layout around the list moved by {@code offset} (pulled down is negative). */
    public void onNestedScroll(View list, int marginTop, int marginBottom, View titleView,
                               View alphaView, float offset, ScrollListener listener) {
        report(offsetOf(list) + Math.max(0f, -offset), marginTop, listener);
    }

    /** A page without margins (a web page under a title). */
    public void onScrolled(View page, View titleView, View alphaView, ScrollListener listener) {
        report(offsetOf(page), 0, listener);
    }

    private static float offsetOf(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).computeVerticalScrollOffset();
        }
        return view == null ? 0f : view.getScrollY();
    }

    private static void report(float offset, int margin, ScrollListener listener) {
        if (listener == null) {
            return;
        }
        float progress = offset <= 0f ? 0f : Math.min(1f, offset / Math.max(1, margin));
        listener.onDividerProgress(progress);
        listener.onScrollProgress(offset);
    }
}
