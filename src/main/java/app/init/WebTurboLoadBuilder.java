/*
 * Matches a page URL against configured preload entries, turns the first match into queued load
 * tasks, then runs them. commitInternal checks initialization and a static throttle, then doCommit
 * calls matchAndRunBeans, which hands the first matching bean to runPreloadBean. That method
 * queues preload or sync Runnables through the add methods, and each add records whether its task
 * needs privacy info. Only after queuing does doCommit fetch a cookie and header agent for each
 * privacy kind recorded, because the Runnables read them through getCookie and getHeaders when
 * they run. Preload tasks then run before sync tasks, on the calling thread.
 */
package app.init;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.model.PreloadBean;
import com.vivo.turbo.core.template.WebTemplateManager;
import app.config2.ConfigStore;
import app.log.H5Log;
import preload.PreloadCache;
import app.urlcache.UrlCacheStore;
import redirect.RedirectChecker;
import app.preload.PreloadRunner;

public class WebTurboLoadBuilder {
    private final String openUrl;
    /**
     * Tasks queued by addSyncUrl, addSyncApi and addSyncLoad; run last in doCommit, after
     * PreloadRunner.init.
     */
    private final ArrayList<Runnable> syncRunnables;
    /**
     * Tasks queued by addLocalPreload and addRealtimePreload; run before the sync tasks.
     */
    private final ArrayList<Runnable> preloadRunnables;

    /**
     * Set in doCommit only after tasks are queued, and left null for a privacy kind that no queued
     * task asked for.
     */
    private String cookieWithPrivacy;
    private String cookieWithoutPrivacy;
    private TurboParams agentWithPrivacy;
    private TurboParams agentWithoutPrivacy;

    /**
     * Set by recordTaskType; doCommit uses them to decide which cookie and agent pairs to fetch.
     */
    private boolean hasPrivacyTasks = false;
    private boolean hasNoPrivacyTasks = false;

    public WebTurboLoadBuilder(String openUrl) {
        this.openUrl = openUrl;
        syncRunnables = new ArrayList<>();
        preloadRunnables = new ArrayList<>();
    }

    private void recordTaskType(boolean privacyInfo) {
        if (privacyInfo) {
            hasPrivacyTasks = true;
        } else {
            hasNoPrivacyTasks = true;
        }
    }

    /**
     * runAllTask is passed to matchAndRunBeans as usePrivacy; when it is false, runPreloadBean
     * queues no rule-based sync tasks.
     */
    private void doCommit(boolean runAllTask) {
        if (TurboConfig.getInstance().isEnabled()) {
            H5Log.debug("WebTurboLoadBuilder", "commit [" + openUrl + "]");
        } else {
            H5Log.debug("WebTurboLoadBuilder", "commit");
        }

        if (!ConfigStore.getInstance().isEnabled()) {
            return;
        }

        if (TextUtils.isEmpty(openUrl)) {
            H5Log.debug("WebTurboLoadBuilder", "mOpenUrl empty, commit cancel");
            return;
        }

        // A throw while matching returns before anything runs, so tasks queued before the throw
        // are never run.
        try {
            matchAndRunBeans(runAllTask);
        } catch (Throwable e) {
            H5Log.error("WebTurboLoadBuilder", "creatTaskFromStore error, commit cancel");
            H5Log.error("WebTurboLoadBuilder", e);
            return;
        }

        if (preloadRunnables.isEmpty() && syncRunnables.isEmpty()) {
            H5Log.debug("WebTurboLoadBuilder", "runnables empty, commit cancel");
            return;
        }

        // Fetching here, between queuing and running, means only the privacy kinds that queued
        // tasks need are read, and any failure stops the commit before a task runs.
        try {
            if (hasNoPrivacyTasks) {
                cookieWithoutPrivacy = com.vivo.ic.webkit.CookieManager.getInstance().getCookie(openUrl);
                agentWithoutPrivacy = TurboConfig.getInstance().webResourceFactory.create(null, null, "", false);
                H5Log.warn("WebTurboLoadBuilder", "cookie or agent creat without privacyInfo");
            }
            if (hasPrivacyTasks) {
                cookieWithPrivacy = com.vivo.ic.webkit.CookieManager.getInstance().getCookie(openUrl);
                agentWithPrivacy = TurboConfig.getInstance().webResourceFactory.create(null, null, "", true);
                H5Log.warn("WebTurboLoadBuilder", "cookie or agent creat with privacyInfo");
            }
        } catch (Throwable e) {
            H5Log.error("WebTurboLoadBuilder", "cookie or agent get error, commit fail");
            H5Log.error("WebTurboLoadBuilder", e);
            return;
        }

        // Each switch is checked again here, so a queued kind whose switch is off at this point
        // does not run.
        if (ConfigStore.getInstance().isUsePreLoad()) {
            for (Runnable r : preloadRunnables) {
                r.run();
            }
        }

        if (ConfigStore.getInstance().isUseSyncLoad()) {
            PreloadRunner.init();
            for (Runnable r : syncRunnables) {
                r.run();
            }
        }
    }

    /**
     * Queues the index task for a matched bean; then, only when sync load is on and usePrivacy is
     * true, it queues one sync task per valid URL rule whose parameters all resolve.
     */
    private void runPreloadBean(final PreloadBean preloadBean, boolean usePrivacy) {
        if (TextUtils.isEmpty(openUrl)) {
            return;
        }

        // Records openUrl against the URL the bean's pattern matched, when caching is enabled.
        if (!TextUtils.isEmpty(preloadBean.regMatchedUrl) && ConfigStore.getInstance().getConfigData().isCacheEnabled()) {
            UrlCacheStore.cacheUrl(openUrl, preloadBean.regMatchedUrl);
        }

        boolean canUseIndexPreload = ConfigStore.getInstance().isUsePreLoad();

        // An off-screen template already held for the matched URL takes precedence and turns index
        // preload off for this bean; the sync rules below still run.
        if (canUseIndexPreload && ConfigStore.getInstance().isUseTemplate() && preloadBean.hasRegMatch) {
            String templateUrl = preloadBean.regMatchedUrl;
            if (!TextUtils.isEmpty(templateUrl) && WebTemplateManager.getInstance().getTemplateCount(templateUrl) > 0) {
                H5Log.debug("WebTurboLoadBuilder", "canUseIndexPreload 已有可用离屏渲染，不适用index预加载");
                canUseIndexPreload = false;
            }
        }

        if (canUseIndexPreload) {
            // mode: 1 preload, 2 syncload, anything else no load
            if (preloadBean.indexTaskType == 1) {
                // Index URLs flagged by RedirectChecker get no index task.
                if (!RedirectChecker.isRedirected(preloadBean.indexUrlReg)) {
                    // preloadMode: 1 real time, 2 local
                    if (preloadBean.indexDataMode == 1) {
                        // Real-time mode needs a preload cache entry; without one it falls back to
                        // a sync load of openUrl with preLoadIndexUrl as referer, but only if sync
                        // load is on.
                        if (PreloadCache.hasPreloadCache(preloadBean.preLoadIndexUrl)) {
                            H5Log.debug("WebTurboLoadBuilder", "index preload real time mode");
                            addRealtimePreload(preloadBean.preLoadIndexUrl, preloadBean.indexSha256List, preloadBean.needPrivacyInfo);
                        } else if (ConfigStore.getInstance().isUseSyncLoad()) {
                            H5Log.warn("WebTurboLoadBuilder", "can not find index preload cache , switch index syncload mode");
                            addSyncLoad(openUrl, preloadBean.preLoadIndexUrl, preloadBean.needPrivacyInfo);
                        }
                    } else if (preloadBean.indexDataMode == 2) {
                        H5Log.debug("WebTurboLoadBuilder", "index preload local mode");
                        addLocalPreload(preloadBean.preLoadIndexUrl, preloadBean.indexSha256List, preloadBean.needPrivacyInfo);
                    }
                } else {
                    H5Log.warn("WebTurboLoadBuilder", "redirect resk index, do not use preload");
                }
            } else if (preloadBean.indexTaskType == 2) {
                if (!RedirectChecker.isRedirected(preloadBean.indexUrlReg)) {
                    H5Log.debug("WebTurboLoadBuilder", "index syncload mode");
                    // Sync mode loads openUrl with openUrl as its own referer.
                    addSyncLoad(openUrl, openUrl, preloadBean.needPrivacyInfo);
                } else {
                    H5Log.warn("WebTurboLoadBuilder", "redirect resk index, do not use index syncload mode");
                }
            } else {
                H5Log.debug("WebTurboLoadBuilder", "index noload mode");
            }
        }

        if (!ConfigStore.getInstance().isUseSyncLoad()||!usePrivacy) {
            return;
        }

        // rule action: 1 puts the values into the url, 2 sends them as a map
        for (PreloadBean.UrlRule rule : preloadBean.syncTasks) {
            if (!rule.isValid()) {
                continue;
            }
            // pass starts true, so a rule with no parameters, or whose parameters have a type
            // other than 1 or 2, is queued unchanged.
            boolean pass = true;
            String url = rule.url;
            // Filled only for API rules (rule type 2) and passed to addSyncApi.
            HashMap<String, String> headers = new HashMap<>();

            for (PreloadBean.UrlRule.ParamRule preloadRule : rule.params) {
                // An invalid parameter rule fails the whole rule.
                if (!preloadRule.isValid()) {
                    pass = false;
                    break;
                }

                String paramName = preloadRule.key;
                String paramValue = preloadRule.value;

                // an unresolvable parameter drops the whole rule
                if (preloadRule.type == 1) {
                    // value taken from the open url's query
                    String encodedUrl = Uri.encode(openUrl, "/:?&=");
                    // Encoding keeps / : ? & = so the query still parses, while other characters
                    // in openUrl are escaped first.
                    if (encodedUrl != null) {
                        Uri uri = Uri.parse(encodedUrl);
                        if (uri != null) {
                            String realValue = uri.getQueryParameter(paramName);
                            if (realValue == null) {
                                // A missing query value falls back to the configured urlRewriter,
                                // given openUrl, the parameter name and its placeholder value.
                                realValue = TurboConfig.getInstance().urlRewriter.rewrite(openUrl,paramName,paramValue);
                            }
                            if (realValue != null) {
                                // For a URL rule the placeholder paramValue inside the rule URL is
                                // swapped for the real value; for an API rule the value goes into
                                // the header map instead.
                                if (rule.type == 1) {
                                    if (url.contains(paramValue)) {
                                        url = url.replace(paramValue, realValue);
                                    }
                                } else if (rule.type == 2) {
                                    headers.put(paramName, realValue);
                                }
                                pass = true;
                            } else {
                                // An optional parameter is removed from the URL as name=value:
                                // "a?x=1&y=2" loses "&y=2" to give "a?x=1", while dropping x=1
                                // removes "x=1&" to give "a?y=2".
                                if (!preloadRule.necessary) {
                                    String target = paramName + "=" + paramValue;
                                    if (url.contains("&" + target)) {
                                        url = url.replace("&" + target, "");
                                    } else if (url.contains("?" + target + "&")) {
                                        url = url.replace(target + "&", "");
                                    } else {
                                        url = url.replace(target, "");
                                    }
                                    pass = true;
                                } else {
                                    // A missing required parameter drops the whole rule and skips
                                    // its remaining parameters.
                                    pass = false;
                                    H5Log.warn("WebTurboLoadBuilder", "can not find parameter [" + paramName + "] syncApi [" + url + "] drop");
                                    break;
                                }
                            }
                        } else {
                            pass = false;
                            break;
                        }
                    } else {
                        pass = false;
                        break;
                    }
                } else if (preloadRule.type == 2) {
                    // static value
                    if (rule.type == 2) {
                        // Static values only matter for API rules; URL rules keep their text as
                        // written.
                        headers.put(paramName, paramValue);
                    }
                    pass = true;
                }
            }

            // Rule types other than 1 and 2 queue nothing even when pass is true.
            if (pass) {
                if (rule.type == 1) {
                    addSyncUrl(url, rule.needPrivacyInfo);
                } else if (rule.type == 2) {
                    addSyncApi(url, headers, rule.needPrivacyInfo);
                }
            }
        }
    }

    /**
     * Walks the page list in order and stops at the first valid bean whose indexUrlReg matches
     * openUrl; match types other than 1 and 3 never match.
     */
    private void matchAndRunBeans(boolean usePrivacy) {
        if (TextUtils.isEmpty(openUrl)) {
            return;
        }
        java.util.List<PreloadBean> preloadList = ConfigStore.getInstance().getPageList();
        for (PreloadBean preloadBean : preloadList) {
            if (!preloadBean.isValid()) {
                H5Log.error("WebTurboLoadBuilder", "preloadBean ineffective");
                continue;
            }

            // matchType: 1 equals, 3 regular expression
            if (preloadBean.indexUrlRegType == 1) {
                if (openUrl.equals(preloadBean.indexUrlReg)) {
                    if (TurboConfig.getInstance().isEnabled()) {
                        H5Log.debug("WebTurboLoadBuilder", "执行 index task openurl = " + openUrl + " type = EQUALS taskreg = " + preloadBean.indexUrlReg);
                    } else {
                        H5Log.debug("WebTurboLoadBuilder", "index task openurl = " + openUrl + " type = EQUALS taskreg = " + preloadBean.indexUrlReg);
                    }
                } else {
                    continue;
                }

                runPreloadBean(preloadBean, usePrivacy);
                break;
            } else if (preloadBean.indexUrlRegType == 3) {
                // A pattern that throws is logged and the loop moves on to the next bean.
                try {
                    if (Pattern.matches(preloadBean.indexUrlReg, openUrl)) {
                        if (TurboConfig.getInstance().isEnabled()) {
                            H5Log.debug("WebTurboLoadBuilder", "执行 index task openurl = " + openUrl + " type = REGULAR taskreg = " + preloadBean.indexUrlReg);
                        } else {
                            H5Log.debug("WebTurboLoadBuilder", "index task openurl = " + openUrl + " type = REGULAR taskreg = " + preloadBean.indexUrlReg);
                        }
                    } else {
                        continue;
                    }

                    runPreloadBean(preloadBean, usePrivacy);
                    break;
                } catch (Exception e) {
                    H5Log.error("WebTurboLoadBuilder", e);
                }
            }
        }
    }

    /**
     * Static, so the throttle in isThrottled spans every builder instance in the process.
     */
    private static long lastRunTime = 0;

    /**
     * Returns null for a privacy kind whose agent was never created, e.g. when no queued task
     * recorded that kind.
     */
    private HashMap<String, String> getHeaders(boolean privacyInfo) {
        if (privacyInfo) {
            if (agentWithPrivacy != null) {
                return agentWithPrivacy.map;
            }
        } else if (agentWithoutPrivacy != null){
            return agentWithoutPrivacy.map;
        }
        return null;
    }

    private String getCookie(boolean privacyInfo) {
        return privacyInfo ? cookieWithPrivacy : cookieWithoutPrivacy;
    }

    /**
     * Like the other add methods, it returns this and queues only when its switch is on; the
     * Runnable captures the privacy flag, not the cookie, which it looks up at run time.
     */
    private WebTurboLoadBuilder addLocalPreload(final String url,
                                                final ArrayList<String> keys,
                                                final boolean privacyInfo) {
        if (TextUtils.isEmpty(openUrl)) {
            return this;
        }

        if (ConfigStore.getInstance().isUsePreLoad()) {
            recordTaskType(privacyInfo);
            preloadRunnables.add(new Runnable() {
                @Override
                public void run() {
                    PreloadCache.localPreload(openUrl, url, keys,
                            getCookie(privacyInfo),
                            getHeaders(privacyInfo));
                }
            });
        }

        return this;
    }

    /**
     * Queues a sync request for a rule URL whose parameters have been filled in, sent with
     * openUrl.
     */
    protected WebTurboLoadBuilder addSyncUrl(final String syncUrl,
                                             final boolean privacyInfo) {
        if (TextUtils.isEmpty(openUrl)) {
            return this;
        }

        if (ConfigStore.getInstance().isUseSyncLoad()) {
            recordTaskType(privacyInfo);
            syncRunnables.add(new Runnable() {
                @Override
                public void run() {
                    PreloadRunner.syncUrl(syncUrl, openUrl,
                            getCookie(privacyInfo),
                            getHeaders(privacyInfo));
                }
            });
        }

        return this;
    }

    /**
     * headers carries the rule's resolved parameters and is passed separately from the agent
     * headers.
     */
    protected WebTurboLoadBuilder addSyncApi(final String syncApi,
                                             final HashMap<String, String> headers,
                                             final boolean privacyInfo) {
        if (TextUtils.isEmpty(openUrl)) {
            return this;
        }

        if (ConfigStore.getInstance().isUseSyncLoad()) {
            recordTaskType(privacyInfo);
            syncRunnables.add(new Runnable() {
                @Override
                public void run() {
                    PreloadRunner.syncApi(syncApi, openUrl,
                            getCookie(privacyInfo),
                            getHeaders(privacyInfo), headers);
                }
            });
        }

        return this;
    }

    /**
     * Runs a full commit, rule-based sync tasks included, subject to the throttle.
     */
    public void commit() {
        commitInternal(true, false);
    }

    /**
     * With privacyEnable false, only the index task of the matched bean is queued; its sync rules
     * are skipped.
     */
    public void commitWithPrivacy(boolean privacyEnable) {
        commitInternal(privacyEnable, false);
    }

    /**
     * The throttle is checked and its timestamp stored before doCommit, so a commit that later
     * cancels (config off, no match) still blocks calls for the next second.
     */
    public void commitInternal(boolean privacyEnable, boolean force) {
        if (!TurboConfig.getInstance().isInitialized()) {
            return;
        }

        if (TextUtils.isEmpty(openUrl)) {
            return;
        }

        if (isThrottled(force)) {
            return;
        }

        doCommit(privacyEnable);
    }

    // Commits within a second of the last one are skipped; a forced commit blocks the next three seconds.
    protected boolean isThrottled(boolean force) {
        // Example: a forced commit at t=10000 stores 12000; a call at 12500 gives 500, below 1000,
        // so it is throttled; at 13000 the difference is 1000 and the call runs.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRunTime < 1000) {
            return true;
        }

        if (force) {
            lastRunTime = currentTime + 2000;
        } else {
            lastRunTime = currentTime;
        }

        return false;
    }

    protected WebTurboLoadBuilder addRealtimePreload(final String url,
                                                     final ArrayList<String> keys,
                                                     final boolean privacyInfo) {
        if (TextUtils.isEmpty(openUrl)) {
            return this;
        }

        if (ConfigStore.getInstance().isUsePreLoad()) {
            recordTaskType(privacyInfo);
            preloadRunnables.add(new Runnable() {
                @Override
                public void run() {
                    PreloadCache.realtimePreload(openUrl, url, keys,
                            getCookie(privacyInfo),
                            getHeaders(privacyInfo));
                }
            });
        }

        return this;
    }

    /**
     * Unlike the other add methods, this one checks its own url and referer rather than openUrl.
     */
    protected WebTurboLoadBuilder addSyncLoad(final String url,
                                              final String referer,
                                              final boolean privacyInfo) {

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(referer)) {
            return this;
        }

        if (ConfigStore.getInstance().isUseSyncLoad()) {
            recordTaskType(privacyInfo);
            syncRunnables.add(new Runnable() {
                @Override
                public void run() {
                    PreloadRunner.syncLoad(url, referer,
                            getCookie(privacyInfo),
                            getHeaders(privacyInfo));
                }
            });
        }

        return this;
    }
}
