/*
 * Tests TipsSdk and TipsIntentUtil against Robolectric's package manager. setUp marks the build as
 * overseas with country IN. installTipsApp registers the host package with a version, a support
 * flag in its metadata, and a detail activity reachable by its action. Each test arranges the
 * package and properties, calls init, and only then asks tipsSupport. With the package present, an
 * article opens in it and the request parameters carry its version. Without the package, or with a
 * country outside the supported set, support is false.
 */
package com.vivo.tipssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.vivo.tipssdk.data.bean.ContentInfo;
import com.vivo.website.core.CoreTestApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.helper.TipsIntentUtil;

/**
 * Tips articles through the Tips SDK, with the Tips app (com.vivo.Tips) installed on the test
 * device as its host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class TipsSdkTest {

    /**
     * The host package name, used for the installed package, as the prefix of its activity class
     * names, and as the expected intent package.
     */
    private static final String TIPS = "com.vivo.Tips";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        ShadowSystemProperties.override("ro.product.customize.bbk", "IN");
    }

    private void installTipsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = TIPS;
        info.versionName = "5.2.0";
        // The request parameters below report versionName as ucver; versionCode is set but never
        // asserted.
        info.versionCode = 2100;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = TIPS;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putBoolean("tips_sdk_support", true);
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName detail = new ComponentName(TIPS, TIPS + ".ContentDetailActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(detail);
        IntentFilter filter = new IntentFilter("com.vivo.Tips.action.CONTENT_DETAIL");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With this filter registered, an implicit intent for this action with the default
        // category resolves to the detail activity.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(detail, filter);
    }

    /**
     * An article whose id, type, title and category match the values passed to jumpToTipsDetail in
     * the tests.
     */
    private static ContentInfo article() {
        ContentInfo info = new ContentInfo();
        info.setId(42);
        info.setType(2);
        info.setTitle("Battery tips");
        info.setCategoryId(7);
        return info;
    }

    @Test
    public void articleOpensInTheTipsApp() throws Exception {
        installTipsApp();
        assertTrue(TipsSdk.getInstance().init(app));
        assertTrue(TipsSdk.getInstance().tipsSupport());

        // The home page's tips floor opens an article this way.
        TipsIntentUtil.jumpToTipsDetail(app, 2, 42, "Battery tips", 7);
        // Robolectric records started activities instead of launching them, and this call returns
        // the next one recorded.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TIPS, started.getPackage());
        assertEquals(42, started.getIntExtra("content_id", 0));
        assertEquals("Battery tips", started.getStringExtra("content_title"));
        assertEquals(7, started.getIntExtra("category_id", 0));

        // The request parameters carry the Tips app's version and the host app.
        Future<String> params = Executors.newSingleThreadExecutor()
                .submit(() -> TipsSdk.getInstance().getTipsParamsSync());
        // getTipsParamsSync runs on a separate thread, and get() blocks until it finishes, so an
        // exception inside it surfaces here wrapped in ExecutionException.
        JSONObject json = new JSONObject(params.get());
        assertEquals("5.2.0", json.getString("ucver"));
        assertEquals("IN", json.getString("cy"));
        // appInfo holds a JSON object as a string inside the outer object, so it is parsed a
        // second time to read pkg.
        assertEquals(app.getPackageName(), new JSONObject(json.getString("appInfo")).getString("pkg"));
    }

    @Test
    public void withoutTheTipsAppNoArticleOpens() {
        assertTrue(TipsSdk.getInstance().init(app));
        assertFalse(TipsSdk.getInstance().tipsSupport());
        // With the package not installed, the SDK declines the article and returns false.
        assertFalse(TipsSdk.getInstance().showTipsDetail(article()));
        // The app then falls back to the Tips app's home page, which is not there either.
        TipsIntentUtil.jumpToTipsDetail(app, 2, 42, "Battery tips", 7);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // Robolectric records the start even though no such activity is installed, so the test can
        // read the explicit component the fallback intent names.
        assertEquals("com.vivo.Tips.MainActivity", started.getComponent().getClassName());
    }

    @Test
    public void countryOutsideTheTipsRegionsIsNotSupported() {
        installTipsApp();
        // Overrides the country set in setUp before init, so with the package installed the
        // country alone makes support false.
        ShadowSystemProperties.override("ro.product.customize.bbk", "FR");
        assertTrue(TipsSdk.getInstance().init(app));
        assertFalse(TipsSdk.getInstance().tipsSupport());
    }
}
