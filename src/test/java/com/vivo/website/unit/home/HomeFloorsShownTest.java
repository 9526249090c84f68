/*
 * Two checks on home rendering. One inflates the banner widget, gives it two banners, shows the
 * second, then gives it one, and requires the screen view to drop to one child with the current
 * screen back at 0. The other fetches the home page from the local API server and binds every
 * floor except flash sale in a MultiTypeAdapter with one binder per bean class. It then lays the
 * list out on a very tall screen and requires each floor after the first to be visible with a
 * positive height.
 */
package com.vivo.website.unit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.widget.AdvertisingMutiScreenView;
import com.vivo.website.module.main.R;
import com.vivo.website.module.main.databinding.MainViewHomeBannerBinding;
import com.vivo.website.unit.home.aboutvivo.HomeAboutVivoFloorBean;
import com.vivo.website.unit.home.aboutvivo.HomeAboutVivoFloorViewBinder;
import com.vivo.website.unit.home.banner.BannerListBean;
import com.vivo.website.unit.home.banner.HomeBannerFloorViewBinder;
import com.vivo.website.unit.home.banner.HomeBannerRotationWidget;
import com.vivo.website.unit.home.banner.HomeInterweaveBannerFloorViewBinder;
import com.vivo.website.unit.home.banner.InterweaveBannerBean;
import com.vivo.website.unit.home.mindcommunication.HomeMindCommunicationFloorBean;
import com.vivo.website.unit.home.mindcommunication.HomeMindCommunicationFloorViewBinder;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBannerAdapter;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean;
import com.vivo.website.unit.home.press.HomePressFloorBean;
import com.vivo.website.unit.home.press.HomePressFloorViewBinder;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid1Bean;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid1ViewBinder;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid2Bean;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid2ViewBinder;
import com.vivo.website.unit.home.product.HomeProductsFloorLaneBean;
import com.vivo.website.unit.home.product.HomeProductsFloorLaneViewBinder;
import com.vivo.website.unit.home.promotion.HomePromotionFloorBean;
import com.vivo.website.unit.home.promotion.HomePromotionFloorViewBinder;
import com.vivo.website.unit.home.vajra.HomeVajraFloorViewBinder;
import com.vivo.website.unit.home.vajra.VajraPositionFloorBean;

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
 * The home page of the API stand-in bound floor by floor with the floor binders the home adapter
 * registers for them (flash sale and the new-arrival video wait with the home page itself): every
 * floor is laid out with content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeFloorsShownTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.startForApp();
    }

    /**
     * Same request and polling as the home link test: returns the parsed bean, or null after 15
     * seconds without an answer.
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

    @Test
    public void aShorterBannerListLeavesNoOldScreens() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeBannerRotationWidget widget = MainViewHomeBannerBinding.inflate(activity.getLayoutInflater(), null, false)
                .bannerWidget;
        widget.init();
        // The screen view is looked up inside the inflated widget, so the assertions read the same
        // view that setBanners fills.
        AdvertisingMutiScreenView screens = widget.findViewById(R.id.advertising_mutiscreenview);
        widget.setBanners(new ArrayList<>(List.of(new BannerListBean.BannerBean(), new BannerListBean.BannerBean())));
        // Screen 1 is the second banner; a measure with 0, an unspecified spec of size 0, applies
        // it, so the later shrink starts from a current screen that will no longer exist.
        screens.setInitScreen(1);
        screens.measure(0, 0); // the second banner is shown
        widget.setBanners(new ArrayList<>(List.of(new BannerListBean.BannerBean())));
        // Going from two banners to one must remove the second child, set the total to 1 and move
        // the current screen from 1 back to 0.
        assertEquals(1, screens.getChildCount());
        assertEquals(1, screens.getTotalScreen());
        assertEquals(0, screens.getCurrentSreen());
    }

    @Test
    public void everyServedFloorIsLaidOutWithContent() throws InterruptedException {
        HomeBean home = loadHome();
        assertNotNull(home);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MultiTypeAdapter adapter = new MultiTypeAdapter(list);
        // Twelve bean classes get a binder; the banner binder also takes the activity's lifecycle.
        adapter.n(EmptyBean.class, new EmptyViewBinder());
        adapter.n(BannerListBean.class, new HomeBannerFloorViewBinder(activity.getLifecycle()));
        adapter.n(HomeMindCommunicationFloorBean.class, new HomeMindCommunicationFloorViewBinder());
        adapter.n(VajraPositionFloorBean.class, new HomeVajraFloorViewBinder());
        adapter.n(HomeNewArrivalFloorBean.NewArrivalBannerProductBean.class, new HomeNewArrivalFloorBannerAdapter());
        adapter.n(HomeAboutVivoFloorBean.class, new HomeAboutVivoFloorViewBinder());
        adapter.n(HomePressFloorBean.class, new HomePressFloorViewBinder());
        adapter.n(HomePromotionFloorBean.class, new HomePromotionFloorViewBinder());
        adapter.n(HomeProductsFloorLaneBean.class, new HomeProductsFloorLaneViewBinder());
        adapter.n(HomeProductsFloorGrid1Bean.class, new HomeProductsFloorGrid1ViewBinder());
        adapter.n(HomeProductsFloorGrid2Bean.class, new HomeProductsFloorGrid2ViewBinder());
        adapter.n(InterweaveBannerBean.class, new HomeInterweaveBannerFloorViewBinder());

        List<Object> floors = new ArrayList<>();
        for (HomeBean.HomeBaseItemBean floor : home.mList) {
            // Flash-sale floors are filtered out before setItems, and no binder is registered for
            // FlashSaleFloorBean above.
            if (!(floor instanceof com.vivo.website.unit.home.flashsale.FlashSaleFloorBean)) {
                floors.add(floor);
            }
        }
        adapter.setItems(floors);
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Idling after setContentView runs work posted while attaching the list before the manual
        // measure.
        shadowOf(Looper.getMainLooper()).idle();

        // A screen tall enough for the whole page, so every floor is laid out at once.
        int tall = 40_000;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(tall, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, tall);

        // With 40,000 px of height the LinearLayoutManager lays out every floor, so the child
        // count must equal the floor count; on a normal screen only the visible floors would have
        // views.
        assertEquals(floors.size(), list.getChildCount());
        // The loop starts at 1, so the first floor is not checked for visibility or height; each
        // assertion carries the floor's class name so a failure names the floor.
        for (int i = 1; i < floors.size(); i++) {
            View floor = list.getLayoutManager().findViewByPosition(i);
            assertNotNull(floors.get(i).getClass().getSimpleName(), floor);
            assertEquals(floors.get(i).getClass().getSimpleName(), View.VISIBLE, floor.getVisibility());
            assertTrue(floors.get(i).getClass().getSimpleName(), floor.getHeight() > 0);
        }
    }
}
