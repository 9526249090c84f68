/*
 * Checks the calibration exchange of SelfDetectActivity. Tapping the dual-camera row shows a start
 * dialog, and its positive button sends a broadcast with the calibration action, addressed to one
 * package, with checkID 904. The test then sends answer broadcasts itself through answer(): one
 * for another checkID changes nothing, and one for 904 with state 1 shows a new dialog with the
 * success message. Robolectric records the broadcasts sent, and the main looper is run after each
 * send so the page's receiver gets it.
 */
package com.vivo.website.alsavex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torviria.widget.dialog.VDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.vivo.website.alsavex.R;
import com.torviria.widget.listitem.VListContent;
import com.vivo.website.core.CoreTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Self calibration: the page sends the calibration request to the calibration app as an ordered
 * broadcast and shows the answer that app sends back (here sent as that app would).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class SelfDetectActivityTest {

    /**
     * Builds an answer with the action and extras the page reads. content only names the id; the
     * page's reaction to checkID and state is what the test checks.
     */
    private static Intent answer(String checkId, int state) {
        Intent intent = new Intent("WEBSITE_EVENT_ALIGNMENT_RESULT");
        intent.putExtra("checkID", checkId);
        intent.putExtra("state", state);
        intent.putExtra("content", "calibration " + checkId);
        return intent;
    }

    @Test
    public void calibrationRequestAndItsAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        SelfDetectActivity activity = Robolectric.buildActivity(SelfDetectActivity.class).setup().get();

        // The row shows its title and a tap asks to start.
        VListContent dualCamera = activity.findViewById(R.id.dual_camera);
        assertEquals(app.getString(R.string.alsavex_rear_dual_camera_calibration),
                dualCamera.getTitleView().getText().toString());
        dualCamera.performClick();
        Dialog start = ShadowDialog.getLatestDialog();
        assertNotNull(start);
        ((VDialog) start).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last recorded broadcast is taken as the request, since the click is the most recent
        // thing that sent one.
        Intent request = sent.get(sent.size() - 1);
        assertEquals("com.vivo.OFFICIAL_WEBSITE.calibration.function", request.getAction());
        // setPackage limits delivery to that one package, so on a device only that app would
        // receive the request.
        assertEquals("com.galsanex.as.vit", request.getPackage());
        assertEquals("904", request.getStringExtra("checkID"));

        // An answer for another item is not this page's.
        app.sendBroadcast(answer("905", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog is still the latest, so the answer for 905 showed nothing.
        assertSame(start, ShadowDialog.getLatestDialog());

        // Matching id with state 1: the page is expected to show the success text for this answer.
        app.sendBroadcast(answer("904", 1));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog result = ShadowDialog.getLatestDialog();
        // This must be a new dialog object that is showing, not the start dialog.
        assertTrue(result != start && result.isShowing());
        assertEquals(app.getString(R.string.alsavex_calibration_successful),
                ((VDialog) result).getMessageView().getText().toString());
    }
}
