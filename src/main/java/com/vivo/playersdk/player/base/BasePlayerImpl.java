/*
 * Provides the common base for player implementations: it holds one weak reference per
 * single-callback listener and a set of IPlayerListener observers, and posts every observer event
 * to the main thread through a Handler built on the context's main looper. openPlay records
 * whether traffic statistics are enabled, optionally resolves the URL through UrlRedirectUtil,
 * then calls the subclass's openSource and starts a speed sampler that reruns about once per
 * second. The sampler, dispatchStateChanged, notifyCompletion, notifyError, dispatchReleased and
 * resetTrafficStat share the trafficStatRunning flag, which decides whether the sampler
 * reschedules itself. dispatchCmd(OPEN) stamps openTimeMillis, so the next STARTED state is
 * reported as a delayed BEGIN_PLAY with a logged load time.
 */
package com.vivo.playersdk.player.base;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.common.LogEx;
import com.vivo.playersdk.common.TrafficCounter;
import com.vivo.playersdk.common.UrlRedirectUtil;
import com.vivo.playersdk.model.PlayerParams;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 基础播放器实现类，提供通用的播放器功能和事件分发
 * 
 * 该抽象基类为所有播放器实现提供了公共功能：
 * 1. 播放事件监听器的管理
 * 2. 播放状态和事件的统一分发
 * 3. 缓冲速度的计算和监控
 * 4. 视频大小变化和轨道变化的通知
 * 
 * 具体播放器实现类需要继承该类，并实现与具体播放器内核对接的抽象方法。
 */
public abstract class BasePlayerImpl implements IMediaPlayer {
    /**
     * Each setter replaces the previous reference, so only one listener of each kind is kept; if
     * the listener has been garbage-collected, get() returns null and the matching notify method
     * does nothing.
     */
    private WeakReference<OnPreparedListener> preparedListener;            // 准备完成监听器的弱引用
    private WeakReference<OnCompletionListener> completionListener;        // 播放完成监听器的弱引用
    private WeakReference<OnBufferingUpdateListener> bufferingUpdateListener;  // 缓冲更新监听器的弱引用
    private WeakReference<OnSeekCompleteListener> seekCompleteListener;    // 定位完成监听器的弱引用
    private WeakReference<OnVideoSizeChangedListener> videoSizeChangedListener;  // 视频大小变化监听器的弱引用
    private WeakReference<OnErrorListener> errorListener;                  // 错误监听器的弱引用
    private WeakReference<OnInfoListener> infoListener;                    // 信息监听器的弱引用
    /**
     * Held strongly, unlike the callback listeners above; resetListeners sets it back to null.
     */
    protected PlayerViewListener viewListener;                             // 视图监听器
    protected String title = "";                                           // 当前播放的标题
    /**
     * Zero means no open is pending; dispatchCmd(OPEN) sets it and the first following STARTED
     * state clears it.
     */
    private long openTimeMillis = 0;                                       // 打开播放的时间戳，用于统计加载时间
    protected String playUrl = "";                                         // 当前播放的URL地址

    /**
     * Counter total from the previous sample; while it is 0 a sample only sets the baseline and
     * reports nothing to listeners.
     */
    private long lastTrafficBytes = 0;                                     // 上次记录的流量字节数
    /**
     * Keeps startBufferingSpeedTimer from starting a second loop and tells updateBufferingSpeed
     * whether to reschedule; clearing it lets any already queued run execute once and then stop.
     */
    private boolean trafficStatRunning = false;                            // 流量统计是否正在运行
    private TrafficCounter trafficCounter;                                 // 流量计数器，用于计算网络速度
    /**
     * Copied from PlayerParams in openPlay; while false, startBufferingSpeedTimer does nothing.
     */
    private boolean trafficStatEnabled = false;                            // 是否启用流量统计

    /**
     * Byte difference between the last two samples, returned by getRecentBufferingSpeed.
     */
    private long recentBufferingSpeed = 0;                                 // 最近一次计算的缓冲速度
    private Handler mainHandler;                                           // 主线程Handler，用于在主线程中分发事件

    /**
     * 缓冲速度更新任务
     * 流量统计运行时每秒更新一次缓冲速度
     */
    private final Runnable speedUpdateTask = new Runnable() {
        @Override
        public void run() {
            updateBufferingSpeed();
        }
    };

    /**
     * Dispatch loops iterate over a snapshot, so a listener may add or remove listeners inside its
     * callback; adding the same listener twice keeps a single entry.
     */
    private final CopyOnWriteArraySet<IPlayerListener> playListeners = new CopyOnWriteArraySet<>();  // 播放器事件监听器集合
    
    /**
     * 视图监听器接口
     * 用于通知视图相关事件，如视频大小变化
     */
    public interface PlayerViewListener {
        void onVideoSizeChanged(int width, int height, int displayRotation, float ratio);  // 视频大小变化回调
    }
    /**
     * Called by openPlay, either directly or from the redirect callback after the resolved URL has
     * been written into the params.
     */
    protected abstract void openSource(PlayerParams playerParams);        // 打开播放源的抽象方法，由子类实现
    
    /**
     * 添加播放器事件监听器
     * 
     * @param listener 要添加的监听器
     */
    @Override
    public void addPlayListener(IPlayerListener listener) {
        playListeners.add(listener);
    }
    
    /**
     * 移除播放器事件监听器
     * 
     * @param listener 要移除的监听器
     */
    @Override
    public void removePlayListener(IPlayerListener listener) {
        playListeners.remove(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // A null argument is wrapped as well, so the reference is non-null but get() returns null
        // and notifications are skipped.
        preparedListener = new WeakReference<>(listener);
    }

    /**
     * 通知播放器准备完成
     * 触发准备完成监听器
     */
    protected final void notifyPrepared() {
        // The notify methods call listeners synchronously on the caller's thread, unlike the
        // dispatch methods, which post to the main handler.
        if (preparedListener != null) {
            OnPreparedListener listener = preparedListener.get();
            if (listener != null) {
                listener.onPrepared(this);
            }
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = new WeakReference<>(listener);
    }

    /**
     * 通知播放器播放完成
     * 触发完成监听器，并将流量统计状态重置为非运行状态
     */
    protected final void notifyCompletion() {
        if (completionListener != null) {
            OnCompletionListener listener = completionListener.get();
            if (listener != null) {
                listener.onCompletion(this);
            }
        }
        // Clearing the flag stops the sampler at its next run; no callback is removed here.
        trafficStatRunning = false;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = new WeakReference<>(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = new WeakReference<>(listener);
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = new WeakReference<>(listener);
    }

    /**
     * 通知播放器定位操作完成
     * 触发定位完成监听器
     */
    protected final void notifySeekComplete() {
        if (seekCompleteListener != null) {
            OnSeekCompleteListener listener = seekCompleteListener.get();
            if (listener != null) {
                listener.onSeekComplete(this);
            }
        }
    }

    /**
     * 清除所有监听器，包括视图监听器和播放器事件监听器
     */
    public void resetListeners() {
        LogEx.i("BasePlayerImpl", "resetListeners called");
        // clear() empties each reference but leaves the field set, so the notify methods see null
        // from get(), and the setters still work afterwards.
        if (preparedListener != null) {
            preparedListener.clear();
        }
        if (completionListener != null) {
            completionListener.clear();
        }
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.clear();
        }
        if (seekCompleteListener != null) {
            seekCompleteListener.clear();
        }
        if (videoSizeChangedListener != null) {
            videoSizeChangedListener.clear();
        }
        if (errorListener != null) {
            errorListener.clear();
        }
        if (infoListener != null) {
            infoListener.clear();
        }
        viewListener = null;
        // Runnables already posted to the main handler captured their listener and still run after
        // this.
        playListeners.clear();
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = new WeakReference<>(listener);
    }

    /**
     * 通知播放器发生错误
     * 
     * @param what 错误类型
     * @param extra 额外的错误信息
     * @return 是否处理了该错误
     */
    protected final boolean notifyError(int what, int extra) {
        if (errorListener != null) {
            OnErrorListener listener = errorListener.get();
            if (listener != null) {
                return listener.onError(this, what, extra);
            }
        }
        trafficStatRunning = false;
        return false;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = new WeakReference<>(listener);
    }

    /**
     * 通知播放器发生信息事件
     * 
     * @param what 信息类型
     * @param extra 额外的信息数据
     * @return 是否处理了该信息
     */
    protected final boolean notifyInfo(int what, int extra) {
        if (infoListener != null) {
            OnInfoListener listener = infoListener.get();
            if (listener != null) {
                return listener.onInfo(this, what, extra);
            }
        }
        // Also reached when no listener was set or the listener was collected.
        return false;
    }

    /**
     * 通知播放器视频大小已变化
     * 
     * @param width 视频宽度
     * @param height 视频高度
     */
    protected final void notifyVideoSizeChanged(int width, int height) {
        if (videoSizeChangedListener != null) {
            OnVideoSizeChangedListener listener = videoSizeChangedListener.get();
            if (listener != null) {
                listener.onVideoSizeChanged(this, width, height);
            }
        }
    }

    /**
     * 通知播放器缓冲进度更新
     * 
     * @param percent 缓冲百分比(0-100)
     */
    protected final void notifyBufferingUpdate(int percent) {
        if (bufferingUpdateListener != null) {
            OnBufferingUpdateListener listener = bufferingUpdateListener.get();
            if (listener != null) {
                listener.onBufferingUpdate(this, percent);
            }
        }
    }

    /**
     * 提取播放器参数中的标题信息
     * 如果参数中没有标题，则使用URL作为标题
     * 
     * @param p 播放器参数
     */
    protected void applyTitle(PlayerParams p) {
        // Null params leave the previous title unchanged; a null or empty title falls back to the
        // play URL, e.g. title "" with URL "a.mp4" gives title "a.mp4".
        if (p != null) {
            title = p.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = p.getPlayUrl();
            }
        }
    }

    /**
     * 构造函数，初始化主线程Handler和流量计数器
     * 
     * @param context 上下文对象
     */
    public BasePlayerImpl(Context context) {
        // Building the handler on the main looper makes every dispatch callback run on the main
        // thread, whatever thread the engine reports from; context must be non-null.
        mainHandler = new Handler(context.getMainLooper());     // 初始化主线程Handler
        trafficCounter = new TrafficCounter(context);           // 初始化流量计数器
    }

    public void setPlayerViewListener(PlayerViewListener listener) {
        this.viewListener = listener;
    }

    /**
     * 更新缓冲速度
     * 计算并通知当前的缓冲速度，流量统计运行时每秒执行一次
     */
    private void updateBufferingSpeed() {
        // Samples roughly one second apart, so the byte difference is reported as B/s: a previous
        // total of 1,000,000 and a current total of 1,250,000 give 250,000.
        long currentTrafficBytes = trafficCounter.getTotalBytes();
        recentBufferingSpeed = currentTrafficBytes - lastTrafficBytes;
        if (lastTrafficBytes > 0) {
            LogEx.d("BasePlayerImpl", "buffering speed: " + recentBufferingSpeed + "B/s");
            // Copied into a final local so each posted Runnable carries this sample's value.
            final long speed = recentBufferingSpeed;
            for (final IPlayerListener listener : this.playListeners) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBufferingSpeedUpdate(speed);
                    }
                });
            }
        }
        // Stored even when nothing is reported, so the next run measures a single interval.
        lastTrafficBytes = currentTrafficBytes;
        // Removing before reposting keeps at most one pending sampler run in the queue.
        mainHandler.removeCallbacks(speedUpdateTask);
        if (trafficStatRunning) {
            // The one-second delay is counted from the end of this run, so the interval is
            // approximate.
            mainHandler.postDelayed(speedUpdateTask, 1000);
        }
    }

    /**
     * 重置流量统计状态
     */
    protected void resetTrafficStat() {
        // Only the flag changes; a queued sampler run still executes once and then stops
        // rescheduling.
        LogEx.d("BasePlayerImpl","resetIsTrafficStaticing");
        trafficStatRunning = false;
    }

    /**
     * 分发播放器状态变化
     * 打开后首次进入STARTED状态时分发BEGIN_PLAY并记录加载时间
     *
     * @param state 播放器状态
     */
    protected void dispatchStateChanged(final Constants.PlayerState state) {
        LogEx.d("BasePlayerImpl", "onStateChanged:" + state);
        // Only the first STARTED after an OPEN takes this branch: observers receive BEGIN_PLAY
        // instead of STARTED, 200 ms later, and the sampler is not started here because openPlay
        // already started it.
        if (Constants.PlayerState.STARTED == state && openTimeMillis != 0) {
            for (final IPlayerListener listener : this.playListeners) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStateChanged(Constants.PlayerState.BEGIN_PLAY);
                    }
                },200);
            }
            long duration = System.currentTimeMillis() - openTimeMillis;
            // Load times of 30 s or more are not logged; an open followed by STARTED 1,500 ms
            // later logs a load time of 1500.
            if (duration < 30 * 1000) {
                // getDuration and getVideoFormat are subclass calls that may throw; a failure is
                // logged and does not affect dispatch.
                try {
                    LogEx.d("BasePlayerImpl", "load time：" + duration + ", duration：" + (int) (getDuration() / 1000) + ", format：" + getVideoFormat());
                } catch (Exception e) {
                    LogEx.e("BasePlayerImpl", "report play begin wrong", e);
                }
            }
            // Reset so that later STARTED states, such as a resume after pause, are dispatched as
            // STARTED.
            openTimeMillis = 0;
        } else {
            if (state == Constants.PlayerState.STARTED){
                // Restarts sampling if completion or an error stopped it; the guard in
                // startBufferingSpeedTimer prevents a second loop while one is running.
                startBufferingSpeedTimer();
            }
            for (final IPlayerListener listener : this.playListeners) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStateChanged(state);
                    }
                });
            }

        }
    }

    /**
     * 启动缓冲速度计时器
     * 如果启用了流量统计，则启动缓冲速度更新任务
     */
    protected void startBufferingSpeedTimer() {
        // Both checks are needed: one avoids duplicate loops, the other honours the per-open
        // setting read in openPlay.
        if (!trafficStatRunning && trafficStatEnabled) {
            mainHandler.removeCallbacks(speedUpdateTask);
            // The first run is immediate; if lastTrafficBytes is still 0 it only sets the
            // baseline.
            mainHandler.post(speedUpdateTask);
            trafficStatRunning = true;
        }
    }

    /**
     * 通知播放器释放资源
     * 并将流量统计状态重置为非运行状态
     */
    protected void dispatchReleased() {
        LogEx.d("BasePlayerImpl", "onReleased");
        for (final IPlayerListener listener : this.playListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReleased();
                }
            });
        }
        // The flag is cleared after the posts are queued, so the sampler stops at its next run.
        trafficStatRunning = false;
    }

    /**
     * 通知播放器发生错误
     * 
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    protected void dispatchError(final int errorCode, final String errorMessage) {
        LogEx.d("BasePlayerImpl", "onError,errorCode:" + errorCode + ",errorMsg:" + errorMessage);
        // The return values are discarded; the try only keeps exceptions from these subclass calls
        // from blocking the listener dispatch below.
        try {
            getDuration();
            getVideoFormat();
        } catch (Exception e) {
            LogEx.e("BasePlayerImpl", "report play error wrong", e);
        }
        for (final IPlayerListener listener : this.playListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * 通知播放器视频大小已变化
     * 
     * @param width 视频宽度
     * @param height 视频高度
     */
    protected void dispatchVideoSizeChanged(final int width, final int height) {
        LogEx.d("BasePlayerImpl", "onPlayingVideoSizeChanged,width:" + width + ",height:" + height);
        for (final IPlayerListener listener : this.playListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoSizeChanged(width, height);
                }
            });
        }
    }

    /**
     * 通知播放器缓冲进度更新
     * 
     * @param percent 缓冲百分比(0-100)
     */
    protected void dispatchBufferingUpdate(final int percent) {
        LogEx.d("BasePlayerImpl", "onBufferingUpdate,percent:" + percent);
        for (final IPlayerListener listener : this.playListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBufferingUpdate(percent);
                }
            });
        }
    }

    /**
     * 通知播放器音视频轨道已切换
     * 
     * @param trackType 轨道类型
     */
    protected void dispatchTrackChanged(final int trackType) {
        LogEx.d("BasePlayerImpl", "onTrackChanged");
        for (final IPlayerListener listener : this.playListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onTrackChanged(trackType);
                }
            });
        }
    }

    /**
     * 通知播放器执行了命令
     * 
     * @param cmd 播放命令
     */
    protected void dispatchCmd(final Constants.PlayCMD cmd) {
        // OPEN also starts the load-time measurement that dispatchStateChanged completes; every
        // command is still forwarded to observers.
        if (Constants.PlayCMD.OPEN == cmd) {
            openTimeMillis = System.currentTimeMillis();
        }
        for (final IPlayerListener listener : this.playListeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCmd(cmd);
                }
            });
        }
    }

    /**
     * The defaults from here on report no cache, unknown formats and zero positions, and ignore
     * settings; a subclass can override the ones its engine supports.
     */
    @Override
    public void clearCachedPosition() {

    }

    @Override
    public boolean getSuspendBuffering() {
        return false;
    }

    @Override
    public boolean getEnableMediaCache() {
        return false;
    }

    @Override
    public String getAudioFormat() {
        return "unknown";
    }

    /**
     * dispatchStateChanged and dispatchError also call this, so an override changes what they log.
     */
    @Override
    public String getVideoFormat() {
        return "unknown";
    }

    @Override
    public String getContainerFormat() {
        return "unknown";
    }

    @Override
    public String getPlayingVideoTitle() {
        // Empty until applyTitle runs.
        return title;
    }

    @Override
    public boolean isAllowContinueBuffering() {
        return true;
    }

    @Override
    public long getCachedPosition() {
        return 0;
    }

    @Override
    public long getRecentBufferingSpeed() {
        return recentBufferingSpeed;
    }

    @Override
    public int getCurrentBufferedPercent() {
        return 0;
    }

    @Override
    public void setCompensationFrameLevel(int level) {

    }

    @Override
    public void setSuspendBuffering(boolean suspend) {

    }

    @Override
    public void setEnableMediaCache(boolean enable) {

    }

    @Override
    public void setAllowContinueBuffering(boolean allow) {

    }

    @Override
    public void setSpeed(float rate) {

    }

    @Override
    public void setSuperResolutionEnable(boolean enable) {

    }

    /**
     * 实现打开播放的具体逻辑
     * 包含URL重定向和传统的播放打开方式
     * 
     * @param playerParams 播放器参数
     */
    @Override
    public void openPlay(final PlayerParams playerParams) {
        // Read first so that both startBufferingSpeedTimer calls below see the setting for this
        // open; null params throw here.
        trafficStatEnabled = playerParams.isOpenTrafficStat();
        if (playerParams.isSupportUrlRedirect()) {
            // openSource runs inside this callback, so on the redirect path the source is opened
            // only once the resolved URL arrives, on whatever thread the utility calls back.
            UrlRedirectUtil urlRedirectUtil = new UrlRedirectUtil(new UrlRedirectUtil.UrlRedirectListener() {
                @Override
                public void onUrlRedirected(String realUrl) {
                    if (!TextUtils.isEmpty(realUrl)) {
                        playerParams.setPlayUrl(realUrl);
                        openSource(playerParams);
                        startBufferingSpeedTimer();
                    } else {
                        // An empty result aborts the open: observers get error 10012 on the main
                        // thread, the error listener is called directly with 10012 as both what
                        // and extra, and openSource is not called.
                        dispatchError(10012, "UrlRedirect Fail");
                        notifyError(10012, 10012);
                    }
                }
            });
            urlRedirectUtil.redirect(playerParams.getPlayUrl());
        } else {
            openSource(playerParams);
            // The sampler starts only after openSource has been called.
            startBufferingSpeedTimer();
        }
    }

}
