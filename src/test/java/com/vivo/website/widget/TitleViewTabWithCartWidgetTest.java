/*
 * A single Robolectric test inflates TitleViewTabWithCartWidget in a plain Activity and looks up
 * its cart button and badge views. It then changes two shared inputs: the store-support flag in
 * AppSettings and the cart count held by the RedCountManager singleton. updateCartBadge is called
 * after every change, before the views are checked, so each check reflects exactly the inputs set
 * just above it.
 */
package com.vivo.website.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.module.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.features.AppSettings;
import app.home.RedCountManager;

/** The home title's cart button: shown only where the store is supported, with a capped count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class TitleViewTabWithCartWidgetTest {

    @Test
    public void cartButtonFollowsStoreSupportAndShowsACappedCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleViewTabWithCartWidget title = new TitleViewTabWithCartWidget(activity, null);
        View cart = title.findViewById(R.id.second_button);
        TextView count = title.findViewById(R.id.second_num_red_point);

        AppSettings.setSupportStore(true);
        // 150 is above the cap, so the badge shows 99+ instead of the number.
        RedCountManager.getInstance().setCartRedNum(150);
        title.updateCartBadge();
        assertEquals(View.VISIBLE, cart.getVisibility());
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("99+", count.getText().toString());

        RedCountManager.getInstance().setCartRedNum(3);
        title.updateCartBadge();
        assertEquals("3", count.getText().toString());

        // A zero count hides only the badge view; store support is still on here.
        RedCountManager.getInstance().setCartRedNum(0);
        title.updateCartBadge();
        assertEquals(View.GONE, count.getVisibility());

        // With store support off, a nonzero count of 5 still leaves both the button and the badge
        // GONE, so the flag overrides the count.
        AppSettings.setSupportStore(false);
        RedCountManager.getInstance().setCartRedNum(5);
        title.updateCartBadge();
        assertEquals(View.GONE, cart.getVisibility());
        assertEquals(View.GONE, count.getVisibility());
    }
}
