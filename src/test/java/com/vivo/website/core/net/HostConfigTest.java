/*
 * Checks how HostRegistry picks the expweb and warranty hosts for each app variant and country,
 * and how HostConfig builds URLs from its configured keys. runAs sets the package name CoreTestApp
 * reports, stores the selected country, sets the system region property, and then calls
 * LocaleManager.init so these values are read again. The @After method clears only the package
 * override. The selected country and the region property stay as the last runAs left them, so each
 * host test calls runAs before it reads any host.
 */
package com.vivo.website.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.manager.LocaleManager;

import app.abe.AppPrefs;
import app.abe.WebsitePrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

/** URL building: the host per app variant and country, and the configured host keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class HostConfigTest {

    @After
    public void mainVariant() {
        // Without this reset, later tests in the class would run as the last variant that was set.
        CoreTestApp.variantPackage = null;
    }

    /**
     * The app variant (its package) and the country (the one the user selected, or on an overseas
     * device the system's), read again as after a change.
     */
    private static void runAs(String packageName, String country) {
        CoreTestApp.variantPackage = packageName;
        // The user's choice and the region property get the same value, so either source gives the
        // same country.
        AppPrefs.setSelectCountryCode(country);
        ShadowSystemProperties.override("ro.product.country.region", country);
        // Runs init again so the LocaleManager instance reads the variant and country just set,
        // instead of keeping the previous ones.
        LocaleManager.getInstance().init();
    }

    @Test
    public void mainAppSplitsRussiaFromTheOtherCountries() {
        runAs("com.vivo.website", "TH");
        // For the main variant the argument decides: Russia gets its own host and Thailand falls
        // to the asia host. A null country also gives the asia warranty host.
        assertEquals("ru-expweb.mainsite.example", HostRegistry.getExpwebHost("ru"));
        assertEquals("asia-expweb.mainsite.example", HostRegistry.getExpwebHost("TH"));
        assertEquals("ru-warranty.globalsite.example", HostRegistry.getWarrantyHost("RU"));
        assertEquals("asia-warranty.globalsite.example", HostRegistry.getWarrantyHost(null));
    }

    @Test
    public void gdprAppSplitsTurkeyFromEurope() {
        runAs("com.vivo.website.gdpr", "DE");
        // For the gdpr variant only TR is split off; RU goes to the eu host here.
        assertEquals("tr-expweb.globalsite.example", HostRegistry.getExpwebHost("TR"));
        assertEquals("eu-expweb.globalsite.example", HostRegistry.getExpwebHost("RU"));
        assertEquals("eu-warranty.globalsite.example", HostRegistry.getWarrantyHost("DE"));
    }

    @Test
    public void partnerAppIgnoresTheCountry() {
        runAs("com.jovi.website", "BR");
        // The partner variant's hosts follow the selected country BR, and the RU and TR arguments
        // make no difference.
        assertEquals("br-expweb.partnersite.example", HostRegistry.getExpwebHost("RU"));
        assertEquals("br-exwarranty.partnersite.example", HostRegistry.getWarrantyHost("TR"));
    }

    @Test
    public void subBrandOutsideIndiaSplitsRussiaOnItsOwnDomain() {
        runAs("com.iqoo.website", "MY");
        // For the sub-brand variant with country MY, RU gets its own host and MY the asia one,
        // both on the sub-brand domain.
        assertEquals("ru-expweb.subsite.example", HostRegistry.getExpwebHost("RU"));
        assertEquals("asia-exportal-app.subsite.example", HostRegistry.getExpwebHost("MY"));
        assertEquals("asia-warranty.subsite.example", HostRegistry.getWarrantyHost("MY"));
    }

    @Test
    public void inIndiaTheMainAndSubBrandAppsUseTheShopHosts() {
        runAs("com.vivo.website", "IN");
        // With India selected, the main variant's expweb host has no region prefix, while its
        // warranty host is in-warranty.
        assertEquals("expweb.mainsite.example", HostRegistry.getExpwebHost("IN"));
        assertEquals("in-warranty.globalsite.example", HostRegistry.getWarrantyHost("IN"));
        // Switching variant inside one test works because runAs reads the package again.
        runAs("com.iqoo.website", "IN");
        assertEquals("in-exportal-app.subsite.example", HostRegistry.getExpwebHost("IN"));
        assertEquals("in-warranty.subsite.example", HostRegistry.getWarrantyHost("IN"));
    }

    @Test
    public void configuredKeysBuildTheWebsiteAndWarrantyUrlsAndTheHostIsSaved() {
        // the keys come from the settings file (127.0.0.1) or the start's override of it
        assertTrue(HostConfig.key.startsWith("127.0.0.1"));
        assertEquals("https://" + HostConfig.key + "/api/common/configs",
                HostConfig.buildUrlFromHost("/api/common/configs"));
        // The key is also saved as the website host preference; the default "none" would come back
        // only if nothing had been saved.
        assertEquals(HostConfig.key, WebsitePrefs.getWebsiteHost("none"));
        assertEquals("https://" + HostConfig.branotroKey + "/v1/card", HostConfig.buildBranotroUrl("/v1/card"));
    }
}
