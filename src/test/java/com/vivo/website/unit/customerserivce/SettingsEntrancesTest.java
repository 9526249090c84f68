/*
 * Starts each entrance activity that Settings opens and reads the intent it forwards, then queries
 * CustomerServiceEntranceProvider through call(). forwardOf() is the shared path: it builds and
 * resumes the entrance, requires it to finish itself, and returns the next started intent. The
 * provider tests install this app's own package with FLAG_SYSTEM to change the answer, and one
 * test pins the SDK to 33 to show that the flag alone does not change it there.
 */
package com.vivo.website.unit.customerserivce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The entrances that the system Settings app opens, and the provider it asks whether to show them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsEntrancesTest {

    /**
     * Returns null when the entrance started nothing, so callers then fail on their first
     * getAction or getData.
     */
    private static Intent forwardOf(Class<? extends Activity> entrance) {
        Activity activity = Robolectric.buildActivity(entrance).setup().get();
        assertTrue("an entrance closes itself", activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void serviceCentreEntranceForwardsToTheServiceCentreRouteWithItsCampaign() {
        Intent forward = forwardOf(ServiceCenterEntranceActivity.class);

        // Every tracking value checked below is carried as a query parameter of the website-scheme
        // URI, not as an intent extra.
        assertEquals(Intent.ACTION_VIEW, forward.getAction());
        Uri link = forward.getData();
        assertEquals("website", link.getScheme());
        assertEquals("/app/servicecenter", link.getPath());
        assertEquals("OS", link.getQueryParameter("utm_source"));
        assertEquals("AfterSales", link.getQueryParameter("utm_medium"));
        assertEquals("ServiceCenter", link.getQueryParameter("utm_campaign"));
        assertEquals("com.android.settings", link.getQueryParameter("from_package"));
        assertEquals("OSAfterSales", link.getQueryParameter("from_module"));
    }

    @Test
    public void manualEntranceForwardsToTheManualHome() {
        Uri link = forwardOf(ManualEntranceActivity.class).getData();

        assertEquals("/module_manual/manual_home", link.getPath());
        assertEquals("manual", link.getQueryParameter("from_module"));
        assertEquals("com.android.settings", link.getQueryParameter("from_package"));
    }

    @Test
    public void providerSupportsTheEntrancesOnlyWhenTheAppIsASystemApp() {
        CustomerServiceEntranceProvider provider = Robolectric.setupContentProvider(CustomerServiceEntranceProvider.class);

        // Before any package is installed, the provider answers false for isSupport under the
        // default SDK.
        assertFalse(provider.call("isSupport", null, null).getBoolean("vivo.settings.support"));

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        // Installing a PackageInfo for the app's own package name with FLAG_SYSTEM makes the same
        // provider instance answer true on its next call, so the answer is worked out per call and
        // not fixed when the provider is created.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        assertTrue(provider.call("isSupport", null, null).getBoolean("vivo.settings.support"));

        // A method name other than isSupport still returns a non-null Bundle, but one without the
        // support key.
        Bundle other = provider.call("somethingElse", null, null);
        assertFalse(other.containsKey("vivo.settings.support"));
    }

    @Test
    @Config(sdk = 33)
    public void providerNeverSupportsThemBeforeAndroid14() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        // Here the system package is installed before the provider is created, so a false answer
        // cannot come from earlier state; only the SDK level differs from the test above.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        CustomerServiceEntranceProvider provider = Robolectric.setupContentProvider(CustomerServiceEntranceProvider.class);

        assertFalse(provider.call("isSupport", null, null).getBoolean("vivo.settings.support"));
    }
}
