/*
 * Resolves route paths under "/app/" to the fully qualified name of the Activity class that
 * handles each one. A static HashMap is filled once, in the static initializer, when the class is
 * loaded, and getClsRotuerByUri only reads it afterward. A key must match exactly, including the
 * leading slash and letter case, because no normalizing is done.
 */
package com.vivo.vroutermap.vrouterprocessor;

import com.vivo.ic.vrouterlib.VRouterMap;

import java.util.HashMap;

public class VRouterMapImpl$$app implements VRouterMap {

    /**
     * Static, so every instance shares it. Keys are route paths and values are class names held as
     * plain strings, so renaming an Activity class means renaming its string here too.
     */
    private static HashMap<String, String> sRouterMaps = new HashMap<>();

    static {

        sRouterMaps.put("/app/webpage", "com.vivo.website.unit.web.WebActivity");
        sRouterMaps.put("/app/branotro", "com.vivo.website.unit.support.branotro.detail.BranotroDetailActivity");
        sRouterMaps.put("/app/scan_qr_code", "com.vivo.website.unit.scan.ScanQrCodeActivity");
        sRouterMaps.put("/app/splash", "com.vivo.website.unit.splash.SplashActivity");
        sRouterMaps.put("/app/forum_center", "com.vivo.website.unit.messagecenter.ForumMessageCenterActivity");
        sRouterMaps.put("/app/contact_us", "com.vivo.website.unit.contact.ContactUsActivity");
        sRouterMaps.put("/app/community_search_activity", "com.vivo.website.unit.community.search.CommunitySearchActivity");
        sRouterMaps.put("/app/mainpage", "com.vivo.website.unit.main.MainActivity");
        sRouterMaps.put("/app/product", "com.vivo.website.unit.shop.classify.ClassifyActivity");
        sRouterMaps.put("/app/selectRegions", "com.vivo.website.unit.selectregions.SelectRegionsActivity");
        sRouterMaps.put("/app/feedback", "com.vivo.website.unit.feedback.FeedbackActivity");
        sRouterMaps.put("/app/servicecenter", "com.vivo.website.unit.servicecenter.ServiceCenterGuideActivity");
        sRouterMaps.put("/app/search_activity", "com.vivo.website.unit.search.SearchActivity");
        sRouterMaps.put("/app/repairmode", "com.vivo.website.unit.maintain.MaintainModeActivity");
        sRouterMaps.put("/app/warranty_policy_activity", "com.vivo.website.unit.support.branotro.policy.WarrantyPolicyActivity");
        sRouterMaps.put("/app/privacydetail", "com.vivo.website.unit.privacy.PrivacyDetailActivity");
        sRouterMaps.put("/app/promotion_list", "com.vivo.website.unit.promotion.PromotionListActivity");

    }

    @Override
    public String getClsRotuerByUri(String uri) {
        // Returns null for an unknown path or a null uri, because HashMap accepts a null key and
        // none is stored.
        return sRouterMaps.get(uri);
    }
}
