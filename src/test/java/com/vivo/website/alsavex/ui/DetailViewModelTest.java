/*
 * Checks that DetailViewModel.refresh asks the ApiServer started for the class for
 * /api/support/diagnosticsService, and publishes the answer through getServerList. The test polls
 * the LiveData value and runs the main looper between checks, so results posted to it are
 * delivered. It waits at most 15 s of real time.
 */
package com.vivo.website.alsavex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.website.alsavex.data.DetectItemServerSubItem;
import com.vivo.website.core.CoreTestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;

import apiserver.ApiServer;

/**
 * The detail page's service suggestions: its view model loads them from
 * /api/support/diagnosticsService of the API stand-in through the app's request loader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DetailViewModelTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    @Test
    public void serviceSuggestionsComeFromTheServer() throws Exception {
        DetailViewModel model = new DetailViewModel();
        model.refresh();
        long end = System.currentTimeMillis() + 15000;
        // Null means no answer yet. The 15 s real-time bound ends the wait, and a value that is
        // still null then fails at assertNotNull.
        while (model.getServerList().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A short real sleep gives the request's worker thread time to finish between looper
            // runs.
            Thread.sleep(20);
        }
        ArrayList<DetectItemServerSubItem> services = model.getServerList().getValue();
        assertNotNull(services);
        // Proves the list came from this server, which recorded the request, and not from some
        // other source.
        assertFalse(server.requests("/api/support/diagnosticsService").isEmpty());
        assertTrue(services.size() >= 3);
        assertEquals("Find a service center", services.get(0).getTitle());
        // The link must start with this server's base URL followed by /service-center.
        assertTrue(services.get(0).getLinkUrl().startsWith(server.baseUrl() + "/service-center"));
        assertEquals(101, services.get(0).getItemViewType());
    }
}
