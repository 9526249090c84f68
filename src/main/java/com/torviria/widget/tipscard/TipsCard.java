/*
 * Builds a tip card as a FrameLayout with a title, a content text, a close icon and a row or stack
 * of action buttons. Its colors, sizes and layout depend on OS version, pad or phone mode, global
 * theme and system dynamic colors. Every public method first checks isSupportedVersion; when that
 * fails, the call goes to a TipsCard2 delegate made in the constructor, and none of the views here
 * are inflated. On supported systems the constructor reads styled attributes into fields, then
 * inflateLayout finds the views and pushes those fields into them, so the attributes must be read
 * first. Becoming visible rebuilds the rounded background through updateCardTheme, and a
 * configuration change refreshes colors. Both end in updateCloseButtonColor, which tints the close
 * icon and reapplies it, and the text setters end in updateContentLayout, which places the content
 * and close views.
 */
package com.torviria.widget.tipscard;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.torviria.core.utils.ChannelUtils;
import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.FontUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.ResourceUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.RoundRectDrawable;
import com.torviria.core.utils.TrackerUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;
import com.torviria.widget.button.VButton;

import gridlayout.GridManager;

import grid.GridRule;
import grid.GridProvider;

import symbolicon.SymbolIconManager;

import app.tipcard.CardStyleUtils;
import app.tipcard.TipCardDimens;

public class TipsCard extends FrameLayout implements GridProvider {

    private static final String TAG = "vtipscard_ex_6.0.2.2_TipsCard";

    /**
     * Resource-mapped context from ResMapManager for the running ROM; on global builds it also
     * loads an isolated theme-color XML. Most resource and color lookups in this class go through
     * it rather than getContext().
     */
    private final Context appContext;
    /**
     * True only on pad devices that are not ROM OS (set in readStyleAttributes); it picks the
     * horizontal layout and the non-rom15 color and dimen variants throughout.
     */
    private boolean isHorizontal;
    /**
     * Non-null only when isSupportedVersion failed in the constructor; in that case every public
     * method forwards here and the view fields stay null.
     */
    private TipsCard2 legacyDelegate;
    private String titleText;
    private String contentText;
    /**
     * Drawable resource for the card container; 0 means none, and setCardBackgroundRes ignores 0.
     */
    private int cardBackgroundRes;
    private int titleTextColor;
    private int contentTextColor;
    /**
     * Holds a color resource id, not a color int; it is resolved with ResourceUtils.getColor where
     * used, and updateCardTheme switches it to the global-theme id.
     */
    private int bgColor;
    private int titleTextSize;
    private int contentTextSize;
    /**
     * LinearLayout orientation for the button container, default 0 (HORIZONTAL); obtainButton
     * reads it when it creates a button to choose an end or bottom margin.
     */
    private int buttonOrientation;
    /**
     * Close icon drawable id; when it is 0, applyCloseButton does nothing.
     */
    private int closeButtonRes;
    /**
     * Corner radius in pixels; updateCardTheme recomputes it from the icon style before it is
     * applied to the background.
     */
    private int cornerRadius = DensityUtils.dp2px(12F);
    /**
     * Read once at construction; setFollowSystemColor can change it later and passes it to the
     * buttons and to updateDynamicColor.
     */
    private boolean followSystemColor = VThemeIconUtils.isFollowSystemColor();
    private boolean iconThemeEnabled = VThemeIconUtils.isIconThemeEnabled();
    private int clickCount;
    /**
     * Created once, lazily, in updateCardTheme; later calls only change its stroke, fill color and
     * radius before setting it again as the container background.
     */
    private RoundRectDrawable cardBackground;
    /**
     * A color resource id chosen in updateCloseButtonColor, resolved to an int only at the end of
     * that method.
     */
    private int closeButtonColor;
    protected boolean isGlobalTheme;
    /**
     * Explicit text colors from setMainButton and setSecondaryButton; 0 means unset, and a
     * non-zero value overrides the theme color in setBottomColor except under the global theme.
     */
    private int mainButtonColor;
    private int secondaryButtonColor;
    private TextView titleView;
    private TextView contentView;
    private ImageView closeView;
    private VButton mainButton;
    private VButton secondaryButton;
    private RelativeLayout cardContainer;
    private LinearLayout bottomContainer;
    /**
     * Set in the constructor when the OS version is at least 15 or large fonts are on;
     * applyContentPadding does nothing unless it is true.
     */
    private boolean needPaddingAdjust = false;
    /**
     * Handle returned by SymbolIconManager.attachIcon, set only when applyCloseButton takes the
     * ROM 16+ non-global path; later used to recolor the symbol icon.
     */
    private Object closeIconHandle;

    /**
     * Uses defStyleAttr 0.
     */
    public TipsCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Resolves the string through the view's own resources rather than appContext, stores it and
     * relays out; it returns quietly when the content view was never found.
     */
    public void setContentText(int contentid) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setContentTextRes(contentid);
            return;
        }
        if (contentView == null) {
            return;
        }
        contentText = getResources().getString(contentid);
        contentView.setText(contentText);
        updateContentLayout();
    }

    /**
     * The string is looked up only to choose visibility and to store titleText for
     * updateContentLayout; the view itself gets the resource id. An empty string hides the title
     * with GONE.
     */
    public void setTitleText(int titleid) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setTitleTextRes(titleid);
            return;
        }
        if (titleView == null) {
            return;
        }
        titleText = appContext.getString(titleid);
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(titleid);
        updateContentLayout();
    }

    public TipsCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // appContext is set before the version check, so the delegate path has it too, since each
        // public method calls isSupportedVersion(appContext).
        appContext = MinelinDrawableUtils.isGlobalVersion(context) ? ResMapManager.byRomVer(context).loadIsolateResourceXml(R.xml.vtips_card_global_theme_color) : ResMapManager.byRomVer(context);
        // This check uses the raw context; the public methods check appContext instead.
        if (!isSupportedVersion(context)) {
            legacyDelegate = new TipsCard2(context, attrs, defStyleAttr, this);
            return;
        }
        LogUtils.info(TAG, "init");
        // Either OS 15+ or large font enables the extra content padding applied in inflateLayout.
        needPaddingAdjust = DeviceUtils.getOsVersion(appContext) >= 15.0F || DeviceUtils.isLargeFont(appContext);
        isGlobalTheme = MinelinDrawableUtils.isGlobalVersion(appContext);
        // Must run before inflateLayout, which pushes the title, content, sizes, colors,
        // orientation and background fields read here into the views.
        readStyleAttributes(appContext, attrs, defStyleAttr);
        inflateLayout(appContext);
        // Registers the grid attributes for this view with GridManager, using defStyleRes 0.
        applyGridRule(attrs, defStyleAttr, 0);
        ChannelUtils.register(this, "6.0.2.2");
    }

    /**
     * A null or empty text is passed straight to the view; content text does not affect placement,
     * because updateContentLayout only looks at titleText.
     */
    public void setContentText(String contentText) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setContentText(contentText);
            return;
        }
        if (contentView == null) {
            return;
        }
        this.contentText = contentText;
        contentView.setText(contentText);
        updateContentLayout();
    }

    /**
     * A null or empty title hides the title view with GONE; any other text shows it.
     */
    public void setTitleText(String titleText) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setTitleText(titleText);
            return;
        }
        if (titleView == null) {
            return;
        }
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(titleText);
        // The field must be updated before updateContentLayout, which reads titleText to decide
        // where the content and close views go.
        this.titleText = titleText;
        updateContentLayout();
    }

    /**
     * Reapplies the close icon on each call from updateCloseButtonColor. On ROM 16+ without the
     * global theme it attaches a symbol icon built on closeButtonRes and keeps the returned
     * handle; otherwise it sets closeButtonRes as a plain image. A closeButtonRes of 0 or a
     * missing close view skips both.
     */
    private void applyCloseButton() {
        if (closeView == null || closeButtonRes == 0) {
            return;
        }
        if (DeviceUtils.isRom16Plus(appContext) && !isGlobalTheme) {
            ViewUtils.disablePressAnimation(closeView);
            closeIconHandle = SymbolIconManager.getInstance().attachIcon(closeView, new SymbolIconManager.Builder().setSymbol(SymbolType.VBANNERTIP_CLOSE).setCodePoint(1060978).setColor(ColorType.ICON_G6).setFollowTheme(true).setFilled(false).setRadius(3).setResId(closeButtonRes));
        } else {
            setCloseButton(closeButtonRes);
        }
    }

    /**
     * If the button already exists, only its text, auto-adjust flags and listener change; its
     * layout params and place stay as they are. Otherwise a new VButton is styled, given margins
     * from buttonOrientation, added to bottomContainer and returned for the caller to store.
     */
    private VButton obtainButton(VButton button, String text, OnClickListener listener) {
        if (button != null) {
            button.setText(text);
            button.setAutoAdjustRow(true);
            button.setAutoAdjustMultiLine(true);
            button.setOnClickListener(listener);
        } else {
            button = new VButton(appContext);
            button.setAutoAdjustRow(true);
            button.setAutoAdjustMultiLine(true);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is already in pixels.
            button.setButtonTextSize(0, appContext.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_learn_more_size_rom16_0));
            // ROM OS gets weight 500; other systems get the default font.
            if (ReflectUtils.isRomOs()) {
                FontUtils.setFontWeight(button.getButtonTextView(), 500);
            } else {
                FontUtils.setDefaultFont(button.getButtonTextView());
            }
            button.setAnimType(2);
            button.setDrawType(1);
            button.setFollowColor(followSystemColor);
            button.setText(text);
            // Long labels wrap to at most two lines.
            button.setMaxLines(2);
            // 设置按钮的 LayoutParams
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With LinearLayout.HORIZONTAL, buttons in a row get an end margin and
            // stacked buttons get a bottom margin. The margin is fixed when the button is created,
            // so a later setOrientation does not change it.
            if (buttonOrientation == LinearLayout.HORIZONTAL) {
                params.setMarginEnd(appContext.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_know_marginend));
            } else {
                params.bottomMargin = appContext.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_know_marginbottom);
            }
            // Weight 1 lets the buttons share the container's spare space equally along its
            // orientation.
            params.weight = 1f;
            button.setLayoutParams(params);
            button.setOnClickListener(listener);
            final ViewGroup container = this.bottomContainer;
            // With no container the button is still built and returned but never attached; a
            // non-empty label also makes the container visible.
            if (container != null) {
                container.addView(button);
                if (!TextUtils.isEmpty(text)) {
                    bottomContainer.setVisibility(VISIBLE);
                }
            }
        }
        return button;
    }

    /**
     * Inflates into this FrameLayout (attached to the root), so root is this view. The horizontal
     * layout is used for isHorizontal; otherwise a pad-ROM or phone rom15 layout is chosen. Field
     * values from readStyleAttributes are then pushed into the found views.
     */
    private void inflateLayout(@NonNull Context context) {
        View root;
        if (isHorizontal) {
            root = LayoutInflater.from(context).inflate(R.layout.torviria_help_guide_horizontal, this);
        } else {
            if (RomVersionUtils.isPadRom()) {
                root = LayoutInflater.from(context).inflate(R.layout.torviria_help_guide_horizontal_pad_rom_15_0, this);
            } else {
                root = LayoutInflater.from(context).inflate(R.layout.torviria_help_guide_horizontal_rom_15_0, this);
            }
        }
        cardContainer = root.findViewById(R.id.rl_wrap);
        titleView = root.findViewById(R.id.tv_title);
        contentView = root.findViewById(R.id.tv_content);
        // OS 14+ sets numeric weights, 500 for the title and 400 for the content; older systems
        // use font level 50 for both.
        if (DeviceUtils.isOs14Plus()) {
            FontUtils.setFontWeight(titleView, 500);
        } else {
            FontUtils.setFontLevel(titleView, 50);
        }
        if (DeviceUtils.isOs14Plus()) {
            FontUtils.setFontWeight(contentView, 400);
        } else {
            FontUtils.setFontLevel(contentView, 50);
        }
        closeView = root.findViewById(R.id.iv_close);
        ReflectUtils.applyTouchFeedback(closeView, 0);
        try {
            // Reads the framework's close_button_text string. If the name is missing,
            // getIdentifier gives 0, getString(0) throws NotFoundException, and the icon is left
            // without a description after the error is logged.
            String closeDescription = getContext().getString(getContext().getResources().getIdentifier("close_button_text", "string", "android"));
            closeView.setContentDescription(closeDescription);
        } catch (Resources.NotFoundException e) {
            LogUtils.error(TAG, "closeDescription: NotFoundException");
        }
        // Must be found before setTitleText below, because updateContentLayout reads
        // bottomContainer's visibility when the title is empty, and setCloseRule needs closeView,
        // found above.
        bottomContainer = root.findViewById(R.id.ll_container);
        setTitleText(titleText);
        setTitleTextColor(titleTextColor);
        // Sizes were read with getDimensionPixelSize, so they are applied as PX rather than sp.
        setTitleTextSizeWithUnit(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        setContentText(contentText);
        setContentTextColor(contentTextColor);
        setContentTextSizeWithUnit(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        setOrientation(buttonOrientation);
        // With no attribute the id is 0 and is ignored, so the layout's own background stays until
        // updateCardTheme replaces it.
        setCardBackgroundRes(cardBackgroundRes);
        applyContentPadding();
        // The color updates run last, after texts, sizes, background and padding are set, so the
        // theme and close-icon colors they apply win.
        updateDynamicColor();
        updateCloseButtonColor();
    }

    private void readStyleAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Computed first because several defaults below (content color, close drawable) depend on
        // it.
        isHorizontal = DeviceUtils.isPadDevice(DeviceUtils.getOsVersion(context)) && !ReflectUtils.isRomOs();
        TypedArray ta = ResMapManager.obtainTypedArray(appContext, attrs, R.styleable.TipsCard, defStyleAttr, 0);
        titleTextColor = ta.getInt(R.styleable.TipsCard_titleTextColor, ContextCompat.getColor(context, R.color.torviria_vtipscard_title_color));
        contentTextColor = ta.getInt(R.styleable.TipsCard_contentTextColor, isHorizontal ? ContextCompat.getColor(context, R.color.torviria_vtipscard_horizontal_content_color) : ContextCompat.getColor(context, R.color.torviria_vtipscard_horizontal_content_color_rom15_0));
        cardBackgroundRes = ta.getResourceId(R.styleable.TipsCard_cardBackgroundRes, 0);
        // Not read from attributes; it is a color resource id picked by layout mode.
        bgColor = isHorizontal ? R.color.torviria_vtipscard_bg_solid_color : R.color.torviria_vtipscard_bg_color_rom_15_0;
        titleTextSize = ta.getDimensionPixelSize(R.styleable.TipsCard_titleTextSize, context.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_horizontal_title_textsize_rom16_0));
        contentTextSize = ta.getDimensionPixelSize(R.styleable.TipsCard_contentTextSize, context.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_horizontal_content_textsize_rom16_0));
        titleText = ta.getString(R.styleable.TipsCard_titleText);
        contentText = ta.getString(R.styleable.TipsCard_contentText);
        // Default 0 is LinearLayout.HORIZONTAL.
        buttonOrientation = ta.getInt(R.styleable.TipsCard_buttonOrientation, 0);
        closeButtonRes = ta.getResourceId(R.styleable.TipsCard_closeButton, isHorizontal ? R.drawable.torviria_vtipscard_help_guide_close : R.drawable.torviria_vtipscard_help_guide_close_rom15_0);
        // Recycled only after every attribute has been read.
        ta.recycle();
    }

    /**
     * With no title, the content sits START_OF the close icon with the content end margin, and the
     * close icon is centered vertically only when the button container is GONE. With a title, that
     * rule is removed, the end margin becomes a horizontal padding dimen (the pad variant for
     * isHorizontal or pad ROM), and the close icon goes to the top.
     */
    private void updateContentLayout() {
        if (contentView == null) {
            if (LogUtils.isDebug) {
                LogUtils.debug(TAG, "mContentView is null");
            }
            return;
        }
        // Assumes the content view's parent is a RelativeLayout, as in the inflated layouts.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        boolean titleEmpty = TextUtils.isEmpty(titleText);
        if (titleEmpty) {
            layoutParams.addRule(RelativeLayout.START_OF, R.id.iv_close);
            layoutParams.setMarginEnd(appContext.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_content_marginend));
            contentView.setLayoutParams(layoutParams);
            // 无标题且按钮隐藏时，关闭按钮垂直居中显示
            setCloseRule(bottomContainer.getVisibility() == View.GONE);
        } else {
            layoutParams.removeRule(RelativeLayout.START_OF);
            int id = TipCardDimens.getHorizontalPaddingStartDefault();
            if (isHorizontal || RomVersionUtils.isPadRom()) {
                id = R.dimen.torviria_tip_card_horizontal_paddingstart;
            }
            layoutParams.setMarginEnd(appContext.getResources().getDimensionPixelSize(id));
            contentView.setLayoutParams(layoutParams);
            setCloseRule(false);
        }
    }

    /**
     * Theme color for the buttons, where an explicit color set earlier wins unless the global
     * theme is on. Example: mainButtonColor 0xFF112233 and secondaryButtonColor 0 without global
     * theme give the main button 0xFF112233 and the secondary the passed color.
     */
    private void setBottomColor(@ColorInt int color) {
        if (!isSupportedVersion(appContext)) {
            return;
        }
        if (mainButton != null) {
            if (this.mainButtonColor != 0 && !isGlobalTheme) {
                color = this.mainButtonColor;
            }
            mainButton.setTextColor(color);
        }
        if (secondaryButton != null) {
            final int secondaryColor = secondaryButtonColor != 0 && !isGlobalTheme ? secondaryButtonColor : color;
            secondaryButton.setTextColor(secondaryColor);
        }
    }

    /**
     * Builds fresh LayoutParams each time, so any rules from the layout XML for the close icon are
     * replaced. The end margin is the horizontal paddingend dimen for isHorizontal; otherwise it
     * is the pad-ROM or default padding-start dimen, so the icon lines up with the content's start
     * padding.
     */
    private void setCloseRule(boolean isCenter){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int paddingEndId = R.dimen.torviria_tip_card_horizontal_paddingend;
        if (!isHorizontal){
            paddingEndId = RomVersionUtils.isPadRom() ? R.dimen.torviria_tip_card_horizontal_paddingstart : TipCardDimens.getHorizontalPaddingStartDefault();
        }
        int paddingEnd = appContext.getResources().getDimensionPixelSize(paddingEndId);
        // Centered mode drops the top margin so the icon sits in the middle of a card with no
        // title and no buttons; otherwise it is pinned to the top with a small margin.
        if (isCenter){
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.topMargin = 0;
            layoutParams.setMarginEnd(paddingEnd);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.topMargin = appContext.getResources().getDimensionPixelSize(R.dimen.torviria_tip_card_margin_2dp);
            layoutParams.setMarginEnd(paddingEnd);
        }
        closeView.setLayoutParams(layoutParams);
    }

    /**
     * Replaces start, top and bottom padding of the card with TipCardDimens values and keeps the
     * current end padding. It sets the button container's top margin by changing its existing
     * params in place; it runs only from inflateLayout, before the first layout pass.
     */
    private void applyContentPadding() {
        if (needPaddingAdjust) {
            int paddingStart = appContext.getResources().getDimensionPixelOffset(TipCardDimens.getHorizontalPaddingStart());
            int paddingTop = appContext.getResources().getDimensionPixelOffset(TipCardDimens.getHorizontalPaddingTop());
            int paddingBottom = appContext.getResources().getDimensionPixelSize(TipCardDimens.getHorizontalPaddingBottom());
            cardContainer.setPaddingRelative(paddingStart, paddingTop, cardContainer.getPaddingEnd(), paddingBottom);
            int buttonTopMargin = appContext.getResources().getDimensionPixelSize(TipCardDimens.getButtonTopMargin());
            RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
            bottomLayoutParams.topMargin = buttonTopMargin;
        }
    }

    /**
     * Chooses a close-icon color resource in order: a base value by layout mode and ROM 16+, then
     * an accessibility color when accessibility, OS 14+ and large font are all on, then a
     * global-theme value that overrides both. The color is resolved, applied as an SRC_IN tint,
     * pushed to the symbol icon if there is one, and the icon is reapplied.
     */
    private void updateCloseButtonColor() {
        if (isHorizontal) {
            closeButtonColor = R.color.torviria_vtipscard_close_button_color;
        } else {
            if (DeviceUtils.isRom16Plus(appContext)) {
                closeButtonColor = R.color.torviria_vtipscard_close_button_color_rom16_0;
            } else {
                closeButtonColor = R.color.torviria_vtipscard_close_button_color_rom15_0;
            }
        }
        if (TrackerUtils.isAccessibilityEnabled(appContext) && DeviceUtils.isOs14Plus() && DeviceUtils.isLargeFont(appContext)) {
            closeButtonColor = R.color.torviria_vtipscard_close_button_accessibility_color_rom16_0;
        }
        if (isGlobalTheme) {
            // Under the global theme, a card color that resolves to 0 means the color comes from
            // the theme via getThemeColor; otherwise a fixed rom15 close color is used.
            if (ResourceUtils.getColor(appContext, bgColor) == 0) {
                closeButtonColor = MinelinDrawableUtils.getThemeColor(appContext, closeButtonColor, isGlobalTheme, "minelin_title_horizontal_line_color_light");
            } else {
                closeButtonColor = R.color.torviria_vtipscard_close_button_color_rom_15_0;
            }
        }
        int closeButtonColorInt = ResourceUtils.getColor(appContext, closeButtonColor);
        if (closeView != null) {
            closeView.clearColorFilter();
            closeView.setColorFilter(closeButtonColorInt, PorterDuff.Mode.SRC_IN);
        }
        // The symbol icon is recolored only when its handle is still attached, or when
        // SymbolIconManager reports version 1 or lower.
        if (closeIconHandle != null && (SymbolIconManager.getInstance().isAttached(closeIconHandle) || SymbolIconManager.getVersion() <= 1)) {
            SymbolIconManager.getInstance().updateColor(closeIconHandle, 0, closeButtonColorInt);
        }
        // On the plain-image path this resets the image to closeButtonRes; the tint set above
        // stays on the ImageView.
        applyCloseButton();
    }

    /**
     * Re-resolves title, content, stroke, fill and button colors from resources after a
     * configuration change, such as a night-mode switch, and writes the text colors back to the
     * fields. Only a RoundRectDrawable background is recolored; a background set from a resource
     * is left alone.
     */
    private void refreshThemeColors() {
        titleTextColor = ResourceUtils.getColor(appContext, R.color.torviria_vtipscard_title_color);
        setTitleTextColor(titleTextColor);
        contentTextColor = ResourceUtils.getColor(appContext, isHorizontal ? R.color.torviria_vtipscard_horizontal_content_color : R.color.torviria_vtipscard_horizontal_content_color_rom15_0);
        setContentTextColor(contentTextColor);
        bgColor = isHorizontal ? R.color.torviria_vtipscard_bg_solid_color : R.color.torviria_vtipscard_bg_color_rom_15_0;
        int cardBackgroundColor = ResourceUtils.getColor(appContext, bgColor);
        int strokeColor = isHorizontal ? R.color.torviria_vtipscard_bg_stroke_color : R.color.torviria_vtipscard_bg_stroke_color_rom_15_0;
        int strokeWidth = ResourceUtils.getDimensionPixelSize(appContext, R.dimen.torviria_tip_card_bg_stroke_width);
        Drawable cardBg = cardContainer.getBackground();
        if (cardBg instanceof RoundRectDrawable) {
            RoundRectDrawable roundRectDrawable = (RoundRectDrawable) cardBg;
            roundRectDrawable.setStroke(strokeWidth, ResourceUtils.getColor(appContext, strokeColor));
            roundRectDrawable.setSolidColor(cardBackgroundColor);
            // Setting the same drawable again makes the container take the new stroke and fill.
            cardContainer.setBackground(roundRectDrawable);
        }
        int bottomColor = isHorizontal ? R.color.torviria_vtipscard_learn_more_color : R.color.torviria_vtipscard_learn_more_color_rom_15_0;
        setBottomColor(ResourceUtils.getColor(appContext, bottomColor));
        if (closeIconHandle != null) {
            SymbolIconManager.getInstance().applyColor(closeIconHandle, ColorType.ICON_G6, appContext);
        }
    }

    /**
     * Picks a corner radius from the icon style: style 0 gives 4dp, 2 gives 17dp, 3 gives 24dp and
     * anything else gives 12dp. It is 12dp when the icon theme is off or the ROM OS is below 7.0;
     * for example, iconStyle 3 gives dp2px(24f). It then builds or updates the rounded background,
     * button colors and close color.
     */
    private void updateCardTheme() {
        // 根据不同视觉风格应用不同的圆角
        boolean isLegacyRomOs = ReflectUtils.isRomOs() && DeviceUtils.getOsVersion(appContext) < 7.0F;
        if (!iconThemeEnabled || isLegacyRomOs) {
            // 默认值
            cornerRadius = DensityUtils.dp2px(12f);
        } else {
            int iconStyle = VThemeIconUtils.getIconStyle();
            switch (iconStyle) {
                case 2:
                    cornerRadius = DensityUtils.dp2px(17f);
                    break;
                case 3:
                    cornerRadius = DensityUtils.dp2px(24f);
                    break;
                case 0:
                    cornerRadius = DensityUtils.dp2px(4f);
                    break;
                default:
                    cornerRadius = DensityUtils.dp2px(12f);
                    break;
            }
        }
        if (cardContainer != null) {
            int strokeColor = isHorizontal ? R.color.torviria_vtipscard_bg_stroke_color : R.color.torviria_vtipscard_bg_stroke_color_rom_15_0;
            int strokeWidth = ResourceUtils.getDimensionPixelSize(appContext, R.dimen.torviria_tip_card_bg_stroke_width);
            // These locals hold color resource ids and hide the color-int fields of the same name;
            // writes to the fields use the this prefix.
            int contentTextColor = isHorizontal ? R.color.torviria_vtipscard_horizontal_content_color : R.color.torviria_vtipscard_horizontal_content_color_rom15_0;
            int bottomColor = isHorizontal ? R.color.torviria_vtipscard_learn_more_color : R.color.torviria_vtipscard_learn_more_color_rom_15_0;
            if (cardBackground == null) {
                // The first build uses the current bgColor; later visits reuse the drawable and
                // only change it below.
                cardBackground = new RoundRectDrawable(cornerRadius, ResourceUtils.getColor(appContext, bgColor), ResourceUtils.getColor(appContext, strokeColor), strokeWidth);
            }
            if (isGlobalTheme) {
                bgColor = R.color.torviria_vtipscard_global_theme_bg_color;
                int bgColorInt = ResourceUtils.getColor(appContext, bgColor);
                // A global-theme background that resolves to 0 takes the first branch. There the
                // card color comes from the theme's primary text color through CardStyleUtils, the
                // stroke is drawn in that same card color, and the content and button colors come
                // from named theme colors.
                if (bgColorInt == 0) {
                    if (LogUtils.isDebug) {
                        LogUtils.debug(TAG, "OS4.0 theme");
                    }
                    // Finds a named color by identifier in another package; the lookup result
                    // feeds ResourceUtils.getColor directly.
                    int titleTextColor = MinelinDrawableUtils.getIdentifier(appContext, "minelin_text_color_primary_light", "color", "vivo");
                    int titleTextColorInt = ResourceUtils.getColor(appContext, titleTextColor);
                    bgColorInt = CardStyleUtils.getCardColor(appContext, titleTextColorInt);
                    this.titleTextColor = titleTextColorInt;
                    setTitleTextColor(this.titleTextColor);
                    contentTextColor = MinelinDrawableUtils.getThemeColor(appContext, contentTextColor, isGlobalTheme, "preference_summary_text_color");
                    this.contentTextColor = ResourceUtils.getColor(appContext, contentTextColor);
                    setContentTextColor(this.contentTextColor);
                    bottomColor = MinelinDrawableUtils.getThemeColor(appContext, bottomColor, isGlobalTheme, "title_btn_text_defualt_normal_light");
                    cardBackground.setStroke(strokeWidth, bgColorInt);
                } else {
                    if (LogUtils.isDebug) {
                        LogUtils.debug(TAG, "OS5.0 theme");
                    }
                    // setCloseButton also stores closeButtonRes, so the later applyCloseButton
                    // keeps this global close drawable.
                    setCloseButton(R.drawable.torviria_vtipscard_apply_global_help_guide_close);
                    this.titleTextColor = ResourceUtils.getColor(appContext, R.color.torviria_vtipscard_title_color);
                    setTitleTextColor(this.titleTextColor);
                    this.contentTextColor = ResourceUtils.getColor(appContext, R.color.torviria_vtipscard_horizontal_content_color);
                    setContentTextColor(this.contentTextColor);
                    bottomColor = R.color.torviria_vtipscard_learn_more_color_rom_15_0;
                    strokeColor = R.color.torviria_vtipscard_bg_stroke_color_rom_15_0;
                    cardBackground.setStroke(strokeWidth, ResourceUtils.getColor(appContext, strokeColor));
                }
                cardBackground.setSolidColor(bgColorInt);
            } else {
                bgColor = isHorizontal ? R.color.torviria_vtipscard_bg_solid_color : R.color.torviria_vtipscard_bg_color_rom_15_0;
                cardBackground.setStroke(strokeWidth, ResourceUtils.getColor(appContext, strokeColor));
                cardBackground.setSolidColor(ResourceUtils.getColor(appContext, bgColor));
            }
            setBottomColor(ResourceUtils.getColor(appContext, bottomColor));
            cardBackground.setCornerRadius(cornerRadius);
            cardContainer.setBackground(cardBackground);
            // Also reapplies the close icon through applyCloseButton.
            updateCloseButtonColor();
        }
    }

    /**
     * Returns null on supported systems if the view was never found.
     */
    public ImageView getCloseView() {
        if (!isSupportedVersion(appContext)) {
            return this.legacyDelegate.getCloseView();
        }
        return closeView;
    }

    /**
     * Returns the LinearLayout that holds the action buttons.
     */
    public LinearLayout getContainerView() {
        if (!isSupportedVersion(appContext)) {
            return this.legacyDelegate.getButtonContainer();
        }
        return bottomContainer;
    }

    public TextView getContentView() {
        if (!isSupportedVersion(appContext)) {
            return this.legacyDelegate.getContentView();
        }
        return contentView;
    }

    @Override
    public GridRule getGridRule() {
        // The rule is looked up by this view, the same key used in applyGridRule.
        return GridManager.getInstance().getRule(this.getView());
    }

    @Deprecated(since = "仅在外销版本6.0以下返回view，高版本返回null")
    @Nullable
    public ImageView getLeftIconView() {
        if (!isSupportedVersion(appContext)) {
            return this.legacyDelegate.getLeftIconView();
        } else {
            return null;
        }
    }

    /**
     * On supported systems this returns the mainButton field, which may be null.
     */
    public VButton getMainButton() {
        if (!isSupportedVersion(appContext)) {
            return this.legacyDelegate.getPrimaryButton();
        }
        return mainButton;
    }

    /**
     * Null until addBottomButton has created the button on supported systems.
     */
    public VButton getSecondaryButton() {
        if (!isSupportedVersion(appContext)) {
            return this.legacyDelegate.getSecondaryButton();
        }
        return secondaryButton;
    }

    public TextView getTitleView() {
        if (!isSupportedVersion(appContext)) {
            return this.legacyDelegate.getTitleView();
        }
        return titleView;
    }

    /**
     * Serves as this card's key in GridManager.
     */
    public View getView() {
        return this;
    }

    /**
     * Does nothing below OS 14. Otherwise it passes followSystemColor and a callback to
     * VThemeIconUtils.applySystemColor; only the default, day and night dynamic hooks do anything,
     * and the other three are empty.
     */
    protected void updateDynamicColor() {
        if (!DeviceUtils.isOs14Plus()) {
            return;
        }
        VThemeIconUtils.applySystemColor(appContext, followSystemColor, new VThemeIconUtils.ISystemColorRom14() {

            @Override
            public void setSystemColorNightModeRom14(int[] color) {

            }

            @Override
            public void setSystemColorByDayModeRom14(int[] color) {

            }

            @Override
            public void setSystemColorRom13AndLess(float alpha) {

            }

            @Override
            public void setViewDefaultColor() {
                // Default hook: restores the colors and background stored in fields, so colors set
                // only through the public text-color setters are replaced here.
                setTitleTextColor(titleTextColor);
                setContentTextColor(contentTextColor);
                setCardBackgroundRes(cardBackgroundRes);
                updateCloseButtonColor();
            }

            @Override
            public void setMyDynamicColor() {
                int titleColor = VThemeIconUtils.getSystemColor(appContext, VThemeIconUtils.DEFAULT_PALETTE, VThemeIconUtils.TITLE_COLOR_DAY);
                int contentColor = VThemeIconUtils.getSystemColor(appContext, VThemeIconUtils.DEFAULT_PALETTE, VThemeIconUtils.CONTENT_COLOR_DAY);
                int cardBackgroundColor = VThemeIconUtils.getSystemColor(appContext, VThemeIconUtils.DEFAULT_PALETTE, VThemeIconUtils.BACKGROUND_COLOR_DAY);
                titleView.setTextColor(titleColor);
                contentView.setTextColor(contentColor);
                // Only a RoundRectDrawable background takes the palette fill; a resource
                // background keeps its own color.
                Drawable cardBg = cardContainer.getBackground();
                if (cardBg instanceof RoundRectDrawable) {
                    RoundRectDrawable roundRectDrawable = (RoundRectDrawable) cardBg;
                    roundRectDrawable.setSolidColor(cardBackgroundColor);
                    cardContainer.setBackground(roundRectDrawable);
                }
                updateCloseButtonColor();
            }

            @Override
            public void setMyDynamicColorNightMode() {
                int titleColor = VThemeIconUtils.getSystemColor(appContext, VThemeIconUtils.DEFAULT_PALETTE, VThemeIconUtils.TITLE_COLOR_NIGHT);
                int contentColor = VThemeIconUtils.getSystemColor(appContext, VThemeIconUtils.DEFAULT_PALETTE, VThemeIconUtils.CONTENT_COLOR_NIGHT);
                titleView.setTextColor(titleColor);
                contentView.setTextColor(contentColor);
                // Night mode keeps the card's resource background rather than a palette color; a
                // cardBackgroundRes of 0 leaves the background unchanged.
                setCardBackgroundRes(cardBackgroundRes);
                updateCloseButtonColor();
            }
        });
    }

    /**
     * Forwards grid attributes for this view to GridManager; the constructor calls it with
     * defStyleRes 0.
     */
    public void applyGridRule(@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        GridManager.getInstance().applyGridAttributes(this.getView(), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Fades the card over 150ms and shrinks it to 0.9 scale over 350ms, all started together. If
     * ignoredView is given, it also slides that view up by the card's measured height over 350ms;
     * for example, a 240px card moves it from 0 to -240. The card stays in the hierarchy at alpha
     * 0 and scale 0.9, so the listener must handle removal.
     */
    public void dismissWithAnimation(View ignoredView, Animator.AnimatorListener listener) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.startDismissAnimation(ignoredView, listener);
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // 透明度动画
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        alphaAnimator.setInterpolator(PathInterpolatorCompat.create(0.15F, 0.22F, 0.57F, 1.0F));
        alphaAnimator.setDuration(150);
        // 缩放动画
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.9f);
        scaleXAnimator.setInterpolator(PathInterpolatorCompat.create(0.25F, 0.1F, 0.25F, 1.0F));
        scaleXAnimator.setDuration(350);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.9f);
        scaleYAnimator.setInterpolator(PathInterpolatorCompat.create(0.25F, 0.1F, 0.25F, 1.0F));
        scaleYAnimator.setDuration(350);

        if (ignoredView != null) {

            // 垂直方向的位移，让页面内容上移
            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(ignoredView, "translationY", 0, -this.getMeasuredHeight());
            translationYAnimator.setInterpolator(PathInterpolatorCompat.create(0.25F, 0.1F, 0.25F, 1.0F));
            translationYAnimator.setDuration(350);

            animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator, translationYAnimator);
        } else {
            animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        }
        // The listener is added before start so that it receives the start callback too.
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // super runs before any branching, so the framework's configuration handling runs on both
        // paths.
        super.onConfigurationChanged(newConfig);
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.onConfigurationChanged(newConfig);
            return;
        }
        // Under the global theme, colors come from updateCardTheme instead, so the refresh is
        // skipped.
        if (!isGlobalTheme) {
            refreshThemeColors();
        }
        updateDynamicColor();
        updateCloseButtonColor();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.onVisibilityChanged(changedView, visibility);
            return;
        }
        if (visibility == VISIBLE) {
            if (LogUtils.isDebug) {
                LogUtils.debug(TAG, "onVisibilityChanged VISIBLE");
            }
            updateCardTheme();
            updateDynamicColor();
        }
    }

    /**
     * True on any system that is not ROM OS; on ROM OS only when the OS version is above 6.0.
     * Example: version 6.0 gives false and uses the delegate, while 6.5 gives true.
     */
    public boolean isSupportedVersion(Context context) {
        return !ReflectUtils.isRomOs() || (ReflectUtils.isRomOs() && DeviceUtils.getOsVersion(context) > 6.0F);
    }

    /**
     * Shows or removes the button container, then relays out, which can center the close icon when
     * there is no title and the container is GONE.
     */
    public void setBottomButtonVisible(boolean visible) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setBottomButtonVisible(visible);
            return;
        }
        if (bottomContainer == null) {
            return;
        }
        if (LogUtils.isDebug) {
            LogUtils.debug(TAG, "setBottomButtonVisible " + visible);
        }
        if (visible) {
            bottomContainer.setVisibility(VISIBLE);
        } else {
            bottomContainer.setVisibility(GONE);
        }
        updateContentLayout();
    }

    /**
     * The cardBackground field is left as it is, so the next updateCardTheme (on becoming visible)
     * sets the rounded background again over this drawable.
     */
    public void setCardBackgroundDrawable(Drawable cardBackground) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.setCardBackground(cardBackground);
            return;
        }
        if (cardContainer != null) {
            cardContainer.setBackground(cardBackground);
        }
    }

    /**
     * A non-zero id is stored so the dynamic-color hooks can reapply it; 0, or a missing
     * container, only logs in debug builds.
     */
    public void setCardBackgroundRes(int bgRes) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.setCardBackgroundRes(bgRes);
            return;
        }
        if (cardContainer != null && bgRes != 0) {
            cardBackgroundRes = bgRes;
            cardContainer.setBackgroundResource(bgRes);
        } else {
            if (LogUtils.isDebug) {
                LogUtils.info(TAG, "setCardBackgroundRes resid is null");
            }
        }
    }

    @Deprecated(since = "仅在外销版本6.0以下生效，高于6.0版本设置无效")
    public void setCardType(boolean flag) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setCardType(flag);
        }
        // 高版本不做处理
    }

    /**
     * Also stores the id in closeButtonRes, so later reapplies from applyCloseButton keep this
     * drawable.
     */
    public void setCloseButton(int drawableRes) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.setCloseButtonRes(drawableRes);
            return;
        }
        if (closeView != null) {
            closeButtonRes = drawableRes;
            closeView.setImageResource(drawableRes);
            ViewUtils.disablePressAnimation(closeView);
        }
    }

    /**
     * Sets the listener on the close icon, if the view exists.
     */
    public void setCloseButtonClick(OnClickListener listener) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.setCloseButtonClickListener(listener);
            return;
        }
        if (closeView != null) {
            closeView.setOnClickListener(listener);
        }
    }

    /**
     * closeButtonRes is not updated, so the next updateCloseButtonColor reapplies closeButtonRes
     * through applyCloseButton and replaces this drawable.
     */
    public void setCloseButtonDrawable(Drawable drawable) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.setCloseButtonDrawable(drawable);
            return;
        }
        if (closeView != null) {
            closeView.setImageDrawable(drawable);
        }
    }

    /**
     * The color is not stored in contentTextColor, so a later configuration change or
     * dynamic-color default hook can restore the stored color.
     */
    public void setContentTextColor(@ColorInt int color) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.setContentTextColor(color);
            return;
        }
        if (contentView != null) {
            contentView.setTextColor(color);
        }
    }

    /**
     * TextView.setTextSize(float) uses sp; setContentTextSizeWithUnit takes an explicit unit.
     */
    public void setContentTextSize(float textSize) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.setContentTextSize(textSize);
            return;
        }
        if (contentView != null) {
            contentView.setTextSize(textSize);
        }
    }

    /**
     * Stores the flag, pushes it to any existing buttons, then reruns the dynamic-color pass with
     * the new value.
     */
    public void setFollowSystemColor(boolean followSystemColor) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setFollowSystemColor(followSystemColor);
            return;
        }
        if (LogUtils.isDebug) {
            LogUtils.debug(TAG, "follow = " + followSystemColor);
        }
        this.followSystemColor = followSystemColor;
        if (mainButton != null) {
            mainButton.setFollowColor(this.followSystemColor);
        }
        if (secondaryButton != null) {
            secondaryButton.setFollowColor(this.followSystemColor);
        }
        updateDynamicColor();
    }

    @Deprecated(since = "仅在外销版本6.0以下生效，高于6.0版本设置无效")
    public void setLeftIcon(int leftIconRes) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setLeftIconRes(leftIconRes);
        }
    }

    /**
     * The color is stored for setBottomColor only when the main button exists; otherwise the call
     * does nothing.
     */
    public void setMainButton(@ColorInt int textColor) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setPrimaryButtonTextColor(textColor);
            return;
        }
        if (mainButton != null) {
            this.mainButtonColor = textColor;
            mainButton.setTextColor(textColor);
        }
    }

    /**
     * Changes only the container's orientation; margins already set on existing buttons keep the
     * values chosen from buttonOrientation when they were created.
     */
    public void setOrientation(int orientation) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.setButtonOrientation(orientation);
            return;
        }
        if (bottomContainer != null) {
            bottomContainer.setOrientation(orientation);
        }
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.setCardPadding(start, top, end, bottom);
            return;
        }
        if (cardContainer != null) {
            cardContainer.setPaddingRelative(start, top, end, bottom);
        }
    }

    /**
     * The color is stored, and later overrides theme colors in setBottomColor, only when the
     * secondary button already exists.
     */
    public void setSecondaryButton(@ColorInt int textColor) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setSecondaryButtonTextColor(textColor);
            return;
        }
        if (secondaryButton != null) {
            this.secondaryButtonColor = textColor;
            secondaryButton.setTextColor(textColor);
        }
    }

    /**
     * The color is not stored in titleTextColor, so a later theme refresh can replace it with the
     * stored value.
     */
    public void setTitleTextColor(@ColorInt int color) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.setTitleTextColor(color);
            return;
        }
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Size is in sp, as with TextView.setTextSize(float).
     */
    public void setTitleTextSize(float textSize) {
        if (!isSupportedVersion(appContext)) {
            legacyDelegate.setTitleTextSize(textSize);
            return;
        }
        if (titleView != null) {
            titleView.setTextSize(textSize);
        }
    }

    /**
     * Passes the unit straight to TextView.setTextSize(unit, size); inflateLayout uses PX here.
     */
    public void setContentTextSizeWithUnit(int unit, float size) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setContentTextSize(unit, size);
            return;
        }
        if (contentView != null) {
            contentView.setTextSize(unit, size);
        }
    }

    /**
     * Fills the secondary button slot: the first call creates the button and adds it to the
     * container, and later calls reuse it with the new text and listener. A non-empty label makes
     * the container visible. Re-setting the current content text runs updateContentLayout again
     * with the container's new visibility.
     */
    public void addBottomButton(String text, OnClickListener listener) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setSecondaryButton(text, listener);
            return;
        }
        clickCount += clickCount;
        if (!TextUtils.isEmpty(text)) {
            if (bottomContainer != null) {
                bottomContainer.setVisibility(View.VISIBLE);
            }
        }

        setContentText(contentText);
        secondaryButton = obtainButton(secondaryButton, text, listener);

    }

    /**
     * Passes the unit straight to TextView.setTextSize(unit, size), as the title size from
     * attributes is applied in PX.
     */
    public void setTitleTextSizeWithUnit(int unit, float size) {
        if (!isSupportedVersion(appContext)) {
            this.legacyDelegate.setTitleTextSize(unit, size);
            return;
        }
        if (titleView != null) {
            titleView.setTextSize(unit, size);
        }
    }
}
