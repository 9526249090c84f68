/*
 * Checks the calibration-code dialog that AutoDetectAdapter's self-detect row opens. The OK button
 * is disabled while the code is empty. A lower-case code keeps the dialog open and shows the tip.
 * Only the upper-case code calls the adapter's callback, once, and closes the dialog. The row is
 * built directly through onCreateViewHolder, without binding it or showing the list.
 */
package com.vivo.website.alsavex.itemdelegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.torviria.widget.dialog.VDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.alsavex.R;
import com.vivo.website.alsavex.adapter.AutoDetectAdapter;
import com.vivo.website.core.CoreTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The way from the diagnostics result to self calibration: its row asks for the calibration code,
 * and only the exact code lets the page go on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class DetailSelfDetectDelegateTest {

    @Test
    public void onlyTheExactCalibrationCodeGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array serves as a counter the lambda can change; it counts the calls of
        // the callback given to the adapter.
        int[] verified = new int[1];
        AutoDetectAdapter adapter = new AutoDetectAdapter(() -> verified[0]++);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The holder built for view type 103 contains the self_detect_content view that is clicked
        // next.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 103);

        row.itemView.findViewById(R.id.self_detect_content).performClick();
        // The dialog the click just showed; the cast fails if it is not a VDialog.
        VDialog dialog = (VDialog) ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.code_edit_text);
        View okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // With no code entered, the button starts disabled.
        assertFalse(okButton.isEnabled());

        code.setText("selfrepair");
        // Any text enables the button, even a code that is refused afterwards.
        assertTrue(okButton.isEnabled());
        okButton.performClick();
        ShadowLooper.idleMainLooper();
        // The lower-case code leaves the counter at 0 and the dialog open, so the comparison is
        // case-sensitive.
        assertEquals(0, verified[0]);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.code_edit_tips).getVisibility());

        code.setText("SELFREPAIR");
        okButton.performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one callback call for the accepted code, after which the dialog is dismissed.
        assertEquals(1, verified[0]);
        assertFalse(dialog.isShowing());
    }
}
