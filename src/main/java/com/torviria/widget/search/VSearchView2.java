/*
 * Builds a search bar that switches between a normal state and an active editing state, either at
 * once or through a 350 ms content animation played together with a fade of an attached result
 * list. The constructor reads styled attributes and creates the children in a fixed order: the
 * back icon on the root, then a horizontal content row holding the indicator, category button,
 * edit field and clear icon, then the optional first and second icons. Taps go through one shared
 * click listener, while the back key and the IME search action have their own handlers; all of
 * them lead into the enter, exit and clear paths. The animated and instant paths end on the same
 * margins, padding, background opacity and focus. Colour, corner and resource resets come from
 * theme callbacks and configuration changes, and they reuse the resource ids captured during
 * construction.
 */
package com.torviria.widget.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.DimenUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.ThemeCheckUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VectorTintUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.button.VButton;

import java.util.HashMap;

/**
 * 搜索框组件
 */
public class VSearchView2 extends RelativeLayout implements SearchViewApi2, VThemeIconUtils.ISystemColorRom14 {
    private static final String TAG = "vsearchview_ex_6.0.2.4_2";

    /**
     * Reused by ContentLayout.onDraw to receive the drawing rectangle, so no Rect is allocated on
     * each draw.
     */
    private final Rect contentDrawingRect = new Rect();
    private Context context;
    /**
     * Parent that receives the back icon, the content row, the padding and the minimum height; it
     * is this view unless the four-argument constructor passes another group.
     */
    private ViewGroup rootLayout;

    private EditText searchEdit;
    private ImageView clearImage;
    private Drawable clearDrawable;
    private ImageView indicatorImage;
    private Drawable indicatorDrawable;

    /**
     * Horizontal row that holds the input and every icon; its background is what the animations
     * fade and what the colour methods tint.
     */
    private ContentLayout contentLayout;
    /**
     * Normal-state background; setViewDefaultColor puts it back on the content row, but only while
     * the view is not active.
     */
    private Drawable contentBackground;
    /**
     * Drawn over the content row only while the row is disabled; when null, nothing extra is
     * drawn.
     */
    private Drawable contentDisableBackground;
    //保存背景色值，不受透明度变化影响
    private int contentBackgroundColor;
    /**
     * Theme main colour captured in initEditText and restored by setViewDefaultColor when dynamic
     * colours are switched off.
     */
    private ColorStateList defaultCursorColor;
    /**
     * Default colour last applied to the cursor; applyCursorTint skips all work when asked for the
     * same colour again.
     */
    private int cursorColor;
    /**
     * 搜索框内容大小，边距等变化的动效时长
     */
    private static final int ANIM_DURATION = 350;
    /**
     * 结果列表 Fade in 动画持续时间
     */
    private static final int LIST_FADE_IN_DURATION = 250;

    /**
     * Curve shared by the expand and collapse content animators.
     */
    private static final Interpolator EASE_INTERPOLATOR = new android.view.animation.PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    /**
     * Curve shared by the fade-in and fade-out animators of the result list.
     */
    private static final Interpolator EASE_IN_OUT_INTERPOLATOR = new android.view.animation.PathInterpolator(0.4f, 0f, 0.6f, 1f);

    /**
     * Radius used when the view does not follow the system fillet; currentCornerRadius holds the
     * last radius applied, starting at 0, so applyCornerRadius can skip repeats.
     */
    private int defaultCornerRadius;
    private int currentCornerRadius;
    /**
     * 保存原始图标（用于颜色重置）
     */
    private Drawable firstDrawable;
    private Drawable secondDrawable;
    /**
     * The caller's wish for the first icon. The text watcher and applyNormalLayout read it when
     * they restore icons, and clicks on the first icon are ignored while it is false.
     */
    private boolean firstImageVisible = true;
    /**
     * Checked before a click on the second icon is forwarded to the caller's listener.
     */
    private boolean secondImageVisible = true;

    private ImageView firstImage;
    private ImageView secondImage;

    private View.OnClickListener firstIconClickListener;
    private View.OnClickListener secondIconClickListener;

    /**
     * Cached margins of the content row. The setters return early when the value is unchanged,
     * which saves a layout request on animation frames whose integer margin has not moved.
     */
    private int contentMarginStart = 0;
    /**
     * Full background alpha that the animations scale from; it is taken from the drawable or the
     * tint colour each time the background is replaced.
     */
    private int contentAlpha = 0;
    private int contentMarginEnd = 0;

    /**
     * 是否跟随系统颜色变化
     */
    private boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();
    /**
     * 是否跟随系统圆角变化
     */
    private boolean followSystemFillet = VThemeIconUtils.getFollowSystemFillet();

    /**
     * Resource ids captured by initSearchStyles so that resetDefaultResources can reload the same
     * drawables and colours after a night-mode switch; 0 means the attribute was absent.
     */
    private int searchIconResId;
    private int clearIconResId;
    private int contentBackgroundResId;
    private int hintColorResId;
    private int textColorResId;
    private int searchButtonTextColorResId;
    private int backImageResId;


    /**
     * Default level passed to setFontScaleLevel at the end of construction.
     */
    private int fontScaleLevel = 6;

    private final int defaultBackgroundResId = R.drawable.torviria_vsearchview_2_content_bg_vos6_0;

    /**
     * Swaps the trailing icons when the text crosses between empty and non-empty, then forwards
     * the new text. Example: typing a first letter into an empty box finds the clear icon GONE, so
     * the first and second icons are hidden and the clear icon is shown. Deleting that letter
     * reverses this, unless suppressClearIcon is set.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 管理clearImage显示状态
            if (TextUtils.isEmpty(s) && clearImage.getVisibility() != View.GONE && !suppressClearIcon) {
                clearImage.setVisibility(View.GONE);
                if (firstImage != null) {
                    // The first icon comes back only if the caller left it visible; the second
                    // icon always comes back.
                    firstImage.setVisibility(firstImageVisible ? View.VISIBLE : View.GONE);
                }
                if (secondImage != null) {
                    secondImage.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(s) && clearImage.getVisibility() == View.GONE) {
                // Both caller icons give way while text is present, so the clear icon is the only
                // trailing icon.
                if (firstImage != null) {
                    firstImage.setVisibility(View.GONE);
                }
                if (secondImage != null) {
                    secondImage.setVisibility(View.GONE);
                }
                clearImage.setVisibility(View.VISIBLE);
            }

            // 文本变化回调
            onSearchTextChanged(s.toString());
        }
    };

    private boolean isListStyle = false;

    /**
     * One listener shared by every clickable child, which dispatches on view identity. Tapping the
     * edit field or the indicator enters the active state, the clear icon clears the text and the
     * back icon exits. The first and second icons forward to the caller's listeners only when the
     * matching visibility flag is true and a listener is set.
     */
    private final View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == searchEdit || v == indicatorImage) {
                onSearchBoxClicked();
            } else if (v == clearImage) {
                onClearClicked();
            } else if (v == firstImage) {
                if (firstImageVisible && firstIconClickListener != null) {
                    firstIconClickListener.onClick(firstImage);
                }
            } else if (v == secondImage) {
                if (secondImageVisible && secondIconClickListener != null) {
                    secondIconClickListener.onClick(secondImage);
                }
            } else if (v == backImage) {
                exitSearchMode();
            }
        }
    };
    /**
     * Internal switch read from attributes. Together with isVosStyle and a landscape orientation,
     * it replaces the active and normal padding with one symmetric landscape value.
     */
    private boolean useLandStyleWhenLandscape = false;
    /**
     * Static, so every instance shares it and each constructor rewrites it from the current ROM
     * version and name. It selects the animated paths in onSearchBoxClicked and exitSearchMode,
     * and the indicator padding changes in both layouts.
     */
    protected static boolean isVosStyle = false;
    /**
     * Returning false leaves the long press unconsumed, so the edit field's own long-press
     * handling still runs.
     */
    private final View.OnLongClickListener editLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // 不消费长按事件
            return false;
        }
    };
    /**
     * True in the active state. applyActiveLayout and onExpandEnd set it; applyNormalLayout and
     * onCollapseEnd clear it. It therefore stays false for the whole expand animation and stays
     * true for the whole collapse animation.
     */
    private boolean searchActive = false;
    /**
     * 返回键
     */
    private ImageView backImage;
    /**
     * When true, the back icon also stays visible in the normal state, the content row keeps a
     * start margin for it, and entering or leaving the active state skips the animations.
     */
    private boolean showBackImg = false;
    /**
     * While true, exitSearchMode returns without doing anything.
     */
    private boolean transitionLocked = false;
    /**
     * Width of the back icon, measured before layout; it is added to the content start margins so
     * the row clears the icon.
     */
    private int backImageWidth = 0;
    /**
     * Result list given by setSearchList. It is shown in the active state and faded by the fade
     * animators, and each of those readers checks it for null.
     */
    private View searchListView;
    /**
     * Set by the dynamic colour callbacks. When true, the background is faded by tinting it with a
     * colour of lower opacity in SRC mode instead of calling setAlpha.
     */
    private boolean dynamicColorEnabled = false;
    //为true时文本清空后不隐藏清除按钮
    private boolean suppressClearIcon = false;
    private boolean editInitialized = false;
    private VButton categoryButton;
    private Drawable resultBackground = null;
    private int searchButtonTextColor;
    private float cachedScale = -1;
    private int firstImagePaddingStart = 0;
    private int firstImagePaddingEnd = 0;
    private int secondImagePaddingStart = 0;
    private int secondImagePaddingEnd = 0;
    /**
     * Each animator is created once and reused. startShowAnimation and startHideAnimation store
     * them here, and isAnimating checks all four.
     */
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    private ValueAnimator showFadeAnimator;
    private ValueAnimator hideFadeAnimator;
    /**
     * Night-mode bits and orientation seen last; onConfigurationChanged compares new values
     * against these.
     */
    private int uiMode;
    private int orientation;

    /**
     * Creates the second icon once and appends it to the content row; later calls do nothing. Its
     * padding fields must be set before the first call, because they are read here and then only
     * by the layout methods.
     */
    private void addSecondImage(Drawable drawable) {
        if (secondImage == null) {
            secondImage = new ImageView(context);
            if (drawable != null) {
                secondDrawable = drawable;
                // secondImage is already assigned here, so setSecondDrawable does not call back
                // into addSecondImage.
                setSecondDrawable(drawable, ACCESSIBILITY_HIGH_TEXT_PATH_NAME);
            }
            secondImage.setId(R.id.minelin_search_second_image);
            //l,t,r,b
            secondImage.setPaddingRelative(secondImagePaddingStart, secondImage.getPaddingTop(), secondImagePaddingEnd, secondImage.getPaddingBottom());
            secondImage.setOnClickListener(iconClickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            ViewUtils.enablePressAnimation(secondImage);
            contentLayout.addView(secondImage, params);
        }
    }

    @Override
    public void setSearchContentDisableBackground(Drawable drawable) {
        // Only stored here; ContentLayout draws it while the row is disabled.
        contentDisableBackground = drawable;
    }

    @Override
    public void setSearchContentBackground(Drawable drawable) {
        // Replaces the normal-state background and takes the drawable's current alpha as the new
        // full alpha for fades; the drawable must not be null, since its alpha is read.
        contentLayout.setBackground(drawable);
        this.contentBackground = drawable;   // 保存原始背景
        this.contentAlpha = contentBackground.getAlpha();
    }

    @Override
    public void setSearchResultBackground(Drawable background) {
        // Stored for setSearchList, and applied at once if a list is already attached.
        resultBackground = background;
        if (searchListView != null) {
            searchListView.setBackground(resultBackground);
        }
    }

    @Override
    public void setSearchButtonText(CharSequence text) {
    }

    @Override
    public void setSearchButtonText(int resourceId) {
        // Resolves the string through the wrapped context and hands it to the text overload.
        setSearchButtonText(ViewUtils2.getString(context, resourceId));
    }

    @Override
    public void setSearchContentBackground(Bitmap bitmap) {
        // Works like the Drawable overload, after first wrapping the bitmap in a BitmapDrawable.
        Drawable drawable = new BitmapDrawable(bitmap);
        contentLayout.setBackground(drawable);   // 使用 View 的 setBackground 方法
        this.contentBackground = drawable;       // 保存原始背景
        this.contentAlpha = contentBackground.getAlpha();
    }

    @Override
    public void setSearchContentBackground(int resId) {
        // The drawable is read back from the row after the resource is loaded, so the saved copy
        // is the same instance that is shown.
        contentLayout.setBackgroundResource(resId);   // 使用 View 的 setBackgroundResource 方法
        this.contentBackground = contentLayout.getBackground();           // 获取背景Drawable并保存
        this.contentAlpha = contentBackground.getAlpha();
    }

    @Override
    public void setSearchContentDisableBackground(Bitmap bitmap) {
        // Wrapped and stored only; it takes effect the next time a disabled row is drawn.
        contentDisableBackground = new BitmapDrawable(bitmap);
    }


    public VSearchView2(Context context, AttributeSet attrs) {
        // Inflation constructor; the view is its own root.
        this(context, attrs, 0, null);
    }

    /**
     * Order matters. The back icon is measured and added first, because initContentLayout uses its
     * width and showBackImg for the start margin. The content row must exist before the indicator,
     * category button, edit field and clear icon are appended, and that sequence fixes their order
     * in the row. The first icon's padding attributes are read before initFirstImage. The typed
     * array is recycled only after initSearchStyles has read its resource ids.
     */
    public VSearchView2(Context context, AttributeSet attrs, int defStyleAttr, ViewGroup rootLayout) {
        super(context, attrs, defStyleAttr);
        // From a layout the search view is its own root.
        this.rootLayout = rootLayout != null ? rootLayout : this;
        // From here on, every resource lookup goes through the wrapped context returned by
        // ResMapManager.
        this.context = ResMapManager.byRomVer(context);
        TypedArray a = ResMapManager.obtainTypedArray(this.context, attrs, R.styleable.VSearchView2, R.attr.searchViewStyle2, 0);
        float osVersion = DeviceUtils.getRomVersion(this.context);
        String os = DeviceUtils.getOsName();
        //适配vos
        isVosStyle = osVersion > 5.0f && "vos".equalsIgnoreCase(os);
        if (a.hasValue(R.styleable.VSearchView2_isUseLandStyleWhenOrientationLand)) {
            //此属性为内部开关，不对外公开
            useLandStyleWhenLandscape = a.getBoolean(R.styleable.VSearchView2_isUseLandStyleWhenOrientationLand, false);
        }
        // The padding attributes go to rootLayout, which may be a different group from this view.
        int paddingTop = a.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingTop, 0);
        int paddingBottom = a.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingBottom, 0);
        int paddingStart = a.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingStart, 0);
        int paddingEnd = a.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingEnd, 0);
        this.rootLayout.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        orientation = this.context.getResources().getConfiguration().orientation;
        // Landscape uses a fixed dimension and ignores android:minHeight; portrait uses the
        // attribute, with a dimension as fallback.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.rootLayout.setMinimumHeight(ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_search_view_min_height_landscape_vos6_0));
        } else {
            this.rootLayout.setMinimumHeight(a.getDimensionPixelOffset(R.styleable.VSearchView2_android_minHeight, ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_search_view_min_height_vos5_0)));
        }
        initBackImage(a);
        initContentLayout(a);
        initIndicatorImage(a);
        initCategoryButton();
        initEditText(a);
        initClearImage(a);
        if (a.hasValue(R.styleable.VSearchView2_searchFirstImgPaddingStart)) {
            firstImagePaddingStart = a.getDimensionPixelOffset(R.styleable.VSearchView2_searchFirstImgPaddingStart, 0);
        }
        if (a.hasValue(R.styleable.VSearchView2_searchFirstImgPaddingEnd)) {
            firstImagePaddingEnd = a.getDimensionPixelOffset(R.styleable.VSearchView2_searchFirstImgPaddingEnd, 0);
        }
        if (a.hasValue(R.styleable.VSearchView2_searchFirstImg)) {
            initFirstImage(a.getDrawable(R.styleable.VSearchView2_searchFirstImg));
        }
        if (a.hasValue(R.styleable.VSearchView2_searchSecondImgPaddingStart)) {
            secondImagePaddingStart = a.getDimensionPixelOffset(R.styleable.VSearchView2_searchSecondImgPaddingStart, 0);
        }
        if (a.hasValue(R.styleable.VSearchView2_searchSecondImgPaddingEnd)) {
            secondImagePaddingEnd = a.getDimensionPixelOffset(R.styleable.VSearchView2_searchSecondImgPaddingEnd, 0);
        }
        if (a.hasValue(R.styleable.VSearchView2_searchSecondImg)) {
            addSecondImage(a.getDrawable(R.styleable.VSearchView2_searchSecondImg));
        }
        resultBackground = a.getDrawable(R.styleable.VSearchView2_search2ResultBg);
        // Must run while the typed array is still open, since it reads resource ids from it.
        initSearchStyles(attrs, a);
        a.recycle();
        //列表样式
        if (isListStyle) {
            rootLayout.setBackground(ViewUtils2.getDrawable(this.context, MinelinDrawableUtils.getIdentifier(this.context, "minelin_list_search_bar_bg_light", "drawable", "vivo")));
        }
        // Only the night-mode bits are kept, so onConfigurationChanged can detect a light/dark
        // switch.
        uiMode = this.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        setFontScaleLevel(fontScaleLevel);
        ReflectUtils.setViewMode(this.rootLayout, 0);
        // Reads both contentLayout and searchEdit, so it must come after every init call.
        setupAccessibilityDelegate();
        LogUtils.debugLog(TAG, "vsearchview_ex_6.0.2.4");
    }

    /**
     * 点击搜索框，进入激活状态
     */
    private void onSearchBoxClicked() {
        // Taps while already active, or while any of the four animators is running, are ignored,
        // so this path does not restart an animation partway through.
        if (!isActive() && !isAnimating()) {
            // Only isVosStyle without a persistent back icon gets the animated entry; otherwise
            // the final active layout is applied at once and the keyboard is requested.
            if (isVosStyle && !showBackImg) {
                // 以动画进入激活状态
                startShowAnimation();
            } else {
                // 不需要动画，直接进入激活状态
                enterActiveLayout();
            }
        }
    }

    /**
     * Focusability is switched back on first, because resetEditState and applyNormalLayout switch
     * it off and a non-focusable view does not take focus. The keyboard request comes after focus,
     * since setKeyboardVisible only shows it when the input method already serves the field.
     */
    private void requestSearchFocus() {
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        // 请求搜索框获取焦点
        searchEdit.requestFocus();

        // 显示输入框
        setKeyboardVisible(true);
    }

    /**
     * 隐藏残留的软件盘 & 确保 EditText 失去焦点
     */
    private void exitEditFocus() {
        // Used for the IME search action. Focusability is left as it is, so a later tap can focus
        // the field again.
        setKeyboardVisible(false);
        searchEdit.clearFocus();
    }

    private void onSearchTextChanged(String text) {
    }

    /**
     * 清空搜索框文本，取消焦点并隐藏键盘
     */
    private void resetEditState() {
        // Clearing the text runs the text watcher, which hides the clear icon and restores the
        // first and second icons.
        searchEdit.setText("");
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
        setKeyboardVisible(false);
    }

    private static final int FADE_DURATION = 500;

    /**
     * 收起动画
     */
    public void startHideAnimation() {
        // 创建过渡动画
        collapseAnimator = createContentAnimator(false);
        // After the first call these return the cached instances, so the fields keep the same
        // objects. The collapse runs for 350 ms and the list fade-out for 500 ms, so the list
        // finishes hiding after the bar has collapsed.
        hideFadeAnimator = createFadeAnimator(false);

        // 启动动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        // A new AnimatorSet is built on each call, and playTogether starts both animators at once.
        animatorSet.playTogether(collapseAnimator, hideFadeAnimator);
        animatorSet.start();
    }

    /**
     * Builds one float animator per direction, once each. Its progress drives the indicator start
     * padding, the content start margin, the background opacity, the second icon's end padding and
     * the back icon's alpha. The dimensions and backImageWidth are read here and captured by the
     * listener, so the values seen on the first call stay for the animator's lifetime.
     */
    private ValueAnimator createContentAnimator(boolean show) {
        int indicatorPaddingStart = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_search_image_padding_start_vos5_0);
        int activeMarginStart = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_margin_start_active_vos5_0);
        // Example: an active margin of 16 px and a 24 px back icon give 40 px. That is the start
        // margin at progress 1, the same value applyActiveLayout sets.
        int startMarginWrap = activeMarginStart + backImageWidth;
        if (show) {
            if (expandAnimator == null) {
                expandAnimator = ValueAnimator.ofFloat(0f, 1f);
                expandAnimator.setDuration(ANIM_DURATION);
                expandAnimator.setInterpolator(EASE_INTERPOLATOR);
                expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        // Example with an indicatorPaddingStart of 20 px: progress 0.25 gives
                        // (int)(20 * 0.75) = 15 px, and progress 1 gives 0.
                        int padding_start = (int) (indicatorPaddingStart * (1 - progress));
                        indicatorImage.setPaddingRelative(padding_start, indicatorImage.getPaddingTop(), indicatorImage.getPaddingEnd(), indicatorImage.getPaddingBottom());
                        int startMargin = (int) (startMarginWrap * progress);
                        // Called on every frame; the setter skips the layout request when the
                        // truncated margin equals the last one.
                        VSearchView2.this.setSearchContentMarginStart(startMargin);
                        // The content background is handled as a plain Drawable whenever this runs.
                        Drawable gradientDrawable = contentLayout.getBackground();
                        // With dynamic colours, the opacity is carried in the tint colour;
                        // otherwise the drawable's alpha is set. Example: contentAlpha 255 at
                        // progress 0.4 gives (int)(255 * 0.6) = 153.
                        if (dynamicColorEnabled) {
                            ViewUtils.tintDrawable(gradientDrawable,
                                    ColorStateList.valueOf(ViewUtils.applyOpacity(contentBackgroundColor, contentAlpha * (1 - progress) / 255.0f)),
                                    PorterDuff.Mode.SRC);
                        } else {
                            contentLayout.getBackground().setAlpha((int) (contentAlpha * (1 - progress)));
                        }
                        // The end padding of the second icon shrinks to 0 as the row expands,
                        // matching applyActiveLayout.
                        if (secondImage != null) {
                            secondImage.setPaddingRelative(secondImagePaddingStart, secondImage.getPaddingTop(), (int) (secondImagePaddingEnd * (1 - progress)), secondImage.getPaddingBottom());
                        }
                        // The back icon fades in as the content background fades out.
                        backImage.setAlpha(progress);
                    }
                });

                expandAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // onExpandStart focuses the field and makes the back icon visible at the
                        // first frame, where its alpha is 0.
                        onExpandStart();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // This is the only point in the animated path where searchActive turns
                        // true.
                        onExpandEnd();
                    }
                });
            }
            return expandAnimator;
        } else {
            if (collapseAnimator == null) {
                // Runs from 1 to 0, so the same formulas play back from the active values to the
                // normal ones. The margin shrinks to 0, the background alpha grows back to
                // contentAlpha and the back icon fades out.
                collapseAnimator = ValueAnimator.ofFloat(1f, 0f);
                collapseAnimator.setDuration(ANIM_DURATION);
                collapseAnimator.setInterpolator(EASE_INTERPOLATOR);

                collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        int padding_start = (int) (indicatorPaddingStart * (1 - progress));
                        indicatorImage.setPaddingRelative(padding_start, indicatorImage.getPaddingTop(), indicatorImage.getPaddingEnd(), indicatorImage.getPaddingBottom());
                        int startMargin = (int) (startMarginWrap * progress);
                        VSearchView2.this.setSearchContentMarginStart(startMargin);
                        Drawable drawable = contentLayout.getBackground();
                        Drawable gradientDrawable = drawable;
                        if (dynamicColorEnabled) {
                            ViewUtils.tintDrawable(gradientDrawable,
                                    ColorStateList.valueOf(ViewUtils.applyOpacity(contentBackgroundColor, contentAlpha * (1 - progress) / 255.0f)),
                                    PorterDuff.Mode.SRC);
                        } else {
                            contentLayout.getBackground().setAlpha((int) (contentAlpha * (1 - progress)));
                        }
                        if (secondImage != null) {
                            secondImage.setPaddingRelative(secondImagePaddingStart, secondImage.getPaddingTop(), (int) (secondImagePaddingEnd * (1 - progress)), secondImage.getPaddingBottom());
                        }
                        backImage.setAlpha(progress);
                    }
                });

                collapseAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The text is cleared and the field made non-focusable as soon as the
                        // collapse begins.
                        onCollapseStart();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onCollapseEnd();
                    }

                    // After onAnimationCancel, a ValueAnimator still reports onAnimationEnd, so
                    // onCollapseEnd also runs for a cancelled collapse.
                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
            }
            return collapseAnimator;
        }
    }


    /**
     * 激活当前样式
     */
    private void applyActiveLayout(boolean showKeyboard) {
        // Without isVosStyle the indicator is hidden; with it, the indicator stays and only its
        // start padding changes to the active dimension.
        if (!isVosStyle) {
            indicatorImage.setVisibility(View.GONE);
        } else {
            indicatorImage.setPaddingRelative(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_search_image_padding_start_active_vos5_0), indicatorImage.getPaddingTop(), indicatorImage.getPaddingEnd(), indicatorImage.getPaddingBottom());
        }
        int paddingStart = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_padding_start_active_vos5_0);
        int paddingEnd = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_padding_end_active_vos5_0);
        // The landscape override needs the internal switch, isVosStyle and the stored orientation
        // together, and it uses one value for both sides.
        if (useLandStyleWhenLandscape && isVosStyle && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paddingStart = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_padding_start_end_landscape_vos6_0);
            paddingEnd = paddingStart;
        }
        setContentPadding(paddingStart, paddingEnd);
        // Same value as the expand animator reaches at progress 1, so the instant and animated
        // paths agree.
        setSearchContentMarginStart(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_margin_start_active_vos5_0) + backImageWidth);
        contentLayout.setMinimumHeight(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_minHeight_active_vos5_0));
        Drawable gradientDrawable = contentLayout.getBackground();
        // The background is fully transparent in the active state: a zero-opacity tint with
        // dynamic colours, alpha 0 otherwise.
        if (dynamicColorEnabled) {
            ViewUtils.tintDrawable(gradientDrawable,
                    ColorStateList.valueOf(ViewUtils.applyOpacity(contentBackgroundColor, 0.0f)),
                    PorterDuff.Mode.SRC);
        } else {
            gradientDrawable.setAlpha(0);
        }
        backImage.setVisibility(View.VISIBLE);
        if (secondImage != null) {
            secondImage.setPaddingRelative(secondImagePaddingStart, secondImage.getPaddingTop(), 0, secondImage.getPaddingBottom());
        }
        searchActive = true;
        // Focusability is restored before requestFocus, as in requestSearchFocus.
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        // 请求编辑框获取焦点
        searchEdit.requestFocus();

        // 显示或隐藏输入法
        setKeyboardVisible(showKeyboard);
        // The list appears at once here, with no fade.
        if (searchListView != null) {
            searchListView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isAnimating() {
        // isStarted stays true from start() until the animator ends or is cancelled. An animator
        // that was never created counts as idle.
        return (expandAnimator != null && expandAnimator.isStarted()) ||
                (collapseAnimator != null && collapseAnimator.isStarted()) ||
                (showFadeAnimator != null && showFadeAnimator.isStarted()) ||
                (hideFadeAnimator != null && hideFadeAnimator.isStarted());
    }

    /**
     * 退出搜索状态
     */
    public void exitSearchMode() {
        // Ignored when locked, when already in the normal state, or during an animation;
        // onBackKeyEvent still reports the event as handled in those cases.
        if (transitionLocked || !isActive() || isAnimating()) {
            return;
        }

        // The same condition as on entry selects the animated path, so a view that entered with an
        // animation also leaves with one.
        if (isVosStyle && !showBackImg) {
            startHideAnimation();
        } else {
            // 直接返回普通状态
            applyNormalLayout();
        }
    }

    /**
     * 清空搜索编辑框文本
     */
    private void onClearClicked() {
        // Clearing the text fires the text watcher first. The explicit hide below covers the case
        // where suppressClearIcon kept the clear icon visible, and the flag is then reset so later
        // clears hide the icon normally.
        searchEdit.setText("");
        // The keyboard is requested again so typing can continue; it only appears if the input
        // method already serves the field.
        setKeyboardVisible(true);
        // 隐藏清除按钮
        clearImage.setVisibility(View.GONE);

        // 隐藏分类按钮
        ViewUtils.setVisibilityIfChanged(categoryButton, View.GONE);
        suppressClearIcon = false;
    }

    /**
     * 进入激活状态并显示输入法
     */
    public void enterActiveLayout() {
        // Public entry that skips the animation and shows the keyboard.
        applyActiveLayout(true);
    }

    /**
     * 应用普通样式的布局
     */
    public void applyNormalLayout() {
        // 设置原来的UI界面
        if (!isVosStyle) {
            // Mirror of applyActiveLayout: the indicator is shown again, or, with isVosStyle, its
            // start padding returns to the normal dimension.
            indicatorImage.setVisibility(View.VISIBLE);
        } else {
            indicatorImage.setPaddingRelative(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_search_image_padding_start_vos5_0), indicatorImage.getPaddingTop(), indicatorImage.getPaddingEnd(), indicatorImage.getPaddingBottom());
        }
        int paddingStart = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_padding_start_normal_vos5_0);
        int paddingEnd = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_padding_end_normal_vos5_0);
        if (useLandStyleWhenLandscape && isVosStyle && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paddingStart = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_padding_start_end_landscape_vos6_0);
            paddingEnd = paddingStart;
        }
        setContentPadding(paddingStart, paddingEnd);
        // With a persistent back icon, the row keeps room for it; otherwise the margin drops to 0,
        // the end value of the collapse animation.
        if (showBackImg) {
            setSearchContentMarginStart(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_margin_start_normal_vos5_0) + backImageWidth);
        } else {
            setSearchContentMarginStart(0);
        }
        contentLayout.setMinimumHeight(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_minHeight_normal_vos5_0));
        // A non-focusable field still receives taps as clicks, and iconClickListener turns them
        // into entering the active state.
        searchEdit.setFocusable(false);

        if (firstImage != null) {
            firstImage.setVisibility(firstImageVisible ? View.VISIBLE : View.GONE);
        }
        if (secondImage != null) {
            secondImage.setVisibility(View.VISIBLE);
        }
        if (secondImage != null) {
            secondImage.setPaddingRelative(secondImagePaddingStart, secondImage.getPaddingTop(), secondImagePaddingEnd, secondImage.getPaddingBottom());
        }
        // No isActive check is made, so calling this while already normal simply applies the
        // normal values again.
        searchActive = false;

        // 重置搜索框状态
        searchEdit.setText("");

        // 隐藏键盘
        setKeyboardVisible(false);
        // 重置背景
        Drawable gradientDrawable = contentLayout.getBackground();
        // Restores the full colour or the full saved alpha, the same end state as the collapse
        // animation.
        if (dynamicColorEnabled) {
            ViewUtils.tintDrawable(gradientDrawable,
                    ColorStateList.valueOf(contentBackgroundColor),
                    PorterDuff.Mode.SRC);
        } else {
            gradientDrawable.setAlpha(contentAlpha);
        }

        // The back icon stays only when showBackImg is set.
        backImage.setVisibility(!showBackImg ? View.GONE : View.VISIBLE);
        // 最后隐藏结果列表
        if (searchListView != null) {
            searchListView.setVisibility(View.GONE);
        }
        // The category button is hidden on every return to the normal state.
        ViewUtils.setVisibilityIfChanged(categoryButton, View.GONE);
    }


    /**
     * 显示可见动画
     */
    @Override
    public void startShowAnimation() {
        // 创建过渡动画
        expandAnimator = createContentAnimator(true);
        // The content expands over 350 ms while the list fades in over 250 ms; the list becomes
        // visible when the fade starts.
        showFadeAnimator = createFadeAnimator(true);

        // 启动动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(expandAnimator, showFadeAnimator);
        animatorSet.start();
    }

    /**
     * Builds one animator per direction, once each, that drives only the result list's alpha.
     * Visibility changes at the edges: VISIBLE when the fade-in starts and GONE when the fade-out
     * ends.
     */
    private ValueAnimator createFadeAnimator(boolean show) {
        if (show) {
            if (showFadeAnimator == null) {
                showFadeAnimator = ValueAnimator.ofFloat(0f, 1f);
                showFadeAnimator.setDuration(LIST_FADE_IN_DURATION);
                showFadeAnimator.setInterpolator(EASE_IN_OUT_INTERPOLATOR);

                showFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        // The list field is read on each frame, so a list attached after the
                        // animator was built is still faded.
                        if (searchListView != null) {
                            searchListView.setAlpha(progress);
                        }
                    }
                });

                showFadeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (searchListView != null) {
                            searchListView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            return showFadeAnimator;
        } else {
            if (hideFadeAnimator == null) {
                hideFadeAnimator = ValueAnimator.ofFloat(1f, 0f);
                // The fade-out uses FADE_DURATION, 500 ms, which is twice the 250 ms fade-in.
                hideFadeAnimator.setDuration(FADE_DURATION);
                hideFadeAnimator.setInterpolator(EASE_IN_OUT_INTERPOLATOR);

                hideFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        if (searchListView != null) {
                            searchListView.setAlpha(progress);
                        }
                    }
                });

                hideFadeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (searchListView != null) {
                            searchListView.setVisibility(View.GONE);
                        }
                    }
                });
            }
            return hideFadeAnimator;
        }
    }

    /**
     * Runs when the expand animation starts: focus and the keyboard come first, then the back icon
     * becomes visible while its alpha is still 0.
     */
    private void onExpandStart() {
        requestSearchFocus();
        backImage.setVisibility(View.VISIBLE);
    }

    /**
     * The active minimum height is set only at the end, so the row keeps its normal minimum height
     * while animating.
     */
    private void onExpandEnd() {
        contentLayout.setMinimumHeight(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_minHeight_active_vos5_0));
        searchActive = true;
    }

    private void onCollapseStart() {
        // 清空搜索框文本
        resetEditState();
    }

    /**
     * The back icon is hidden and the normal minimum height restored once the collapse finishes;
     * searchActive stays true until this point.
     */
    private void onCollapseEnd() {
        backImage.setVisibility(View.GONE);
        contentLayout.setMinimumHeight(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_minHeight_normal_vos5_0));
        searchActive = false;
    }

    public ImageView getBackImageView() {
        return backImage;
    }

    public boolean isActive() {
        return searchActive;
    }

    private void setupAccessibilityDelegate() {
        // Makes the content row a single focusable accessibility node. It speaks the typed text,
        // or the hint when the text is empty: an empty field with the hint "Search" gives
        // "Search", and typed "cat" gives "cat". The node also gets a role description extra and a
        // click action labelled with a platform string looked up by name.
        contentLayout.setFocusable(true);
        contentLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                CharSequence text = searchEdit.getText();
                CharSequence hint = searchEdit.getHint();

                String content = TextUtils.isEmpty(text) ? "" : text.toString();
                String desc = TextUtils.isEmpty(hint) ? "" : hint.toString();

                info.setContentDescription(TextUtils.isEmpty(content) ? desc : content);
                info.setClickable(true);
                info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", ViewUtils2.getString(context, R.string.torviria_vsearchview_accessibility_edit_rom13_0));

                int resourceId = ViewUtils2.getIdentifier(context, "whichEditApplicationLabel", "string", "android");

                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        ViewUtils2.getString(context, resourceId)
                ));
            }
        });
    }

    @Override
    public void onUiStyleChanged(int from2MSystem) {
        // Only the value 0 triggers the colour and corner refresh; any other value is ignored.
        if (from2MSystem == 0) {
            applySystemColor();
            applyDefaultCornerRadius();
        }
    }

    /**
     * 获取 EditText
     *
     * @return EditText 实例
     */
    @Override
    public EditText getSearchEdit() {
        return searchEdit;
    }

    /**
     * 获取 EditText
     *
     * @return EditText 实例
     * @deprecated 使用 {@link #getSearchEdit()} 代替
     */
    @Override
    @Deprecated
    public EditText getSearchEditor() {
        return searchEdit;
    }

    /**
     * 获取 EditText 内容
     */
    @Override
    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    @Override
    public ImageView getSearchBackImage() {
        return getBackImageView();
    }

    @Override
    public Button getSearchButton() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the night-mode bits are compared, so other uiMode changes do not reload resources.
        int nightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != nightMode) {
            uiMode = nightMode;
            // A light/dark switch reloads every default group: indicator, clear icon, background,
            // hint and text colours, and the button colour.
            resetDefaultResources(true, true, true, true, true, true);
        }
        // Orientation is tracked only when both isVosStyle and the landscape switch are on;
        // otherwise the stored orientation keeps its constructor value.
        if ((isVosStyle && useLandStyleWhenLandscape) && orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rootLayout.setMinimumHeight(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search_view_min_height_landscape_vos6_0));
                int paddingStartWhenLand = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_padding_start_end_landscape_vos6_0);
                setContentPadding(paddingStartWhenLand, paddingStartWhenLand);
            } else {
                rootLayout.setMinimumHeight(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search_view_min_height_vos5_0));
                // Back in portrait, the padding follows the current state: active dimensions while
                // searchActive is true, normal ones otherwise.
                setContentPadding(ViewUtils2.getDimensionPixelSize(context, searchActive ? R.dimen.torviria_search2_padding_start_active_vos5_0 : R.dimen.torviria_search2_padding_start_normal_vos5_0),
                        ViewUtils2.getDimensionPixelSize(context, searchActive ? R.dimen.torviria_search2_padding_end_active_vos5_0 : R.dimen.torviria_search2_padding_end_normal_vos5_0));
            }
        }
    }

    @Override
    public boolean onBackKeyEvent(KeyEvent event) {
        // Acts on the key release, not the press, and only while active. Returning true marks the
        // event as handled even if exitSearchMode returned early.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && searchActive) {
            exitSearchMode();
            return true;
        }
        return false;
    }

    /**
     * 更新文本大小
     *
     * @param fontScaleLevel 文本大小级别
     */
    @Override
    public void setFontScaleLevel(int fontScaleLevel) {
        // Falls back to a fixed 14 sp when scaled font levels are not supported.
        if (DeviceUtils.isFontScaleSupported(context)) {
            DimenUtils.setFontScaleLevel(context, searchEdit, fontScaleLevel);
        } else {
            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        }
    }

    @Override
    public void setMyDynamicColor() {
        // 初始化文本颜色
        setSearchTextColor(VThemeIconUtils.getThemeColor(context,
                VThemeIconUtils.CONTENT_COLOR_GROUP,
                VThemeIconUtils.KEY_TEXT));
        // 初始化hint颜色
        setSearchHintTextColor(VThemeIconUtils.getThemeColor(context,
                VThemeIconUtils.CONTENT_COLOR_GROUP,
                VThemeIconUtils.KEY_HINT));
        // 初始化背景颜色（非激活状态时改变背景色）
        int contentColor = VThemeIconUtils.getThemeColor(context,
                VThemeIconUtils.CONTENT_COLOR_GROUP,
                VThemeIconUtils.KEY_BACKGROUND);
        // The background is retinted only in the normal state, since the active state keeps it
        // transparent, and only when the colour differs from the current one.
        if (contentColor != contentBackgroundColor && !isActive()) {
            applyContentBackgroundTint(ColorStateList.valueOf(contentColor), PorterDuff.Mode.SRC, false);
        }
        // 初始化光标颜色
        applyCursorTint(ColorStateList.valueOf(VThemeIconUtils.getThemeColor(context,
                        VThemeIconUtils.CURSOR_COLOR_GROUP,
                        VThemeIconUtils.KEY_CURSOR)),
                PorterDuff.Mode.SRC_IN, false);
        // Set last, so the tint calls above ran under the previous mode; from now on the animators
        // and layouts fade the background by tinting.
        dynamicColorEnabled = true;
    }

    @Override
    public void setMyDynamicColorNightMode() {
        int textColor = VThemeIconUtils.getThemeColor(context,
                VThemeIconUtils.CONTENT_COLOR_GROUP,
                VThemeIconUtils.KEY_TEXT_NIGHT);
        // 初始化文本颜色
        setSearchTextColor(textColor);
        // 初始化hint颜色
        setSearchHintTextColor(VThemeIconUtils.getThemeColor(context,
                VThemeIconUtils.CONTENT_COLOR_GROUP,
                VThemeIconUtils.KEY_HINT_NIGHT));
        // 初始化背景颜色（非激活状态时改变背景色）
        //跟随文本色 0.2f
        int contentColor = ViewUtils.applyOpacity(textColor, 0.2f);
        // The night background is derived from the night text colour at 0.2 opacity rather than
        // from its own theme key.
        if (contentColor != contentBackgroundColor && !isActive()) {
            applyContentBackgroundTint(ColorStateList.valueOf(contentColor), PorterDuff.Mode.SRC, false);
        }
        // 初始化光标颜色
        applyCursorTint(ColorStateList.valueOf(VThemeIconUtils.getThemeColor(context,
                VThemeIconUtils.CURSOR_COLOR_GROUP,
                VThemeIconUtils.KEY_CURSOR_NIGHT)), PorterDuff.Mode.SRC_IN, false);
        dynamicColorEnabled = true;
    }

    @Override
    public void setViewDefaultColor() {
        // Restores the attribute colours from the ids captured in initSearchStyles, and the cursor
        // colour captured in initEditText.
        setSearchTextColor(ViewUtils2.getColor(context, textColorResId));
        setSearchHintTextColor(ViewUtils2.getColor(context, hintColorResId));
        applyCursorTint(defaultCursorColor, PorterDuff.Mode.SRC_IN, false);
        // The background is replaced only in the normal state. contentAlpha is read again because
        // the restored drawable may carry a different alpha from the one the tint left.
        if (!isActive()) {
            contentLayout.setBackground(contentBackground);
            contentAlpha = contentBackground.getAlpha();
        }
        dynamicColorEnabled = false;
    }

    @Override
    public void setSearchIndicatorIcon(Drawable icon) {
        setIndicatorDrawable(icon, null);
    }

    @Override
    public void setSearchHint(String hint) {
        searchEdit.setHint(hint);
    }

    @Override
    public void setSearchTextColor(int normalColor) {
        searchEdit.setTextColor(normalColor);
    }

    @Override
    public void setSearchHintTextColor(int normalColor) {
        searchEdit.setHintTextColor(normalColor);
    }

    @Override
    public void setSearchText(CharSequence text) {
        // The selection uses the field's own length because the 255-character filter can shorten
        // the text: passing 300 characters leaves 255 in the field and the cursor at 255. Empty
        // text puts the cursor at 0, and any failure is logged rather than thrown.
        searchEdit.setText(text);
        try {
            int length = searchEdit.getText().length();
            searchEdit.setSelection(TextUtils.isEmpty(text) ? 0 : length);
        } catch (Exception e) {
            LogUtils.errorLog(TAG, "Set search edit selection failed", e);
        }
    }

    @Override
    public void setSearchButtonTextColor(ColorStateList colors) {
        // Only the list's default colour is kept.
        searchButtonTextColor = colors.getDefaultColor();
    }

    @Override
    public void setSearchButtonVisibility(boolean visible) {
        // The end margin is cleared only when the button is hidden and no end margin is set.
        if (!visible && contentMarginEnd == 0) {
            setSearchContentMarginEnd(0);
        }
    }

    @Override
    public void setSearchContentMarginEnd(int marginEnd) {
        // The early return avoids a layout request. The cast relies on the RelativeLayout params
        // that initContentLayout gives the row.
        if (contentMarginEnd == marginEnd) {
            return;
        }
        contentMarginEnd = marginEnd;
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.setMarginEnd(marginEnd);
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void setSearchContentMarginStart(int marginStart) {
        // Called on every animation frame, where the early return also skips frames whose
        // truncated margin has not moved.
        if (contentMarginStart == marginStart) {
            return;
        }
        contentMarginStart = marginStart;
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.setMarginStart(marginStart);
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void setSearchFirstIconContentDescription(String description) {
        // Null or empty descriptions are ignored. Otherwise the first icon is created on demand,
        // without a drawable, so the description has a view to attach to.
        if (description != null && !description.isEmpty()) {
            if (firstImage == null) {
                initFirstImage(null);
            }
            firstImage.setContentDescription(description);
        }
    }

    @Override
    public void setSearchFirstIconOnClickListener(View.OnClickListener listener) {
        this.firstIconClickListener = listener;
    }

    @Override
    public void setSearchFirstImageVisible(boolean visible) {
        // The flag is stored before the view is touched, so the text watcher and applyNormalLayout
        // later restore the same visibility.
        this.firstImageVisible = visible;
        if (firstImage == null) {
            initFirstImage(null);
        }
        firstImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSearchListener(SearchViewApi2.OnSearchListener listener) {
    }

    @Override
    public void setClearIcon(Drawable drawable) {
        setClearDrawable(drawable, null);
    }

    @Override
    public void setFollowSystemColor(boolean follow) {
        // Only a real change triggers the theme colour pass.
        if (followSystemColor != follow) {
            followSystemColor = follow;
            applySystemColor();
        }
    }

    @Override
    public void setFollowSystemFillet(boolean follow) {
        // Turning follow off applies the default radius at once; turning it on changes no radius
        // here.
        if (followSystemFillet != follow) {
            followSystemFillet = follow;
            applyDefaultCornerRadius();
        }
    }

    @Override
    @Deprecated
    public void setFollowSystemRadius(boolean follow) {
        setFollowSystemFillet(follow);
    }

    @Override
    public void setEnabledImpl(boolean enabled) {
        // Disabling the content row makes ContentLayout draw the disabled background over itself;
        // the clear, back and category views keep their enabled state.
        searchEdit.setEnabled(enabled);
        contentLayout.setEnabled(enabled);
        indicatorImage.setEnabled(enabled);
        if (firstImage != null) {
            firstImage.setEnabled(enabled);
        }
        if (secondImage != null) {
            secondImage.setEnabled(enabled);
        }
    }

    /**
     * Creates the back icon from attributes, measures it before any layout so its width can feed
     * the content margins, and adds it to rootLayout ahead of the content row. With showBackImg
     * set and no isVosStyle, the root gets the active start padding straight away.
     */
    private void initBackImage(TypedArray a) {
        showBackImg = a.getBoolean(R.styleable.VSearchView2_showSearch2BackImg, false);
        backImage = new ImageView(context);
        backImage.setImageDrawable(a.getDrawable(R.styleable.VSearchView2_search2BackImg));
        backImage.setId(R.id.torviria_vsearch_back_img);
        backImage.setOnClickListener(iconClickListener);
        // Measured here, before the content row exists, because initContentLayout adds this width
        // to the row's start margin.
        backImageWidth = measureBackImageWidth();
        // 设置图片无障碍信息
        int returnLabelResId = context.getResources().getIdentifier("accessibility_system_action_back_label", "string", "android");
        backImage.setContentDescription(ViewUtils2.getString(context, returnLabelResId));

        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ViewUtils.enablePressAnimation(backImage);
        backImage.setVisibility(!showBackImg ? View.GONE : View.VISIBLE);

        if (showBackImg && !isVosStyle) {
            rootLayout.setPaddingRelative(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_padding_start_active_vos5_0), rootLayout.getPaddingTop(), rootLayout.getPaddingEnd(), rootLayout.getPaddingBottom());
        }

        rootLayout.addView(backImage, backLayoutParams);
    }

    /**
     * Measures with UNSPECIFIED specs, so the result is the icon's own wanted width before it has
     * a parent. Wrap-content params are set first so the measure has params to use; initBackImage
     * passes its own params when it adds the view.
     */
    private int measureBackImageWidth() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
        }
        backImage.setLayoutParams(params);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        backImage.measure(widthSpec, heightSpec);
        return backImage.getMeasuredWidth();
    }

    /**
     * Creates a small button, sized in dp, between the indicator and the edit field, and starts it
     * hidden. onClearClicked and applyNormalLayout are the only other places here that set its
     * visibility, and both hide it.
     */
    private void initCategoryButton() {
        // 初始化分类按钮
        categoryButton = new VButton(context, null, 0, com.torviria.widget.button.R.style.VButton_S);
        categoryButton.setId(R.id.minelin_search_category_btn);
        categoryButton.setDrawType(3);
        categoryButton.setFillColor(ViewUtils2.getColor(context, R.color.torviria_vsearchview_2_category_button_fill_color_vos6_0));
        categoryButton.setTextColor(ViewUtils2.getColor(context, R.color.torviria_vsearchview_2_category_button_text_color_vos6_0));
        categoryButton.setMinWidth(DensityUtils.dp2px(32.0f));
        categoryButton.setMinHeight(DensityUtils.dp2px(28.0f));
        categoryButton.setFollowColor(false);
        categoryButton.setFollowFillet(followSystemFillet);
        categoryButton.setButtonIconMargin(DensityUtils.dp2px(4.0f));

        categoryButton.setIconSize(DensityUtils.dp2px(16.0f));

        LinearLayout.LayoutParams categoryParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        categoryParams.gravity = Gravity.CENTER_VERTICAL;
        categoryParams.setMarginEnd(DensityUtils.dp2px(15.0f));
        // The end margin of 15 dp keeps a gap between the button and the edit field that follows
        // it.
        contentLayout.addView(categoryButton, categoryParams);
        ViewUtils.setVisibilityIfChanged(categoryButton, View.GONE);
    }

    /**
     * Creates the clear icon, which starts GONE and is shown by the text watcher. It is appended
     * after the edit field, so it sits at the end of the core controls.
     */
    private void initClearImage(TypedArray a) {
        clearImage = new ImageView(context);
        Drawable drawable = null;
        if (isListStyle) {
            drawable = ViewUtils2.getDrawable(context, MinelinDrawableUtils.getIdentifier(context, "minelin_btn_list_search_delete_light", "drawable", "vivo"));
        } else {
            drawable = a.getDrawable(R.styleable.VSearchView2_clearImg);
        }
        setClearDrawable(drawable, ACCESSIBILITY_HIGH_TEXT_PATH_NAME);

        clearImage.setId(R.id.minelin_search_clear_image);
        // Read back from the view so that clearDrawable holds the drawable actually shown.
        this.clearDrawable = clearImage.getDrawable();

        int clearIconPaddingStart = a.getDimensionPixelOffset(R.styleable.VSearchView2_clearIconPaddingStart, 0);
        int clearIconPaddingEnd = a.getDimensionPixelOffset(R.styleable.VSearchView2_clearIconPaddingEnd, 0);

        clearImage.setPaddingRelative(clearIconPaddingStart, 0, clearIconPaddingEnd, 0);

        clearImage.setOnClickListener(iconClickListener);
        clearImage.setVisibility(View.GONE);
        clearImage.setContentDescription(ViewUtils2.getString(context, R.string.torviria_vsearchview_accessibility_empty_rom13_0));

        LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        clearParams.gravity = Gravity.CENTER_VERTICAL;
        ViewUtils.enablePressAnimation(clearImage);
        contentLayout.addView(clearImage, clearParams);
    }

    /**
     * Top and bottom padding come from fixed dimensions, while start and end keep the view
     * defaults. The searchContentBackground attribute must resolve, because its alpha is read at
     * once and becomes contentAlpha, the full value the fades scale from.
     */
    private void initContentLayout(TypedArray a) {
        contentLayout = new ContentLayout(context);
        int searchContentMinHeight = a.getDimensionPixelOffset(
                R.styleable.VSearchView2_search2ContentMinHeight, 0);
        contentLayout.setMinimumHeight(searchContentMinHeight);
        contentLayout.setPaddingRelative(contentLayout.getPaddingStart(),
                ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_padding_top_normal_vos5_0),
                contentLayout.getPaddingEnd(),
                ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_padding_bottom_normal_vos5_0));
        // 保存原始背景和透明度
        contentBackground = a.getDrawable(R.styleable.VSearchView2_searchContentBackground);
        this.contentAlpha = contentBackground.getAlpha();
        contentLayout.setId(R.id.minelin_search_content);
        // 设置背景
        contentLayout.setBackground(contentBackground);

        defaultCornerRadius = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_corner_radius_default_vos5_0);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A persistent back icon shifts the row by the normal margin plus the measured icon width.
        // contentMarginStart is set directly, so the setter's early return compares against the
        // same value later.
        if (showBackImg) {
            contentMarginStart = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_margin_start_normal_vos5_0) + backImageWidth;
            contentParams.setMarginStart(contentMarginStart);
        }
        contentParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rootLayout.addView(contentLayout, contentParams);
    }

    private void initEditText(TypedArray a) {
        // The edit field's zero width with weight 1 takes all the space the icons leave in the
        // row.
        searchEdit = new VSearchEditText(context, null, R.attr.searchViewEditStyle);
        // Input is capped at 255 characters.
        searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        searchEdit.setBackground(null);
        searchEdit.setId(R.id.minelin_search_edit);
        searchEdit.addTextChangedListener(textWatcher);
        editInitialized = false;
        // The hint and cursor colour are taken only when not in list style.
        if (!isListStyle) {
            if (a.hasValue(R.styleable.VSearchView2_queryHint)) {
                setSearchHint(a.getText(R.styleable.VSearchView2_queryHint).toString());
            }
            defaultCursorColor = ColorStateList.valueOf(VThemeIconUtils.getThemeMainColor(context));
        }
        searchEdit.setOnClickListener(iconClickListener);
        // 添加长按监听逻辑
        searchEdit.setOnLongClickListener(editLongClickListener);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action hides the keyboard and clears focus; returning false lets
                // the default editor action handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘并清除焦点
                    exitEditFocus();
                }
                return false;
            }
        });

        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT);
        editParams.weight = 1;
        editParams.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.addView(searchEdit, editParams);
    }

    /**
     * Tints the current row background unless the requested colour equals contentBackgroundColor,
     * then records the colour and uses its alpha channel as the new full alpha. Example:
     * 0x33FFFFFF gives a contentAlpha of 0x33, which is 51. When the last argument is true, the
     * tinted drawable also becomes the saved normal-state background.
     */
    private void applyContentBackgroundTint(ColorStateList colors, PorterDuff.Mode mode, boolean comeFromFontScaleChanged) {
        if (colors == null
                || colors.getDefaultColor() != contentBackgroundColor) {
            final Drawable maskedBg = ViewUtils.tintDrawable(contentLayout.getBackground(), colors, mode);
            contentLayout.setBackground(maskedBg);
            if (comeFromFontScaleChanged) {
                contentBackground = maskedBg;
            }
            contentBackgroundColor = colors == null ? contentBackgroundColor : colors.getDefaultColor();
            contentAlpha = Color.alpha(colors == null ? contentBackgroundColor : colors.getDefaultColor());
        }
    }

    /**
     * Needs API 29 for the cursor and handle drawable accessors, and skips all work when the
     * colour matches cursorColor. The cursor and the three selection handles are tinted, and the
     * selection highlight uses the same colour at 0.35 opacity.
     */
    private void applyCursorTint(ColorStateList colors, PorterDuff.Mode mode, boolean comeFromFontScaleChanged) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && (colors == null
                || colors.getDefaultColor() != cursorColor)
        ) {
            Drawable textCursorDrawable = searchEdit.getTextCursorDrawable();
            if (textCursorDrawable != null) {
                final Drawable maskedCursor = ViewUtils.tintDrawable(textCursorDrawable, colors, mode);
                if (maskedCursor != null) {
                    searchEdit.setTextCursorDrawable(maskedCursor);
                }
            }
            applySelectHandleTint(colors, PorterDuff.Mode.SRC_IN);
            searchEdit.setHighlightColor(ViewUtils.applyOpacity(colors.getDefaultColor(), 0.35f));
            if (comeFromFontScaleChanged) {
                // When the last argument is true, the colour also becomes the one
                // setViewDefaultColor restores later.
                defaultCursorColor = colors;
            }
            cursorColor = colors.getDefaultColor();
        }
    }

    /**
     * 设置文字选择控制柄的颜色
     */
    private void applySelectHandleTint(ColorStateList colors, PorterDuff.Mode mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final Drawable leftMaskedDrawable = searchEdit.getTextSelectHandleLeft();
            final Drawable rightMaskedDrawable = searchEdit.getTextSelectHandleRight();
            final Drawable middleMaskedDrawable = searchEdit.getTextSelectHandle();
            // Each handle is replaced only when both the current drawable and its tinted copy are
            // non-null.
            if (leftMaskedDrawable != null) {
                Drawable maskedDrawable = ViewUtils.tintDrawable(leftMaskedDrawable, colors, mode);
                if (maskedDrawable != null) {
                    searchEdit.setTextSelectHandleLeft(maskedDrawable);
                }
            }
            if (rightMaskedDrawable != null) {
                Drawable maskedDrawable = ViewUtils.tintDrawable(rightMaskedDrawable, colors, mode);
                if (maskedDrawable != null) {
                    searchEdit.setTextSelectHandleRight(maskedDrawable);
                }
            }
            if (middleMaskedDrawable != null) {
                Drawable maskedDrawable = ViewUtils.tintDrawable(middleMaskedDrawable, colors, mode);
                if (maskedDrawable != null) {
                    searchEdit.setTextSelectHandle(maskedDrawable);
                }
            }
        }
    }

    /**
     * Creates the first icon once and appends it to the content row. Its place relative to the
     * second icon therefore depends on which was created first. Its padding fields must already be
     * set, as the constructor ensures before calling it.
     */
    private void initFirstImage(Drawable drawable) {
        if (firstImage == null) {
            firstImage = new ImageView(context);
            if (drawable != null) {
                firstDrawable = drawable;
                setFirstDrawable(drawable, ACCESSIBILITY_HIGH_TEXT_PATH_NAME);
            }
            firstImage.setId(R.id.minelin_search_first_image);
            //l,t,r,b
            firstImage.setPaddingRelative(firstImagePaddingStart, firstImage.getPaddingTop(), firstImagePaddingEnd, firstImage.getPaddingBottom());
            firstImage.setOnClickListener(iconClickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            ViewUtils.enablePressAnimation(firstImage);
            contentLayout.addView(firstImage, params);
        }
    }

    /**
     * The indicator is the first child of the content row and is skipped by accessibility.
     * Auto-mirroring is turned off, so it keeps its orientation in right-to-left layouts. The
     * padding set here comes from the attributes; with isVosStyle, applyActiveLayout and
     * applyNormalLayout later overwrite the start padding.
     */
    private void initIndicatorImage(TypedArray a) {
        indicatorImage = new ImageView(context);

        Drawable drawable = null;
        if (isListStyle) {
            drawable = ViewUtils2.getDrawable(context, MinelinDrawableUtils.getIdentifier(context, "minelin_list_search_icon_light", "drawable", "vivo"));
        } else {
            drawable = a.getDrawable(R.styleable.VSearchView2_searchImg);
        }
        if (drawable != null) {
            drawable.setAutoMirrored(false);
        }
        setIndicatorDrawable(drawable, ACCESSIBILITY_HIGH_TEXT_PATH_NAME);
        indicatorImage.setId(R.id.minelin_search_indicator_image);
        indicatorImage.setOnClickListener(iconClickListener);
        indicatorImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Read back from the view so that indicatorDrawable holds the drawable actually shown.
        indicatorDrawable = indicatorImage.getDrawable();
        int searchIconPaddingStart = a.getDimensionPixelSize(R.styleable.VSearchView2_searchIconPaddingStart, 0);
        int searchIconPaddingEnd = a.getDimensionPixelSize(R.styleable.VSearchView2_searchIconPaddingEnd, 0);

        indicatorImage.setPaddingRelative(searchIconPaddingStart, 0, searchIconPaddingEnd, 0);

        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.CENTER_VERTICAL;
        ViewUtils.enablePressAnimation(indicatorImage);
        contentLayout.addView(indicatorImage, indicatorParams);
    }

    /**
     * Stores resource ids rather than values, so resetDefaultResources can resolve them again
     * under a new configuration. The edit colours and the button colour come from two more passes
     * over the same styleable, each with its own default style attribute and each recycled after
     * reading.
     */
    private void initSearchStyles(AttributeSet attrs, TypedArray a) {
        searchIconResId = a.getResourceId(R.styleable.VSearchView2_searchImg, 0);
        clearIconResId = a.getResourceId(R.styleable.VSearchView2_clearImg, 0);
        contentBackgroundResId = a.getResourceId(R.styleable.VSearchView2_searchContentBackground, 0);

        TypedArray editA = ResMapManager.obtainTypedArray(context, attrs, R.styleable.VSearchView2,
                R.attr.searchViewEditStyle, 0);
        hintColorResId = editA.getResourceId(R.styleable.VSearchView2_android_textColorHint, 0);
        textColorResId = editA.getResourceId(R.styleable.VSearchView2_android_textColor, 0);
        editA.recycle();

        TypedArray buttonA = ResMapManager.obtainTypedArray(context, attrs, R.styleable.VSearchView2,
                R.attr.searchView2SearchButtonStyle, 0);
        searchButtonTextColorResId = buttonA.getResourceId(R.styleable.VSearchView2_android_textColor, 0);
        backImageResId = a.getResourceId(R.styleable.VSearchView2_search2BackImg, 0);
        buttonA.recycle();
    }

    private void applySystemColor() {
        // Passes this view as the callback target, so the theme utility can call its colour
        // methods.
        VThemeIconUtils.applySystemColor(context, followSystemColor, this);
    }


    /**
     * Only a GradientDrawable background receives the radius, but currentCornerRadius is updated
     * in every case, so a later call with the same value is skipped.
     */
    private void applyCornerRadius(int radius) {
        if (radius != currentCornerRadius) {
            final Drawable drawable = contentLayout.getBackground();
            if (drawable instanceof GradientDrawable) {
                final GradientDrawable gradientDrawable = ((GradientDrawable) drawable);
                gradientDrawable.setCornerRadius(radius);
            }
            currentCornerRadius = radius;
        }
    }

    private void applyDefaultCornerRadius() {
        // The default radius is applied only when the view does not follow the system fillet.
        if (!followSystemFillet) {
            applyCornerRadius(defaultCornerRadius);
        }
    }


    // setter 方法

    @Override
    public void setSearchFirstIcon(Drawable drawable) {
        // Delegates with a null path; setFirstDrawable uses the constant path anyway.
        setFirstDrawable(drawable, null);
    }

    public void setClearDrawable(Drawable drawable, String highPath) {
        // The field is stored before tinting, so it refers to the same instance the view shows.
        this.clearDrawable = drawable;
        applyHighTextColor(drawable, highPath);
        clearImage.setImageDrawable(drawable);
    }

    public void setFirstDrawable(Drawable drawable, String highPath) {
        this.firstDrawable = drawable;
        // initFirstImage is called with null, so it does not call back into this method.
        if (firstImage == null) {
            initFirstImage(null);
        }
        // The constant path is used whatever highPath is passed.
        applyHighTextColor(firstDrawable, ACCESSIBILITY_HIGH_TEXT_PATH_NAME);
        firstImage.setImageDrawable(drawable);
    }

    public void setIndicatorDrawable(Drawable drawable, String highPath) {
        this.indicatorDrawable = drawable;
        applyHighTextColor(drawable, highPath);
        indicatorImage.setImageDrawable(drawable);
    }

    public void setSecondDrawable(Drawable drawable, String highPath) {
        this.secondDrawable = drawable;
        // addSecondImage with null adds the view without setting an image, leaving that to the
        // line below.
        if (secondImage == null) {
            addSecondImage(null);
        }
        applyHighTextColor(drawable, highPath);
        secondImage.setImageDrawable(drawable);
    }

    /**
     * Runs only when the high-text setting is on and the theme check passes. Even then, it acts
     * only on a VectorDrawable with a non-empty path name, mapping that name to the high-text
     * colour and tinting the matching path. A null drawable, a non-vector drawable or an empty
     * path leaves the drawable as it is.
     */
    private void applyHighTextColor(Drawable drawable, String path) {

        if (!DeviceUtils.isHighTextEnabled(context) || !ThemeCheckUtils.isSupported(context)) {
            return;
        }
        if (drawable != null && (drawable instanceof VectorDrawable) && !TextUtils.isEmpty(path)) {
            HashMap<String, Integer> themeAttrMap = new HashMap<>();
            themeAttrMap.put(path, ViewUtils2.getColor(context, R.color.torviria_vsearchview_indicator_high_text_color_vos6_0));
            VectorTintUtils.tintPaths(drawable, themeAttrMap);
        }
    }

    /**
     * 显示或隐藏软键盘
     *
     * @param visible 是否显示
     */
    private void setKeyboardVisible(boolean visible) {
        // Hiding uses the field's window token. Showing is requested only when the input method
        // already serves the field, so a request made before focus has settled has no effect.
        InputMethodManager manager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!visible) {
            manager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        } else {
            if (manager.isActive(searchEdit)) {
                manager.showSoftInput(searchEdit, 0);
            }
        }
    }

    private void setContentPadding(int paddingStart, int paddingEnd) {
        // Changes only the start and end padding of rootLayout, keeping the top and bottom values
        // set from attributes.
        rootLayout.setPaddingRelative(paddingStart, rootLayout.getPaddingTop(), paddingEnd, rootLayout.getPaddingBottom());
    }

    /**
     * 主动调用方法，重置图标、背景等
     */
    public void resetDefaultResources(boolean indicator, boolean clear, boolean bg, boolean hint, boolean text, boolean btn) {
        // Logs the full configuration and the night state only while debug logging is on.
        if (LogUtils.debugEnabled) {
            boolean isNightMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            LogUtils.debugLog(TAG, "resetDefaultRes config:" + context.getResources().getConfiguration() + " isNight:" + isNightMode);
        }
        // Each flag reloads one group from the ids captured during construction, and the back icon
        // is reloaded on every call. With bg set, the drawable is only stored in
        // contentBackground; setViewDefaultColor is what puts it on the row. When bg or btn is
        // set, the theme colour pass runs, delayed by 100 ms through rootLayout on system ROM
        // versions below 14. In list style, nothing is reloaded.
        if (!isListStyle) {
            if (indicator) {
                setSearchIndicatorIcon(ViewUtils2.getDrawable(context, searchIconResId));
            }
            if (clear) {
                Drawable defaultClearDrawable = ViewUtils2.getDrawable(context, clearIconResId);
                // A clear drawable that does not resolve keeps the current one, whereas the
                // indicator is set even when its drawable is null.
                if (defaultClearDrawable != null) {
                    setClearDrawable(defaultClearDrawable, ACCESSIBILITY_HIGH_TEXT_PATH_NAME);
                }
            }
            if (hint) {
                setSearchHintTextColor(ViewUtils2.getColor(context, hintColorResId));
            }
            if (text) {
                setSearchTextColor(ViewUtils2.getColor(context, textColorResId));
            }
            if (bg) {
                contentBackground = ViewUtils2.getDrawable(context, contentBackgroundResId);
            }
            if (btn) {
                searchButtonTextColor = ViewUtils2.getColor(context, searchButtonTextColorResId);
            }
            Drawable backImageDrawable = ViewUtils2.getDrawable(context, backImageResId);
            if (backImageDrawable != null && backImage != null) {
                backImage.setImageDrawable(backImageDrawable);
            }
            if (bg || btn) {
                if (DeviceUtils.getSystemRomVersion() < 14) {
                    rootLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            applySystemColor();
                        }
                    }, 100);
                } else {
                    applySystemColor();
                }
            }
        }
    }

    @Override
    public void setSearchList(View listView) {
        // Takes the list whose visibility and alpha the layouts and fade animators control, and
        // gives it the stored result background; the list must not be null.
        this.searchListView = listView;
        listView.setBackground(resultBackground);
    }

    /**
     * Row container whose only extra behaviour is to draw the disabled background over its own
     * content while disabled. On each draw, the drawable is sized to the current drawing
     * rectangle, which includes the scroll offset.
     */
    private class ContentLayout extends LinearLayout {

        ContentLayout(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            final View view = this;
            if (!view.isEnabled()) {
                view.getDrawingRect(contentDrawingRect);
                if (contentDisableBackground != null) {
                    contentDisableBackground.setBounds(contentDrawingRect);
                    contentDisableBackground.draw(canvas);
                }
            }
        }
    }

    /**
     * Path name passed to applyHighTextColor as the key of the vector path to tint.
     */
    private static final String ACCESSIBILITY_HIGH_TEXT_PATH_NAME = "ACCESSIBILITY_HIGH_TEXT_PATH_NAME";
}
