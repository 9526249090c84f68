/*
 * Tests AutoDetectDialogHelper against the static NetworkSwitch flags. Each test sets both
 * switches, calls showDetectDialog on a fresh activity, takes the dialog Robolectric recorded
 * last, and presses its texts or buttons. The listener is the answers list's add method, so each
 * consent result lands in that list in order, and the asserts compare the list with the expected
 * sequence. NetworkSwitch is static, so every test sets both switches first to keep writes from an
 * earlier test out.
 */
package autodetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.torviria.widget.dialog.VDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.website.alsavex.R;
import com.vivo.website.core.CoreTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.animation.bezier.NetworkSwitch;

/**
 * The network consent asked before diagnostics: what is still missing is asked for, the answer is
 * written to the switches, and the listener hears whether the user agreed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class AutoDetectDialogHelperTest {

    /**
     * Collects each boolean the helper passes to its listener; an empty list means the listener
     * was never called.
     */
    private final List<Boolean> answers = new ArrayList<>();

    private VDialog show(int checkType) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AutoDetectDialogHelper(answers::add).showDetectDialog(activity, checkType);
        // This relies on the helper showing the dialog at once; when nothing was shown, the result
        // is null, as the last test asserts.
        return (VDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search for a TextView whose text equals the string. A match that is not shown
     * counts as no match, and the loop goes on with the next sibling, so null means the text is
     * absent or hidden.
     */
    private static View shownText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown() ? view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bothSwitchesOffAsksForBothAndConfirmAllowsTheTickedOne() {
        NetworkSwitch.setAllowDataNetwork(false);
        NetworkSwitch.setAllowWifi(false);

        VDialog dialog = show(-1);
        View decor = dialog.getWindow().getDecorView();
        assertNotNull(shownText(decor, dialog.getContext().getString(R.string.alsavex_data_network_connection)));
        // Clicks the option labelled with the network-connection string; the asserts below expect
        // this to tick the data-network switch and leave Wi-Fi off.
        shownText(decor, dialog.getContext().getString(R.string.alsavex_network_connection)).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted to the main looper before the asserts read the switches
        // and the answers.
        ShadowLooper.idleMainLooper();

        assertTrue(NetworkSwitch.getAllowDataNetwork());
        assertFalse(NetworkSwitch.getAllowWifi());
        assertEquals(List.of(true), answers);
    }

    @Test
    public void onlyWlanMissingAsksForWlanAndCancelChangesNothing() {
        NetworkSwitch.setAllowDataNetwork(true);
        NetworkSwitch.setAllowWifi(false);

        VDialog dialog = show(-1);
        String wlanMessage = dialog.getContext().getString(R.string.alsavex_right_network_message);
        assertNotNull(shownText(dialog.getWindow().getDecorView(), wlanMessage));
        // Cancel writes nothing: both switches keep the values set above, and the listener hears
        // false.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(NetworkSwitch.getAllowWifi());
        assertTrue(NetworkSwitch.getAllowDataNetwork());
        assertEquals(List.of(false), answers);
    }

    @Test
    public void nothingMissingShowsNoDialog() {
        NetworkSwitch.setAllowDataNetwork(true);
        NetworkSwitch.setAllowWifi(true);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Check type 1 with both switches on leaves nothing to ask for, so no dialog appears and
        // the listener is not called.
        new AutoDetectDialogHelper(answers::add).showDetectDialog(activity, 1);

        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(answers.isEmpty());
    }
}
