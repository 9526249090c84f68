/*
 * Drives one UnitedPlayer and its VivoPlayerView, moving the view between a small container and a
 * full-screen container that two host interfaces supply. initVideo must run first: it stores the
 * hosts, builds the player and view, places the view in the small container and opens the URL.
 * After that, the buttons in each control layout and onBackPressed switch screens through
 * controlScreen. If the view detaches and stays detached for 500 ms, unbind releases the player
 * and clears every field, after which switching and pausing do nothing.
 */
package app.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.common.PlaySDKConfig;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IPlayerListener;
import com.vivo.playersdk.ui.VivoPlayerView;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.LazyValue;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.ClickEffectUtils;

/**
 * One player and one player view shared by the whole app. A new initVideo call unbinds the previous
 * video first, so only one is bound at a time.
 */
public class VideoManager {
    private static final String TAG = "VideoManager";

    /**
     * Created on the first getInstance call through LazyValue. The constructor takes the
     * application context and initialises the player SDK config with it.
     */
    private static LazyValue<VideoManager> instance = new LazyValue<VideoManager>() {
        @Override
        protected VideoManager compute() {
            return new VideoManager();
        }
    };
    /**
     * Application context, used to build each UnitedPlayer; the view instead uses the context
     * passed to initVideo.
     */
    private Context context;
    private UnitedPlayer player;
    private VivoPlayerView playerView;
    private String videoUrl;
    private boolean fullScreen;
    private SmallScreenHost smallScreenHost;
    private FullScreenHost fullScreenHost;
    /**
     * Written by the attach listener and read by the delayed release task, which unbinds only if
     * this is still false.
     */
    private boolean attached;//视频界面是否加载进入

    private VideoManager() {
        this.context = BaseApplication.getInstance();
        PlaySDKConfig.getInstance().init(context);
    }

    public static VideoManager getInstance() {
        return instance.getValue();
    }

    /**
     * All four are set in initVideo and cleared in unbind, so this is true only while a video is
     * bound.
     */
    private boolean isReady() {
        return player != null && playerView != null &&
                fullScreenHost != null && smallScreenHost != null;
    }

    /**
     * 处理屏幕切换
     *
     * @param full true, 全屏; false, 窗口.
     */
    private void controlScreen(boolean full) {
        LogUtils.info(TAG, "controlScreen, toFullScreen=" + full);
        if (!isReady()) {
            LogUtils.error(TAG, "screen change, param status err.");
            return;
        }

        // Containers are fetched on every switch because a host may return null, in which case
        // nothing moves.
        ViewGroup smallParent = smallScreenHost.getSmallContainer();
        ViewGroup fullParent = fullScreenHost.getFullContainer();
        if (smallParent == null || fullParent == null) {
            LogUtils.error(TAG, "screen change, video parent view err.");
            return;
        }

        if (full) {// 切换为全屏
            LogUtils.info(TAG, "controlScreen fullVideo");
            // The view is removed from one parent before it is added to the other, since Android
            // rejects adding a child that still has a parent.
            playerView.beginSwitchScreen();
            fullScreenHost.setFullScreen(true);
            smallParent.removeView(playerView);
            // Size is read from the target parent. The larger side becomes the minimum width and
            // the smaller the minimum height, so a 1080x2340 container gives 2340 by 1080, a
            // landscape shape either way.
            int width = fullParent.getWidth();
            int height = fullParent.getHeight();
            // The control layout is swapped before btn_exit is looked up, because the button is
            // found in the new layout. The click listener is set again on each switch for the same
            // reason.
            playerView.changeControlViewLayout(playerView.getContext(), com.vivo.website.module.faq.R.layout.faq_video_control_full);
            fullParent.addView(playerView);
            playerView.setMinimumWidth(Math.max(width, height));
            playerView.setMinimumHeight(Math.min(width, height));

            ImageButton exitFull = playerView.findViewById(com.vivo.website.module.faq.R.id.btn_exit);
            ClickEffectUtils.clearClickEffect(exitFull);
            exitFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controlScreen(false);
                }
            });
            // Read by onBackPressed to decide whether back should leave full screen.
            fullScreen = true;
        } else {// 切换为窗口
            LogUtils.info(TAG, "controlScreen smallVideo");
            playerView.beginSwitchScreen();
            fullScreenHost.setFullScreen(false);
            fullParent.removeView(playerView);
            int width = smallParent.getWidth();
            int height = smallParent.getHeight();
            playerView.changeControlViewLayout(playerView.getContext(), com.vivo.website.module.faq.R.layout.faq_video_control_small);
            smallParent.addView(playerView);
            playerView.setMinimumWidth(Math.max(width, height));
            playerView.setMinimumHeight(Math.min(width, height));

            ImageView fullScreenButton = playerView.findViewById(com.vivo.website.module.faq.R.id.full_screen);
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controlScreen(true);
                }
            });
            fullScreen = false;
        }
    }

    private void onAttachStateChanged(boolean attached) {
        LogUtils.info(TAG, "video onAttachStateChanged, isAttached=" + attached);
        this.attached = attached;
        if (attached) {
            return;
        }
        // 延迟后仍未重新加载时才释放
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!VideoManager.this.attached) {
                    LogUtils.info(TAG, "video onAttachStateChanged, release");
                    unbind();
                }
            }
        }, 500);
    }

    /**
     * Works from any state: with nothing bound it only resets the fields, so initVideo can call it
     * first every time.
     */
    private void unbind() {
        LogUtils.debug(TAG, "unbind video.");
        if (player != null) {
            // The listener is removed before release, and the player is released before the view
            // leaves its containers.
            player.removePlayListener(playerListener);
            player.release();
        }

        SmallScreenHost smallHost = smallScreenHost;
        if (smallHost != null && smallHost.getSmallContainer() != null) {
            LogUtils.info(TAG, "small video release");
            ViewGroup smallContainer = smallHost.getSmallContainer();
            smallContainer.removeView(playerView);
            // The small host is told to release only when its container was non-null.
            smallScreenHost.releaseSmallScreen();
        }

        FullScreenHost fullHost = fullScreenHost;
        if (fullHost != null && fullHost.getFullContainer() != null) {
            LogUtils.info(TAG, "full video release");
            ViewGroup fullContainer = fullHost.getFullContainer();
            fullContainer.removeView(playerView);
        }

        // Clearing these fields makes isReady false, so later screen switches return early and
        // pause does nothing.
        smallScreenHost = null;
        fullScreenHost = null;
        playerView = null;
        player = null;
        fullScreen = false;
        videoUrl = null;
    }

    public void initVideo(Context context, @NonNull SmallScreenHost smallScreenHost,
                          @NonNull FullScreenHost fullScreenHost, String videoUrl) {
        LogUtils.debug(TAG, "init video.");
        // An empty URL returns before unbind, leaving any earlier video bound.
        if (StringUtils.isEmptyText(videoUrl)) {
            LogUtils.info(TAG, "init video, url is empty");
            return;
        }

        unbind();
        this.smallScreenHost = smallScreenHost;
        this.fullScreenHost = fullScreenHost;
        this.videoUrl = videoUrl;
        this.player = new UnitedPlayer(this.context, Constants.PlayerType.EXO_PLAYER);
        this.player.addPlayListener(playerListener);
        this.player.setScreenOnWhilePlaying(true);

        playerView = new VivoPlayerView(context);
        playerView.setBackgroundResource(com.vivo.website.module.faq.R.color.black);
        playerView.setPlayer(player);
        // Detach and attach events drive the delayed release in onAttachStateChanged.
        playerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LogUtils.info(TAG, "video onViewAttachedToWindow");
                onAttachStateChanged(true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LogUtils.info(TAG, "video onViewDetachedFromWindow");
                onAttachStateChanged(false);
            }
        });
        // Places the new view in the small container and wires its full-screen button. The hosts,
        // player and view must already be set, since isReady checks all four.
        controlScreen(false);

        PlayerParams params = new PlayerParams(this.videoUrl);
        // Playback is opened only after the view is placed and the listener is added.
        this.player.openPlay(params);
    }

    /**
     * 屏幕返回处理
     *
     * @return true, 如果处理，不再后续处理；false，其他处理。
     */
    public boolean onBackPressed() {
        LogUtils.info(TAG, "onBackPressed mIsFullScreen=" + fullScreen);
        // Back is consumed only while in full screen; otherwise the caller handles it.
        if (fullScreen) {
            controlScreen(false);
            return true;
        }
        return false;
    }

    public void pause() {
        LogUtils.info(TAG, "videoPause");
        // Only a started player is paused; any other state, or a missing player after unbind, is
        // ignored.
        if (player != null && player.getCurrentPlayState() == Constants.PlayerState.STARTED) {
            player.pause();
        }
    }


    /**
     * Only logs events. It is added in initVideo and removed in unbind.
     */
    private IPlayerListener playerListener = new IPlayerListener() {
        @Override
        public void onStateChanged(Constants.PlayerState newState) {
            LogUtils.debug(TAG, "player state, stateChanged");
        }

        @Override
        public void onCmd(Constants.PlayCMD cmd) {
            LogUtils.debug(TAG, "player state, cmd");
        }

        @Override
        public void onTrackChanged(int track) {
            LogUtils.debug(TAG, "player state, trackChanged");
        }

        @Override
        public void onError(int what, String errorInfo) {
            LogUtils.debug(TAG, "player state, error");
        }

        @Override
        public void onBufferingUpdate(int percent) {
            LogUtils.debug(TAG, "player state, bufferingUpdate");
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            LogUtils.debug(TAG, "player state, videoSizeChanged");
        }

        @Override
        public void onBufferingSpeedUpdate(long avgSpeed) {
            LogUtils.debug(TAG, "player state, bufferingSpeedUpdate");
        }

        @Override
        public void onReleased() {
            LogUtils.debug(TAG, "player state, released");
        }
    };


    /**
     * Supplies the window container. A null container makes controlScreen abort and makes unbind
     * skip releaseSmallScreen.
     */
    public interface SmallScreenHost {
        ViewGroup getSmallContainer();

        void releaseSmallScreen();
    }

    /**
     * setFullScreen is called before the view is moved into or out of the full container.
     */
    public interface FullScreenHost {
        ViewGroup getFullContainer();

        void setFullScreen(boolean full);
    }

}
