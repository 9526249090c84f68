/*
 * Callback for view state; only onViewStateChanged must be implemented.
 */
package t3;

import android.view.View;

public interface ViewStateListener {

  default void onEnabledChanged(boolean enabled) {}

  void onViewStateChanged(View anchorView, boolean enabled);
}
