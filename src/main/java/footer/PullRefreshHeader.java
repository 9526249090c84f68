/*
 * Contract for a pull-to-refresh header view that handles scroll distances and resets.
 */
package footer;

import android.view.View;

public interface PullRefreshHeader {
    boolean canRefresh();

    int getType();

    View getHeaderView();

    void onScroll(float distanceX, float distanceY);

    void resetHeader();
}
