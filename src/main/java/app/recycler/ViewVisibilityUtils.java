/*
 * Hides a view as GONE, so it takes no layout space, or shows it; null views are ignored.
 */
package app.recycler;

import android.view.View;

public class ViewVisibilityUtils {

    public static void setViewHidden(View view, boolean hidden) {
        if (view != null) {
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }
}
