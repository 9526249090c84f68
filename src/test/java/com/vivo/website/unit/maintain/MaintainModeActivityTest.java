/*
 * Registers a recording binder under the fix-mode bind intent, so that when MaintainModeActivity
 * binds, it gets an object that counts start and exit calls. The first test reaches the page
 * through the repairmode deep link, checks the text shown outside the mode, taps the switch with a
 * secure keyguard, confirms the restart dialog, and then checks the counters. The second test
 * registers nothing, and both start and exit are expected to report failure.
 */
package com.vivo.website.unit.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.website.Finger;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.module.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import fixmode.IFixModeService;

/** The maintenance-mode page, bound to the system's fix-mode service. */
@RunWith(RobolectricTestRunner.class)
public class MaintainModeActivityTest {

    /** What the host system's daemon would hand over on bind. */
    private static final class RecordingFixMode extends IFixModeService.Stub {
        /**
         * Call counters; each test creates its own instance, so both start at zero.
         */
        int starts;
        int exits;

        @Override
        public void start() {
            starts++;
        }

        @Override
        public void exit() {
            exits++;
        }
    }

    @Test
    public void outsideTheModeThePageOffersItAndStartsItThroughTheBoundService() {
        RecordingFixMode daemon = new RecordingFixMode();
        // The page must bind with this action and package for Robolectric to hand back the
        // recording binder under the given component.
        Intent bind = new Intent("vivo.intent.action.FIXMODESERVICE").setPackage("com.vivo.daemonService");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.vivo.daemonService", "FixModeService"), daemon);

        // the route of the Service tab's self-service item
        Intent route = DeeplinkUtils.getDeepLinkIntent(Robolectric.setupActivity(android.app.Activity.class), "website://com.vivo.website/app/repairmode");
        // The repairmode route resolves to the maintenance page, and that same intent is used to
        // start it.
        assertEquals(MaintainModeActivity.class.getName(), route.getComponent().getClassName());
        MaintainModeActivity page = Robolectric.buildActivity(MaintainModeActivity.class, route).setup().get();
        ShadowLooper.idleMainLooper();

        TextView explain = page.findViewById(R.id.maintain_mode_explain_txt);
        // Outside the mode, the page shows the first tip text and a visible guide line.
        assertEquals(page.getString(R.string.main_maintenance_mode_home_tips1), explain.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.maintain_mode_guide_txt).getVisibility());
        // with a lock-screen password set, the user taps the switch and confirms the restart
        shadowOf((KeyguardManager) page.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        Finger.tap(page.findViewById(R.id.maintain_mode_switch_layout));
        ShadowLooper.idleMainLooper();
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue("tapping the switch asked nothing", restart != null && restart.isShowing());
        // The restart button is found by its label text, not by an id.
        clickText(restart.getWindow().getDecorView(), page.getString(R.string.main_maintenance_mode_restart));
        ShadowLooper.idleMainLooper();
        // Confirming the restart calls start on the bound service exactly once.
        assertEquals(1, daemon.starts);
        // exitFixMode returns true, calls exit once, and leaves the start count unchanged.
        assertTrue(page.exitFixMode());
        assertEquals(1, daemon.starts);
        assertEquals(1, daemon.exits);
    }

    /**
     * Depth-first search for a TextView with the given text. It climbs to the nearest clickable
     * ancestor, because the label itself may not take clicks, and returns what performClick
     * reports.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (!v.isClickable()) {
                v = (View) v.getParent();
            }
            return v.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void withoutTheDaemonStartAndExitReportFailure() {
        // No binder is registered in this test, so the page has no service to call.
        MaintainModeActivity page = Robolectric.buildActivity(MaintainModeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(page.startFixMode());
        assertFalse(page.exitFixMode());
    }
}
