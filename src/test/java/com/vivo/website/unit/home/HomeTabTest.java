/*
 * Starts the main screen in full mode and waits until the Home tab's adapter holds the vajra
 * floor, then checks that three floor types are listed. It reads the page cache stored under
 * "HomePresenter" on a separate thread and expects its fifth entry to contain "Offers". Finally it
 * taps the view showing that text and scans the started intents for PromotionListActivity.
 */
package com.vivo.website.unit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.Finger;
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy;
import com.vivo.website.core.widget.recyclerview.HeaderFooterAdapter;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.banner.BannerListBean;
import com.vivo.website.unit.home.flashsale.FlashSaleFloorBean;
import com.vivo.website.unit.home.vajra.VajraPositionFloorBean;
import com.vivo.website.unit.main.MainActivity;
import com.vivo.website.unit.promotion.PromotionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.pagecache.PageCacheManager;
import app.userlevel.UserModelManager;

/**
 * The home feed in the Home tab of the started main screen: the floors of /api/v2/homePage/getAll
 * from the API stand-in are listed, the page is cached, and tapping an icon opens its link (the
 * promotion list).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeTabTest {

    /**
     * Runs the tasks already queued on the main looper; it does not move the looper's clock
     * forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeTabShowsTheStandInFloorsCachesThemAndOpensAnIconLink() throws Exception {
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
        idle();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_listview);
        assertNotNull(list);
        // The RecyclerView's adapter is a HeaderFooterAdapter that wraps the HomeAdapter, so it is
        // unwrapped to read the floor items.
        HomeAdapter adapter = (HomeAdapter) ((HeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        long end = System.currentTimeMillis() + 20_000;
        // The vajra floor serves as the sign that the page has loaded; the wait is capped at 20
        // seconds, and a timeout shows up as a failed assertion below.
        while (!hasFloor(adapter, VajraPositionFloorBean.class) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(hasFloor(adapter, BannerListBean.class));
        assertTrue(hasFloor(adapter, VajraPositionFloorBean.class));
        assertTrue(hasFloor(adapter, FlashSaleFloorBean.class));

        // The page cache is read off the main thread, as the app reads it.
        AtomicReference<String[]> read = new AtomicReference<>();
        // join blocks until the reader has run, so read holds the loaded value, or null, before it
        // is checked.
        Thread reader = new Thread(() -> read.set(PageCacheManager.loadCache(RuntimeEnvironment.getApplication(), "HomePresenter")));
        reader.start();
        reader.join();
        String[] cached = read.get();
        assertNotNull(cached);
        // The length check comes before indexing, so a short array fails the assertion instead of
        // throwing an index exception.
        assertTrue(cached.length > 4 && cached[4].contains("Offers"));

        // The search walks only views attached under the list, so the Offers icon must already be
        // laid out.
        View offers = findText(list, "Offers");
        assertNotNull(offers);
        Finger.tap(offers);
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Skips other started intents until PromotionListActivity appears; if the queue runs out,
        // started is null and the next assertion fails.
        while (started != null && !PromotionListActivity.class.getName().equals(className(started))) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(PromotionListActivity.class.getName(), className(started));
    }

    /**
     * Returns null for an intent with no explicit component, so callers can compare without a null
     * check.
     */
    private static String className(Intent intent) {
        return intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    private static boolean hasFloor(HomeAdapter adapter, Class<?> type) {
        // Iterates over a copy of the adapter's items, so the scan works on a snapshot rather than
        // the adapter's own list.
        for (Object item : new ArrayList<>((List<?>) adapter.getItems())) {
            if (type.isInstance(item)) {
                return true;
            }
        }
        return false;
    }

    private static View findText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too;
        // the first match in depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
