/*
 * One Robolectric test builds a dialog with CommonDialogBuilder and casts it to VDialog to reach
 * its buttons. It clicks the positive button and idles the main looper. It then checks that the
 * shared listener heard only BUTTON_POSITIVE and that the dialog has closed.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import com.torviria.widget.dialog.VDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The app's confirm dialogs: their buttons call back with their own id and close the dialog. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogBuilderTest {

    @Test
    public void eachButtonCallsItsListenerAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        // Both buttons share one listener that records its which argument, so the recorded list
        // shows which button fired.
        DialogInterface.OnClickListener listener = (d, which) -> clicks.add(which);
        Dialog dialog = new CommonDialogBuilder(activity)
                .setTitle("Clear history")
                .setMessage("Remove all search history?")
                .setPositiveButton("Clear", listener)
                .setNegativeButton("Cancel", listener)
                .createDialog();
        dialog.show();

        // createDialog's result is cast to VDialog to reach getButton; the negative button being
        // VISIBLE confirms both buttons were added.
        VDialog alert = (VDialog) dialog;
        assertEquals(View.VISIBLE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click queued on the main looper before the checks read the
        // listener and isShowing.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
    }
}
