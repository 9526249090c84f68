package com.vivo.website.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;

import app.home.RedCountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;

/**
 * The manifest's broadcast receiver: after boot, an overseas phone in a supported country whose
 * e-warranty is not registered gets the e-card red count on the service tab. (Its daemon
 * network-change broadcast runs the update check: VersionUpgradeManagerTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class InvokeAppBroadCastReceiverTest {

    @Test
    public void bootOfAnUnregisteredPhoneSetsTheECardRedCount() throws Exception {
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        ShadowSystemProperties.override("ro.product.customize.bbk", "IN");
        Field flag = DeviceTypeInfoManager.class.getDeclaredField("overseasFlag");
        flag.setAccessible(true);
        flag.set(DeviceTypeInfoManager.getInstance(), null);
        RedCountManager counts = RedCountManager.getInstance();
        counts.setECardRedCount(0);
        int before = counts.getServeTabCount();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        for (int i = 0; i < 100 && counts.getServeTabCount() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(before + 1, counts.getServeTabCount());
    }
}
