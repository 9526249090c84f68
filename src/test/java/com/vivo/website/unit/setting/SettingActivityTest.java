package com.vivo.website.unit.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.vivo.website.InfoActivity;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.privacy.PrivacyContentActivity;
import com.vivo.website.unit.selectregions.SelectRegionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;


/**
 * The settings page as the app opens it (the real application): the privacy and region rows open
 * their pages, and six quick taps on the info row open the debug page.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingActivityTest {

    @Test
    public void rowsOpenTheirPagesAndSixQuickTapsOpenTheDebugPage() {
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();

        page.findViewById(R.id.privacy_layout).performClick();
        assertEquals(PrivacyContentActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        View region = page.findViewById(R.id.select_region_layout);
        assertEquals(View.VISIBLE, region.getVisibility());
        region.performClick();
        assertEquals(SelectRegionsActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        View info = page.findViewById(R.id.info_layout);
        SystemClock.sleep(5000); // a device has been up longer than the tap window
        for (int i = 0; i < 5; i++) {
            info.performClick();
            SystemClock.sleep(100);
        }
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        info.performClick();
        Intent debug = shadowOf(page).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), debug.getComponent().getClassName());

    }
}
