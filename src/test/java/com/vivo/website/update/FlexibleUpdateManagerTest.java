package com.vivo.website.update;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vivo.website.module.main.R;
import com.vivo.website.unit.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The Play flexible update: on a build that neither self-upgrades nor is restricted, the settings
 * page's upgrade row asks Play's in-app update (its stand-in: no store, so no update) through
 * FlexibleUpdateManager, and the page tells the user the version is the latest.
 */
@RunWith(RobolectricTestRunner.class)
public class FlexibleUpdateManagerTest {

    @Test
    public void upgradeRowAsksPlayAndReportsTheLatestVersion() {
        Activity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        page.findViewById(R.id.version_upgrade_layout).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(RuntimeEnvironment.getApplication()
                        .getString(R.string.main_currently_the_latest_version),
                ShadowToast.getTextOfLatestToast());
    }
}
