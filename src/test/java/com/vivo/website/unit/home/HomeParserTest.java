/*
 * Checks the home-page parser in two ways: against a live answer of the getAll endpoint fetched
 * through the app's request loader, and against hand-written JSON passed straight to parseRaw. The
 * live check waits for the request callback by pumping the Robolectric main looper until a status
 * code arrives, then checks floor order and which floor types are present. The string checks pin
 * down what an error code, a missing data object, an empty data object and a floor with no content
 * turn into. The API server is started once for the whole class, before any test runs.
 */
package com.vivo.website.unit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.unit.home.aboutvivo.HomeAboutVivoFloorBean;
import com.vivo.website.unit.home.banner.BannerListBean;
import com.vivo.website.unit.home.banner.InterweaveBannerBean;
import com.vivo.website.unit.home.mindcommunication.HomeMindCommunicationFloorBean;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid1Bean;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid2Bean;
import com.vivo.website.unit.home.product.HomeProductsFloorLaneBean;
import com.vivo.website.unit.home.promotion.HomePromotionFloorBean;
import com.vivo.website.unit.home.flashsale.FlashSaleFloorBean;
import com.vivo.website.unit.home.press.HomePressFloorBean;
import com.vivo.website.unit.home.vajra.VajraPositionFloorBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

/**
 * The home page answer of the API stand-in, asked and parsed the way the home presenter's request
 * does, and the parser's rules for answers that carry no page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeParserTest {

    @BeforeClass
    public static void startServer() {
        // Runs once per class, because of @BeforeClass, so every request in this class finds the
        // server already up.
        ApiServer.startForApp();
    }

    private static HomeBean loadHome() throws InterruptedException {
        // The callback fills these off the test thread, so they are AtomicReferences; a null
        // status means no answer has arrived yet.
        AtomicReference<HomeBean> result = new AtomicReference<>();
        AtomicReference<Integer> status = new AtomicReference<>();
        // The request is built inside the lambda handed to the loader, with HomeParser turning the
        // response body into the HomeBean the callback receives.
        CommonDataLoader.load(() -> new NetRequest.Builder<HomeBean>(HostConfig.buildUrlFromHost("/api/v2/homePage/getAll"))
                .setParser(new HomeParser())
                .setCallback((code, reason, content, bean, from, request) -> {
                    status.set(code);
                    result.set(bean);
                })
                .build());
        // Waits up to 15 seconds, idling the main looper on each pass so that work posted to it,
        // including the callback, can run; the loop stops as soon as a status is set.
        long end = System.currentTimeMillis() + 15_000;
        while (status.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // After a timeout the status is still null, so this fails here instead of handing a null
        // bean to the test.
        assertEquals(Integer.valueOf(200), status.get());
        return result.get();
    }

    @Test
    public void homePageFloorsComeInPositionOrderBelowTheSpacer() throws InterruptedException {
        HomeBean home = loadHome();
        assertNotNull(home);
        assertTrue(home.isDataValid());
        // Index 0 is always an EmptyBean spacer, so the order check starts at i = 2 and compares
        // only pairs from index 1 upward, such as (1,2) and (2,3), leaving the spacer's position
        // out.
        assertTrue(home.mList.get(0) instanceof EmptyBean);
        for (int i = 2; i < home.mList.size(); i++) {
            assertTrue(home.mList.get(i - 1).mFloorPosition <= home.mList.get(i).mFloorPosition);
        }
        assertTrue(home.mList.get(1) instanceof BannerListBean);
        assertTrue(home.mList.get(2) instanceof VajraPositionFloorBean);
        // Index 3 is expected to be the nested new-arrival banner-product type, not the floor
        // class itself.
        assertTrue(home.mList.get(3) instanceof HomeNewArrivalFloorBean.NewArrivalBannerProductBean);
        // Unlike the first four positions, these floor types only have to appear somewhere in the
        // list.
        Class<?>[] served = {FlashSaleFloorBean.class, InterweaveBannerBean.class, HomeProductsFloorLaneBean.class,
                HomeProductsFloorGrid1Bean.class, HomeProductsFloorGrid2Bean.class, HomePromotionFloorBean.class,
                HomePressFloorBean.class, HomeAboutVivoFloorBean.class, HomeMindCommunicationFloorBean.class};
        for (Class<?> type : served) {
            // The simple class name is the failure message, so a failing run names the missing
            // floor.
            assertTrue(type.getSimpleName(), has(home, type));
        }
    }

    /**
     * A linear scan that uses isInstance, so a subclass of the given type also counts as a match.
     */
    private static boolean has(HomeBean home, Class<?> type) {
        for (HomeBean.HomeBaseItemBean item : home.mList) {
            if (type.isInstance(item)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void answersWithoutAPageGiveNoFloors() {
        HomeParser parser = new HomeParser();
        // A 500 code gives null even when a data object is present, and a 200 answer without data
        // also gives null. A 200 answer with an empty data object gives a bean that exists but
        // reports no valid data.
        assertNull(parser.parseRaw("{\"code\":500,\"msg\":\"error\",\"data\":{}}"));
        assertNull(parser.parseRaw("{\"code\":200,\"msg\":\"success\"}"));
        HomeBean empty = parser.parseRaw("{\"code\":200,\"msg\":\"success\",\"data\":{}}");
        assertNotNull(empty);
        assertFalse(empty.isDataValid());
    }

    @Test
    public void aBannerFloorWithoutBannersIsLeftOut() {
        // The banner floor has an empty bannerList and is dropped. The two entries expected below
        // are therefore the spacer at index 0 and the about floor at index 1.
        HomeBean home = new HomeParser().parseRaw("{\"code\":200,\"msg\":\"success\",\"data\":{"
                + "\"topBannerFloor\":{\"position\":1,\"bannerList\":[]},"
                + "\"aboutVivoFloor\":{\"position\":2,\"aboutVivo\":{\"aboutVivoPicUrl\":\"p\",\"aboutVivoLinkUrl\":\"l\"}}}}");
        assertNotNull(home);
        assertEquals(2, home.mList.size());
        assertTrue(home.mList.get(1) instanceof HomeAboutVivoFloorBean);
    }
}
