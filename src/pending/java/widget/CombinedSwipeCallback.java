/*
 * Combines SwipeMenuCallback and SwipeMenuItem into one type that implementers provide together.
 */
package widget;

public interface CombinedSwipeCallback extends SwipeMenuCallback, SwipeMenuItem {
}
