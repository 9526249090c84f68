/*
 * Runs the region page under the real application and walks the whole pick-and-confirm flow. A
 * marker is first written to DataPrefs so the test can later tell whether app data was wiped. The
 * test polls until the list adapter holds more than one row, lays the RecyclerView out by hand so
 * a holder exists for position 1, taps that row and checks its radio button. Confirming runs under
 * a temporary SecurityManager that refuses process exit. Afterwards the test checks the stored
 * country code, the cleared marker, the splash restart intent and that the page is finishing.
 */
package com.vivo.website.unit.selectregions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.security.Permission;

import app.abe.AppPrefs;
import app.abe.DataPrefs;

/**
 * Region selection through the real application: the region page lists /region/list, a tapped
 * region is checked, and confirming it stores the region, clears the app's data and restarts at the
 * splash.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SelectRegionsActivityTest {

    @Test
    public void pickingARegionAndConfirmingClearsDataAndRestartsAtSplash() throws Exception {
        // The value matters only as something that must be gone after confirming; the check at the
        // end expects the default "".
        DataPrefs.getInstance().putString("test.marker", "kept until a region change");
        SelectRegionsActivity page = Robolectric.buildActivity(SelectRegionsActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.select_regions_recyclerview);
        RecyclerView.ViewHolder row = null;
        // 500 rounds with a 20 ms sleep each bound the wait to about 10 seconds plus the time
        // spent idling.
        for (int i = 0; i < 500 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Position 1 is wanted, so the adapter needs at least two items; until then a round
            // only idles the looper.
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 1) {
                // The list is measured and laid out by hand at 1080 by 2000 pixels so that bound
                // view holders exist for findViewHolderForAdapterPosition to return.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 2000);
                row = list.findViewHolderForAdapterPosition(1);
            }
            Thread.sleep(20);
        }
        assertNotNull("no region rows", row);
        VListContent content = (VListContent) row.itemView;
        assertEquals("Indonesia", content.getTitleView().getText().toString());
        content.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh layout pass runs after the click so that the holder looked up next reflects the
        // state the click produced.
        list.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder picked = list.findViewHolderForAdapterPosition(1);
        assertTrue(((RadioButton) ((VListContent) picked.itemView).getCustomWidget()).isChecked());

        // the restart ends the process; here the exit is refused, which the app's restart logs
        SecurityManager previous = System.getSecurityManager();
        // The replacement manager allows every permission check, so only exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("no exit in a test");
            }
        });
        try {
            page.findViewById(R.id.select_regions_confirm).performClick();
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals("ID", AppPrefs.getSelectCountryCode());
        assertEquals("", DataPrefs.getInstance().getString("test.marker", ""));
        // The restart must target the splash activity. If no activity was started this is null,
        // and reading its component throws instead of failing an assertion.
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
