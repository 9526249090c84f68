package com.vivo.website.unit.customerserivce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;

/**
 * The e-warranty entrance the system Settings app opens: on a phone where the e-warranty is offered
 * it forwards to the e-warranty page, elsewhere to the warranty policy page, with the Settings
 * source either way.
 */
@RunWith(RobolectricTestRunner.class)
public class EwEntranceTest {

    @BeforeClass
    public static void soldInIndia() {
        ShadowSystemProperties.override("ro.product.customize.bbk", "IN");
    }

    /** Whether the phone is an overseas one, which the device manager reads once and keeps. */
    private static void overseas(boolean overseas) throws Exception {
        Field flag = DeviceTypeInfoManager.class.getDeclaredField("overseasFlag");
        flag.setAccessible(true);
        flag.set(DeviceTypeInfoManager.getInstance(), overseas ? "yes" : "no");
    }

    private static Uri forward() {
        Activity entrance = Robolectric.buildActivity(EwEntranceActivity.class).setup().get();
        assertTrue(entrance.isFinishing());
        return shadowOf(entrance).getNextStartedActivity().getData();
    }

    @Test
    public void aPhoneOutsideTheOfferGoesToTheWarrantyPolicy() throws Exception {
        overseas(false);
        Uri link = forward();
        assertEquals("/app/warranty_policy_activity", link.getPath());
        assertEquals("com.android.settings", link.getQueryParameter("from_package"));
        assertEquals("branotroCard", link.getQueryParameter("from_module"));
        assertEquals("3", link.getQueryParameter("toBranotroOrigin"));
    }

    @Test
    public void anOverseasPhoneInAnOfferedCountryGoesToTheEwarrantyPage() throws Exception {
        overseas(true);
        Uri link = forward();
        assertEquals("/app/branotro", link.getPath());
        assertEquals("2", link.getQueryParameter("target_tab"));
    }
}
