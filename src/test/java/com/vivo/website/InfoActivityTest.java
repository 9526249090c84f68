/*
 * Checks that the route passed to DeeplinkUtils.jumpToDeepLink starts InfoActivity, and that the
 * page shows the host HostConfig returns and a display scale of 1.0. A blank Activity fires the
 * link, Robolectric records the intent it starts, and that intent then builds and sets up
 * InfoActivity. The ApiServer is started once for the class before any test runs, and the test
 * expects HostConfig's host to equal that server's host.
 */
package com.vivo.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import apiserver.ApiServer;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.utils.DeeplinkUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The debug info page, opened through its route, shows the app's host setting and display scale. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class InfoActivityTest {

    private static ApiServer api;

    @BeforeClass
    public static void startApi() {
        // Started before any test, so the host the app reads can be compared with api.host()
        // below.
        api = ApiServer.startForApp();
    }

    @Test
    public void godRouteOpensTheInfoPageWithTheConfiguredHost() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeeplinkUtils.jumpToDeepLink(from, "website://com.vivo.website/god/webpage");

        // getNextStartedActivity returns null when nothing was started, and the next assertion
        // reports that case with its message.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route opens a screen", started);
        assertEquals(InfoActivity.class.getName(), started.getComponent().getClassName());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, started).setup().get();
        // Runs any work the page posted while it started, so the text is complete before it is
        // read.
        ShadowLooper.idleMainLooper();
        TextView text = findText(info);
        assertNotNull(text);
        assertTrue(text.getText().toString(), text.getText().toString().contains("host = " + HostConfig.getHost()));
        assertEquals(api.host(), HostConfig.getHost());
        // the host answers the display's initial density as a device does: no display-size zoom
        assertTrue(text.getText().toString(), text.getText().toString().contains("displayScale = 1.0"));
    }

    /**
     * Walks a fixed view path: the content frame's first child, that view's first child, then its
     * first child taken as the TextView. A different page layout makes one of the casts throw
     * ClassCastException.
     */
    private static TextView findText(Activity activity) {
        android.view.ViewGroup scroll = (android.view.ViewGroup) ((android.view.ViewGroup)
                activity.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup column = (android.view.ViewGroup) scroll.getChildAt(0);
        return (TextView) column.getChildAt(0);
    }
}
