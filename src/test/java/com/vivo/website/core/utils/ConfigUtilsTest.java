/*
 * Checks that ConfigUtils, once initialised with the application, returns values from the shipped
 * settings file, gives back the caller's default for a key the file lacks, and lets a JVM system
 * property under the same key win over the file value. System properties are shared across the
 * whole JVM, so each test first stashes and clears the three host keys and restores them
 * afterwards, which keeps the results independent of test order.
 */
package com.vivo.website.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The config store that HostConfig reads its hosts from: the shipped settings file and its override. */
@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsTest {

    private static final String[] KEYS = {"VivoWebsite_website_key", "VivoWebsite_iqoo_key",
            "VivoWebsite_vivo_branotro_key"};

    /**
     * Each key's value from before the test, or null when it was unset; filled in
     * setOverridesAside and read back in restoreOverrides.
     */
    private final Map<String, String> saved = new HashMap<>();

    /** Other tests in this JVM may point the hosts at the API stand-in: put that aside. */
    @Before
    public void setOverridesAside() {
        for (String key : KEYS) {
            saved.put(key, System.getProperty(key));
            System.clearProperty(key);
        }
    }

    @After
    public void restoreOverrides() {
        for (String key : KEYS) {
            // A null saved value means the key was unset before the test, so it is cleared;
            // System.setProperty would reject a null value.
            if (saved.get(key) != null) {
                System.setProperty(key, saved.get(key));
            } else {
                System.clearProperty(key);
            }
        }
    }

    @Test
    public void shippedSettingsPointTheHostsAtThisMachineAndUnknownKeysGetTheDefault() {
        ConfigUtils.getInstance().init(RuntimeEnvironment.getApplication());
        assertEquals("127.0.0.1", ConfigUtils.getInstance().getString("VivoWebsite_website_key", ""));
        assertEquals("127.0.0.1", ConfigUtils.getInstance().getString("VivoWebsite_vivo_branotro_key", ""));
        assertEquals("fallback", ConfigUtils.getInstance().getString("VivoWebsite_no_such_key", "fallback"));
    }

    @Test
    public void aSystemPropertyTakesThePlaceOfTheFileValue() {
        ConfigUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // The property is set after init and still wins, so getString consults it when called, not
        // only during init.
        System.setProperty("VivoWebsite_website_key", "127.0.0.1:4443");
        assertEquals("127.0.0.1:4443", ConfigUtils.getInstance().getString("VivoWebsite_website_key", ""));
        // Only the overridden key changes; the other host key still comes from the file.
        assertEquals("127.0.0.1", ConfigUtils.getInstance().getString("VivoWebsite_iqoo_key", ""));
    }
}
