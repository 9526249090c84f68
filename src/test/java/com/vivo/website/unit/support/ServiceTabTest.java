package com.vivo.website.unit.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.widget.recyclerview.HeaderFooterAdapter;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.main.MainActivity;
import com.vivo.website.unit.support.branotro.supportEnter.SupportBranotroCardEnter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Job 16, the Service tab of the main screen on an overseas phone sold in India, in the app as it
 * starts: under its header (with the e-warranty card, offered there) the floors the API stand-in
 * serves for the country.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ServiceTabTest {

    @BeforeClass
    public static void soldInIndia() {
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        ShadowSystemProperties.override("ro.product.customize.bbk", "IN");
    }

    @Test
    public void theTabShowsTheEwarrantyCardAndTheServedFloors() throws Exception {
        Intent open = new Intent().putExtra("target_tab", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SupportFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SupportFragment) {
                tab = (SupportFragment) f;
            }
        }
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
