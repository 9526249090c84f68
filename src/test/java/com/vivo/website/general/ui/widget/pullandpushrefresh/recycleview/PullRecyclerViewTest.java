/*
 * Drives a PullRecyclerView at a fixed 480×800 size inside a Robolectric activity and counts the
 * load-more callbacks. The test sets a plain adapter and checks that the list returns a
 * PullRecyclerViewAdapter with two extra positions. It then scrolls to the last position and a
 * little past it to trigger one load. After the adapter grows and setNoMore(false) is called, it
 * expects a second load; after setNoMore(true), scrolling back and forth must leave the count
 * unchanged. The Rows adapter's count field is state the test changes by hand before it notifies
 * the insert.
 */
package com.vivo.website.general.ui.widget.pullandpushrefresh.recycleview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.CoreTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The search result list: a plain adapter is wrapped with the refresh header and the footer, and
 * scrolling to the end asks for the next page once, until the list says there is no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class PullRecyclerViewTest {

    /**
     * The size is the mutable count field, so the test can grow the data set and then notify
     * exactly the matching range; it starts at 30 rows.
     */
    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count = 30;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Each row is 100 px high, so an 800 px list shows about eight rows, and thirty rows
            // need scrolling before the end comes into view.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * Forces an exact 480×800 measure and layout, then runs pending main-looper tasks. Scroll
     * requests and adapter notifications take effect on the next layout pass, and listeners may
     * post work, so each step in the test is followed by this call.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilThereIsNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullRecyclerView list = new PullRecyclerView(activity, null);
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        list.setLayoutManager(new LinearLayoutManager(activity));
        Rows rows = new Rows();
        list.setAdapter(rows);
        // A one-element array lets the lambda increment a counter while the captured variable
        // stays effectively final.
        int[] loads = {0};
        list.setOnLoadMoreListener(() -> loads[0]++);

        RecyclerView.Adapter<?> wrapper = list.getAdapter();
        assertTrue(wrapper instanceof PullRecyclerViewAdapter);
        // Refresh header, 30 rows, footer.
        assertEquals(32, wrapper.getItemCount());
        layOut(list);

        // In the wrapped adapter, position 0 is the header, 1 to 30 are rows and 31 is the footer.
        // Bringing the footer on screen and then nudging 50 px further is what fires the single
        // load.
        list.scrollToPosition(31);
        layOut(list);
        list.scrollBy(0, 50);
        layOut(list);
        assertEquals(1, loads[0]);

        // The page arrives and more may follow: the next scroll to the end asks again.
        rows.count = 40;
        list.setNoMore(false);
        // The inserted range of 10 rows at 30 matches count going from 30 to 40. The wrapper then
        // reports 40 + 2 = 42 items and the footer moves to position 41.
        rows.notifyItemRangeInserted(30, 10);
        layOut(list);
        assertEquals(42, wrapper.getItemCount());
        list.scrollToPosition(41);
        layOut(list);
        list.scrollBy(0, 50);
        layOut(list);
        assertEquals(2, loads[0]);

        // The last page: no further requests.
        list.setNoMore(true);
        // Scrolling 300 px up and back down reaches the end again; with no-more set, the count
        // must stay at 2.
        list.scrollBy(0, -300);
        layOut(list);
        list.scrollBy(0, 300);
        layOut(list);
        assertEquals(2, loads[0]);
    }
}
