/*
 * Exercises the update manager's launch check and user check against a local API server that is
 * started once for the whole class. The launch check should show the dialog, store its show time
 * and set the version badge. The user check, given a failing reply, should end in a network error
 * toast. The work runs off the test's flow over real requests, so each test polls the server's
 * recorded getLastVersion requests or the latest toast. It idles the main looper between short
 * sleeps so posted UI work runs. Recorded requests pile up across tests, so counts are taken from
 * a baseline.
 */
package com.vivo.website.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.torviria.widget.dialog.VDialog;
import com.vivo.website.core.CoreTestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;
import apiserver.ApiReply;
import apiserver.ApiRequest;
import apiserver.DeviceApi;
import app.features.AppSettings;
import app.home.RedCountManager;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The sub-brand's own update check: /api/apkInfo/getLastVersion of the API stand-in answers from
 * the app's version and the last time the dialog was shown; the launch check shows the update
 * dialog once, records the time, and the next launch within a day shows none but keeps the badge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class IndependentUpgradeManagerTest {

    /**
     * Shared by both tests; its recorded requests, and any handler replaced with on(), stay in
     * place from one test to the next unless restored.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    /**
     * Waits until at least count getLastVersion requests are recorded or 15 seconds pass, idling
     * the main looper every 20 ms. Running out of time does not fail here; the caller's assertions
     * do. The second loop always idles 20 more times, about 400 ms, so a reply that comes after
     * its request was recorded can still reach the UI.
     */
    private static void waitForRequests(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (server.requests("/api/apkInfo/getLastVersion").size() < count
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void launchCheckShowsTheDialogOncePerDay() throws Exception {
        // The other test may already have sent requests, so this count is the baseline. For
        // example, with before at 2, waitForRequests(3) waits for one new request and get(2) reads
        // it.
        int before = server.requests("/api/apkInfo/getLastVersion").size();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0, AppSettings.getIndependentUpgradeDialogLaunchShowTime());

        IndependentUpgradeManager.INSTANCE.launchUpgradeCheck(activity);
        waitForRequests(before + 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The version line keeps its own text beside the release notes.
        assertEquals("Version 5.2.0.0", ((VDialog) dialog).getMessageView().getText().toString());
        // A positive stored time shows the check recorded when the dialog was shown; the first
        // request went out before that, which is why it still carried "0".
        assertTrue(AppSettings.getIndependentUpgradeDialogLaunchShowTime() > 0);
        assertTrue(RedCountManager.getInstance().isVersionUpdateRedCount());
        // The first request carried no earlier show time.
        ApiRequest request = server.requests("/api/apkInfo/getLastVersion").get(before);
        assertEquals("0", request.param("lastTimeStamp"));

        dialog.dismiss();
        // Reset clears the latest dialog, so a null afterwards means the second check showed none.
        ShadowDialog.reset();
        IndependentUpgradeManager.INSTANCE.launchUpgradeCheck(activity);
        waitForRequests(before + 2);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(RedCountManager.getInstance().isVersionUpdateRedCount());
    }

    @Test
    public void userCheckWhoseRequestFailsSaysNetworkErrorAndKeepsTheBadge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RedCountManager.getInstance().setVersionUpdateRedCount(true);
        // Every getLastVersion request now gets a 503 with a plain text body. The finally block
        // registers the normal handlers again, even if the wait throws, so later tests get the
        // usual replies.
        server.on("/api/apkInfo/getLastVersion", r -> new ApiReply(503, "text/plain; charset=utf-8",
                "busy".getBytes(StandardCharsets.UTF_8)));
        try {
            // MainScope runs on the main dispatcher, so its work only moves forward when the loop
            // below idles the main looper.
            IndependentUpgradeManager.INSTANCE.userUpgradeCheck(CoroutineScopeKt.MainScope(), activity);
            long end = System.currentTimeMillis() + 15000;
            // Polls until any toast appears or 15 seconds pass; its text is checked only after the
            // handlers are restored.
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            new DeviceApi().register(server);
        }
        assertEquals(activity.getString(com.vivo.website.module.main.R.string.main_network_error),
                ShadowToast.getTextOfLatestToast());
        // The badge was set before the check, and a failed request leaves it set.
        assertTrue(RedCountManager.getInstance().isVersionUpdateRedCount());
    }
}
