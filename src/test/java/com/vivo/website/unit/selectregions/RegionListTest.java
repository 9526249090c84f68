/*
 * Drives the region screen's view model against the shared API server and checks both what it
 * shows and what it sent. The test starts a request and then polls the view model's state until a
 * Success state yields the bean or 15 seconds pass. Each poll idles the Robolectric main looper so
 * that results posted to the main thread are delivered. It then reads the last recorded
 * /region/list request to confirm that the country code it sent matches the current region in the
 * answer.
 */
package com.vivo.website.unit.selectregions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.website.core.CoreTestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

import apiserver.ApiRequest;
import apiserver.ApiServer;

/**
 * The region list: the region screen's view model asks the API for /region/list and shows every
 * region, the current one being the region of the country the request names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RegionListTest {

    /**
     * Set once in startServer before any test runs and shared by every test in the class.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    @Test
    public void theRegionListComesFromTheApiWithTheCurrentRegion() throws Exception {
        SelectRegionsViewModel viewModel = new SelectRegionsViewModel();
        viewModel.requestRegions();
        SelectRegionsBean bean = null;
        long end = System.currentTimeMillis() + 15_000;
        // The loop stops at the first Success. Any other state keeps it polling until the
        // deadline, after which bean stays null and the assertNotNull below fails with "no region
        // list".
        while (System.currentTimeMillis() < end && bean == null) {
            // Results posted to the main thread stay queued until the looper is idled, so without
            // this call the LiveData state would never change.
            shadowOf(Looper.getMainLooper()).idle();
            Object state = viewModel.getState().getValue();
            if (state instanceof SelectRegionsViewModel.UiState.Success) {
                bean = ((SelectRegionsViewModel.UiState.Success) state).getBean();
            }
            Thread.sleep(50);
        }
        assertNotNull("no region list", bean);
        List<SelectRegionsBean.SelectRegionsItemBean> regions = bean.getMData().getMSelectRegionsBeans();
        assertEquals(8, regions.size());
        assertEquals("India", regions.get(0).getMDisplayName());
        assertEquals("IN", regions.get(0).getMAreaCode());
        assertFalse(SelectRegionsUtils.isRegionsEmpty(bean));

        List<ApiRequest> asked = server.requests("/region/list");
        assertFalse(asked.isEmpty());
        // The last recorded request decides the check, not an earlier one. A request without
        // countryCode reads as "", which fails the equality with "IN".
        String country = asked.get(asked.size() - 1).param("countryCode", "");
        assertEquals("IN", country);
        assertEquals("IN", bean.getMData().getMCurrentRegion().getMAreaCode());
        assertEquals("India", bean.getMData().getMCurrentRegion().getMDisplayName());
    }
}
