/*
 * Runs the Shop screen inside the app from three entry points: its deep link, the main screen's
 * bottom navigation, and a bare launch. Each test waits with await, which idles the main looper
 * until a condition holds or 15 seconds pass. Pages of the vertical pager are found in the Shop
 * fragment's child fragment manager by the tags "f0" and "f1", which ViewPager2's fragment adapter
 * derives from each page's item id. products() flattens a page's product components into names.
 * Requests recorded by the API server show which endpoint and floor were asked.
 */
package com.vivo.website.unit.shop.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.website.Finger;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.main.MainActivity;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean;
import com.vivo.website.unit.shop.recommend.ClassifyPageFragment;
import com.vivo.website.unit.shop.recommend.adapter.ClassifyPageAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.abe.WebsitePrefs;
import app.features.AppSettings;

/**
 * The Shop screen opened by its route /app/product in the app itself: its category floors from the API stand-in, one page per
 * floor, the first floor's products shown, another floor's on a tap on its tab; and the main
 * screen's Shop tab.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ClassifyActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    /**
     * Idles the main looper and sleeps 50 ms per round for up to 15 seconds, then asserts the
     * condition once more so that a timeout fails here.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns an empty list while the page or its adapter is not ready, so wait conditions can
     * call it repeatedly. Only ClassifyPageProductBean components contribute names, in adapter
     * order.
     */
    private static List<String> products(ClassifyPageFragment page) {
        List<String> names = new ArrayList<>();
        if (page == null || page.getPageAdapter() == null) {
            return names;
        }
        ClassifyPageAdapter adapter = (ClassifyPageAdapter) page.getPageAdapter();
        for (int i = 0; i < adapter.getComponentCount(); i++) {
            if (adapter.getComponent(i) instanceof ClassifyPageComponentBean.ClassifyPageProductBean) {
                for (ClassifyPageComponentBean.ClassifyProductBean p
                        : ((ClassifyPageComponentBean.ClassifyPageProductBean) adapter.getComponent(i)).getMProducts()) {
                    names.add(p.getMName());
                }
            }
        }
        return names;
    }

    @Test
    public void shopShowsTheFloorsAndTheFirstFloorsProducts() throws InterruptedException {
        // The route is resolved from a plain activity first, proving that /app/product maps to
        // ClassifyActivity before the screen is launched with that same intent.
        Intent route = DeeplinkUtils.getDeepLinkIntent(Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                "website://com.vivo.website/app/product");
        assertEquals(ClassifyActivity.class.getName(), route.getComponent().getClassName());
        ActivityController<ClassifyActivity> controller = Robolectric.buildActivity(ClassifyActivity.class, route);
        ClassifyActivity activity = controller.setup().get();
        // The Shop fragment, tagged "ClassifyActivity", may be added after setup returns, so the
        // test waits for it.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("ClassifyActivity") != null);
        ClassifyFragment shop = (ClassifyFragment) activity.getSupportFragmentManager().findFragmentByTag("ClassifyActivity");

        // At least two floor pages are needed because the test later taps the second floor's tab.
        await(() -> {
            ViewPager2 pager = activity.findViewById(R.id.vertical_pager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getItemCount() >= 2;
        });
        assertTrue(server.requests("/api/productPage/getAllFloors").size() > 0);
        // The first page must reach six product names; fewer means its data has not arrived yet.
        await(() -> {
            Fragment page = shop.getChildFragmentManager().findFragmentByTag("f0");
            return page instanceof ClassifyPageFragment && products((ClassifyPageFragment) page).size() == 6;
        });
        assertEquals("X200 Pro", products((ClassifyPageFragment) shop.getChildFragmentManager().findFragmentByTag("f0")).get(0));

        // A touch where the user sees a product (its name) opens its link.
        ClassifyPageFragment first = (ClassifyPageFragment) shop.getChildFragmentManager().findFragmentByTag("f0");
        await(() -> first.getView().findViewById(R.id.classify_product_name) != null);
        Finger.tap(first.getView().findViewById(R.id.classify_product_name));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Data string and extras are joined into one string, so a product link found in either
        // place passes. Printing the intent gives the failure message.
        assertTrue(String.valueOf(opened), opened != null && String.valueOf(opened.getDataString()
                + opened.getExtras()).contains("/web/products/"));

        // A tap on the second floor's tab shows its page with that floor's products.
        findText(activity.findViewById(R.id.vertical_tab_strip), "Accessories").performClick();
        // The tap must move the pager to index 1 before that page's products are awaited.
        await(() -> ((ViewPager2) activity.findViewById(R.id.vertical_pager)).getCurrentItem() == 1);
        await(() -> {
            Fragment page = shop.getChildFragmentManager().findFragmentByTag("f1");
            return page instanceof ClassifyPageFragment && products((ClassifyPageFragment) page).contains("Buds Air");
        });
        // At least one floor-components request must name floor 12, the floor behind the tapped
        // tab.
        assertTrue(server.requests("/api/productPage/getFloorComponents").stream().anyMatch(r -> "12".equals(r.param("floorId", ""))));
    }

    @Test
    public void theMainScreensShopTabShowsTheFirstFloorsProductsAndTheCartCount() throws Exception {
        AppSettings.setSupportStore(true);
        WebsitePrefs.setShopUuid("shop-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View nav = main.findViewById(R.id.bottom_navigation);
        // nav is typed only as View, so getMenuLayout is looked up by reflection on its runtime
        // class. The item at index 1 is the one expected to open the Shop tab.
        ViewGroup items = (ViewGroup) nav.getClass().getMethod("getMenuLayout").invoke(nav);
        items.getChildAt(1).performClick();
        // The Shop fragment must exist and have a view before its child fragments and views can be
        // searched.
        await(() -> shopTab(main) != null && shopTab(main).getView() != null);
        ClassifyFragment shop = shopTab(main);
        await(() -> {
            Fragment page = shop.getChildFragmentManager().findFragmentByTag("f0");
            return page instanceof ClassifyPageFragment && products((ClassifyPageFragment) page).size() == 6;
        });
        assertTrue(shop.getView().findViewById(R.id.vertical_tab_strip).isShown());
        // the main screen asks for the cart count when it resumes; the Shop title shows it
        await(() -> "3".contentEquals(((TextView) shop.getView().findViewById(R.id.second_num_red_point)).getText()));
    }

    @Test
    public void theMessageButtonAppearsWhenTheMessageCentreIsTurnedOn() throws InterruptedException {
        ClassifyActivity activity = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.classify_title) != null);
        View button = activity.findViewById(R.id.classify_title).findViewById(R.id.first_button);
        // The setting is turned off first, so the VISIBLE check below shows a change rather than a
        // default. The looper is idled after each change so the update reaches the button.
        AppSettings.setMessageCenterOpen(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, button.getVisibility());

        AppSettings.setMessageCenterOpen(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    /**
     * Returns the first ClassifyFragment among the main screen's fragments, or null until the Shop
     * tab has been created.
     */
    private static ClassifyFragment shopTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassifyFragment) {
                return (ClassifyFragment) f;
            }
        }
        return null;
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given string, or null when no view matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
