/*
 * Opens the promotion list activity against an API server started once for the class, and checks
 * its paging. awaitItems advances the main looper's clock in 100 ms steps until the adapter
 * reaches a count or 15 seconds pass. The first test lays the list out at a fixed size so row
 * views exist, checks the first row and its countdown, and taps it. The second test pulls past the
 * end and checks the second page's request and the appended rows. Each test takes its activity
 * through to destroy at the end.
 */
package com.vivo.website.unit.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.Finger;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.web.WebActivity;
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;

import apiserver.ApiServer;

/**
 * The promotion list opened from the home page: its first page from the API stand-in, each
 * running promotion with its countdown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PromotionListActivityTest {

    /**
     * Shared across tests, so request counts are read before acting and compared as differences,
     * not absolute numbers.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    /**
     * Returns quietly on timeout without asserting; callers check the count themselves.
     */
    private static void awaitItems(RecyclerView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() < count)
                && System.currentTimeMillis() < end) {
            // Runs what is due and what the list posts with a delay (the load-more request).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void firstPageShowsThePromotionsWithCountdowns() throws InterruptedException {
        // The baseline is taken first because other tests in this class also hit this path;
        // opening the page must add exactly one request.
        int asked = server.requests("/api/activity/list").size();
        ActivityController<PromotionListActivity> controller =
                Robolectric.buildActivity(PromotionListActivity.class).setup();
        PromotionListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.promotion_recycle_list);
        awaitItems(list, 1);
        // Exact measure specs and a 1080x2400 layout make the list create row views, so
        // findViewByPosition(0) returns a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(asked + 1, server.requests("/api/activity/list").size());
        assertEquals(10, list.getAdapter().getItemCount());
        // After the first page loads, pageIndex is 1.
        assertEquals(1, activity.pageIndex);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Trade-in days", ((TextView) first.findViewById(R.id.promotion_item_title)).getText().toString());
        View countdown = first.findViewById(R.id.promotion_item_time);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        TextView time = countdown.findViewById(R.id.tv_time);
        // The check looks only for a colon, not for a particular time value.
        assertTrue(time.getText().toString().contains(":"));

        // Tapping the title should start WebActivity. The intent is captured but not launched.
        Finger.tap(first.findViewById(R.id.promotion_item_title));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a finger on the entry opens it", opened);
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // Takes the activity through pause, stop and destroy before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void pullingPastTheEndAppendsTheNextPage() throws InterruptedException {
        ActivityController<PromotionListActivity> controller =
                Robolectric.buildActivity(PromotionListActivity.class).setup();
        PromotionListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.promotion_recycle_list);
        awaitItems(list, 10);
        int asked = server.requests("/api/activity/list").size();

        NestedScrollRefreshLoadMoreLayout layout = activity.findViewById(R.id.promotion_scroll_layout);
        // A 120px unconsumed downward touch scroll past the end makes the layout load more. The
        // list then grows from 10 to 14 rows, and pageIndex moves to 2.
        layout.onNestedScroll(list, 0, 0, 0, 120, ViewCompat.TYPE_TOUCH);
        awaitItems(list, 14);

        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(2, activity.pageIndex);
        // get(asked) is the first request made after the baseline, which is the load-more one, and
        // it must ask for page 2.
        assertEquals("2", server.requests("/api/activity/list").get(asked).param("pageNum"));
        controller.pause().stop().destroy();
    }
}
