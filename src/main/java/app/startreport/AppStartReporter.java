package app.startreport;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import analytics.ReportFacade;

import java.util.HashMap;

/**
 * Reports an app start once per start: the entry that reports it marks the intent (or the deep
 * link, whose query parameters become the routed screen's extras) that it starts next, so that
 * the screen opened by it does not report the same start again.
 */
public class AppStartReporter {

    /** Extra and deep-link query parameter of a start that was reported already. */
    public static final String EXTRA_START_REPORTED = "app_start_reported";

    private static final String EVENT_APP_START = "00101|009";

    public static void markStartReported(Intent intent) {
        if (intent != null) {
            intent.putExtra(EXTRA_START_REPORTED, "1");
        }
    }

    public static boolean isStartNotReported(Intent intent) {
        return intent == null || !"1".equals(intent.getStringExtra(EXTRA_START_REPORTED));
    }

    /** An app deep link (website://) with the reported-start mark added to its query. */
    public static String markLink(String link) {
        if (TextUtils.isEmpty(link) || !link.startsWith("website://")) {
            return link;
        }
        return Uri.parse(link).buildUpon().appendQueryParameter(EXTRA_START_REPORTED, "1").build().toString();
    }

    /**
     * Reports a start with its jump origin (JumpParams codes), the page that received it and the
     * calling package and module.
     */
    public static void report(String jumpOrigin, String page, String fromPackage, String fromModule) {
        HashMap<String, String> params = new HashMap<>();
        params.put("jump_origin", jumpOrigin == null ? "" : jumpOrigin);
        params.put("page", page == null ? "" : page);
        params.put("from_package", fromPackage == null ? "" : fromPackage);
        params.put("from_module", fromModule == null ? "" : fromModule);
        ReportFacade.report(EVENT_APP_START, params);
    }
}
