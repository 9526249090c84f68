/*
 * Activates a phone through the detail page before each test, then reads the service-rights list
 * and receives one right from its detail page against an ApiServer started once for the class. The
 * list is not read from a return value but from a LocalBroadcastEventBus event, whose handler
 * keeps only a non-empty list in an AtomicReference that the test polls. The detail page is then
 * driven until its collect button disappears, and the server's request log shows both the receive
 * and the page's reload of the right.
 */
package com.vivo.website.unit.support.branotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.vivo.website.core.net.vivo.Responsekt;
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.support.branotro.detail.BranotroDetailActivity;
import com.vivo.website.unit.support.interests.InterestsDetailActivity;
import com.vivo.website.unit.support.interests.InterestsItemBean;
import com.vivo.website.unit.support.interests.InterestsListBean;
import com.vivo.website.unit.support.interests.InterestsListViewModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import apiserver.ApiServer;
import app.branotro.BranotroManager;
import app.userlevel.UserModelManager;

/**
 * The service rights of an activated phone: the list the tab and the warranty page show, and a
 * right received from its detail page, after which the page no longer offers it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ServiceRightsTest {
    /**
     * Static, so request counts below include everything sent since the class started, the setup's
     * activation included.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        // Started before the property overrides, which must come before any activity is built.
        server = ApiServer.startForApp();
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        ShadowSystemProperties.override("ro.product.customize.bbk", "IN");
    }

    @Before
    public void activatedPhone() throws Exception {
        // FULL strategy for every test, set before activation.
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.FULL, false, null);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("860000000000025");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        BranotroDetailActivity page = Robolectric.buildActivity(BranotroDetailActivity.class).setup().get();
        page.findViewById(R.id.branotro_detail_remind_activate_btn).performClick();
        // Waits until activation has registered the phone, so the rights asked for below are those
        // of an activated phone.
        await(() -> BranotroManager.isRegistered() ? Boolean.TRUE : null);
    }

    /**
     * Polls up to 15 seconds, idling the main looper on each round and sleeping 50 ms in between;
     * returns the first non-null value or throws AssertionError.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing in time");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theRightsAreListedAndOneIsReceivedOnceFromItsPage() throws Exception {
        // Written by the bus handler and read by the await loop, so an AtomicReference carries the
        // list between them.
        AtomicReference<InterestsListBean> listed = new AtomicReference<>();
        // Registered before the request is made, so the event that ends it cannot be missed.
        LocalBroadcastEventBus.getInstance().register("INTEREST_LIST_REQUEST_END_EVENT", (action, event) -> {
            // The event's payload carries no type, hence the unchecked cast.
            Responsekt<InterestsListBean> r = (Responsekt<InterestsListBean>) event.objectArgs;
            // the cache may first give the list of the phone before it was activated: empty
            if (r != null && r.getObj() != null && !r.getObj().mInterestListBean.isEmpty()) {
                listed.set(r.getObj());
            }
        });
        new InterestsListViewModel().requestInterestsList(true);
        List<String> codes = new ArrayList<>();
        // await returns only once the handler has stored a non-empty list.
        for (InterestsItemBean item : await(listed::get).mInterestListBean) {
            codes.add(item.mCode);
        }
        // List.equals compares order too, so the rights must arrive as screen_care then
        // battery_care.
        assertEquals(List.of("screen_care", "battery_care"), codes);

        // Opened with the code of the first listed right, as the list would open it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InterestsDetailActivity.class)
                .putExtra("extra_interests_name", "Screen care")
                .putExtra("extra_interests_code", "screen_care");
        InterestsDetailActivity detail = Robolectric.buildActivity(InterestsDetailActivity.class, open).setup().get();
        View collect = detail.findViewById(R.id.btn_collect);
        // Visible collect button shows the right is not yet received before the click.
        await(() -> collect.getVisibility() == View.VISIBLE ? Boolean.TRUE : null);

        collect.performClick();
        // Polls the server's log until a receive request appears.
        await(() -> server.requests("/api/serviceWarranty/receive").isEmpty() ? null : Boolean.TRUE);
        // the page reloads the right: received, so no more collect button
        await(() -> collect.getVisibility() == View.GONE ? Boolean.TRUE : null);
        // At least two detail requests: the load when the page opened and the reload after
        // receiving.
        assertFalse(server.requests("/api/serviceWarranty/getDetail").size() < 2);
    }
}
