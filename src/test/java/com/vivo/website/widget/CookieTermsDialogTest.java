/*
 * Builds a bare activity and shows the cookie dialog on it, with a callback that records each
 * answer in order. The test then presses the dialog's buttons and checks the recorded list. The
 * dialog's inner dialog field supplies the positive and negative buttons, and the checkbox is
 * found by walking the window's view tree. Each click is followed by idling the main looper so
 * callbacks posted there run before the list is read.
 */
package com.vivo.website.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.torviria.widget.selection.VCheckBox;
import com.vivo.website.core.CoreTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import dialog.DialogCallback;

/** Cookie consent: agreeing needs the ticked box; either answer reaches the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class CookieTermsDialogTest {

    /**
     * JUnit creates a new test instance for each test, so the list starts empty in each one.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Each call builds a new activity and dialog with the same recording callback, so two dialogs
     * in one test write into one list.
     */
    private CookieTermsDialog showDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CookieTermsDialog dialog = new CookieTermsDialog(activity);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onAgree() {
                answers.add("agree");
            }

            @Override
            public void onDisAgree() {
                answers.add("disagree");
            }
        });
        dialog.showDialog();
        // Idling lets work posted while showing finish before the buttons and the box are looked
        // up.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Returns the first VCheckBox found in a depth-first walk, or null; the test expects one and
     * would throw on null when ticking it.
     */
    private static VCheckBox findCheckBox(View view) {
        if (view instanceof VCheckBox) {
            return (VCheckBox) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VCheckBox found = findCheckBox(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void agreeCountsOnlyWithTheBoxTicked() {
        CookieTermsDialog dialog = showDialog();
        View agree = dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The disabled button is still clicked to show that such a click adds no answer.
        assertFalse(agree.isEnabled());
        agree.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(answers.isEmpty());

        // A fresh dialog, so the ticked case does not depend on the first dialog's state.
        dialog = showDialog();
        agree = dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        VCheckBox box = findCheckBox(dialog.dialog.getWindow().getDecorView());
        // Ticking the box alone enables agree, with no looper idle in between.
        box.setChecked(true);
        assertTrue(agree.isEnabled());
        agree.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("agree"), answers);
    }

    @Test
    public void disagreeReachesTheCallbackWithoutTheBox() {
        CookieTermsDialog dialog = showDialog();
        // The box is never touched, so disagreeing needs no tick.
        dialog.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("disagree"), answers);
    }
}
