/*
 * Two checks of the detail page for a failed item. The first builds a DetectItemBean by hand and
 * passes it as the intentDetectData extra with intentShowDialog false. It waits until the page's
 * list holds at least two rows, then checks that the server was asked, the row view types, the
 * impact, suggestion and title texts for the item, and that detect-again starts
 * AutoDetectActivity. The second test checks on its own that
 * DetectHelpAdapter.setLoadMoreEnabled(false) reports one change and leaves no rows.
 */
package com.vivo.website.alsavex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.alsavex.R;
import com.vivo.website.alsavex.adapter.DetectHelpAdapter;
import com.vivo.website.alsavex.data.DetectItemBean;
import com.vivo.website.core.CoreTestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import apiserver.ApiServer;

/**
 * The detail page of a failed item: what the fault affects and what to do, for the item's own type,
 * the service suggestions of /api/support/diagnosticsService under them, and the detect-again
 * button back to the diagnostics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DetectDetailActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    @Test
    public void failedLightSensorShowsItsAdviceAndTheServices() throws Exception {
        DetectItemBean bean = new DetectItemBean();
        // The page chooses its impact and suggestion texts from this type; the assertions below
        // expect the light-sensor strings for it.
        bean.setType(6);
        bean.setName("Light sensor");
        bean.setDetectState(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetectDetailActivity.class);
        // The page reads the item from this extra; putExtra accepts the bean only as a Parcelable
        // or Serializable value.
        intent.putExtra("intentDetectData", bean);
        intent.putExtra("intentShowDialog", false);
        DetectDetailActivity activity =
                Robolectric.buildActivity(DetectDetailActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        long end = System.currentTimeMillis() + 15000;
        // The header row comes first, so fewer than two rows means the services have not arrived
        // yet. The loop gives up after 15 s of real time.
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(server.requests("/api/support/diagnosticsService").isEmpty());
        // The header, then one row per service.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.append(list.getAdapter().getItemViewType(i)).append(' ');
        }
        // The pattern requires the type 1 header and then at least three type 101 rows, each
        // followed by a space. With three services the string is "1 101 101 101 ".
        assertTrue(rows.toString(), rows.toString().matches("1 (101 ){3,}"));

        assertEquals(activity.getString(R.string.alsavex_detail_impact_light_sensor),
                text(activity, R.id.impact_content));
        assertEquals(activity.getString(R.string.alsavex_detail_suggest_light_sensor),
                text(activity, R.id.suggest_content));
        // The title string is formatted with the item's name as its only argument.
        assertEquals(activity.getString(R.string.alsavex_detail_title_right_error, "Light sensor"),
                text(activity, R.id.tv_title));

        activity.findViewById(R.id.tv_detect_again).performClick();
        // The next intent the page started; null if the click started nothing, which assertNotNull
        // catches.
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(AutoDetectActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void turningLoadMoreOffTellsTheListItsRowsChanged() {
        // Built without any list; the observer below counts only whole-data onChanged
        // notifications.
        DetectHelpAdapter adapter = new DetectHelpAdapter();
        int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        adapter.setLoadMoreEnabled(false);
        // With load-more off and no data set, the adapter reports no rows at all.
        assertEquals(0, adapter.getItemCount());
        // Exactly one onChanged call. A ranged notify goes to the other observer methods and would
        // leave this count at 0.
        assertEquals(1, changes[0]);
    }

    private static String text(DetectDetailActivity activity, int id) {
        // The cast fails if the id does not belong to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
