/*
 * A callback fired when a swipe menu is swiped, receiving two SwipeMenu objects and an int.
 */
package widget;

import com.galsanex.swipemenu.SwipeMenu;

public interface SwipeMenuListener {

    void onMenuSwiped(SwipeMenu sm, SwipeMenu sf, int nv);
}
