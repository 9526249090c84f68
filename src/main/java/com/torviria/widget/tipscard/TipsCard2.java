/*
 * Builds a tips card inside a caller-supplied ViewGroup and keeps its text, icons, buttons,
 * margins and colors in step. The constructor reads styled attributes into fields, inflates a
 * layout into the parent, finds the title, content, close icon, left icon, background wrapper and
 * button container, and pushes each stored value through the public setters. Title, content and
 * button-visibility changes go through updateMargins, which picks the vertical margins and then
 * waits for layout to learn the content's line count before placing the close icon. Buttons are
 * created on demand and appended to the container. Fields such as titleText, cardType,
 * cardBackgroundRes and isFollowColor are shared state that applyDynamicColor reads each time it
 * recolors the card.
 */
package com.torviria.widget.tipscard;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.button.VButton;

/**
 * 提示卡片组件
 * */
public class TipsCard2 {
    private static final String TAG = "vtipscard_ex_6.0.2.2_TipsCard";
    /**
     * Used for resources, button construction and theme color lookups; applyDynamicColor hands
     * parentView's context to applySystemColor but reads palette colors through this one.
     */
    private final Context context;
    private TextView titleView;
    //titleView
    private TextView contentView;
    //描述文案
    private int contentTextSize;
    //描述文案字号
    private int contentTextColor;
    //描述文案颜色
    private RelativeLayout rlWrap;
    /**
     * updateMargins casts its layout params to RelativeLayout.LayoutParams and edits them in
     * place, so the inflated layout must keep top_layout inside a RelativeLayout.
     */
    private RelativeLayout top_layout;


    /**
     * alignCloseIcon replaces this view's layout params outright, so any positioning given to it
     * in XML holds only until the first alignment pass.
     */
    private ImageView closeView;
    //关闭按钮
    private int closeButtonRes;
    //关闭按钮图标
    private ImageView left_icon;
    //左侧图标
    private int leftIconRes;
    //左侧图标
    private ViewGroup parentView;
    //根布局
    private VButton primaryButton;
    //一级按键
    private VButton secondaryButton;
    //二级按键
    private LinearLayout buttonContainer;
    //按钮容器

    private int cardBackgroundRes;
    //卡片背景资源
    private int titleTextSize;
    // 标题文字大小
    private int titleTextColor;
    // 标题文字颜色
    private int primaryButtonTextColor;
    // 一级按钮文字颜色
    private int secondaryButtonTextColor;
    // 二级按钮文字颜色
    private String titleText;
    // 标题文字内容
    private String contentText;
    // 正文内容
    private boolean cardType = true;
    // 卡片类型  true：默认背景   false：灰色背景
    private int buttonOrientation;
    //按钮排列方式: 0-左右布局, 1-上下布局
    private int buttonCount = 0;
    //显示按钮个数
    private boolean isFollowColor = VThemeIconUtils.getDefaultFollowColor();
    //是否跟随系统色

    public TipsCard2(Context context, AttributeSet attrs, int defStyleAttr, ViewGroup viewGroup) {
        this.context = context;
        this.parentView = viewGroup;
        VLogUtils.i(TAG, "init");
        // Must run before initViews, which applies the attribute-derived fields through the
        // setters; reversing the order would apply only Java defaults.
        readAttributes(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 监听文案的显示行数
     * 通过当前显示文案的行数,来调整关闭按键的布局居中居上
     */
    private void observeContentLines() {
        // Line count is only valid after the TextView is laid out, so the check waits for the next
        // global layout. Each updateMargins call registers a new one-shot listener that removes
        // itself after its first callback.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取当前显示内容的最新行数
                int lineCount = contentView.getLineCount();
                if(VLogUtils.isDebugOn) {
                    VLogUtils.d("Line Count", "当前显示内容的最新行数：" + lineCount);
                }

                // 有标题且内容超过1行时置顶，否则居中
                if (!TextUtils.isEmpty(titleText) && lineCount > 1) {
                    // Example: title "Tip" with content wrapping to 3 lines puts the icon at the
                    // top; with no title the icon stays centered whatever the line count, as it
                    // does for a one-line content under a title.
                    alignCloseIcon(false); // 设置右上
                } else {
                    alignCloseIcon(true); // 设置居中
                }

                // 移除监听器，避免多次调用
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * 动态设置 iv_close 的位置
     * @param center 如果为 true，将关闭按钮居中；如果为 false，将关闭按钮置于上方
     */
    private void alignCloseIcon(boolean center) {
        // A fresh params object carries no margins, so the icon ends up with only one vertical
        // rule plus end alignment, and the two vertical rules never coexist.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if (center) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_END); // 始终保持右对齐
        closeView.setLayoutParams(params);
    }

    /**
     * 根据是否有标题或是否显示有按钮等，动态调整根布局的外边距
     */
    private void updateMargins() {
        // With no container found, neither the margins nor the close-icon alignment are updated.
        // Otherwise, when there is neither a title nor a visible button row, top and bottom
        // margins shrink from 30dp to 18dp; start 24dp and end 12dp are the same in both branches.
        if (buttonContainer == null) {
            if (VLogUtils.isDebugOn) {
                VLogUtils.d(TAG, "mContentView is null");
            }
            return;
        }
        // 获取 top_layout 的布局参数
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_layout.getLayoutParams();

        // 如果标题不存在并且按钮不存在
        if (TextUtils.isEmpty(titleText) && buttonContainer.getVisibility() == View.GONE) {

            // 根据DensityUtils.dp2px来动态设置外边距
            layoutParams.setMargins(
                    DensityUtils.dp2px(24.0F), // 左边距
                    DensityUtils.dp2px(18.0F), // 上边距
                    DensityUtils.dp2px(12.0F), // 右边距
                    DensityUtils.dp2px(18.0F)  // 下边距
            );
        } else {
            // 默认设置外边距
            layoutParams.setMargins(
                    DensityUtils.dp2px(24.0F), // 左边距
                    DensityUtils.dp2px(30.0F), // 上边距
                    DensityUtils.dp2px(12.0F), // 右边距
                    DensityUtils.dp2px(30.0F)  // 下边距
            );
        }

        // Re-checks the close-icon position after every margin update, since a title or content
        // change can alter the line count.
        if (contentView != null) {
            observeContentLines();
        }
    }


    /**
     * 配置按钮
     *
     * @param button 按钮实例
     * @param text   按钮文本
     * @param textColor 按钮文字颜色，-1 时使用默认颜色
     * @param listener    按钮的点击事件监听
     * @return 按钮
     */
    private VButton configureButton(VButton button, String text, int textColor, View.OnClickListener listener) {
        // An existing button only gets new text and listener; textColor is ignored and no view is
        // added, so repeated calls reuse one view. A null button is built, styled, given margins,
        // appended to the container and returned, so callers must store the result.
        if (button != null) {
            // 如果按钮实例不为空，设置文本和点击事件
            button.setText(text);
            button.setOnClickListener(listener);
        } else {
            button = new VButton(context, null, 0, com.torviria.widget.button.R.style.VButton_FOS_Text);

            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel value from
            // getDimensionPixelSize.
            button.setButtonTextSize(0, context.getResources().getDimensionPixelSize(R.dimen.torviria_ex_tip_card_learn_more_size));

            VTextWeightUtils.setTextWeight(button.getButtonTextView(), 500);
            // -1 selects the default color resource; since -1 is also the int for opaque white,
            // that color cannot be requested through this path.
            if (textColor == -1) {
                button.setTextColor(ContextCompat.getColor(context, R.color.torviria_tip_card_learn_more_color));
            } else {
                button.setAnimType(2);
                button.setDrawType(1);
                button.setTextColor(textColor);
            }
            button.setFollowColor(isFollowColor);
            button.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.torviria_ex_tip_card_button_min_height));
            button.setMinWidth(context.getResources().getDimensionPixelSize(R.dimen.torviria_ex_tip_card_button_min_width));
            button.setText(text);

            button.setMaxLines(2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins follow the buttonOrientation field at creation time: horizontal rows get an
            // end margin between buttons, vertical stacks a bottom margin. The field is set only
            // from attributes, and setButtonOrientation changes the container without touching it
            // or already-created buttons.
            if(buttonOrientation == 0){
                layoutParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_margin_5dp));
            }else{
                layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_know_marginbottom);
            }
            button.setLayoutParams(layoutParams);
            button.setOnClickListener(listener);
            // Without a container the button is configured and returned but never attached to the
            // card.
            if(buttonContainer != null) {
                buttonContainer.addView(button);
                buttonContainer.setVisibility(View.VISIBLE);
            }
        }
        return button;
    }

    /**
     * 配置默认颜色的按钮
     *
     * @param button 按钮实例
     * @param text   按钮文本
     * @param listener    按钮的点击事件监听
     * @return 按钮
     */
    private VButton configureDefaultButton(VButton button, String text, View.OnClickListener listener) {
        // Passing -1 makes configureButton fall back to the default color resource instead of a
        // caller color.
        return configureButton(button, text,-1, listener);
    }




    private void initViews(Context context) {
        // With a non-null root, inflate attaches the layout to parentView and returns parentView
        // itself, so the lookups below search the parent's whole tree.
        View rootLayout = LayoutInflater.from(context).inflate(R.layout.torviria_ex_help_guide_horizontal, parentView);
        rlWrap = rootLayout.findViewById(R.id.rl_wrap);
        top_layout = rootLayout.findViewById(R.id.top_layout);
        titleView = rootLayout.findViewById(R.id.tv_title);
        contentView = rootLayout.findViewById(R.id.tv_content);
        // 设置字重
        VTextWeightUtils.setTextWeight(titleView, 400);
        VTextWeightUtils.setTextWeight(contentView, 400);
        closeView = rootLayout.findViewById(R.id.iv_close);
        left_icon = rootLayout.findViewById(R.id.left_icon);
        // Generated IDs replace the layout IDs, so these views are no longer found by their layout
        // IDs. This must precede updateAccessibilityOrder, which links the two views by these new
        // IDs.
        contentView.setId(View.generateViewId());
        closeView.setId(View.generateViewId());
        // Runs only during init, so traversal order reflects the title from attributes; later
        // title setters do not recompute it.
        updateAccessibilityOrder();
        // 适配无障碍 关闭按钮描述定义
        try {
            // Looks up a framework string by name; getIdentifier returns 0 when it is absent, and
            // getString(0) then throws NotFoundException, caught below, leaving no description.
            String closeDescription = parentView.getContext().getString(parentView.getContext().getResources().getIdentifier("close_button_text", "string", "android"));
            closeView.setContentDescription(closeDescription);
        } catch (Resources.NotFoundException e) {
            VLogUtils.e(TAG, "closeDescription: NotFoundException");
        }
        buttonContainer = rootLayout.findViewById(R.id.ll_container);
        // setTitleText and setContentText each call updateMargins, which needs buttonContainer, so
        // the container lookup must stay above these calls.
        setTitleText(titleText);
        setTitleTextColor(titleTextColor);
        setTitleTextSize(0, titleTextSize);
        setContentText(contentText);
        setContentTextColor(contentTextColor);
        setContentTextSize(0, contentTextSize);
        setButtonOrientation(buttonOrientation);
        // Applied after the text setters so the background exists before applyDynamicColor may
        // recolor it.
        setCardBackgroundRes(cardBackgroundRes);
        // A null listener leaves the close icon with no click action until setCloseButton or
        // setCloseButtonClickListener provides one.
        setCloseButton(closeButtonRes, null);
        // The -1 default from readAttributes makes setLeftIconRes hide the icon.
        setLeftIconRes(leftIconRes);
        // Runs last because its callbacks may overwrite the title color, content color and
        // background that the setters above just applied.
        applyDynamicColor();

    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the attribute set is read; defStyleAttr is not passed on, so values come from attrs
        // or the fallbacks given below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TipsCard);
        titleTextColor = a.getInt(R.styleable.TipsCard_titleTextColor, ContextCompat.getColor(context, R.color.torviria_tip_card_horizontal_title_color));
        contentTextColor = a.getInt(R.styleable.TipsCard_contentTextColor, ContextCompat.getColor(context, R.color.torviria_tip_card_horizontal_content_color));
        cardType = a.getBoolean(R.styleable.TipsCard_isCardType, true);
        // The fallback background depends on cardType read on the line above, so these two reads
        // must stay in this order.
        cardBackgroundRes = a.getResourceId(R.styleable.TipsCard_cardBackgroundRes, cardType ? R.drawable.ex_tips_card_help_guide_bg : R.drawable.ex_tips_card_help_guide_gray_bg);
        titleTextSize = a.getDimensionPixelSize(R.styleable.TipsCard_titleTextSize, context.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_horizontal_title_textsize));
        contentTextSize = a.getDimensionPixelSize(R.styleable.TipsCard_contentTextSize, context.getResources().getDimensionPixelSize(R.dimen.torviria_ex_tip_card_horizontal_content_textsize));
        titleText = a.getString(R.styleable.TipsCard_titleText);
        contentText = a.getString(R.styleable.TipsCard_contentText);
        buttonOrientation = a.getInt(R.styleable.TipsCard_buttonOrientation, 0);
        closeButtonRes = a.getResourceId(R.styleable.TipsCard_closeButton, R.drawable.ex_tips_card_help_guide_close);
        // -1 marks no left icon; setLeftIconRes treats it as a request to hide the view.
        leftIconRes = a.getResourceId(R.styleable.TipsCard_leftIcon, -1);
        a.recycle();
    }
    private void updateAccessibilityOrder() {
        // Without a title, the content is announced before the close button; with a title, the
        // close button comes first, then the content.
        if (TextUtils.isEmpty(titleText)) {
            contentView.setAccessibilityTraversalBefore(closeView.getId());
            closeView.setAccessibilityTraversalAfter(contentView.getId());
        } else {
            contentView.setAccessibilityTraversalAfter(closeView.getId());
            closeView.setAccessibilityTraversalBefore(contentView.getId());
        }
    }

    /**
     * 设置底部按钮组显示或者隐藏
     *
     * @param visible 是否显示底部按钮组
     */
    public void setBottomButtonVisible(boolean visible) {
        if (buttonContainer == null) {
            return;
        }
        if(VLogUtils.isDebugOn){
            VLogUtils.d(TAG, "setBottomButtonVisible "+visible);
        }
        if (visible) {
            buttonContainer.setVisibility(View.VISIBLE);
        } else {
            buttonContainer.setVisibility(View.GONE);
        }
        // Button visibility is one input to the margin choice, so margins and close alignment are
        // recomputed after every change.
        updateMargins();
    }

    /**
     * 设置卡片背景
     *
     * @param cardBackground 自定义背景资源
     */
    public void setCardBackground(Drawable cardBackground) {
        if (rlWrap != null) {
            // The drawable is not recorded in cardBackgroundRes, so the next night-mode or default
            // color pass reloads the resource background in its place.
            rlWrap.setBackground(cardBackground);
        }
    }

    /**
     * 设置卡片背景资源
     *
     * @param cardBackgroundRes 背景资源ID
     */
    public void setCardBackgroundRes(int cardBackgroundRes) {
        if (rlWrap != null) {
            // Stored so the night-mode and default paths of applyDynamicColor reapply the same
            // background; nothing is stored when rlWrap is null.
            this.cardBackgroundRes = cardBackgroundRes;
            rlWrap.setBackgroundResource(cardBackgroundRes);
        }
    }

    /**
     * 设置卡片类型
     *
     * @param cardType 卡片类型 ( true:默认背景  false:灰色背景  )
     */
    public void setCardType(boolean cardType) {
        // The new background resource is not set here directly; applyDynamicColor either tints the
        // current GradientDrawable or reloads cardBackgroundRes, depending on which callback runs.
        this.cardType = cardType;
        this.cardBackgroundRes = cardType ? R.drawable.ex_tips_card_help_guide_bg : R.drawable.ex_tips_card_help_guide_gray_bg;
        this.closeButtonRes = cardType ? R.drawable.ex_tips_card_help_guide_close : R.drawable.ex_tips_card_help_guide_gray_close;
        closeView.setImageResource(closeButtonRes);
        applyDynamicColor();
    }

    /**
     * 设置关闭按钮资源
     *
     * @param closeButtonRes 关闭按钮资源ID
     */
    public void setCloseButtonRes(int closeButtonRes) {
        if (closeView != null) {
            // Only the image changes; any click listener already on the close view stays.
            this.closeButtonRes = closeButtonRes;
            closeView.setImageResource(closeButtonRes);
        }
    }

    /**
     * 设置关闭按钮图标和点击监听
     *
     * @param closeButtonRes 自定义关闭按钮图标资源ID
     * @param listener       点击事件监听器
     */
    public void setCloseButton(int closeButtonRes, View.OnClickListener listener) {
        if (closeView != null) {
            // Also replaces the click listener; passing null clears it.
            this.closeButtonRes = closeButtonRes;
            closeView.setImageResource(closeButtonRes);
            closeView.setOnClickListener(listener);
        }
    }


    /**
     * 设置关闭按钮的点击事件监听器
     *
     * @param listener 点击事件监听器
     */
    public void setCloseButtonClickListener(View.OnClickListener listener) {
        if (closeView != null) {
            closeView.setOnClickListener(listener);
        }
    }

    /**
     * 设置关闭按钮的图标
     *
     * @param drawable 关闭按钮图标的Drawable对象
     */
    public void setCloseButtonDrawable(Drawable drawable) {
        if (closeView != null) {
            // Not stored in closeButtonRes, so a later setCardType or resource setter replaces
            // this drawable.
            closeView.setImageDrawable(drawable);
        }
    }

    /**
     * 设置描述文案
     *
     * @param id 描述文案的资源ID
     */
    public void setContentTextRes(int id) {
        if (contentView == null) return;
        // Resolves through parentView's resources; the stored text is what setSecondaryButton
        // later re-applies.
        contentText = parentView.getResources().getString(id);
        contentView.setText(contentText);
        updateMargins();
    }

    /**
     * 设置描述文案
     *
     * @param contentText 描述文案
     */
    public void setContentText(String contentText) {
        if (contentView == null) {
            return;
        }
        this.contentText = contentText;
        contentView.setText(contentText);
        // Content changes can change the line count, so margins and close-icon alignment are
        // re-evaluated.
        updateMargins();
    }

    /**
     * 设置描述文案颜色
     *
     * @param color 描述文案颜色
     */
    public void setContentTextColor(@ColorInt int color) {
        if (contentView != null) {
            // Stored so setViewDefaultColor can restore it; a dynamic color pass may override the
            // visible color.
            this.contentTextColor = color;
            contentView.setTextColor(color);
        }
    }

    /**
     * 设置描述文案字号
     *
     * @param textSize 描述文案字号
     */
    public void setContentTextSize(float textSize) {
        if (contentView != null) {
            // The single-argument TextView.setTextSize treats the value as sp, unlike the
            // unit-taking overload used during init.
            contentView.setTextSize(textSize);
        }
    }

    /**
     * 设置描述文案字号
     *
     * @param unit 尺寸单位
     * @param size 大小
     */
    public void setContentTextSize(int unit, float size) {
        if (contentView != null) {
            contentView.setTextSize(unit, size);
        }
    }

    /**
     * 设置是否跟随系统色彩变化
     *
     * @param follow 是否跟随系统色彩变化
     */
    public void setFollowSystemColor(boolean follow) {
        if(VLogUtils.isDebugOn){
            VLogUtils.d(TAG, "follow = " +follow);
        }
        // Set before applying so buttons created later by configureButton pick up the same
        // setting, and existing buttons are updated in place.
        this.isFollowColor = follow;
        if (primaryButton != null) {
            primaryButton.setFollowColor(isFollowColor);
        }
        if (secondaryButton != null) {
            secondaryButton.setFollowColor(isFollowColor);
        }
        applyDynamicColor();
    }

    /**
     * 设置左侧图标
     *
     * @param id 左侧图标的资源ID
     */
    public void setLeftIconRes(int id) {
        if (left_icon != null) {
            // -1 hides the icon but keeps leftIconRes at its previous value.
            if (id != -1) {
                leftIconRes = id;
                left_icon.setImageResource(id);
                left_icon.setVisibility(View.VISIBLE);
            } else {
                left_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置一级按钮文本颜色
     *
     * @param color 一级按钮文本颜色
     */
    public void setPrimaryButtonTextColor(@ColorInt int color) {
        if (primaryButton != null) {
            // Kept for onVisibilityChanged; calling this before the button exists has no effect
            // and stores nothing.
            primaryButtonTextColor = color;
            primaryButton.setTextColor(color);
        }
    }

    /**
     * 设置按钮排列方式
     *
     * @param orientation 0-左右布局, 1-上下布局
     */
    public void setButtonOrientation(int orientation) {
        if(buttonContainer!= null) {
            // LinearLayout uses 0 for HORIZONTAL and 1 for VERTICAL, matching the documented
            // values.
            buttonContainer.setOrientation(orientation);
        }
    }

    /**
     * 设置卡片内边距
     *
     * @param start  起始边距
     * @param top    顶部边距
     * @param end    结束边距
     * @param bottom 底部边距
     */
    public void setCardPadding(int start, int top, int end, int bottom) {
        if (rlWrap != null) {
            // Relative padding, so start and end swap sides in right-to-left layouts.
            rlWrap.setPaddingRelative(start, top, end, bottom);
        }
    }


    /**
     * 设置二级按钮文本颜色
     *
     * @param color 二级按钮文本颜色
     */
    public void setSecondaryButtonTextColor(@ColorInt int color) {
        if (secondaryButton != null) {
            // Kept for onVisibilityChanged; ignored and not stored while no secondary button
            // exists.
            secondaryButtonTextColor = color;
            secondaryButton.setTextColor(color);
        }
    }

    /**
     * @param text     按钮文字
     * @param listener 按钮点击逻辑
     */
    public void setSecondaryButton(String text, View.OnClickListener listener) {
        // 按钮个数翻倍
        this.buttonCount = this.buttonCount + this.buttonCount;
        // The first call creates and attaches the button; later calls only update its text and
        // listener.
        this.secondaryButton = configureDefaultButton(secondaryButton, text, listener);
        // Re-applying the current content runs updateMargins again now that the button row may
        // have become visible.
        setContentText(contentText);
    }


    /**
     * 设置标题
     *
     * @param id 标题的字符串资源ID
     */
    public void setTitleTextRes(int id) {
        if (titleView != null) {
            String content = context.getString(id);
            this.titleText = content;
            if (TextUtils.isEmpty(content)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
            // Sets the text from the same resource that was resolved above to decide visibility.
            titleView.setText(id);
        }
        // Runs even when titleView is null, so margins still reflect the stored title.
        updateMargins();
    }

    /**
     * 设置标题
     *
     * @param text 标题
     */
    public void setTitleText(String text) {
        if (titleView != null) {
            if (TextUtils.isEmpty(text)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
            titleView.setText(text);
            // The title is stored only when titleView exists; updateMargins and the close-icon
            // check read this field.
            this.titleText = text;
        }
        updateMargins();
    }

    /**
     * 设置标题文字颜色
     *
     * @param color 标题文字颜色
     */
    public void setTitleTextColor(@ColorInt int color) {
        if (titleView != null) {
            titleTextColor = color;
            titleView.setTextColor(color);
        }
    }

    /**
     * 设置标题文字字号
     *
     * @param textSize 标题文字字号
     */
    public void setTitleTextSize(float textSize) {
        if (titleView != null) {
            titleView.setTextSize(textSize);
        }
    }

    /**
     * 设置标题文字字号
     *
     * @param unit 尺寸单位
     * @param size 大小
     */
    public void setTitleTextSize(int unit, float size) {
        if (titleView != null) {
            titleView.setTextSize(unit, size);
        }
    }
    protected void applyDynamicColor() {
        // Gives applySystemColor isFollowColor and three callbacks: a daytime dynamic palette
        // path, a night dynamic palette path, and a default path restoring the stored fields.
        VThemeIconUtils.applySystemColor(parentView.getContext(), isFollowColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                int titleColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.THEME_COLOR_PALETTE, VThemeIconUtils.TONE_TITLE);//标题颜色
                int contentColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.THEME_COLOR_PALETTE, VThemeIconUtils.TONE_CONTENT);//描述颜色
                int bgColor = 0;
                // The default card type takes the palette's card background tone; the gray type
                // derives a faint tint from the title tone.
                if (cardType) {
                    bgColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.THEME_COLOR_PALETTE, VThemeIconUtils.TONE_CARD_BACKGROUND);//默认背景的卡片类型
                } else {
                    int themeBaseColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.THEME_COLOR_PALETTE, VThemeIconUtils.TONE_TITLE);
                    // Example: a title tone with alpha 255 gives 255 times 0.03, 7.65, truncated
                    // to 7.
                    int alpha = (int) (Color.alpha(themeBaseColor) * 0.03f); // 计算3%透明度
                    // Keeps the RGB bits of the title tone and replaces its alpha byte, so the
                    // card background is the title color at about 3 percent opacity.
                    bgColor = (themeBaseColor & 0x00FFFFFF) | (alpha << 24); // 设置新的透明度
                }
                titleView.setTextColor(titleColor);
                contentView.setTextColor(contentColor);
                Drawable background = rlWrap.getBackground();
                // Only GradientDrawable backgrounds can be tinted here; other background types
                // keep their own colors.
                if (background instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) background;
                    gradientDrawable.setColor(bgColor);
                    rlWrap.setBackground(gradientDrawable);
                }
            }

            @Override
            public void setMyDynamicColorNightMode() {
                int titleColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.THEME_COLOR_PALETTE, VThemeIconUtils.TONE_TITLE_NIGHT);//标题颜色
                int contentColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.THEME_COLOR_PALETTE, VThemeIconUtils.TONE_CONTENT_NIGHT);//描述颜色
                titleView.setTextColor(titleColor);
                contentView.setTextColor(contentColor);
                // Night mode reloads the background resource instead of tinting it, undoing any
                // daytime tint.
                setCardBackgroundRes(cardBackgroundRes);
            }

            @Override
            public void setViewDefaultColor() {
                // Going through the setters also re-stores the values in their fields, which are
                // unchanged here.
                setTitleTextColor(titleTextColor);
                setContentTextColor(contentTextColor);
                setCardBackgroundRes(cardBackgroundRes);
            }
        });
    }
    /**
     * 获取关闭按钮视图
     *
     * @return 关闭按钮视图
     */
    public ImageView getCloseView() {
        return closeView;
    }

    /**
     * 获取按钮容器
     *
     * @return 按钮容器
     */
    public LinearLayout getButtonContainer() {
        // Views added directly to this container skip the margins and styling applied by
        // configureButton.
        return buttonContainer;
    }

    /**
     * 获取描述文案控件
     *
     * @return 描述文案控件
     */
    public TextView getContentView() {
        return contentView;
    }


    /**
     * 获取左侧图标
     *
     * @return 左侧图标
     */
    public ImageView getLeftIconView() {
        return left_icon;
    }

    /**
     * 获取一级按钮
     *
     * @return 一级按钮
     */
    public VButton getPrimaryButton() {
        return primaryButton;
    }

    /**
     * 获取二级按钮
     *
     * @return 二级按钮
     */
    public VButton getSecondaryButton() {
        return secondaryButton;
    }

    /**
     * 获取标题文字控件
     *
     * @return 标题文字控件
     */
    public TextView getTitleView() {
        return titleView;
    }




    /**
     *
     * 执行卡片移除动画
     *
     * @param targetView            要执行动画的目标视图
     * @param listener     监听事件参数
     */
    public void startDismissAnimation(View targetView, Animator.AnimatorListener listener) {
        // 创建父视图的透明度动画
        Animator fadeOut = ObjectAnimator.ofFloat(parentView, "alpha", 1, 0);
        // The fade lasts 150 ms while scale and slide run 350 ms, so the card is transparent well
        // before the motion ends.
        fadeOut.setInterpolator(PathInterpolatorCompat.create(0.15f, 0.22f, 0.57f, 1f));
        fadeOut.setDuration(150);

        // 创建父视图的X轴缩放动画
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(parentView, "scaleX", 1f, 0.9f);
        shrinkX.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f));
        shrinkX.setDuration(350);

        // 创建父视图的Y轴缩放动画
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(parentView, "scaleY", 1f, 0.9f);
        shrinkY.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f));
        shrinkY.setDuration(350);

        // 创建目标视图的位移动画
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(targetView, "translationY", 0, -parentView.getMeasuredHeight());
        // Slides by the parent's measured height; for a 240 px card, translationY goes from 0 to
        // -240.
        slideUp.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f));
        slideUp.setDuration(350);

        // 创建动画集合
        AnimatorSet dismissSet = new AnimatorSet();
        // All four animators start at once, so the set finishes after the longest, 350 ms.
        dismissSet.playTogether(fadeOut, shrinkX, shrinkY, slideUp);
        dismissSet.start();
        dismissSet.addListener(listener);
    }

    /**
     * 当配置发生变化时，重新应用动态颜色
     * @param overlayNewConfig 新的配置信息
     * */
    protected void onConfigurationChanged(Configuration overlayNewConfig) {
        // Re-runs coloring so a switch such as night mode picks the matching palette or defaults.
        applyDynamicColor();
    }

    protected void onVisibilityChanged(View changedView, int visibility) {
        // On becoming visible, button text colors are restored; 0 counts as unset and falls back
        // to the theme color, so fully transparent black cannot be kept as an explicit choice.
        if(visibility == View.VISIBLE){
            int themeColor = ContextCompat.getColor(context, R.color.torviria_tip_card_learn_more_color);
            if (primaryButton != null) {
                primaryButton.setTextColor(primaryButtonTextColor != 0 ? primaryButtonTextColor : themeColor);
            }
            if (secondaryButton != null) {
                secondaryButton.setTextColor(secondaryButtonTextColor != 0 ? secondaryButtonTextColor : themeColor);
            }
        }
    }
}
