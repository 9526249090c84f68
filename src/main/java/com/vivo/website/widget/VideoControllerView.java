/*
 * Draws the overlay for an inline home-page video and reacts to the callbacks of
 * AbstractVideoPlayerController. initViews inflates the layout once and wires the controller tap,
 * the voice button and the network-error button that opens a settings dialog. Player-state and
 * network callbacks switch between three layouts: the time-and-voice row, the buffering spinner
 * and the network-error layout, and they adjust the title padding to match. Each tick shows the
 * remaining time as text and as a spoken description. Volume changes swap the voice symbol and
 * announce the new state. isPlayable allows playback only while the home tab is shown, and host
 * code sets masks, title, description and the click listener.
 */
package com.vivo.website.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.torviria.core.utils.v_2;
import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.playersdk.common.Constants;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.utils.ScreenModeUtils;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.core.video.AbstractVideoPlayerController;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.ColorHelper;
import com.vivo.website.core.widget.NetworkUtils;
import com.vivo.website.core.widget.ProgressBarStyles;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeFragment;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorTitle;
import com.vivo.website.unit.main.MainActivity;
import com.vivo.website.unit.maintab.TabExposureFragment;

import java.util.concurrent.TimeUnit;

import app.cache2.PlayerUtils;
import app.cache2.VideoPlayerManager;
import app.helper.TalkbackTextUtil;
import app.home.TabManager;

import symbol.SymbolManager;

import dialog.CommonDialogBuilder;

/**
 * 定制播放视图布局
 */
public class VideoControllerView extends AbstractVideoPlayerController {
    /**
     * 上次显示的喇叭图标，用于判断音量状态是否变化
     */
    private int lastVolumeState;
    private RelativeLayout contorllerLayput;
    private ImageView voiceBtn;
    private RelativeLayout timeVoiceLayout;
    private TextView time;
    private VProgressBar videoProgressBar;

    private RelativeLayout netErrorLayout;

    private LinearLayout netController;
    private View.OnClickListener lisener;

    private View mTopMask;
    private LinearLayout mBottomMask;
    private View mBottomMaskGradient;
    private View mBottomMaskBG;

    public VideoControllerView(Context context) {
        super(context);
        initViews();
    }

    public void setClickListener(View.OnClickListener listener) {
        lisener = listener;
    }

    private void initViews() {
        // Inflates into this view (attachToRoot true), so every findViewById below searches the
        // controller's own layout.
        LayoutInflater.from(getContext()).inflate(R.layout.main_video_controller_layout, this, true);
        contorllerLayput = findViewById(R.id.vertical_controller);
        // Taps on the whole controller go to whatever listener setClickListener set last; without
        // one they are ignored.
        contorllerLayput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisener != null) {
                    lisener.onClick(v);
                }
            }
        });

        videoProgressBar = findViewById(R.id.video_progress_bar);
        ProgressBarStyles.applyLargeStyle(videoProgressBar);
        timeVoiceLayout = findViewById(R.id.time_voice_layout);
        time = findViewById(R.id.video_time);
        float maxScale = 2.0f;
        // The 10sp dimension goes through ResourcesUtils.scaleWithinLimit with maxScale 2.0f,
        // which limits how far font scaling can enlarge the time text. The jump-net label below
        // uses the same rule.
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourcesUtils.scaleWithinLimit(getContext(),
                        getResources().getDimensionPixelSize(com.vivo.website.general.core.R.dimen.sp_px_10), maxScale));
        voiceBtn = findViewById(R.id.video_voice_btn);
        ClickEffectUtils.clearClickEffect(voiceBtn);
        // With no player attached the tap does nothing; otherwise it calls resume while the player
        // is playing and prepareAsync while it is not.
        voiceBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayer == null) {
                    return;
                }
                if (videoPlayer.isPlaying()) {
                    videoPlayer.resume();
                } else {
                    videoPlayer.prepareAsync();
                }
            }
        });

        netErrorLayout = findViewById(R.id.net_controller_layout);
        netController = findViewById(R.id.net_controller);
        ClickEffectUtils.clearClickEffect(netController);
        // Opens a non-cancelable dialog. Its positive button closes the dialog and opens the
        // network settings, and its negative button only closes it.
        netController.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonDialogBuilder(v.getContext())
                        .setTitle(R.string.main_activate_no_net_dialog_title)
                        .setMessage(R.string.main_activate_no_net_dialog_msg)
                        .setPositiveButton(R.string.main_activate_no_net_dialog_set,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    NetworkUtils.openNetworkSettings(v.getContext());
                                })
                        .setNegativeButton(R.string.main_activate_no_net_dialog_cancel,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                })
                        .setCancelable(false)
                        .createDialog()
                        .show();
            }
        });
        TextView jumpNet = findViewById(R.id.jump_net);
        jumpNet.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourcesUtils.scaleWithinLimit(getContext(), getResources().getDimensionPixelSize(com.vivo.website.general.core.R.dimen.sp_px_10), maxScale));
        ImageView netErrorImg = findViewById(R.id.net_error_img);
        setNetErrorImage(netErrorImg);
        // Runs after time, voiceBtn and netController are found, because it sets padding on all
        // three.
        updatePaddings();
        AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(netController,
                getResources().getText(R.string.main_activate_no_net_dialog_title));
        mTopMask = findViewById(R.id.vertical_controller_top_gradient_mask);
        mBottomMask = findViewById(R.id.vertical_controller_bottom_mask);
        mBottomMaskGradient = findViewById(R.id.vertical_controller_bottom_gradient_mask);
        mBottomMaskBG = findViewById(R.id.vertical_controller_bottom_pure_color_mask);
    }

    /**
     * Large-screen mode uses the smaller top padding (qb_px_10) and normal mode the larger one
     * (qb_px_12). In RTL the left and right values swap, so in LTR normal mode voiceBtn gets left
     * qb_px_12, top qb_px_12, right qb_px_10.
     */
    private void updatePaddings() {
        int normal = getResources().getDimensionPixelSize(R.dimen.qb_px_12);
        int small = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        if (ScreenModeUtils.isLargeScreenMode()) {
            if(ScreenUtil.isRtlLayout()){
                time.setPadding(0, small, 0, 0);
                voiceBtn.setPadding(small, small, normal, 0);
                netController.setPadding(0, small, normal, 0);
            }else {
                time.setPadding(0, small, 0, 0);
                voiceBtn.setPadding(normal, small, small, 0);
                netController.setPadding(normal, small, 0, 0);
            }
        } else {
            if(ScreenUtil.isRtlLayout()){
                time.setPadding(0, normal, 0, 0);
                voiceBtn.setPadding(small, normal, normal, 0);
                netController.setPadding(0, normal, normal, 0);
            }else {
                time.setPadding(0, normal, 0, 0);
                voiceBtn.setPadding(normal, normal, small, 0);
                netController.setPadding(normal, normal, 0, 0);
            }

        }
    }

    /**
     * alphaColor is made from color by ColorHelper.withAlpha with 0.0001F and serves as the faded
     * end of each gradient. The top mask goes from color to faded over qb_px_50. When isGradient
     * is true, the bottom mask fades in over qb_px_80 above a solid block of color; otherwise the
     * whole bottom mask is hidden.
     */
    public void setMaskColor(@ColorInt int color, boolean isGradient) {
        int  alphaColor = ColorHelper.INSTANCE.withAlpha(color, 0.0001F);
        mTopMask.setBackground(
                createGradient(color, alphaColor, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_50)));
        if (isGradient) {
            mBottomMask.setVisibility(VISIBLE);
            mBottomMaskGradient.setBackground(
                    createGradient(alphaColor, color, getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_80)));
            mBottomMaskBG.setBackgroundColor(color);
        } else {
            mBottomMask.setVisibility(GONE);
        }
    }

    public void setVideoTitle(HomeNewArrivalFloorBean.NewArrivalBannerVideoBean video, boolean isActive, String carouselItemName) {
        HomeNewArrivalFloorTitle videoTitle = findViewById(R.id.video_title);
        videoTitle.bindData(video, isActive, carouselItemName);
    }

    /**
     * The gradient runs vertically from y=0 to maxHeight; CLAMP keeps endColor for any part of the
     * drawable taller than maxHeight.
     */
    private Drawable createGradient(@ColorInt int startColor, @ColorInt int endColor, int maxHeight) {
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, maxHeight, startColor, endColor,
                Shader.TileMode.CLAMP);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        Paint paint = shapeDrawable.getPaint();
        paint.setShader(linearGradient);
        return shapeDrawable;
    }

    /**
     * Playable only inside a MainActivity that is not finishing, whose current tab is a
     * HomeFragment with pageShown set. Every other case returns false.
     */
    @Override
    protected boolean isPlayable() {
        Context context = getContext();
        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            if (mainActivity.isFinishing()) {
                return false;
            }
            final TabManager tabController = mainActivity.tabController;
            if (tabController == null) {
                return false;
            }
            final TabManager.TabInfo curTab = tabController.getCurrentTab();
            if (curTab == null) {
                return false;
            }
            TabExposureFragment curFragment = curTab.fragment;
            if (curFragment instanceof HomeFragment) {
                return ((HomeFragment) curFragment).pageShown;
            }
        }
        return false;
    }

    @Override
    public void onNetworkChanged(int windowType) {
        if (videoPlayer == null) {
            return;
        }
        // Only window types 0 and 1 act here: they clear the error layout, restore the time row
        // and title padding, and stop playback. Any other value leaves the views unchanged.
        if (windowType == 0 || windowType == 1) {
            netErrorLayout.setVisibility(GONE);
            timeVoiceLayout.setVisibility(VISIBLE);
            updateTitlePadding(false);
            videoPlayer.stop();
        }
    }

    /**
     * The title gets a qb_px_1 top padding only in large-screen mode while the error layout is
     * shown (close true); every other case resets it to zero.
     */
    private void updateTitlePadding(boolean close) {
        LinearLayout titleLayout = findViewById(R.id.video_title_layout);
        if (ScreenModeUtils.isLargeScreenMode() && close) {
            titleLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_1), 0, 0);
        } else {
            titleLayout.setPadding(0, 0, 0, 0);
        }
    }

    // 播放模式
    @Override
    protected void onProgressChanged(int progress) {
        LogUtils.debug("VideoPlayerController", "onPlayModeChanged: " + progress);
        // Each value goes to VideoPlayerManager first; only 10 and 11 change this view, and any
        // other value leaves the controller layout as it is.
        VideoPlayerManager.getInstance().dispatchProgress(progress);
        switch (progress) {
            case 10:
                contorllerLayput.setVisibility(VISIBLE);
                break;
            case 11:
                // INVISIBLE, not GONE, so the hidden controller keeps its space in the layout.
                contorllerLayput.setVisibility(INVISIBLE);
                break;
        }
    }

    // 播放状态
    @Override
    protected void onPlayerStateChanged(Constants.PlayerState state) {
        LogUtils.debug("VideoPlayerController", "onPlayStateChanged: " + state);
        switch (state) {
            case PREPARED:
            case BEGIN_PLAY:
            case STARTED:
                // Once playback is ready or running, the tick timer starts and the voice icon is
                // refreshed without speech. The time row replaces any error layout.
                startTimer();
                // Passes !isPlaying() as the open flag, so the icon chosen depends on whether the
                // player reports playing at this moment.
                updateVoiceButton(voiceBtn, !videoPlayer.isPlaying(), false);
                timeVoiceLayout.setVisibility(VISIBLE);
                netErrorLayout.setVisibility(GONE);
                updateTitlePadding(false);
                break;
            case BUFFERING_START:
                // The spinner appears only when the error layout is hidden, so buffering never
                // draws over the error message.
                if (netErrorLayout.getVisibility() == GONE) {
                    videoProgressBar.setVisibility(VISIBLE);
                }
                break;
            case BUFFERING_END:
                videoProgressBar.setVisibility(GONE);
                break;
            // An error hides the spinner and time row, shows the network-error layout and applies
            // the large-screen title padding.
            case ERROR:
                videoProgressBar.setVisibility(GONE);
                netErrorLayout.setVisibility(VISIBLE);
                timeVoiceLayout.setVisibility(GONE);
                updateTitlePadding(true);
                break;
        }
    }

    @Override
    protected void onPlayTick() {
        long duration = videoPlayer.getDuration();
        long now = videoPlayer.getCurrentPosition();
        // Skips the tick when the duration is still 0 or the position has passed it, which would
        // give a negative remaining time.
        if (duration == 0 || now > duration) return;
        // Shows remaining, not elapsed, time: a duration of 90000 ms at position 30000 ms gives
        // 60000 ms left.
        now = duration - now;
        // 刷新无障碍时间描述
        setTimeDesc(now);
        time.setText(PlayerUtils.formatTime(now));
    }

    @Override
    public void onVolumeChanged(int currentVolume) {
        // Any volume above 0 counts as open, and withTTS true lets a real change be spoken.
        updateVoiceButton(voiceBtn, currentVolume > 0, true);
    }

    /**
     * The accessibility label names the action the button would take: the "mute" text while sound
     * is open and the "cancel mute" text while it is closed.
     */
    private void updateVoiceButton(ImageView voiceBtn, boolean open, boolean withTTS) {
        int tipText;
        int imageId;
        int ttsText;
        if (!open) {
            tipText = BaseApplication.getInstance().getResources().getInteger(R.integer.VOICE_CLOSE);
            imageId = R.drawable.main_voice_close;
            ttsText = R.string.main_talkback_video_mute_success;
        } else {
            tipText = BaseApplication.getInstance().getResources().getInteger(R.integer.VOICE_OPEN);
            imageId = R.drawable.main_voice_open;
            ttsText = R.string.main_talkback_video_cancel_mute_success;
        }
        AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(voiceBtn, getResources().getText(
                open ? R.string.main_talkback_video_mute : R.string.main_talkback_video_cancel_mute));
        if (withTTS) {
            // lastVolumeState holds the last drawable id, so an announcement is spoken only when
            // the icon changes. Repeated volume steps that stay above 0 stay silent.
            if (lastVolumeState != imageId) {
                voiceBtn.announceForAccessibility(getResources().getText(ttsText));
            }
        }
        lastVolumeState = imageId;

        // Draws the symbol for the integer resource tipText at 14sp, weight 500, with imageId as
        // the default resource.
        SymbolManager.getInstance().apply(voiceBtn, new SymbolManager.Builder()
                .setUnicode(tipText)
                .setColor(0, Color.TRANSPARENT).setColor(1, v_2.e(getContext(), R.color.white))
                .setSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_px_14))
                .setWeight(500)
                .setDefaultRes(imageId));
    }

    @Override
    protected void onPlayerIdle() {
        // Idle resets the time text and shows the closed voice icon without speaking, then runs
        // the onFragmentHidden hook, which does nothing in this class.
        time.setText("00:00");
        updateVoiceButton(voiceBtn, false, false);
        onFragmentHidden();
    }

    @Override
    protected void onFragmentHidden() {
    }

    /**
     * 设置网络错误图标
     */
    private void setNetErrorImage(ImageView imageView) {
        int netErrorImg = R.drawable.main_video_net_error;
        int netErrorImgTxt = BaseApplication.getInstance().getResources().getInteger(R.integer.DETECT_WARNING);
        // Same symbol setup as the voice button, using the DETECT_WARNING code at 12sp with
        // main_video_net_error as the default resource.
        SymbolManager.getInstance().apply(imageView, new SymbolManager.Builder()
                .setUnicode(netErrorImgTxt)
                .setColor(0, Color.TRANSPARENT).setColor(1, v_2.e(getContext(), R.color.white))
                .setSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_px_12))
                .setWeight(500)
                .setDefaultRes(netErrorImg));
    }

    // 设置视频无障碍时间描述
    private void setTimeDesc(long leftTime) {
        Resources res = getResources();
        CharSequence desc = res.getText(R.string.main_talkback_video_time_left);
        int h, m, s;
        // Times of 0 or less, or of one day or more, are spoken as zero seconds left instead of
        // being split into parts.
        if (leftTime <= 0 || leftTime >= TimeUnit.DAYS.toMillis(1)) {
            desc = desc + "\n" + res.getQuantityString(R.plurals.main_talkback_time_left_second,
                    0, 0);
        } else {
            // Splits milliseconds into whole units: 3725000 ms gives s = 3725 % 60 = 5, m = 62 %
            // 60 = 2, h = 1.
            s = (int) (leftTime / 1000 % 60);
            m = (int) (leftTime / 1000 / 60 % 60);
            h = (int) (leftTime / 1000 / 60 / 60);

            // Under 1000 ms every part truncates to 0, so the zero-seconds phrase is used here
            // too.
            if (h == 0 && m == 0 && s == 0) {
                desc = desc + "\n" +
                        res.getQuantityString(R.plurals.main_talkback_time_left_second, 0, 0);
            } else {

                // The hour, minute and second phrases each go on their own line after the heading
                // text; parts that are 0 are passed to TalkbackTextUtil as they are.
                desc = String.valueOf(desc) + "\n" +
                        TalkbackTextUtil.INSTANCE.formatHourLeft(res, h) + "\n" +
                        TalkbackTextUtil.INSTANCE.formatMinuteLeft(res, m) + "\n" +
                        TalkbackTextUtil.INSTANCE.formatSecondLeft(res, s);
            }
        }

        // Only the spoken description changes; onPlayTick sets the visible text separately.
        time.setContentDescription(desc);
    }

    public void setVideoDesc(CharSequence time) {
        // Sets the spoken description for the whole controller area, not for the time text.
        contorllerLayput.setContentDescription(time);
    }
}
