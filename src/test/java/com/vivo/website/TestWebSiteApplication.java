package com.vivo.website;

import apiserver.ApiServer;

/**
 * The application of tests that name none: the app's own, with the API stand-in started before
 * it, since the app reads its host setting while it starts (Robolectric takes this class in place
 * of the manifest's WebSiteApplication).
 */
public class TestWebSiteApplication extends WebSiteApplication {
    static {
        ApiServer.startForApp();
    }
}
