/*
 * Fetches the home page from the local API server, keeps only its VajraPositionFloorBean floor,
 * and binds that floor alone in a MultiTypeAdapter with HomeVajraFloorViewBinder. The outer list
 * is laid out first so its single floor view exists. The floor's inner icon RecyclerView is then
 * laid out so its items exist, and tapping the second icon's title must start
 * PromotionListActivity. The display qualifiers fix the screen size and density the layout runs
 * with.
 */
package com.vivo.website.unit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.Finger;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.vajra.HomeVajraFloorViewBinder;
import com.vivo.website.unit.home.vajra.VajraPositionFloorBean;
import com.vivo.website.unit.promotion.PromotionListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A home floor from the API stand-in, bound by its floor binder the way the home adapter registers
 * it: tapping an entry opens its link, here the promotion list through its deep link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class, qualifiers = "w360dp-h800dp-xxhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeFloorLinkTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.startForApp();
    }

    /**
     * Sends the home request through CommonDataLoader with HomeParser and records the parsed bean
     * from the callback; the main looper is drained every 50 ms for up to 15 seconds, and null is
     * returned on timeout, which the caller's assertNotNull catches.
     */
    private static HomeBean loadHome() throws InterruptedException {
        AtomicReference<HomeBean> result = new AtomicReference<>();
        CommonDataLoader.load(() -> new NetRequest.Builder<HomeBean>(HostConfig.buildUrlFromHost("/api/v2/homePage/getAll"))
                .setParser(new HomeParser())
                .setCallback((code, reason, content, bean, from, request) -> result.set(bean))
                .build());
        long end = System.currentTimeMillis() + 15_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return result.get();
    }

    /**
     * Measures and lays out at exactly 1080x2400 so RecyclerView children are created, then idles
     * the looper so anything posted during layout runs.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingTheOffersIconOpensThePromotionList() throws InterruptedException {
        HomeBean home = loadHome();
        assertNotNull(home);
        List<Object> floors = new ArrayList<>();
        for (HomeBean.HomeBaseItemBean floor : home.mList) {
            // Only the vajra floor is kept, and the served page must contain exactly one.
            if (floor instanceof VajraPositionFloorBean) {
                floors.add(floor);
            }
        }
        assertEquals(1, floors.size());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MultiTypeAdapter adapter = new MultiTypeAdapter(list);
        adapter.n(VajraPositionFloorBean.class, new HomeVajraFloorViewBinder());
        adapter.setItems(floors);
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layOut(list);

        // The floor is child 0 of the outer list; its icons live in a nested RecyclerView that
        // needs its own layout pass before findViewByPosition can return anything.
        RecyclerView icons = list.getChildAt(0).findViewById(R.id.vajra_recyclerview);
        layOut(icons);
        // Position 1 is the second icon, and the served data must title it Offers.
        View offers = icons.getLayoutManager().findViewByPosition(1);
        TextView title = offers.findViewById(R.id.vajra_item_title);
        assertEquals("Offers", title.getText().toString());
        Finger.tap(title);

        // The started intent is checked by its component class, so the tap's deep link must
        // already have been resolved to PromotionListActivity when the activity was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PromotionListActivity.class.getName(), started.getComponent().getClassName());
    }
}
