package loadmore;

import android.view.View;

/**
 * The load-more slot at the end of the list adapter: its state (0 idle, 1 loading asked), the
 * layout the adapter inflates for it, and the inflated view handed back.
 */
public interface LoadMoreController {
    int getState();

    void setState(int state);

    int getLayoutId();

    void setView(View view);
}
