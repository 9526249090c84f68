package com.vivo.website.unit.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The Service tab of the main screen on an overseas phone sold in India with the account app as a
 * system app, in the app as it starts: under its header (the account header and the e-warranty
 * card, offered there) the floors the API stand-in serves for the country.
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
        // the account app, installed as a system app: the tab shows its account header
        PackageInfo account = new PackageInfo();
        account.packageName = "com.evmerel.account";
        account.applicationInfo = new ApplicationInfo();
        account.applicationInfo.packageName = account.packageName;
        account.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(account);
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
        View header = tab.requireView().getRootView().findViewById(R.id.fragment_support_account_view);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.support_fragment_account_login_layout).getVisibility());

        // a change to the first floor reaches the list's observers below the header
        int[] changedAt = {-1};
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changedAt[0] = positionStart;
            }
        });
        rows.getWrappedAdapter().notifyItemChanged(0);
        assertEquals(1, changedAt[0]);
    }
}
