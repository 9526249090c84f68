/*
 * Hosts a ClassifyPageFragment in a bare FragmentActivity and checks loading and paging through
 * its ClassifyPageAdapter. The first test waits for six products, drags the list up and waits for
 * eight. It then confirms that a request asked for page 2 of floor 11. The second test binds one
 * top-list view holder twice and checks that the tab strip shows only the second binding's tabs.
 * In both tests an AppCompat theme is set on the activity before setup, so the views are created
 * under it.
 */
package com.vivo.website.unit.shop.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.tabs.VTabLayout;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.recommend.adapter.ClassifyPageAdapter;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageTopListItemViewBinder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * A category page of the Shop tab, as the tab's pager creates it: the first page (banner and six
 * products) from the API stand-in, then the next page when the list is scrolled to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ClassifyPageFragmentTest {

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
     * Collects names only from product components, in adapter order. Banners and other components
     * are skipped, so the counts 6 and 8 below are product counts alone.
     */
    private static List<String> productNames(ClassifyPageAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getComponentCount(); i++) {
            ClassifyPageComponentBean component = adapter.getComponent(i);
            if (component instanceof ClassifyPageComponentBean.ClassifyPageProductBean) {
                for (ClassifyPageComponentBean.ClassifyProductBean p
                        : ((ClassifyPageComponentBean.ClassifyPageProductBean) component).getMProducts()) {
                    names.add(p.getMName());
                }
            }
        }
        return names;
    }

    /** A finger drag up the list, which ends with the list idle again. */
    private static void dragUp(RecyclerView list) {
        // Every event shares the down time t, and event times advance 16 ms per move.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The drag starts at the horizontal centre, 80% of the way down the list.
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px each carry the finger 400 px up, and the up event lands at that same
        // point, y - 400.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - 400, 0));
        // Two seconds of looper time are run so that any fling and the scroll callbacks finish
        // before the caller checks for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void phonesPageShowsTheBannerAndProductsThenTheNextPage() throws InterruptedException {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is applied to the activity from controller.get(), before setup creates its
        // views.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        ClassifyPageFragment page = new ClassifyPageFragment();
        Bundle args = new Bundle();
        // Floor id 11 is also the id the second-page request must carry in the check at the end of
        // this test.
        args.putLong("id", 11);
        args.putString("name", "Phones");
        args.putInt("pos", 0);
        args.putBoolean("useNewData", true);
        page.setArguments(args);
        // commitNow runs the transaction at once, so the page's adapter can be read on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ClassifyPageAdapter adapter = (ClassifyPageAdapter) page.getPageAdapter();
        await(() -> productNames(adapter).size() == 6);
        assertTrue(adapter.getComponent(0) instanceof ClassifyPageComponentBean.ClassifyPageBannerBean);
        assertEquals("Trade-in days", ((ClassifyPageComponentBean.ClassifyPageBannerBean) adapter.getComponent(0)).getMName());

        // After the drag, two more products from the second page are expected, taking the count
        // from 6 to 8.
        dragUp(page.getListView());
        await(() -> productNames(adapter).size() == 8);
        assertTrue(server.requests("/api/productPage/getFloorComponents").stream()
                .anyMatch(r -> "2".equals(r.param("pageNum", "")) && "11".equals(r.param("floorId", ""))));
    }

    /**
     * Builds a top-list bean with one entry per argument, in order, each entry carrying only a
     * name.
     */
    private static ClassifyPageComponentBean.ClassifyPageTopListBean topList(String... names) {
        List<ClassifyPageComponentBean.ClassifyTopListBean> entries = new ArrayList<>();
        for (String name : names) {
            ClassifyPageComponentBean.ClassifyTopListBean entry = new ClassifyPageComponentBean.ClassifyTopListBean();
            entry.setMName(name);
            entries.add(entry);
        }
        return new ClassifyPageComponentBean.ClassifyPageTopListBean(entries);
    }

    @Test
    public void aReboundTopListShowsOnlyTheNewBeansTabs() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        FrameLayout parent = new FrameLayout(activity);
        ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder holder =
                new ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.main_list_item_classify_top_list, parent, false));
        VTabLayout strip = holder.itemView.findViewById(R.id.classify_top_list_navigation);

        // Binding the same holder twice, as RecyclerView reuse would, goes from two tabs to three.
        // The strip must then hold only the three new tabs, with the first one selected.
        holder.bind(topList("Best sellers", "New"), null, () -> "Phones", 0);
        holder.bind(topList("Cameras", "Gaming", "Battery"), null, () -> "Phones", 0);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < strip.getTabCount(); i++) {
            tabs.add(((TextView) strip.getTabAt(i).getCustomView()).getText().toString());
        }
        assertEquals(Arrays.asList("Cameras", "Gaming", "Battery"), tabs);
        assertEquals(0, strip.getSelectedTabPosition());
    }
}
