package com.vivo.website.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The config store that HostConfig reads its hosts from: the shipped settings file and its override. */
@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsTest {

    @After
    public void clearOverride() {
        System.clearProperty("VivoWebsite_website_key");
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
        System.setProperty("VivoWebsite_website_key", "127.0.0.1:4443");
        assertEquals("127.0.0.1:4443", ConfigUtils.getInstance().getString("VivoWebsite_website_key", ""));
        assertEquals("127.0.0.1", ConfigUtils.getInstance().getString("VivoWebsite_iqoo_key", ""));
    }
}
