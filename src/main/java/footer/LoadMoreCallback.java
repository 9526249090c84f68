/*
 * Contract for a load-more footer: it supplies its view and reacts to loading-state changes.
 */
package footer;

import android.view.View;

public interface LoadMoreCallback {
    View getFootView();

    void resetFooter();

    void onComplete();

    void finishLoading();

    void startLoading();
}
