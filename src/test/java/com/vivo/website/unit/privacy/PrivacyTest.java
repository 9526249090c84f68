/*
 * Runs the privacy screens under the real application. The first test checks that both the deep
 * link route and the hub's terms row resolve to the detail activity. It then starts the detail
 * activity with the captured intent, finds its WebView by walking the view tree, and reads the URL
 * it last loaded. The second test stores an agreement version below the new one so the update
 * activity shows its dialog, then follows the user model strategy through an agree and a refusal.
 */
package com.vivo.website.unit.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torviria.widget.dialog.VDialog;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.module.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import app.abe.AppPrefs;
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy;
import app.userlevel.UserModelManager;
import router.ComponentRouter;

/**
 * The privacy pages through the real application: the privacy hub opens the policy's detail page
 * (also the target of route /app/privacydetail), which loads the latest policy in its web page; the
 * re-consent page turns the app off while it asks, agreeing turns it fully on, refusing leaves it
 * off and exits through the main page.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PrivacyTest {

    @Test
    public void theHubOpensThePolicyDetailWhichLoadsTheLatestPolicy() {
        PrivacyContentActivity hub = Robolectric.buildActivity(PrivacyContentActivity.class).setup().get();
        Intent route = DeeplinkUtils.getDeepLinkIntent(hub, "website://com.vivo.website/app/privacydetail");
        assertEquals(PrivacyDetailActivity.class.getName(), route.getComponent().getClassName());

        hub.findViewById(R.id.privacy_activity_privacy_terms_layout).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(PrivacyDetailActivity.class.getName(), open.getComponent().getClassName());

        PrivacyDetailActivity detail = Robolectric.buildActivity(PrivacyDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = findWebView(detail.getWindow().getDecorView());
        assertNotNull(page);
        String loaded = shadowOf(page).getLastLoadedUrl();
        // The URL is passed as the failure message, so a mismatch shows what was loaded. It must
        // name the latest-content endpoint with privacyType=0.
        assertTrue(loaded, loaded.contains("/api/privacy/query/latestContent") && loaded.contains("privacyType=0"));
    }

    @Test
    public void reConsentAgreeingTurnsTheAppOnRefusingLeavesItOffAndExits() {
        // A held version of 1 against a new version of 2 is the state under which this test
        // expects the update page to show its dialog.
        AppPrefs.setUserAgreementVersion(1);
        AppPrefs.setUserAgreementNewVersion(2);

        Robolectric.buildActivity(PrivacyUpdateActivity.class).setup();
        VDialog ask = (VDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // While the dialog is up, the strategy is already DISABLED. The positive button sets FULL
        // once the looper runs what the click posted.
        assertEquals(ModelStrategy.DISABLED, UserModelManager.INSTANCE.getStrategy());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ModelStrategy.FULL, UserModelManager.INSTANCE.getStrategy());

        // Raising the new version to 3 sets up a second ask after the first one was agreed.
        AppPrefs.setUserAgreementNewVersion(3);
        PrivacyUpdateActivity again = Robolectric.buildActivity(PrivacyUpdateActivity.class).setup().get();
        VDialog askAgain = (VDialog) ShadowDialog.getLatestDialog();
        assertEquals(ModelStrategy.DISABLED, UserModelManager.INSTANCE.getStrategy());
        // Refusing keeps DISABLED and starts the main page's class with the boolean extra exit set
        // to true.
        askAgain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ModelStrategy.DISABLED, UserModelManager.INSTANCE.getStrategy());
        Intent exit = shadowOf(again).getNextStartedActivity();
        assertEquals(ComponentRouter.getComponentClass("/app/mainpage").getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("exit", false));
    }

    /**
     * Depth-first search in child order. Returns the first WebView found, or null when the tree
     * holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
