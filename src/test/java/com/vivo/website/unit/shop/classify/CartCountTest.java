/*
 * Follows the cart count from the count request to the Shop title's badge. Store support and a
 * shop user id are set before CartConfigTask runs. await then polls RedCountManager, which holds
 * the count that both the task and the title widget use. The widget is built in a bare activity
 * and asked to refresh its badge. A second run with another shop user checks that the count goes
 * back to zero.
 */
package com.vivo.website.unit.shop.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.module.main.R;
import com.vivo.website.task.CartConfigTask;
import com.vivo.website.widget.TitleViewTabWithCartWidget;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.abe.WebsitePrefs;
import app.features.AppSettings;
import app.home.RedCountManager;

/**
 * The Shop title's cart button: the count of the shop user's cart from /api/cart/count, and the
 * cart link that the button opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CartCountTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    /**
     * Idles the main looper and sleeps 50 ms per round for up to 15 seconds. It then asserts the
     * condition once more, so a timeout fails here rather than later.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theCartButtonShowsTheShopUsersCartCount() throws InterruptedException {
        AppSettings.setSupportStore(true);
        WebsitePrefs.setShopUuid("shop-1");
        // The count is reset first so that a 3 left from an earlier run cannot satisfy the wait
        // below.
        RedCountManager.getInstance().setCartRedNum(0);
        // The number of requests recorded before the task runs is the index the new request should
        // take, which get(asked) reads below.
        int asked = server.requests("/api/cart/count").size();

        new CartConfigTask().run();
        await(() -> RedCountManager.getInstance().getCartRedNum() == 3);
        assertTrue(AppSettings.getCartLink().endsWith("/web/cart"));
        assertEquals("shop-1", server.requests("/api/cart/count").get(asked).param("shopUuid", ""));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleViewTabWithCartWidget title = new TitleViewTabWithCartWidget(activity, null);
        // Called after the count is known, so the badge is expected to show "3".
        title.updateCartBadge();
        assertEquals("3", ((TextView) title.findViewById(R.id.second_num_red_point)).getText().toString());

        // Another shop user has an empty cart.
        WebsitePrefs.setShopUuid("shop-2");
        // The wait below needs the count to move from 3 to 0, so it passes only on the second
        // request's answer.
        new CartConfigTask().run();
        await(() -> RedCountManager.getInstance().getCartRedNum() == 0);
    }
}
