/*
 * Drives the contact-us route end to end under Robolectric: a plain activity builds the deep-link
 * intent, ContactUsActivity is started with it, and the test polls the page's list until the
 * channels from the local API server arrive. The server is started once for the class because the
 * page fetches its rows over the network after creation.
 */
package com.vivo.website.unit.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.module.main.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import apiserver.ApiServer;

/**
 * The contact-us page as the tab's contact floor opens it (route /app/contact_us): the channels the
 * API stand-in serves, one row each.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ContactUsPageTest {

    @BeforeClass
    public static void startServer() {
        // Every test here depends on this server answering the contact-us request.
        ApiServer.startForApp();
    }

    @Test
    public void theRouteOpensThePageWithOneRowPerServedChannel() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent route = DeeplinkUtils.getDeepLinkIntent(from, "website://com.vivo.website/app/contact_us");
        ContactUsActivity page = Robolectric.buildActivity(ContactUsActivity.class, route).setup().get();
        RecyclerView list = page.findViewById(R.id.activity_contact_us_recycleview);
        // Rows arrive asynchronously, so the main looper is drained every 50 ms for up to 15
        // seconds; the loop stops as soon as three rows exist, and the assertion below catches a
        // timeout.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && list.getAdapter().getItemCount() < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
