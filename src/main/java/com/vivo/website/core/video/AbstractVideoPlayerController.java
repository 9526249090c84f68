/*
 * Ties an embedded video player to this view's lifecycle and on-screen visibility. Attaching to a
 * window registers a scroll listener, a volume and headset receiver, a network listener, a video
 * event bus listener and a 500 ms timer; detaching undoes all of them and pauses playback. Scroll
 * events act on the player when visibility crosses 50%. Timer ticks call onPlayTick while the
 * player is buffering, or is started while the view is visible and playback is allowed. Subclasses
 * supply the abstract hooks, and setVideoPlayer supplies the player that every callback reads.
 */
package com.vivo.website.core.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vivo.playersdk.common.Constants;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;
import com.vivo.website.core.utils.manager.NetworkStateManager;

import app.cache2.PlayerController;
import app.cache2.PlayerUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * description: 播放器基础类
 */
public abstract class AbstractVideoPlayerController extends FrameLayout implements NetworkStateManager.NetworkListener {
    private final static String TAG = "AbstractVideoPlayerController";

    /**
     * Both are rebuilt by startTimer after each cancel, because a cancelled java.util.Timer or
     * TimerTask cannot be scheduled again; cancelTimer nulls them for that reason.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set when the scroll listener sees the view at least half visible, and cleared by
     * pauseAutoPlay, so the listener acts once per crossing of the 50% mark rather than on every
     * scroll event.
     */
    private boolean autoPlayStarted = false;

    private boolean attached = false;
    /**
     * Shared rectangle handed to PlayerUtils.getVisiblePercent by both the timer tick and the
     * scroll listener, instead of allocating one per call.
     */
    private Rect visibleRect = new Rect();
    /**
     * May be null until setVideoPlayer is called, so every callback below checks it before use.
     */
    protected PlayerController videoPlayer;

    public AbstractVideoPlayerController(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        registerListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        unregisterListeners();
    }

    /**
     * Keeps registerListeners and unregisterListeners paired, so repeated attach or detach calls
     * neither double-register nor unregister the receiver twice, which would throw
     * IllegalArgumentException.
     */
    private boolean registered = false;

    private void registerListeners() {
        if (registered) {
            return;
        }

        startTimer();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.intent.action.HEADSET_PLUG");
        getContext().registerReceiver(volumeReceiver, filter);
        NetworkStateManager.getInstance().registerListener(this);
        LocalBroadcastEventBus.getInstance().register("VIDEO_EVENT", videoEventListener);
        // The screen stays on for as long as the listeners are registered, and unregisterListeners
        // turns this off again.
        setKeepScreenOn(true);
        registered = true;
    }

    /**
     * Clearing the flag lets the scroll listener act again the next time the view reaches at least
     * 50% visible.
     */
    private void pauseAutoPlay() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        this.autoPlayStarted = false;
    }

    private void unregisterListeners() {
        if (!registered) {
            return;
        }

        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        cancelTimer();
        getContext().unregisterReceiver(volumeReceiver);
        NetworkStateManager.getInstance().unregisterListener(this);
        setKeepScreenOn(false);
        LocalBroadcastEventBus.getInstance().unregister("VIDEO_EVENT", videoEventListener);
        // Runs last, so a detached view never keeps playing.
        pauseAutoPlay();
        registered = false;
    }

    protected void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Callbacks read this field when they fire, so swapping the player takes effect on the next
     * event.
     */
    public void setVideoPlayer(PlayerController videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    // 更新进度
    protected abstract void onProgressChanged(int progress);

    // 音量变化
    public abstract void onVolumeChanged(int volume);

    // 播放状态
    protected abstract void onPlayerStateChanged(Constants.PlayerState playerState);

    protected abstract void onPlayerIdle();

    // 是否可以播放
    protected abstract boolean isPlayable();

    // 是否允许触发播放
    protected boolean isPlayAllowed() {
        // Defaults to isPlayable; subclasses can narrow it. Both the timer tick and the scroll
        // listener check it.
        return isPlayable();
    }

    // 画面隐藏状态，fragment隐藏
    protected abstract void onFragmentHidden();

    // 计时器每次触发且仍在播放时回调
    protected abstract void onPlayTick();

    public LocalBroadcastEventBus.EventListener videoEventListener = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String event, @NonNull LocalBroadcastEventBus.Event args) {
            if ("VIDEO_EVENT".equals(event)) {
                if (args.stringArgs != null && videoPlayer != null) {
                    LogUtils.info(TAG, "onEvent:" + args.stringArgs + "currentState=" + videoPlayer.getCurrentState());
                    switch (args.stringArgs) {
                        // When the fragment shows again, a finished video is replayed; in any
                        // other state the player is stopped.
                        case "FROM_FRAGMENT_SHOW": {
                            if (videoPlayer.getCurrentState() == Constants.PlayerState.END) {
                                videoPlayer.replay();
                            } else {
                                videoPlayer.stop();
                            }
                            break;
                        }
                        case "FROM_FRAGMENT_HIDE": {
                            videoPlayer.pause();
                            onFragmentHidden();
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * 每500ms 触发一次
     */
    public void startTimer() {
        // Cancelling first leaves both fields null, so the null checks below always build a fresh
        // Timer and task.
        cancelTimer();

        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the work is posted to
                    // the view's UI thread before it touches the view or the player.
                    post(new Runnable() {
                        public void run() {
                            if (videoPlayer != null) {
                                // Here any visible part counts, so ticks continue at 1%
                                // visibility, while the scroll listener needs 50%.
                                final boolean enoughShow = (isPlayAllowed() && PlayerUtils.getVisiblePercent(AbstractVideoPlayerController.this, visibleRect) > 0);
                                final boolean isPlaying = videoPlayer.getCurrentState() == Constants.PlayerState.STARTED;
                                // For example, a paused player that is not buffering fails both
                                // tests, so the timer cancels itself and stays stopped until
                                // startTimer runs again.
                                if (videoPlayer.isBuffering() || (enoughShow && isPlaying)) {
                                    onPlayTick();
                                    return;
                                }
                            }

                            cancelTimer();
                        }
                    });
                }
            };
        }

        // First run immediately, then every 500 ms.
        timer.schedule(timerTask, 0, 500);
    }

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (!isPlayAllowed()) {
                return;
            }

            final boolean enoughShow = PlayerUtils.getVisiblePercent(AbstractVideoPlayerController.this, visibleRect) >= 50;
            if (enoughShow) {
                if (autoPlayStarted) {
                    return;
                }

                // 出现在窗口中
                LogUtils.debug(TAG, "video window in");
                // On reaching at least half visible, the player is stopped and the flag is set.
                if (videoPlayer != null) {
                    videoPlayer.stop();
                }

                autoPlayStarted = true;
            } else {
                if (!autoPlayStarted) {
                    return;
                }

                // 移出窗口
                LogUtils.debug(TAG, "video window out");
                pauseAutoPlay();
            }
        }
    };

    private final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        // Time of the last headset plug event, used as a 300 ms debounce below.
        private long lastHeadsetPlugTime = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            LogUtils.debug(TAG, "VolumeBroadcastReceiver onReceive: " + intent);
            if (videoPlayer == null) {
                return;
            }
            // Only events that arrive while the player reports buffering reach the volume handling
            // below.
            if (!videoPlayer.isBuffering()) {
                return;
            }

            // While playing, an event within 300 ms of a headset plug is dropped, so the burst of
            // volume broadcasts that follows a plug is ignored.
            if ((videoPlayer.isPlaying()) && (System.currentTimeMillis() - lastHeadsetPlugTime < 300)) {
                LogUtils.debug(TAG, "too fast");
                return;
            }
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            LogUtils.debug(TAG, "curVolume： " + curVolume);
            // 音量变化 当前流为音乐流
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                applyVolume(curVolume);
            }

            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                lastHeadsetPlugTime = System.currentTimeMillis();
                int lastVolume = videoPlayer.getCurrentVolume();
                LogUtils.debug(TAG, "lastVolume： " + lastVolume);

                // A stored volume of -1 means no volume has been set on the player, so the plug
                // event is skipped.
                if (lastVolume == -1) { // 不是静音按钮，不处理
                    return;
                }

                if (videoPlayer.isPlaying()) {// 播放不处理
                    LogUtils.debug(TAG, "Silent state return");
                    return;
                }

                // 拔出/插入前后，静音状态和非静音状态不一致，设置音量
                if (((curVolume == 0) && (lastVolume != 0)) || ((curVolume != 0) && (lastVolume == 0))) {
                    // 设置音量
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lastVolume, 0);
                    applyVolume(lastVolume);
                }
            }
        }

        // Zero or a negative value mutes the player, and any positive value unmutes it. The volume
        // is then stored on the player and reported to the subclass through onVolumeChanged.
        private void applyVolume(int volume) {
            if (volume <= 0) {
                videoPlayer.mute();
            } else {
                videoPlayer.unmute();
            }

            videoPlayer.setCurrentVolume(volume);
            onVolumeChanged(volume);
        }
    };

}
