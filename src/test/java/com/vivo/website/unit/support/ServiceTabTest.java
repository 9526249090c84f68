package com.vivo.website.unit.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.widget.recyclerview.HeaderFooterAdapter;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.support.branotro.supportEnter.SupportBranotroCardEnter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSystemProperties;

import apiserver.ApiServer;

/**
 * Job 16, the Service tab on an overseas phone sold in India: under its header (with the
 * e-warranty card, offered there) the floors the API stand-in serves for the country.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ServiceTabTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.startForApp();
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        ShadowSystemProperties.override("ro.product.customize.bbk", "IN");
    }

    @Test
    public void theTabShowsTheEwarrantyCardAndTheServedFloors() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppThemeOverlay);
        SupportFragment tab = new SupportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.requireView().findViewById(R.id.support_fragement_listview);
        HeaderFooterAdapter rows = (HeaderFooterAdapter) list.getAdapter();
        long end = System.currentTimeMillis() + 15_000;
        // under the header: self service, repair services, contact us and the banners
        while (System.currentTimeMillis() < end && rows.getWrappedAdapter().getItemCount() < 4) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(4, rows.getWrappedAdapter().getItemCount());
        assertEquals(1, rows.getHeaderCount());
        SupportBranotroCardEnter card = tab.requireView().getRootView().findViewById(R.id.fragment_support_branotro_view);
        assertTrue(card.isRootVisible());
    }
}
