/*
 * Turns URL strings into Intents and starts them. getDeepLinkIntent routes by scheme: http and
 * https open the in-app web page component. Website URLs on two accepted hosts map their last two
 * path segments to a router id, after the old-path remap and the complaint-page interception. Any
 * other scheme becomes an ACTION_VIEW intent only if some activity resolves it. jumpToDeepLink
 * wraps this with startActivity, while appendQueryParams builds the query string the feedback URL
 * needs.
 */
package com.vivo.website.core.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.website.core.utils.manager.LocaleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.cache2.PlayerUtils;
import router.ComponentRouter;
import app.url.WebsiteUrl;
import app.init.WebTurbo;

public class DeeplinkUtils {

    /**
     * Plain name/value holder consumed by appendQueryParams; both fields are public and mutable.
     */
    public static class QueryParam {
        public String name;
        public String value;

        public QueryParam(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public static String appendQueryParams(String url, ArrayList<QueryParam> queryParams) {
        if (queryParams != null) {
            try {
                Uri uri = Uri.parse(url);
                Uri.Builder builder = uri.buildUpon();
                for (QueryParam queryParam : queryParams) {
                    if (!TextUtils.isEmpty(queryParam.name) && !TextUtils.isEmpty(queryParam.value)) {
                        builder.appendQueryParameter(queryParam.name, queryParam.value);
                    }
                }
                return builder.toString();
            } catch (Exception e) {
                LogUtils.error("DeeplinkUtils", "creatDeeplinkWithParams" + e);
            }
        }
        return url;
    }

    /**
     * Only the exact old id is rewritten; any other id, including null, is returned as is.
     */
    public static String mapFeedbackPath(String id) {
        // 如果是旧的入口，改成新的入口
        return "/module_feedback/faq".equals(id) ? "/module_faq/faq" : id;
    }

    /**
     * Same as the three-argument form with needActivity true, so a context that is not an Activity
     * must resolve to one or null is returned.
     */
    @Nullable
    public static Intent getDeepLinkIntent(Context context, String url) {
        return getDeepLinkIntent(context, url, true);
    }

    public static Intent getDeepLinkIntent(Context context, String url, boolean needActivity) {
        LogUtils.info("DeeplinkUtils", "getDeepLinkIntent start");
        // When needActivity is set, a context that is not an Activity is replaced by the Activity
        // PlayerUtils finds from it, and the Intent is built against that Activity.
        if (needActivity) {
            if (!(context instanceof Activity)) {
                context = PlayerUtils.getActivity(context);
                if (context == null) {
                    LogUtils.info("DeeplinkUtils", "getDeepLinkIntent context == null");
                    return null;
                }
            }
        }
        if (TextUtils.isEmpty(url)) {
            LogUtils.info("DeeplinkUtils", "getDeepLinkIntent url is empty");
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                LogUtils.info("DeeplinkUtils", "getDeepLinkIntent uri is null");
                return null;
            }
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if ("https".equals(scheme) || "http".equals(scheme)) {
                LogUtils.info("DeeplinkUtils", "getDeepLinkIntent https or http");
                Class<?> webPageActivity = ComponentRouter.getComponentClass("/app/webpage");
                // The WebTurbo session for the URL is created and committed here, even if the
                // caller never starts the returned Intent.
                WebTurbo.createSession(url).commit();
                Intent intent = new Intent(context, webPageActivity);
                intent.putExtra("url", url);
                // The time extra carries the creation moment in epoch milliseconds as a String,
                // not as a long.
                intent.putExtra("time", String.valueOf(System.currentTimeMillis()));
                return intent;
            } else if ("website".equals(scheme) && ("com.vivo.website".equals(host) || "com.iqoo.website".equals(host))) {
                LogUtils.info("DeeplinkUtils", "getDeepLinkIntent website");
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments != null && pathSegments.size() >= 2) {
                    String id = mapFeedbackPath("/" + pathSegments.get(pathSegments.size() - 2) + "/" + pathSegments.get(pathSegments.size() - 1));
                    // 在Intent之前插入门禁，判断是否要打开原系统应用
                    Intent interruptIntent = getInterruptIntent(context, id);
                    if (interruptIntent != null) {
                        LogUtils.info("DeeplinkUtils", "getDeepLinkIntent interruptIntent valid");
                        return interruptIntent;
                    }
                    Class<?> targetClass = ComponentRouter.getComponentClass(id);
                    // An id with no registered component yields null rather than a fallback page.
                    if (targetClass == null) {
                        LogUtils.info("DeeplinkUtils", "getDeepLinkIntent targetClass == null");
                        return null;
                    }
                    Intent intent = new Intent(context, targetClass);
                    Set<String> querys = uri.getQueryParameterNames();
                    // Each query parameter becomes a String extra under its own name, holding its
                    // first value; empty names or values are dropped.
                    if (querys != null && querys.size() > 0) {
                        for (String s : querys) {
                            if (TextUtils.isEmpty(s)) {
                                LogUtils.info("DeeplinkUtils", "getDeepLinkIntent pname is empty");
                                continue;
                            }
                            String param = uri.getQueryParameter(s);
                            if (TextUtils.isEmpty(param)) {
                                LogUtils.info("DeeplinkUtils", "getDeepLinkIntent pvalue is empty");
                                continue;
                            }
                            intent.putExtra(s, param);
                        }
                    }
                    return intent;
                }
            } else {
                // Covers every other scheme, including website URLs on unknown hosts; the intent
                // is returned only if an activity matches it with MATCH_DEFAULT_ONLY.
                LogUtils.info("DeeplinkUtils", "getDeepLinkIntent other");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    LogUtils.info("DeeplinkUtils", "getDeepLinkIntent other match");
                    return intent;
                } else {
                    LogUtils.info("DeeplinkUtils", "getDeepLinkIntent other not match");
                    return null;
                }
            }
            // Reached when a website URL has fewer than two path segments.
            return null;
        } catch (Exception e) {
            LogUtils.error("DeeplinkUtils", "getDeepLinkIntent" + e);
            return null;
        }
    }

    /**
     * Builds the in-app feedback page Intent from WebsiteUrl's base plus "/index.html", carrying
     * the app code, locale fields, directFeedback, hasWebsiteTitle=false and, in night mode only,
     * nightMode=true. Locale values that are empty are dropped by appendQueryParams.
     */
    private static Intent getFeedbackIntent(Context context, String directFeedback) {
        ArrayList<DeeplinkUtils.QueryParam> queryParams = new ArrayList<>();
        queryParams.add(new DeeplinkUtils.QueryParam("appCode", AppVariant.isIqooFamily() ? "YOUR_ALT_APP_CODE" : "YOUR_APP_CODE"));
        queryParams.add(new DeeplinkUtils.QueryParam("countryCode", LocaleManager.getInstance().getCountry()));
        queryParams.add(new DeeplinkUtils.QueryParam("languageCode", LocaleManager.getInstance().getLanguage()));
        queryParams.add(new DeeplinkUtils.QueryParam("stateCode", LocaleManager.getInstance().getRegion()));
        queryParams.add(new DeeplinkUtils.QueryParam("directFeedback", directFeedback));
        queryParams.add(new DeeplinkUtils.QueryParam("hasWebsiteTitle", "false"));
        if (DarkModeUtils.isSystemDarkMode(context)) {
            queryParams.add(new DeeplinkUtils.QueryParam("nightMode", "true"));
        }
        String url = new WebsiteUrl().buildUrl() + "/index.html";
        url = DeeplinkUtils.appendQueryParams(url, queryParams);
        Class<?> targetClass = ComponentRouter.getComponentClass("/app/feedback");
        Intent intent = new Intent(context, targetClass);
        intent.putExtra("url", url);
        // The feedback extra is added only when directFeedback equals "true" ignoring case;
        // otherwise only the url extra is set.
        if ("true".equalsIgnoreCase(directFeedback)) {
            intent.putExtra("feedback", "true");
        }
        return intent;
    }

    /**
     * Only the complaint id is intercepted; every other id returns null so normal routing
     * continues. With the external feedback package installed, its complaint activity is launched
     * in a new task; otherwise the in-app feedback page opens with directFeedback true.
     */
    private static Intent getInterruptIntent(Context context, String id) {
        LogUtils.info("DeeplinkUtils", "getInterruptIntent, targetKey=" + id);
        if ("/module_feedback/complain".equals(id)) {
            if (PackageUtils.getInstance().isPackageInstalled("com.vivo.feedback")) {
                LogUtils.info("DeeplinkUtils", "getInterruptIntent, has feedback app");
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.vivo.feedback", "com.vivo.feedback.feedback.complain.ComplainActivity"));
                return intent;
            } else {
                LogUtils.info("DeeplinkUtils", "getInterruptIntent, no feedback app");
                return getFeedbackIntent(context, "true");
            }
        }
        return null;
    }

    /**
     * Returns true only when an Intent was resolved and startActivity did not throw; a null Intent
     * or a start failure both give false.
     */
    public static boolean jumpToDeepLink(Context context, String url) {
        Intent deepLinkIntent = getDeepLinkIntent(context, url);
        if (deepLinkIntent != null) {
            try {
                context.startActivity(deepLinkIntent);
                return true;
            } catch (Exception e) {
                LogUtils.error("DeeplinkUtils", "jump error " + e);
            }
        }
        return false;
    }

}
