/*
 * A callback for a swipe menu item click, receiving the item, opt, its adapter position and the
 * direction.
 */
package widget;

public interface SwipeMenuItemCallback {

    void onMenuItemClick(SwipeMenuItem sp, int opt, int adapterPosition, int direction);
}
