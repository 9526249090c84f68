/*
 * Runs ConfigTask directly against a local ApiServer that is started once for the whole class,
 * then checks that the app's settings take the config values. waitFor pumps the main looper and
 * sleeps until the store flag turns true or 15 seconds pass. The expected URLs and cookie host are
 * built from the server's own base URL and host, so the reply's links point back at that server.
 */
package com.vivo.website.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.website.core.CoreTestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.abe.WebsitePrefs;
import app.features.AppSettings;

/** The start-up config request: the server's common config is written into the app's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConfigTaskTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    /**
     * Returns quietly on timeout, so the assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void commonConfigIsWrittenIntoTheSettings() throws Exception {
        // The flag must start false, so a later true can only come from this run.
        assertFalse(AppSettings.isSupportStore());
        // Counting requests before the run keeps the +1 check independent of whatever earlier
        // tests sent.
        int before = server.requests("/api/common/configs").size();

        new ConfigTask(false).run();
        waitFor(() -> AppSettings.isSupportStore());

        assertEquals(before + 1, server.requests("/api/common/configs").size());
        assertTrue(AppSettings.isSupportStore());
        assertEquals(server.baseUrl() + "/service-center", AppSettings.getServiceCenterUrl());
        assertEquals(server.baseUrl() + "/price/query", AppSettings.getPriceQueryUrl());
        assertEquals(server.host(), WebsitePrefs.getCookieWhiteList());
    }
}
