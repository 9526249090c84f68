package scrollbar;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the maker UI kit's fast-scrollbar helper for a scrolling page: the page keeps the
 * framework's own vertical scroll bar, shown or hidden as asked.
 */
public final class ScrollBarHelper {

    private ScrollBarHelper() {
    }

    public static void attach(Activity activity, View scrollView, boolean visible) {
        if (scrollView != null) {
            scrollView.setVerticalScrollBarEnabled(visible);
        }
    }
}
