/*
 * Loads the contact-us data through ContactUsViewModel, then binds its channel list to a
 * ContactUsAdapter in a bare RecyclerView and clicks rows directly instead of starting the page.
 * load() must run first because the adapter's items come from the bean it returns. The test then
 * checks two rows: the first starts a tel: view intent, and the third shows a dialog without
 * starting any activity.
 */
package com.vivo.website.unit.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.unit.contact.mvvm.ContactUsViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/**
 * The rows of the contact-us page: the channels the API stand-in serves for the country, a tap on a
 * phone row dials, and a tap on a row whose app is not installed offers the install instead of the
 * link.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ContactUsRowsTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.startForApp();
    }

    /**
     * Polls the view model's state, draining the main looper between checks, and returns the bean
     * from the first Success state; any other state keeps it waiting until the 15-second limit,
     * where it throws an AssertionError so a missing answer fails clearly instead of as a null
     * bean.
     */
    private static ContactUsInfoBean load() throws InterruptedException {
        ContactUsViewModel model = new ContactUsViewModel();
        model.loadData();
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (model.getState().getValue() instanceof ContactUsViewModel.UiState.Success) {
                return ((ContactUsViewModel.UiState.Success) model.getState().getValue()).getBean();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no contact-us answer");
    }

    @Test
    public void phoneRowDialsAndARowOfAMissingAppOffersItsInstall() throws Exception {
        ContactUsInfoBean bean = load();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ContactUsAdapter adapter = new ContactUsAdapter(list);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setContactItems(bean.mData.mList);
        // An exact 1080x2400 measure and layout makes the RecyclerView create a holder for each
        // row; findViewHolderForAdapterPosition below needs those holders to exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());

        // a dialer is on the device: the hotline row opens it with the served number
        Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:1800000000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "Dialer";
        // Robolectric's package manager resolves no activity for an intent unless one is
        // registered, so this makes exactly this tel: intent resolvable for the click that
        // follows.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("tel:1800000000", started.getDataString());

        // the chat row names an app that is not installed: the install dialog, no jump
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Idling lets a posted dialog show before the checks; a null from getNextStartedActivity
        // shows the click started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }
}
