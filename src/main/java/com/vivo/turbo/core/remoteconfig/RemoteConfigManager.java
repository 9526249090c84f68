/*
 * Schedules fetches of a remote configuration, saves the parsed result and tells registered
 * handlers about it. One reusable timing task is the only task posted to TaskScheduler through
 * postTask. Each time it fires, it counts the request, records the time and hands a new fetch
 * task, bound to the same origin and activity reference, to the configured executor. The fetch
 * task reads from the network or a local asset off the scheduler, then posts back to the scheduler
 * to save the data, dispatch to handlers and decide whether to chain the next poll. Every request
 * entry point cancels the pending timing task first, so a new request replaces a pending one
 * instead of adding a second.
 */
package com.vivo.turbo.core.remoteconfig;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.init.TemplateRegistry;
import app.init.TurboConfig;
import app.init.WebTurboCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import limit.RequestLimiter;

import app.model.RemoteConfigData;

import app.config.RemoteConfigParser;

import app.net.request.CommonParams;
import app.net.request.ConfigUrls;
import app.net.request.RequestUtils;

import scheduler.TaskScheduler;

import app.config2.ConfigStore;

import util.AssetUtils;
import app.log.H5Log;
import app.log.LazySingleton;
import app.log.NetworkUtil;
import app.log.RegionInfo;

/**
 * Process-wide manager reached through getInstance. Its counters are written by the timing task
 * and read by computePollDelay.
 */
public class RemoteConfigManager {

    /**
     * Origin of a request. requestConfigWithActivity picks the delay and gating from it, and it is
     * carried through to handlers' onRequest and to RequestLimiter.
     */
    public enum RequestFrom {
        FROM_TIMING,
        FROM_INIT,
        FROM_DEEPLINK,
        FROM_APP_FOREGROUND,
        FROM_PUSH_UPDATE_EMERGENCY,
        FROM_UPDATE_CONFIG
    }

    /**
     * Shared by every scheduled request. postTask rebinds it and cancelTask resets it, so at any
     * moment it holds the binding of the most recent request.
     */
    private final RequestTask timingTask = new TimingRequestTask();
    /**
     * Starts at 0, so on the first delay computation the gap since the last request is huge and
     * adds no extra wait.
     */
    private long lastRequestTime = 0;
    /**
     * Incremented each time the timing task fires; it is read only for logging.
     */
    private long requestCount = 0;

    /**
     * LazySingleton builds the manager through create() on first use.
     */
    private static final LazySingleton<RemoteConfigManager> INSTANCE = new LazySingleton<RemoteConfigManager>() {
        @Override
        protected RemoteConfigManager create() {
            return new RemoteConfigManager();
        }
    };

    private RemoteConfigManager() {
    }

    /**
     * Runs after every fetch completes and decides whether to chain another FROM_TIMING request.
     * Nothing is chained while ConfigStore is disabled. FROM_INIT chains only when
     * lifecycleEnabled is false. Push and update-config origins never chain, and every other
     * origin chains.
     */
    private void maybeStartPolling(RequestFrom requestFrom) {
        if (ConfigStore.getInstance().isEnabled()) {
            if (requestFrom == RequestFrom.FROM_INIT) {
                if (!TurboConfig.getInstance().lifecycleEnabled) {
                    if (TurboConfig.getInstance().isEnabled()) {
                        H5Log.debug("WebTurboRemoteConfigManager", "总开关打开 启动轮询");
                    } else {
                        H5Log.debug("WebTurboRemoteConfigManager", "H5TurboCanWork PostRequestTimingTask");
                    }
                    // Passes through the last branch of requestConfigWithActivity, which again
                    // checks isEnabled and takes its delay from computePollDelay.
                    requestConfig(RequestFrom.FROM_TIMING);
                } else {
                    if (TurboConfig.getInstance().isEnabled()) {
                        H5Log.debug("WebTurboRemoteConfigManager", "启动时应用处于后台 不启动轮询");
                    } else {
                        H5Log.debug("WebTurboRemoteConfigManager", "start in backgroud do not PostRequestTimingTask");
                    }
                }
            } else if (requestFrom == RequestFrom.FROM_PUSH_UPDATE_EMERGENCY) {
                if (TurboConfig.getInstance().isEnabled()) {
                    H5Log.debug("WebTurboRemoteConfigManager", "总开关打开 来自push，不启动轮询");
                } else {
                    H5Log.debug("WebTurboRemoteConfigManager", "H5TurboCanWork  from push, not PostRequestTimingTask");
                }
            } else if (requestFrom == RequestFrom.FROM_UPDATE_CONFIG) {
                if (TurboConfig.getInstance().isEnabled()) {
                    H5Log.debug("WebTurboRemoteConfigManager", "总开关打开 来自配置更新请求，不启动轮询");
                } else {
                    H5Log.debug("WebTurboRemoteConfigManager", "H5TurboCanWork  from update config, not PostRequestTimingTask");
                }
            } else {
                if (TurboConfig.getInstance().isEnabled()) {
                    H5Log.debug("WebTurboRemoteConfigManager", "总开关打开 启动轮询");
                } else {
                    H5Log.debug("WebTurboRemoteConfigManager", "H5TurboCanWork PostRequestTimingTask");
                }
                requestConfig(RequestFrom.FROM_TIMING);
            }
        } else {
            if (TurboConfig.getInstance().isEnabled()) {
                H5Log.warn("WebTurboRemoteConfigManager", "总开关关闭 不启动轮询");
            } else {
                H5Log.debug("WebTurboRemoteConfigManager", "H5TurboCanWork PostRequestTimingTask");
            }
        }
    }

    /**
     * When enabled, forwards the origin and activity reference to each handler's onRequest. When
     * disabled, it clears the raw result, shuts every handler down and turns acceleration off.
     */
    private void dispatchToModules(RequestFrom requestFrom, WeakReference<Activity> activityRef) {
        if (ConfigStore.getInstance().isEnabled()) {
            if (TurboConfig.getInstance().isEnabled()) {
                H5Log.debug("WebTurboRemoteConfigManager", "总开关打开");
            } else {
                H5Log.debug("WebTurboRemoteConfigManager", "WebTurbo open");
            }
            for (WebTurboCallback callback : TemplateRegistry.INSTANCE.getHandlers()) {
                callback.onRequest(requestFrom, activityRef);
            }

        } else {
            if (TurboConfig.getInstance().isEnabled()) {
                H5Log.debug("WebTurboRemoteConfigManager", "总开关关闭");
            } else {
                H5Log.debug("WebTurboRemoteConfigManager", "WebTurbo close");
            }
            ConfigStore.getInstance().setTurboConfigRawResult("");
            // onFinish and onEnd run in two separate passes, so every handler has finished before
            // any handler receives onEnd.
            for (WebTurboCallback callback : TemplateRegistry.INSTANCE.getHandlers()) {
                callback.onFinish();
            }
            for (WebTurboCallback callback : TemplateRegistry.INSTANCE.getHandlers()) {
                callback.onEnd();
            }
            ConfigStore.getInstance().reset();
            // Written after reset(), so false is the last value stored regardless of what reset
            // restores.
            ConfigStore.getInstance().setUseTurbo(false);
        }
    }

    /**
     * A positive expireTime overrides everything. Otherwise the base delay is 10 s for deep links
     * and 2 s for other origins, raised so that consecutive fires stay at least timingDelay apart.
     * Example: timingDelay 60000 and the last fire 15000 ms ago gives max(45000, 2000) = 45000. A
     * gap of 70000 keeps the 2000 base.
     */
    private long computePollDelay(RequestFrom requestFrom) {
        long targetDelay;

        // 指定的轮询间隔优先
        if (TurboConfig.getInstance().expireTime > 0) {
            targetDelay = TurboConfig.getInstance().expireTime;
        } else {
            if (requestFrom == RequestFrom.FROM_DEEPLINK) {
                targetDelay = 10 * 1000;
            } else {
                targetDelay = 2 * 1000;
            }
            // 即：相邻两次请求间隔不能小于 timingDelay
            long workingTime = Math.abs(System.currentTimeMillis() - lastRequestTime);
            long timingDelay = ConfigStore.getInstance().getTimingDelay();
            if (workingTime < timingDelay) {
                targetDelay = Math.max(Math.abs(timingDelay - workingTime), targetDelay);
            }
            if (TurboConfig.getInstance().isEnabled()) {
                H5Log.debug("WebTurboRemoteConfigManager", "距离上次轮询任务请求时长 = " + workingTime / 1000 + "秒 最终确认轮询任务延迟 = " + targetDelay / 1000 + "秒  轮询次数 = " + requestCount);
            }
        }

        return targetDelay;
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE.get();
    }

    /**
     * Binding happens before posting so the task reads this origin when it runs. Because the task
     * is shared, this overwrites any earlier binding, which is why callers cancel first.
     */
    private void postTask(RequestFrom requestFrom, WeakReference<Activity> activityRef, RequestTask t, long delay) {
        t.bind(requestFrom, activityRef);
        TaskScheduler.postDelayed(t, delay);
    }

    /**
     * Clears the binding back to FROM_TIMING and a null reference as well as removing the task
     * from the scheduler.
     */
    private void cancelTask(RequestTask task) {
        task.reset();
        TaskScheduler.cancel(task);
    }

    /**
     * Writes the raw text and each tuning field into ConfigStore before calling onResult, so a
     * handler that reads the store sees the new values.
     */
    private void saveConfig(@NonNull RemoteConfigData data, String raw) {
        H5Log.debug("WebTurboRemoteConfigManager", "save config");
        ConfigStore.getInstance().setTurboConfigRawResult(raw);
        ConfigStore.getInstance().setUseTurbo(data.h5TurboOpen);
        ConfigStore.getInstance().setShowAllLog(data.allLog);
        ConfigStore.getInstance().setTimingDelay(data.timingDelay);
        ConfigStore.getInstance().setInitDelay(data.initDelay);
        ConfigStore.getInstance().setErrorLimit(data.errorLimitCountForFusing);
        ConfigStore.getInstance().setErrorLimitForever(data.errorLimitCountForForeverFusing);
        ConfigStore.getInstance().setTimeLimitForeverRepeat(data.timeLimitCountForForeverFusingRepeat);
        ConfigStore.getInstance().update(data);
        for (WebTurboCallback handler : TemplateRegistry.INSTANCE.getHandlers()) {
            handler.onResult(data, raw);
        }
        ConfigStore.getInstance().logConfig();
    }

    /**
     * Stops the pending poll. A fetch already handed to the executor still completes, and its
     * completion step may chain a new poll.
     */
    public void cancelPolling() {
        cancelTask(timingTask);
        if (TurboConfig.getInstance().isEnabled()) {
            H5Log.debug("WebTurboRemoteConfigManager", " 关闭轮询任务 ");
        } else {
            H5Log.debug("WebTurboRemoteConfigManager", " cancelRequestTimingTask");
        }
    }

    /**
     * Same as requestConfigWithActivity with no activity reference.
     */
    public void requestConfig(RequestFrom requestFrom) {
        requestConfigWithActivity(requestFrom, null);
    }

    /**
     * Push requests run immediately, but only while ConfigStore is enabled. Update-config requests
     * run immediately in every case. Init and deep-link requests are skipped only when turbo is
     * closed forever and otherwise ignore isEnabled. All other origins need isEnabled and use
     * computePollDelay.
     */
    public void requestConfigWithActivity(RequestFrom requestFrom, WeakReference<Activity> activityRef) {
        H5Log.debug("WebTurboRemoteConfigManager", "remote config request， from = " + requestFrom);
        // Cancelling first keeps the shared task from being queued twice and replaces its binding.
        cancelTask(timingTask);
        if (requestFrom == RequestFrom.FROM_PUSH_UPDATE_EMERGENCY) {
            if (ConfigStore.getInstance().isEnabled()) {
                postTask(requestFrom, activityRef, timingTask, 0);
            } else {
                H5Log.debug("WebTurboRemoteConfigManager", "cancel post, turbo close ");
            }
            return;
        }

        if (requestFrom == RequestFrom.FROM_UPDATE_CONFIG) {
            postTask(requestFrom, activityRef, timingTask, 0);
            return;
        }

        if (requestFrom == RequestFrom.FROM_INIT) {
            if (!ConfigStore.getInstance().isCloseTurboForever()) {
                // Example: maxStartDelay 5000 with a stored initDelay of 0 waits 5000 ms, while an
                // initDelay of 3000 waits 3000 ms.
                long delayTime = TurboConfig.getInstance().maxStartDelay;
                long initDelay = ConfigStore.getInstance().getInitDelay();
                if (initDelay > 0) {
                    delayTime = initDelay;
                }
                postTask(requestFrom, activityRef, timingTask, delayTime);
            } else {
                H5Log.debug("WebTurboRemoteConfigManager", "cancel post, turbo forever close ");
            }
            return;
        }

        if (requestFrom == RequestFrom.FROM_DEEPLINK) {
            if (!ConfigStore.getInstance().isCloseTurboForever()) {
                postTask(requestFrom, activityRef, timingTask, computePollDelay(requestFrom));
            } else {
                H5Log.debug("WebTurboRemoteConfigManager", "cancel post, turbo forever close ");
            }
            return;
        }

        if (ConfigStore.getInstance().isEnabled()) {
            postTask(requestFrom, activityRef, timingTask, computePollDelay(requestFrom));
        } else {
            H5Log.debug("WebTurboRemoteConfigManager", "cancel post, turbo close ");
        }
    }

    /**
     * Carries the origin and weak activity reference a run needs. reset() restores the field
     * defaults.
     */
    private abstract static class RequestTask implements Runnable {
        protected RequestFrom requestFrom = RequestFrom.FROM_TIMING;
        protected WeakReference<Activity> activityRef = null;

        public void reset() {
            requestFrom = RequestFrom.FROM_TIMING;
            activityRef = null;
        }

        public void bind(RequestFrom requestFrom, WeakReference<Activity> activityRef) {
            this.requestFrom = requestFrom;
            this.activityRef = activityRef;
        }
    }

    /**
     * Non-static so it can update the manager's counters.
     */
    private class TimingRequestTask extends RequestTask {

        @Override
        public void run() {
            // Both values are recorded when the fetch starts, not when it finishes, so the next
            // delay is measured from the previous start.
            requestCount++;
            lastRequestTime = System.currentTimeMillis();
            RequestTask fetchTask = new RemoteRequestTask();
            fetchTask.bind(requestFrom, activityRef);
            // The network call is synchronous, so it runs on the executor and not on the
            // scheduler. reset() below clears only this timing task; each fetch task keeps its own
            // bound copy.
            TurboConfig.getInstance().getExecutor().execute(fetchTask);
            reset();
        }
    }

    /**
     * A new instance is created for each fire and runs on the executor. Its completion step is
     * posted back to the scheduler.
     */
    private class RemoteRequestTask extends RequestTask {

        /**
         * Saves an empty config and then dispatches. It is called only from a scheduler post.
         */
        private void disableTurbo() {
            saveConfig(RemoteConfigData.empty(), "");
            dispatchToModules(requestFrom, activityRef);
        }

        @Override
        public void run() {
            RemoteConfigData data = null;
            String raw = null;

            // Without a connection, data stays null and the failure path in the completion step
            // handles it.
            boolean isNetConnect = NetworkUtil.isNetworkAvailable(TurboConfig.getInstance().application);
            if (isNetConnect) {
                HashMap<String, String> map = CommonParams.buildCommonParams(new HashMap<>());
                String url = ConfigUrls.getConfigUrl();
                try {
                    // The provider's user agent value is appended as a query parameter only when
                    // the URL is non-empty, the region is China and the value is non-empty. Any
                    // throwable is logged and the URL is kept as built so far.
                    if (!TextUtils.isEmpty(url) && RegionInfo.getInstance().isChina()) {
                        String recordKey = TurboConfig.getInstance().userAgentProvider.getUserAgent();
                        if (!TextUtils.isEmpty(recordKey)) {
                            url += "?idfi=" + recordKey;
                        }
                    }
                } catch (Throwable t) {
                    H5Log.error("WebTurboRemoteConfigManager", t);
                }
                if (TurboConfig.getInstance().isEnabled()) {
                    H5Log.debug("WebTurboRemoteConfigManager", "--------------------请求远程配置 start------------------ , requestFrom = " + requestFrom);
                    H5Log.debug("WebTurboRemoteConfigManager", "请求接口 = " + url);
                    StringBuilder sb = new StringBuilder();
                    sb.append("请求参数：");
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        sb.append(entry.getKey()).append("=").append(entry.getValue()).append(" ");
                    }
                    H5Log.debug("WebTurboRemoteConfigManager", sb.toString());
                }
                // Returns before the completion post, so maybeStartPolling is not reached and this
                // fetch chains no further poll.
                if (TextUtils.isEmpty(url)) {
                    H5Log.debug("WebTurboRemoteConfigManager", "未获取到域名 关闭加速 , requestFrom = " + requestFrom);
                    TaskScheduler.post(() -> {
                        // disable turbo 保存配置
                        disableTurbo();
                    });
                    return;
                }
                // 配置获取
                if (TurboConfig.getInstance().sdkDebug) {
                    H5Log.debug("WebTurboRemoteConfigManager", " use local test data , requestFrom = " + requestFrom);
                    try {
                        raw = AssetUtils.readAsset(TurboConfig.getInstance().application, "test.json");
                    } catch (Exception e) {
                        H5Log.error("WebTurboRemoteConfigManager", e);
                    }
                } else {
                    // Blocking POST carrying the common parameters. Only its text body is used.
                    raw = RequestUtils.postForStringSync(url, map, null, null, null).text;
                }
                if (!TextUtils.isEmpty(raw)) {
                    if (TurboConfig.getInstance().isEnabled()) {
                        H5Log.debug("WebTurboRemoteConfigManager", "请求远程配置 , requestFrom = " + requestFrom + " result = " + raw);
                    }
                    // data stays null whenever raw is empty or null.
                    data = RemoteConfigParser.parseRemoteConfig(raw);
                } else {
                    if (TurboConfig.getInstance().isEnabled()) {
                        H5Log.debug("WebTurboRemoteConfigManager", "请求远程配置 error , requestFrom = " + requestFrom);
                    }
                }
            } else {
                if (TurboConfig.getInstance().isEnabled()) {
                    H5Log.debug("WebTurboRemoteConfigManager", "请求远程配置 isNetConnect false , requestFrom = " + requestFrom);
                }
            }

            // 不管成功还是失败，需要重新触发下次请求
            RemoteConfigData capturedData = data;
            // Effectively final copies let the anonymous runnable capture the results.
            String capturedRaw = raw;
            // Runs on the scheduler after both success and failure, so state updates and handler
            // calls happen there rather than on the executor.
            TaskScheduler.post(new Runnable() {
                @Override
                public void run() {
                    // On success the config is always saved. Handlers are dispatched for every
                    // origin except FROM_UPDATE_CONFIG.
                    if (capturedData != null) {
                        if (requestFrom != RequestFrom.FROM_UPDATE_CONFIG) {
                            // 如果不是来自主动配置更新 --> 保存配置 触发分发
                            saveConfig(capturedData, capturedRaw);
                            dispatchToModules(requestFrom, activityRef);
                        } else {
                            // 如果来自配置更新 只保存配置
                            saveConfig(capturedData, capturedRaw);
                        }
                    } else {
                        // 如果不是配置更新 则去分发
                        if (requestFrom != RequestFrom.FROM_UPDATE_CONFIG) {
                            // On failure, handlers are dispatched only when
                            // RequestLimiter.allowRequest returns false for this origin.
                            if (!RequestLimiter.allowRequest(requestFrom, false)) {
                                dispatchToModules(requestFrom, activityRef);
                            }
                        }
                    }

                    // 重新轮询后续的配置请求
                    maybeStartPolling(requestFrom);
                    // Runs after maybeStartPolling has read requestFrom, and clears only this
                    // fetch task's own binding.
                    reset();
                }
            });
        }
    }
}
