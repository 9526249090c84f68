/*
 * Opens the "more" link of the home page's featured-product modules and reports exposure, click
 * and tab-switch events for them to the analytics facade. Each method maps the module type 1, 2 or
 * 3 to a module-specific value, builds a string map of event fields and passes it to
 * ReportFacade.reportWithCount. The exposure and click reporters send nothing for an unknown type,
 * while the tab reporter and openMoreTab still go ahead with an empty value. No state is kept
 * between calls.
 */
package report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import analytics.ReportFacade;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.DeeplinkUtils;

import java.util.HashMap;

/**
 * 首页-主推产品模块：热销,产品专区,配件专区
 */
public class HomeProductsReport {

    public static void openMoreTab(Context context, int moduleType, String uri) {
        try {
            String tabSource = "";
            // Type 1 adds target_tab_source=2, type 2 adds 5 and type 3 adds 4; any other type
            // appends the parameter with an empty value.
            if (moduleType == 1) {
                tabSource = "2";
            } else if (moduleType == 2) {
                tabSource = "5";
            } else if (moduleType == 3) {
                tabSource = "4";
            }

            // Parsing and the jump both run inside the try, so a failure to parse or open is
            // logged and swallowed rather than passed to the caller.
            Uri uriNow = Uri.parse(uri);
            Uri uriOut = uriNow.buildUpon()
                    .appendQueryParameter("target_tab_source", tabSource)
                    .build();
            String newUri = uriOut.toString();
             DeeplinkUtils.jumpToDeepLink(context, newUri);
        } catch (Exception e) {
            LogUtils.error("HomeProductsReportUtils", "moreClick error:" + e);
        }
    }

    // 模块商品曝光：1热销 2产品专区 3配件专区
    public static void reportExposure(int moduleType, int sequence,
                                      int presaleStatus,
                                      int productId, String productName) {
        String eventId = "";
        if (moduleType == 1) {
            eventId = "005|012|01|009";
        } else if (moduleType == 2) {
            eventId = "005|035|01|009";
        } else if (moduleType == 3) {
            eventId = "005|017|01|009";
        }

        // An empty event id means the module type was not 1 to 3, so the event is dropped without
        // a report.
        if (!TextUtils.isEmpty(eventId)) {
            HashMap<String, String> data = new HashMap<>();
            data.put("title", productName);
            data.put("position", String.valueOf(sequence));//坑位
            data.put("sku_id", String.valueOf(productId));
            // The presale status, not the module type, is sent under the module_type key.
            data.put("module_type", String.valueOf(presaleStatus));

            ReportFacade.reportWithCount(eventId, ReportFacade.mSdkVersion, data);
        }
    }

    public static void reportClick(int moduleType, int sequence,
                                   int presaleStatus,
                                   int productId, String productName) {
        String eventId = "";
        if (moduleType == 1) {
            eventId = "005|012|02|009";
        } else if (moduleType == 2) {
            eventId = "005|035|02|009";
        } else if (moduleType == 3) {
            eventId = "005|017|02|009";
        }

        if (!TextUtils.isEmpty(eventId)) {
            HashMap<String, String> data = new HashMap<>();
            data.put("title", productName);
            data.put("position", String.valueOf(sequence));//坑位
            data.put("sku_id", String.valueOf(productId));
            data.put("module_type", String.valueOf(presaleStatus));
            ReportFacade.reportWithCount(eventId, ReportFacade.mSdkBuild, data);
        }
    }
    // tab切换上报：1热销 2产品专区 3配件专区
    public static void reportModuleClick(int moduleType) {
        String eventId = "005|034|01|009";
        String tabSource = "";
        // Here type 2 maps to 4 and type 3 maps to 5; an unknown type still reports, with an empty
        // module value.
        if (moduleType == 1) {
            tabSource = "2";
        } else if (moduleType == 2) {
            tabSource = "4";
        } else if (moduleType == 3) {
            tabSource = "5";
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("module", tabSource);
        ReportFacade.reportWithCount(eventId, ReportFacade.mSdkBuild, data);
    }

}
