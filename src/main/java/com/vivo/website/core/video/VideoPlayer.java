/*
 * Wraps an AudioFocusPlayer in a FrameLayout: a black inner container holds an
 * AspectRatioTextureView below a controller view, and screenMode 10 or 11 tracks normal versus
 * full screen. Callers set the URL with setUp and attach a controller with setController, then
 * call replay, which rebuilds the player and adds the texture view; the first surface texture that
 * becomes available starts preparing the media. From then on player state callbacks drive the
 * flow: PREPARED calls stop(), which starts playback only when isBuffering() finds the controller
 * allowed and at least half visible. prepareAsync and resume switch the volume, and mute and
 * unmute switch looping.
 */
package com.vivo.website.core.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.playersdk.player.base.IPlayerListener;
import com.vivo.website.core.utils.MultiWindowUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StatusBarUtils;
import app.view.corner.CornerUtil;

import app.cache2.PlayerController;
import app.cache2.AudioFocusPlayer;
import app.cache2.VideoPlayerManager;
import app.cache2.AspectRatioTextureView;
import app.cache2.PlayerUtils;

/**
 * 视频播放类
 */
public class VideoPlayer extends FrameLayout implements PlayerController {
    private static final String TAG = "VideoPlayer";
    /**
     * Null until replay calls initMediaPlayer and again after releaseResources; most methods check
     * for null before using it.
     */
    private AudioFocusPlayer mediaPlayer;
    protected AbstractVideoPlayerController controller;
    private AspectRatioTextureView textureView;
    /**
     * Holds the first SurfaceTexture the view delivered; it is reattached on later availability
     * callbacks and released only in releaseResources.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private int screenMode = 10; // 10 普通模式，11 全屏模式
    private String url;
    private FrameLayout container;
    /**
     * Set by setUp when the URL differs from the previous one; replay proceeds only when this is
     * true or the state is END.
     */
    private boolean urlChanged = false;
    /**
     * Starts true. prepareAsync sets it together with volume 0, resume clears it together with
     * volume 1, and isPlaying returns it.
     */
    private boolean muted = true; // 是/否静音
    private int bufferPercentage;
    /**
     * Set by unmute and cleared by mute; when true, PLAYBACK_COMPLETED restarts playback from
     * position 0.
     */
    private boolean loopPlayback = false;
    /**
     * Position recorded on an ERROR state, otherwise -1. stop() seeks back to it after
     * re-preparing from IDLE and then resets it; only positive values are retried, so an error at
     * 0 is not.
     */
    private long errorPosition = -1L;
    /**
     * Cleared by resetPlayer; when true, stop() leaves a paused full-screen video paused.
     */
    private boolean pendingResume = false;
    /**
     * Only stored and returned, starting at -1 until setCurrentVolume is called.
     */
    private int currentVolume = -1;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Focus changes are ignored unless isBuffering reports playback allowed and
                    // visible. On AUDIOFOCUS_LOSS the normal-size player is muted through
                    // prepareAsync, while a full-screen one pauses; every other focus change has
                    // no effect.
                    if (!isBuffering()) {
                        return;
                    }
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                            if (isNormalMode()) {
                                prepareAsync();
                            } else if (isFullScreen()) {
                                pause();
                            }
                            break;
                    }
                }
            };

    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mediaPlayer, int percent) {
            LogUtils.debug(TAG, "percent:" + percent);
            bufferPercentage = percent; //保存当前的百分比
        }
    };

    private IPlayerListener playerListener = new IPlayerListener() {
        @Override
        public void onBufferingSpeedUpdate(long bytesPerSecond) {
            LogUtils.debug(TAG, "onBufferingSpeedUpdate ——> " + bytesPerSecond);
        }

        @Override
        public void onBufferingUpdate(int percent) {
            LogUtils.debug(TAG, "onBufferingUpdate ——> percent" + percent);
        }

        @Override
        public void onCmd(Constants.PlayCMD cmd) {
            LogUtils.debug(TAG, "onCmd" + cmd.name());
        }

        @Override
        public void onError(int code, String message) {
            LogUtils.debug(TAG, "onError ——> String" + message);
        }

        @Override
        public void onReleased() {
            LogUtils.debug(TAG, "onReleased");
        }

        @Override
        public void onStateChanged(Constants.PlayerState playerState) {
            LogUtils.debug(TAG, "onStateChanged" + playerState + " CurrentState " + getCurrentState());
            // State events that arrive before a surface texture exists, or after releaseResources
            // clears it, are dropped entirely, including the controller update.
            if (surfaceTexture == null) {
                return;
            }
            // Saved so that a later stop() running from IDLE can seek back to where the error
            // happened.
            if (playerState == Constants.PlayerState.ERROR) {
                errorPosition = mediaPlayer.getCurrentPosition();
            }
            // 缓冲结束时若当前不可播放则暂停
            if (playerState == Constants.PlayerState.BUFFERING_END && (getCurrentState() == Constants.PlayerState.STARTED)) {
                if (!isBuffering() && mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }
            // Preparation uses setPlayWhenReady(false), so reaching PREPARED is where playback
            // begins, through stop() and its visibility check.
            if (playerState == Constants.PlayerState.PREPARED) {
                stop();
            }
            if (controller != null) {
                controller.onPlayerStateChanged(playerState);
            }
            // 循环执行
            if (playerState == Constants.PlayerState.PLAYBACK_COMPLETED)
                if (loopPlayback) {
                    replayFromStart();
                }
        }

        @Override
        public void onTrackChanged(int trackIndex) {
            LogUtils.debug(TAG, "onTrackChanged ——> " + trackIndex);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            LogUtils.debug(TAG, "onVideoSizeChanged ——> width：" + width + "， height：" + height);
            // Size changes that arrive before the texture view exists are ignored; otherwise the
            // view receives them.
            if (textureView == null) {
                return;
            }
            textureView.setVideoSize(width, height);
        }
    };

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the black container is built here; the texture view and the player come later from
        // replay.
        initContainer();
    }

    private void addTextureViewToContainer() {
        // Removing first lets this run again without adding the view twice; index 0 keeps the
        // video beneath the controller that setController appends.
        container.removeView(textureView);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        container.addView(textureView, 0, params);
    }

    /**
     * Applies the volume that matches the muted flag to a freshly created player: isPlaying
     * returns muted, so a muted player gets volume 0 through prepareAsync and an unmuted one gets
     * volume 1 through resume.
     */
    private void syncVolume() {
        if (isPlaying()) {
            prepareAsync();
        } else {
            resume();
        }
    }

    private void initMediaPlayer() {
        // Creates the player at most once until releaseResources clears it, and registers the
        // audio focus listener on it.
        if (mediaPlayer == null) {
            mediaPlayer = new AudioFocusPlayer(getContext());
            mediaPlayer.setAudioFocusListener(audioFocusListener);
        }
    }

    private void initTextureView() {
        if (textureView == null) {
            textureView = new AspectRatioTextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    LogUtils.debug(TAG, "playerState onSurfaceTextureAvailable");
                    // The first texture is kept and starts preparation; on a later availability
                    // callback the saved texture is put back into the view and no new preparation
                    // starts.
                    if (surfaceTexture == null) {
                        surfaceTexture = surface;
                        startPlayback();
                    } else {
                        textureView.setSurfaceTexture(surfaceTexture);
                    }
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    LogUtils.debug(TAG, "onSurfaceTextureDestroyed");
                    // Returning false tells TextureView not to release the texture itself, which
                    // lets the callback above reattach it; releaseResources releases it instead.
                    return false;
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                    LogUtils.debug(TAG, "onSurfaceTextureSizeChanged");
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

                }
            });
        }
    }

    private void startPlayback() {
        prepareMediaPlayer();
    }


    /**
     * 初始化container
     */
    private void initContainer() {
        container = new FrameLayout(getContext());
        container.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(container, params);
    }

    private void prepareMediaPlayer() {
        // The Surface wraps surfaceTexture and is created once per texture; both are released
        // together in releaseResources. Before each open the player is reset, the listeners are
        // registered and play-when-ready is turned off, so playback waits for the PREPARED
        // callback.
        if (surface == null) {
            surface = new Surface(surfaceTexture);
        }
        mediaPlayer.reset();
        mediaPlayer.addPlayListener(playerListener);
        mediaPlayer.setPlayWhenReady(false);
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        PlayerParams params = new PlayerParams(url);
        params.setCacheMedia(true);
        mediaPlayer.openPlay(params);
        LogUtils.debug(TAG, "STATE_PREPARING");
    }

    public void resetPlayer() {
        // Full screen is left first, so the container is back inside this view before resources
        // are released and the controller goes back to idle.
        if (isFullScreen()) {
            exitFullScreen();
        }
        screenMode = 10;
        pendingResume = false;
        releaseResources();
        if (controller != null) {
            controller.onPlayerIdle();
        }
    }

    // 回收各种资源
    public void releaseResources() {
        // The player is released before the Surface and SurfaceTexture it renders to; once
        // mediaPlayer is null, getCurrentState reports END, which lets replay run again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        container.removeView(textureView);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    public void seekToPosition(long pos) {
        if (mediaPlayer == null) {
            return;
        }
        LogUtils.debug(TAG, "seekTo" + getCurrentState() + pos);
        // From IDLE with a surface, the player is prepared and execution falls through to the
        // seek; states that are not listed do nothing.
        switch (getCurrentState()) {
            case IDLE:
                if (surfaceTexture == null) {
                    return;
                }
                prepareMediaPlayer();
            case PREPARED:
            case STARTED:
            case PAUSED:
            case PLAYBACK_COMPLETED:
                mediaPlayer.seekTo(pos);
                break;
        }
    }

    @Override
    public boolean isPlaying() {
        return muted;
    }

    /**
     * 当持有视频播放器的view是可见状态时，并且controller是可见的（是一个可以被操作的状态）
     */
    @Override
    public boolean isBuffering() {
        // Requires a player, a controller that allows play and at least 50 percent of the
        // controller visible, as measured by PlayerUtils.getVisiblePercent. Example: a controller
        // 40 percent on screen gives false, so stop(), replayFromStart and the audio focus
        // handling all do nothing.
        if (mediaPlayer == null) {
            LogUtils.info(TAG, "canPlay mMediaPlayer == null");
            return false;
        }
        if (controller == null) {
            LogUtils.info(TAG, "canPlay mController == null");
            return false;
        }
        if (!controller.isPlayAllowed()) {
            LogUtils.info(TAG, "canPlay mController not show");
            return false;
        }
        Rect rect = new Rect();
        return PlayerUtils.getVisiblePercent(controller, rect) >= 50;
    }

    @Override
    public void prepareAsync() {
        // Sets muted, volume 0 and reports 0 to the controller; resume does the reverse with 1.
        // Both do nothing before a player exists.
        if (mediaPlayer != null) {
            muted = true;
            mediaPlayer.setVolume(0.0f);
            if (controller != null) {
                controller.onVolumeChanged(0);
            }
        }
    }

    @Override
    public void resume() {
        if (mediaPlayer != null) {
            muted = false;
            mediaPlayer.setVolume(1.0f);
            if (controller != null) {
                controller.onVolumeChanged(1);
            }
        }
    }

    @Override
    public void mute() {
        // mute and unmute only switch loopPlayback and leave the volume unchanged.
        loopPlayback = false;
    }

    @Override
    public void unmute() {
        loopPlayback = true;
    }

    @Override
    public void replay() {
        // Runs only when there is no player (END) or setUp changed the URL; otherwise it logs and
        // returns. It then tears everything down, registers this view with VideoPlayerManager,
        // creates the player, applies the volume for the muted flag and adds the texture view,
        // whose surface callback starts preparation.
        Constants.PlayerState currentState = getCurrentState();
        LogUtils.info(TAG, "initAndStart: currentState=" + currentState + "mIsUrlChanged=" + urlChanged);
        if (currentState != Constants.PlayerState.END && !urlChanged) {
            LogUtils.error(TAG, "VideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
            return;
        }
        urlChanged = false;
        resetPlayer();
        VideoPlayerManager.getInstance().setVideoPlayer(this);
        initMediaPlayer();
        syncVolume();
        initTextureView();
        addTextureViewToContainer();
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public Constants.PlayerState getCurrentState() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPlayState();
        }
        // END also means that no player exists, which stop() and replay treat as the signal to
        // rebuild.
        return Constants.PlayerState.END;
    }

    @Override
    public int getCurrentVolume() {
        return currentVolume;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0L;
    }

    /**
     * Continues playback according to the state, and only when isBuffering allows it: IDLE
     * re-prepares and returns to an error position, PAUSED and PREPARED start, END rebuilds
     * through replay, and PLAYBACK_COMPLETED restarts if looping is on.
     */
    @Override
    public void stop() {
        LogUtils.info(TAG, "continuePlaying:" + getCurrentState() + "mErrorPosition" + errorPosition);
        if (!isBuffering()) {
            return;
        }
        Constants.PlayerState currentPlayerState = getCurrentState();
        switch (currentPlayerState) {
            case IDLE:
                if (surfaceTexture == null) {
                    return;
                }
                prepareMediaPlayer();
                // 出现异常的时候，进行重试
                if (errorPosition > 0L) {
                    // Example: an error at 42000 leaves errorPosition at 42000, so the next stop()
                    // from IDLE prepares, asks seekToPosition for 42000 and sets errorPosition
                    // back to -1.
                    seekToPosition(errorPosition);
                    errorPosition = -1L;
                }
                break;
            case PAUSED:
                // A paused full-screen player with pendingResume set stays paused.
                if (isFullScreen() && pendingResume) {
                    break;
                }
                mediaPlayer.start();
                break;
            case END:
                replay();
                break;
            case PLAYBACK_COMPLETED:
                if (loopPlayback) {
                    replayFromStart();
                }
                break;
            case PREPARED:
                mediaPlayer.start();
                break;
            default:
                LogUtils.debug(TAG, "continuePlaying:" + getCurrentState() + "no use");
                break;
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        // Only STARTED is paused; other states are left as they are.
        switch (getCurrentState()) {
            case STARTED:
                mediaPlayer.pause();
                break;
        }
    }

    public boolean exitFullScreen() {
        // Acts only in mode 11: it forces portrait, moves the container from the activity's
        // content view back into this view, switches to mode 10, reports 10 to the controller
        // through onProgressChanged and continues a paused video through stop(). Returns whether
        // anything changed.
        if (screenMode == 11) {
            Activity activity = PlayerUtils.getActivity(getContext());
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            contentView.removeView(container);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView(container, params);
            screenMode = 10;
            controller.onProgressChanged(10);
            if (getCurrentState() == Constants.PlayerState.PAUSED) {
                stop();
            }
            LogUtils.debug(TAG, "MODE_NORMAL");
            return true;
        }
        return false;
    }

    /**
     * @param controller 控制器
     */

    public void setController(AbstractVideoPlayerController controller) {
        // Any previous controller is removed first, so only one is attached at a time. The
        // argument must not be null, because onPlayerIdle is called on it; it is appended last,
        // above the texture view at index 0.
        if (this.controller != null) {
            container.removeView(this.controller);
            LogUtils.debug(TAG, "method unregister setController(); this=" + this.hashCode());
        }
        this.controller = controller;
        controller.onPlayerIdle();
        this.controller.setVideoPlayer(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.addView(controller, params);
        LogUtils.debug(TAG, "method register setController(); this=" + this.hashCode());
    }

    @Override
    public void setCurrentVolume(int currentVolume) {
        this.currentVolume = currentVolume;
    }

    public void setStatusAndNavBar(Activity activity) {
        if (activity == null) {
            return;
        }
        // 小窗适配
        if (MultiWindowUtils.INSTANCE.isInMultiWindowMode(activity)) {
            // In multi-window mode the container is padded by the status bar height and the bars
            // are made transparent; otherwise the padding is cleared and plain full screen is
            // used.
            int statusH = StatusBarUtils.getStatusBarHeight(activity);
            container.setPadding(0, statusH, 0, 0);
            StatusBarUtils.setTransparentFullScreen(activity);
        } else {
            container.setPadding(0, 0, 0, 0);
            StatusBarUtils.setFullScreen(activity);
        }
    }

    /**
     * 设置View的URL
     */
    public void setUp(String videoUrl) {
        // TextUtils.equals treats two nulls as equal, so urlChanged is false whenever the new URL
        // matches the one stored just before.
        urlChanged = !TextUtils.equals(videoUrl, this.url);
        this.url = videoUrl;
    }

    /**
     * 设置圆角
     *
     * @param radius 圆角大小
     */
    public void setVideoRadius(int radius) {
        // A hardware layer is set on the view before CornerUtil applies the radius.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        CornerUtil.INSTANCE.applyCornerToView(
                getContext(), this, radius);
    }

    public boolean isFullScreen() {
        return screenMode == 11;
    }

    public boolean isNormalMode() {
        return screenMode == 10;
    }

    // 从头重新开始播放
    public void replayFromStart() {
        // Does nothing unless playback is allowed and visible; because isBuffering also requires a
        // player, mediaPlayer is non-null for the start call below.
        if (!isBuffering()) {
            return;
        }
        seekToPosition(0L);
        mediaPlayer.start();
    }
}
