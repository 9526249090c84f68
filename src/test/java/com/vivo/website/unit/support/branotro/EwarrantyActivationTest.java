/*
 * Drives the e-warranty detail page through Robolectric against an ApiServer started once for the
 * class, and checks both the request that activation sends and the state it leaves behind. The
 * system properties are overridden in @BeforeClass, before any activity is built, and each test
 * then runs after the @Before setup, which fixes the user-model strategy and the IMEI that the
 * telephony shadow reports. Asynchronous results are read through await, which runs the main
 * looper between polls. The first test grants the phone-state permission and expects a
 * registration; the second withholds it and expects the count of register requests not to grow.
 */
package com.vivo.website.unit.support.branotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.Sha256Util;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.support.branotro.detail.BranotroDetailActivity;
import com.vivo.website.unit.support.branotro.detail.info.BranotroInfoBean;
import com.vivo.website.unit.support.branotro.detail.mvvm.BranotroInfoViewModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.function.Supplier;

import apiserver.ApiServer;
import apiserver.ApiRequest;
import app.branotro.BranotroManager;
import app.userlevel.UserModelManager;

/**
 * The e-warranty: the detail page at route /app/branotro, its activation chain (login, phone-state
 * permission, network, register, jump) against the API stand-in, and the registration kept by the
 * stand-in, so the next query sees this phone activated.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EwarrantyActivationTest {
    /**
     * Read back through TelephonyManager once the shadow is set in phoneWithFullUse, and compared
     * only in hashed form with what the register request carries.
     */
    private static final String IMEI = "860000000000017";
    /**
     * Static, so both tests share one server and its recorded requests accumulate across them;
     * counts must therefore be compared with a value taken before the action, not with zero.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
        // an overseas phone sold in India: before the app starts, which reads both once
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        ShadowSystemProperties.override("ro.product.customize.bbk", "IN");
    }

    @Before
    public void phoneWithFullUse() {
        // Sets the FULL strategy before each test, before any page is built.
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.FULL, false, null);
        Application app = RuntimeEnvironment.getApplication();
        // Both tests read this IMEI, so it is set before every test rather than once for the
        // class.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(IMEI);
    }

    /**
     * Polls for up to 15 seconds and returns the first non-null value the supplier gives. Each
     * round idles the main looper first so posted callbacks and LiveData updates run, then sleeps
     * 50 ms so work on other threads can progress. On timeout it throws AssertionError, so a
     * caller can use the result without a null check.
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
    public void activationRegistersThisPhoneAndTheNextQuerySeesIt() throws Exception {
        // Granted before the click, so the activation chain passes its permission step and goes on
        // to register.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Resolves the deep link from a throwaway activity, then checks that the route targets the
        // detail page before opening the page with that same intent.
        Intent route = DeeplinkUtils.getDeepLinkIntent(Robolectric.setupActivity(android.app.Activity.class), "website://com.vivo.website/app/branotro");
        assertEquals(BranotroDetailActivity.class.getName(), route.getComponent().getClassName());
        ActivityController<BranotroDetailActivity> page = Robolectric.buildActivity(BranotroDetailActivity.class, route).setup();
        // A precondition: if the phone already counted as registered, the later wait for
        // registration would pass without proving anything.
        assertFalse(BranotroManager.isRegistered());

        page.get().findViewById(R.id.branotro_detail_remind_activate_btn).performClick();
        // Returns the first register request the server recorded once there is one.
        ApiRequest register = await(() -> server.requests("/warranty/v3/register").isEmpty()
                ? null : server.requests("/warranty/v3/register").get(0));
        // the brand build sends the IMEI hashed
        assertEquals(Sha256Util.sha256Hex(IMEI), register.param("imei", ""));
        // Registration is recorded asynchronously after the request, so it is polled rather than
        // read once.
        await(() -> BranotroManager.isRegistered() ? Boolean.TRUE : null);

        // A fresh view model outside the page, so the activated state must come from the server's
        // kept registration, not from the page's own state.
        BranotroInfoViewModel query = new BranotroInfoViewModel();
        query.requestInfo();
        BranotroInfoBean info = await(() -> query.getState().getValue() instanceof BranotroInfoViewModel.UiState.Success
                ? ((BranotroInfoViewModel.UiState.Success) query.getState().getValue()).getInfo() : null);
        // The due time must lie in the future, so an expired warranty would fail here.
        assertTrue(info.isActivated());
        assertTrue(info.getDueTime() > System.currentTimeMillis());
    }

    @Test
    public void withoutThePhonePermissionTheChainAsksForItAndRegistersNothing() throws Exception {
        // Counted first because the shared server may already hold a register request from the
        // other test.
        int before = server.requests("/warranty/v3/register").size();
        ActivityController<BranotroDetailActivity> page = Robolectric.buildActivity(BranotroDetailActivity.class).setup();
        page.get().findViewById(R.id.branotro_detail_remind_activate_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The detail page is built without a route intent, and the chain's request for a
        // permission is read from the activity's shadow.
        String[] asked = shadowOf(page.get()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // Waits and idles again so that a late register request would have time to arrive before
        // the count is compared.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.requests("/warranty/v3/register").size());
        assertFalse(BranotroManager.isRegistered());
    }
}
