/*
 * Runs CommonJobService's job in Robolectric with system properties for an overseas device in
 * country IN with icon replacement on, then checks the requests it makes to the shared ApiServer.
 * The singleton's overseasFlag is reset by reflection and LocaleManager is initialised again
 * before the job starts. The test then polls until the service's shadow records the job as
 * finished. It checks for one theme query with country IN and one download of each icon, and that
 * the stored icon id "5" was cleared to an empty string.
 */
package com.vivo.website.unit.appicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;

import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.manager.LocaleManager;
import com.vivo.website.receiver.CommonJobService;

import apiserver.ApiServer;
import app.features.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;

/**
 * App icon refresh: on an overseas phone whose feature store has icon replacement, the system's
 * icon job queries the country's icon theme and downloads both icons; the system refuses the icon
 * folder on this host, so the stored icon id is reset.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppIconRefreshTest {

    @Test
    public void iconJobQueriesDownloadsAndResetsWhenTheSystemRefuses() throws Exception {
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        ShadowSystemProperties.override("ro.product.customize.bbk", "IN");
        ShadowSystemProperties.override("vivo.software.iconredraw.vmic_icons_replace", "true");
        Field flag = DeviceTypeInfoManager.class.getDeclaredField("overseasFlag");
        flag.setAccessible(true);
        // The private field is reset to null on the singleton before the job runs, so a value set
        // by an earlier test does not stay in place.
        flag.set(DeviceTypeInfoManager.getInstance(), null);
        LocaleManager.getInstance().init();
        AppSettings.setAppIconId("5");
        ApiServer api = ApiServer.shared();

        CommonJobService service = Robolectric.setupService(CommonJobService.class);
        // onStartJob returns true, so the job keeps running after the call, and its end is seen
        // through the shadow's finished flag.
        assertTrue(service.onStartJob(Mockito.mock(JobParameters.class)));
        // Polls up to 200 times with a 50 ms sleep each, about 10 seconds, running main-looper
        // tasks each round.
        for (int i = 0; i < 200 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shadowOf(service).getIsJobFinished());
        // Only the first theme query is checked; its countryCode must match the country set in the
        // properties.
        assertEquals("IN", api.requests("/api/tableTheme/query").get(0).param("countryCode", ""));
        assertEquals(1, api.requests("/static/start/icon_simple.png").size());
        assertEquals(1, api.requests("/static/start/icon_elegant.png").size());
        // The icon id set to "5" at the start must now be empty.
        assertEquals("", AppSettings.getAppIconId());
    }
}
