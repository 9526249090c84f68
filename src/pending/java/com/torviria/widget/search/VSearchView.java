/*
 * Builds a search bar inside a caller-supplied RelativeLayout and drives its collapsed and
 * expanded states. initView reads styled attributes and adds a back arrow and a horizontal content
 * row to the root. The row holds an indicator icon, the edit field, optional first and second
 * icons and a clear button, and initView also prepares a paint for a separator line that
 * drawSearchLine draws. Tapping the edit field or indicator calls expandSearch, which either plays
 * a set of ValueAnimators or applies the end state at once; both routes finish in
 * onExpandFinished, and collapseSearch mirrors this through onCollapseFinished. The searchActive
 * flag together with isAnimating gates these transitions. The host forwards lifecycle, layout,
 * configuration, visibility and back-key events to the matching on* methods.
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ContextUtils;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.DimenUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.resmap.ResMapManager;
import com.vivo.common.animation.SearchView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import config.ConfigUtils;
import config.RequestBuilder;
import app.search.helper.ClearButtonHelper;
import app.ui.CheckableHolder;

public class VSearchView implements SearchViewApi, VThemeIconUtils.ISystemColorRom14 {

    private static final String TAG = "vsearchview_ex_6.0.2.4_ex";
    /**
     * Fallback for searchCompatType when the styled attributes carry no searchCompatType value.
     */
    public static int defaultCompatType = -1;
    public static int defaultMarginSmall = 10;
    public static int defaultMarginLarge = 20;
    /**
     * Each PathInterpolator takes the two control points of a cubic Bezier easing curve from (0,0)
     * to (1,1); lineInterpolator uses the same points as enterInterpolator.
     */
    private static final Interpolator enterInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    private static final Interpolator exitInterpolator = new PathInterpolator(0.4f, 0f, 0.6f, 1f);
    private static final Interpolator lineInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    private static final Interpolator smoothInterpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
    private static final Interpolator decelerateInterpolator = new PathInterpolator(0.28f, 0.13f, 0f, 1f);
    private static final Interpolator accelerateInterpolator = new PathInterpolator(0.28f, 0.4f, 0f, 1f);
    private static final Interpolator overshootInterpolator = new PathInterpolator(0.18f, 0.15f, 0.36f, 0.95f);
    /**
     * Alpha byte for the black shade behind the result list, placed in the top byte of an ARGB
     * int: 0x23 << 24 gives 0x23000000. initView and onConfigurationChanged switch to
     * expandedShadowAlpha in night mode and back to this value in day mode.
     */
    private static int defaultShadowAlpha = 0x23;
    private static int expandedShadowAlpha = 0xDC;
    private EditText searchEdit;
    /**
     * Owns the clear button; getSearchClear returns its view, and the click listener compares
     * against it to detect a clear tap.
     */
    private ClearButtonHelper clearIconManager;
    private ViewGroup rootView;
    /**
     * Result list supplied through setSearchList; while it is null, the background, fade and
     * expand-layout steps that touch it return early or skip it.
     */
    private View resultList;
    private Drawable indicatorIcon;
    private ImageView indicatorImage;
    private int indicatorIconResId;
    private final int indicatorIconRes = R.drawable.torviria_vsearchview_search_indicator_icon_vos6_0;
    private final int backIconRes = R.drawable.torviria_vsearchview_back_icon_vos6_0;
    private final int clearIconRes = R.drawable.torviria_vsearchview_icon_clear_light_vos6_0;
    private ImageView backImage;
    /**
     * Starting width only; createBackImage replaces it with the measured width of the back icon,
     * and it feeds contentOffset.
     */
    private int backImageWidth = 100;
    private ImageView firstImage;
    private Drawable firstIcon;
    private ImageView secondImage;
    private Drawable secondIcon;
    /**
     * Used as the list background once text has been typed, or at all times when
     * useDrawableBackground is set; a ColorDrawable is applied as a plain color.
     */
    private Drawable resultBackground = null;   // 搜索结果列表背景
    private Context context;
    private boolean firstIconVisible = false;
    private boolean secondIconVisible = false;
    private View.OnClickListener firstIconClickListener;
    private View.OnClickListener secondIconClickListener;
    /**
     * Chooses between animated transitions (playExpandAnimations / playCollapseAnimations) and the
     * immediate applyExpandState path.
     */
    private boolean switchWithAnimator = true;
    private int backIconResId;      // 搜索返回图标资源ID
    private View topView;
    /**
     * Container that is shifted up by collapseDistance while expanded and resized by the global
     * layout listener; every use checks it for null.
     */
    private View listContainer;
    private ContentLayout contentLayout;
    /**
     * Raised only around clearSearchText so the text watcher skips its clear-button, icon and
     * background updates for that programmatic reset.
     */
    private boolean ignoreTextChange = false;
    /**
     * Subtracted from the top view height when collapseDistance is computed, so the bar stops that
     * many pixels short of the top.
     */
    private int searchStateMarginTop = 0;
    private int shadowAlpha = defaultShadowAlpha;
    /**
     * Becomes true only in onExpandFinished and false only in onCollapseFinished, so it stays in
     * its old value for the whole length of a transition.
     */
    private boolean searchActive = false;   // 搜索状态
    private boolean animatingEnabled = true;
    /**
     * Passed to setFontScaleLevel at the end of initView; only big-screen devices use the level.
     */
    private int fontScaleLevel = 6;
    private boolean compatibleRom = RomVersionUtils.isCompatibleRom();
    // 绘制
    private Paint linePaint;
    /**
     * Line geometry filled in by updateLineGeometry; a lineStartX of 0 is read as not yet
     * computed.
     */
    private float lineStartX;
    private float lineEndX;
    private float lineY;
    private boolean forceLayoutRecalc = false;
    /**
     * Color actually drawn by drawSearchLine; the line animators move its alpha between 0 and
     * lineAlpha while keeping the RGB of currentLineColor.
     */
    private int searchLineColor;
    /**
     * Target line color; applyLineColor changes it, and every fade rebuilds searchLineColor from
     * it.
     */
    private int currentLineColor;
    /**
     * Alpha byte of currentLineColor (0 to 255), used as the visible end point of both line
     * animators.
     */
    private int lineAlpha;
    private boolean followSystemColor = VThemeIconUtils.isFollowSystemColor();
    /**
     * Line color restored by the setViewDefaultColor callback; only applyLineColor with isSetPara
     * true, initLinePaint and resetDefaultResources change it.
     */
    private int defaultLineColor;
    private int rightButtonLineColor;
    /**
     * Default color of the last cursor tint applied, so setCursorTint can skip a repeat of the
     * same color.
     */
    private int editCursorColor;
    /**
     * Resource ids read by readResourceIds so resetDefaultResources and the default-color callback
     * can reload colors for the current theme.
     */
    private int hintColorResId;
    private int textColorResId;
    /**
     * While false, an empty query shows the translucent black shade behind the list and the expand
     * animation fades that shade in; while true, resultBackground is used throughout.
     */
    private boolean useDrawableBackground = false;
    private int searchCompatType = defaultCompatType;
    private boolean useSystemSearch = false;
    private int rightButtonTextColorResId;
    /**
     * Cursor tint chosen by the user, or the theme main color set in createSearchEdit; restored by
     * setViewDefaultColor because internal tint calls never overwrite it.
     */
    private ColorStateList cursorTintList;
    /**
     * When true, the indicator is loaded by resource name in createIndicatorImage and
     * resetDefaultResources changes nothing.
     */
    private boolean useLightIcon = false;
    private boolean textWatcherDetached = false;    // 文本监听器是否已被移除（用于onAttachedToWindow）
    /**
     * Start margin the content row slides to while expanded: backImageWidth + backImageMarginEnd,
     * recomputed before each expansion.
     */
    private int contentOffset;
    /**
     * Width of the content row as last seen by playExpandAnimations or the global layout listener,
     * including contentOffset while expanded.
     */
    private int contentWidth;
    private int lineColorResId;
    private int rightButtonLineColorResId;
    /**
     * Read from the searchIconMarginEnd attribute and applied as the start margin of the first and
     * second icons, so it must be set before those views are created.
     */
    private int iconMarginStart;
    /**
     * Content animators are created on first use and reused; their listeners are attached once at
     * creation.
     */
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    /**
     * Pixels the list container moves up while expanded; set by setCollapseDistance or recomputed
     * from a flexible top view in prepareExpandLayout.
     */
    private int collapseDistance = 0;
    //记录调整布局前的高度
    private int originActivityHeight = 0;
    //记录上次的高度
    private int previousActivityHeight = 0;
    /**
     * End margin of the back icon from the searchBackImgMarginEnd attribute, with a dimension
     * resource as fallback; also part of contentOffset.
     */
    private int backImageMarginEnd;
    private ValueAnimator backIconShowAnimator;
    private ValueAnimator backIconHideAnimator;
    private ValueAnimator lineFadeInAnimator;
    private ValueAnimator lineFadeOutAnimator;
    private ValueAnimator listFadeInAnimator;
    private ValueAnimator listFadeOutAnimator;
    /**
     * Night-mode bits of uiMode seen last, so onConfigurationChanged reacts only when day/night
     * actually flips.
     */
    private int nightModeFlags;
    private SearchView systemSearchView;
    /**
     * Both of these animate the top view's alpha: the hide one runs on expand (1 to 0) and the
     * show one on collapse (0 to 1).
     */
    private ValueAnimator firstIconHideAnimator;
    private ValueAnimator firstIconShowAnimator;
    /**
     * Created once by addLayoutListener and reused so removeLayoutListener can unregister the same
     * instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Routes every click of the bar's own views: the back icon collapses, the clear button empties
     * the text, the first and second icons forward to the caller's listeners, and the edit field
     * or indicator expand the bar. Each action is ignored while a content animation runs.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (backImage.equals(view)) {
                // Collapse only from the finished expanded state; a tap during the animation is
                // dropped rather than queued.
                if (searchActive && !isAnimating()) {
                    collapseSearch();
                }
            } else if (!searchEdit.equals(view) && !indicatorImage.equals(view)) {
                if (getSearchClear().equals(view)) {
                    // Keyboard is shown before the text is emptied; the watcher then sees an empty
                    // string, hides the clear button and restores the icons whose visible flags
                    // are set.
                    showSoftInput();
                    searchEdit.setText("");
                } else if (firstImage != null && firstImage.equals(view)) {
                    // The visible flag is checked as well as the view, so a tap on an icon that
                    // the caller has hidden by flag does nothing.
                    if (firstIconVisible && !isAnimating() && firstIconClickListener != null) {
                        firstIconClickListener.onClick(firstImage);
                    }
                } else if (secondImage.equals(view) && secondIconVisible && !isAnimating()
                        && secondIconClickListener != null) {
                    secondIconClickListener.onClick(secondImage);
                }
            } else {
                // Reached for the edit field and indicator; tapping the field while already
                // expanded leaves the normal editing behavior alone.
                if (!searchActive && !isAnimating()) {
                    expandSearch();
                }
            }
        }
    };

    /**
     * Returning true while collapsed consumes the long press, so the collapsed field never opens
     * text selection; once expanded it returns false and the EditText handles it.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (searchActive) {
                return false;
            }
            return true;
        }
    };

    /**
     * Keeps the trailing buttons consistent with the text: an empty field hides the clear button
     * and shows the first and second icons by their flags; non-empty text shows the clear button
     * and hides both icons. For example, typing "a" into an empty field switches the clear button
     * on, and typing "ab" after it changes nothing because the clear button is already visible.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (!ignoreTextChange) {
                ImageView searchClear = getSearchClear();
                if (editable.toString().equals("")) {
                    if (searchClear.getVisibility() != View.GONE) {
                        searchClear.setVisibility(View.GONE);
                    }
                    if (firstImage != null) {
                        firstImage.setVisibility(firstIconVisible ? View.VISIBLE : View.GONE);
                    }
                    if (secondImage != null) {
                        secondImage.setVisibility(secondIconVisible ? View.VISIBLE : View.GONE);
                    }
                } else if (searchClear.getVisibility() == View.GONE) {
                    searchClear.setVisibility(View.VISIBLE);
                    if (firstImage != null) {
                        firstImage.setVisibility(View.GONE);
                    }
                    if (secondImage != null) {
                        secondImage.setVisibility(View.GONE);
                    }
                }
                // Runs for every change, so the list background follows whether the query is
                // empty.
                updateResultBackground(editable.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }
    };

    // ==================== 构造函数和初始化 ====================

    public VSearchView(Context context, AttributeSet attrs, RelativeLayout rootView) {
        this.rootView = rootView;
        initView(context, attrs);
    }

    @Override
    public void setRightButtonTextColor(int color) {

    }

    @Override
    public void setRightButtonTextColor(ColorStateList colors) {

    }

    private void resetLayoutListener() {
        removeLayoutListener();
    }

    /**
     * Final step of an expansion on either path. Accessibility moves from the collapsed row to the
     * edit field, which announces focus, and only now is the layout listener attached, so height
     * tracking runs just while expanded.
     */
    private void onExpandFinished() {
        searchActive = true;
        if (backImage != null) {
            backImage.setVisibility(View.VISIBLE);
        }
        contentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        searchEdit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        searchEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        addLayoutListener();
    }

    /**
     * Readies the list for expansion: transparent, visible and opaque. The container is made
     * taller by collapseDistance so sliding it up does not open a gap at the bottom. For example,
     * a measured height of 1800 with a distance of 200 gives 2000, later shifted to y = -200. The
     * previous height is kept in originActivityHeight for the layout listener.
     */
    private void prepareExpandLayout() {
        if (resultList == null) {
            return;
        }
        resultList.setBackgroundColor(Color.TRANSPARENT);
        resultList.setVisibility(View.VISIBLE);
        resultList.setAlpha(1.0f);

        if (listContainer != null) {
            collapseDistance = computeCollapseDistance();
            ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();
            originActivityHeight = layoutParams.height;
            layoutParams.height = listContainer.getMeasuredHeight() + collapseDistance;
            listContainer.setLayoutParams(layoutParams);
            listContainer.requestLayout();
        }
    }

    /**
     * Used while collapsing with progress from 1 to 0: the container's y is -collapseDistance *
     * progress and the list alpha equals progress. For example, a distance of 200 at 0.5 gives y =
     * -100 and alpha 0.5.
     */
    private void setExpandProgress(float progress) {
        if (listContainer != null) {
            listContainer.setY((int) (-collapseDistance * progress));
        }
        if (resultList != null) {
            resultList.setAlpha(progress);
        }
    }

    /**
     * Used while expanding; besides moving the container, it fades in the black shade by scaling
     * shadowAlpha. For example, progress 0.5 with shadowAlpha 0x23 (35) gives (int) 17.5 = 17, so
     * the color is 0x11000000. With useDrawableBackground set, the configured background is
     * applied as is.
     */
    private void setResultBackgroundProgress(float progress) {
        if (resultList == null) {
            return;
        }
        if (listContainer != null) {
            listContainer.setY((int) (-collapseDistance * progress));
        }
        if (!useDrawableBackground) {
            resultList.setBackgroundColor(((int) (progress * shadowAlpha)) << 24);
        } else {
            Drawable background = resultBackground;
            if (background instanceof ColorDrawable) {
                int color = ((ColorDrawable) background).getColor();
                resultList.setBackgroundColor(color);
            } else {
                resultList.setBackground(background);
            }
        }
    }

    private void removeLayoutListener() {
        if (listContainer != null && globalLayoutListener != null) {
            listContainer.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Recolors a single named path of a VectorDrawable with the high-text color, only on pad
     * devices where ContextUtils.isSupported holds. Other drawables, an empty or null path name,
     * or other devices leave the drawable unchanged.
     */
    private void applyHighTextColor(Drawable drawable, String pathName) {
        if (DeviceUtils.isPadDevice(context) && ContextUtils.isSupported(context)) {
            if (drawable instanceof VectorDrawable) {
                if (!TextUtils.isEmpty(pathName)) {
                    HashMap<String, Integer> colorMap = new HashMap<>();
                    int highTextColor = ViewUtils2.getResourceColor(context, R.color.torviria_vsearchview_indicator_high_text_color_vos6_0);
                    colorMap.put(pathName, highTextColor);
                    DrawableUtils.applyColorMap(drawable, colorMap);
                }
            }
        }
    }

    /**
     * The cursor and handle drawable APIs exist from API 29, so older releases keep their stock
     * cursor. A tint whose default color equals editCursorColor is skipped. The highlight uses the
     * same color with its alpha scaled by 0.35. Only user calls store the list in cursorTintList,
     * so the theme callbacks, which pass false, cannot replace the color that setViewDefaultColor
     * restores.
     */
    private void setCursorTint(ColorStateList tintColor, PorterDuff.Mode mode, boolean isUserCall) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (tintColor == null || tintColor.getDefaultColor() != editCursorColor) {
                Drawable cursorDrawable = searchEdit.getTextCursorDrawable();
                searchEdit.setTextCursorDrawable(ViewUtils.tintDrawable(cursorDrawable, tintColor, mode));
                setSelectHandleTint(tintColor, PorterDuff.Mode.SRC_IN);
                int highlightColor = ViewUtils.scaleColorAlpha(tintColor.getDefaultColor(), 0.35f);
                searchEdit.setHighlightColor(highlightColor);
                if (isUserCall) {
                    this.cursorTintList = tintColor;
                }
                editCursorColor = tintColor.getDefaultColor();
            }
        }
    }

    /**
     * Each selection handle is re-tinted only when the field has one.
     */
    private void setSelectHandleTint(ColorStateList tint, PorterDuff.Mode mode) {
        if (Build.VERSION.SDK_INT >= 29) {
            Drawable left = searchEdit.getTextSelectHandleLeft();
            Drawable right = searchEdit.getTextSelectHandleRight();
            Drawable middle = searchEdit.getTextSelectHandle();
            if (left != null) {
                searchEdit.setTextSelectHandleLeft(ViewUtils.tintDrawable(left, tint, mode));
            }
            if (right != null) {
                searchEdit.setTextSelectHandleRight(ViewUtils.tintDrawable(right, tint, mode));
            }
            if (middle != null) {
                searchEdit.setTextSelectHandle(ViewUtils.tintDrawable(middle, tint, mode));
            }
        }
    }

    /**
     * Disabled content is dimmed to 0.4 alpha in night mode and 0.3 in day mode; enabled content
     * is fully opaque.
     */
    private void setEnabledAlpha(View view, boolean enabled) {
        if (VThemeIconUtils.isNightMode(context)) {
            view.setAlpha(enabled ? 1.0f : 0.4f);
        } else {
            view.setAlpha(enabled ? 1.0f : 0.3f);
        }
    }

    /**
     * Builds the back arrow, which starts GONE and is added to rootView before the content row.
     * The drawable is auto-mirrored so it flips in right-to-left layouts. It is measured at once
     * because contentOffset needs its width before any layout pass. Its description is the
     * platform back-action string, looked up by name in the "android" package.
     */
    private void createBackImage(TypedArray ta) {
        backImage = new ImageView(context);
        Drawable img = ta.getDrawable(R.styleable.VSearchView_searchBackImg);
        if (img != null) {
            img.setAutoMirrored(true);
        }
        backImage.setImageDrawable(img);
        backImage.setId(R.id.torviria_vsearch_back_img);
        backImageWidth = measureBackImageWidth();
        backImage.setOnClickListener(clickListener);
        int resId = context.getResources().getIdentifier("accessibility_system_action_back_label", "string", "android");
        String desc = ViewUtils2.getResourceString(context, resId);
        backImage.setContentDescription(desc);
        backImageMarginEnd = ta.getDimensionPixelSize(
                R.styleable.VSearchView_searchBackImgMarginEnd,
                context.getResources().getDimensionPixelSize(R.dimen.torviria_search_back_margin_end_vos6_0)
        );
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMarginEnd(backImageMarginEnd);
        ViewUtils.enablePressAnimation(backImage);
        backImage.setVisibility(View.GONE);
        rootView.addView(backImage, params);
    }

    /**
     * Needs contentLayout to exist, since the helper is given that row and the shared click
     * listener.
     */
    private void createClearIcon(TypedArray ta) {
        clearIconManager = new ClearButtonHelper(context, contentLayout, false, clickListener);
        clearIconManager.configure(false, ta.getResourceId(R.styleable.VSearchView_clearIcon, 0));
    }

    /**
     * Full-width row centered vertically in the root; its start margin is what the expand and
     * collapse steps change to make room for the back arrow.
     */
    private void createContentLayout(TypedArray ta) {
        contentLayout = new ContentLayout(context);
        int minHeight = ta.getDimensionPixelOffset(R.styleable.VSearchView_searchContentMinHeight, 0);
        contentLayout.setMinimumHeight(minHeight);
        contentLayout.setId(R.id.minelin_search_content);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        rootView.addView(contentLayout, params);
    }

    /**
     * Creates the edit field. It is capped at 255 characters, and its state saving is off, so the
     * framework does not restore old text into it. It gets weight 1 with zero width, so it fills
     * the space between the indicator and the trailing buttons.
     */
    private void createSearchEdit() {
        searchEdit = new VSearchEditText(context, null, R.attr.searchViewEditStyle);
        searchEdit.setId(R.id.minelin_search_edit);
        InputFilter[] lengthFilter = {
                new InputFilter.LengthFilter(255)   // 限制最大255个字符
        };
        searchEdit.setFilters(lengthFilter);
        searchEdit.setSaveEnabled(false);
        searchEdit.addTextChangedListener(textWatcher);
        textWatcherDetached = false;
        searchEdit.setOnClickListener(clickListener);
        searchEdit.setOnLongClickListener(longClickListener);
        cursorTintList = ColorStateList.valueOf(VThemeIconUtils.getThemeMainColor(context));
        // The IME search action drops focus and hides the keyboard without making the field
        // unfocusable; returning false leaves the default editor-action handling in place.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEdit.clearFocus();
                    hideSoftInput(false);
                }
                return false;
            }
        });
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        params.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.addView(searchEdit, params);
    }

    /**
     * Idempotent: the view is created once, and later calls from setters return at once.
     * firstImage is assigned before setFirstImage runs, so the nested createFirstImage call inside
     * it returns without building a second view. The icon starts GONE until its visible flag or
     * the text watcher shows it.
     */
    private void createFirstImage(Drawable icon) {
        if (firstImage == null) {
            firstImage = new ImageView(context);
            firstImage.setId(R.id.minelin_search_first_image);
            if (icon != null) {
                setFirstImage(icon, "ACCESSIBILITY_HIGH_TEXT_PATH_NAME");
            }
            firstImage.setOnClickListener(clickListener);
            firstImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(iconMarginStart);
            params.gravity = Gravity.CENTER_VERTICAL;
            ViewUtils.enablePressAnimation(firstImage);
            contentLayout.addView(firstImage, params);
        }
    }

    /**
     * Creates the magnifier icon, which is kept out of accessibility because the row itself is
     * announced. Auto-mirroring is turned off so the icon is not flipped in right-to-left layouts.
     * It is the first child of the row, so it must be created before the edit field.
     */
    private void createIndicatorImage(TypedArray ta) {
        indicatorImage = new ImageView(context);
        indicatorImage.setId(R.id.minelin_search_indicator_image);
        indicatorImage.setOnClickListener(clickListener);
        indicatorImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable indocator;
        if (useLightIcon) {
            int drawId = MinelinDrawableUtils.getResourceId(context, "minelin_list_search_icon_light", "drawable", "vivo");
            indocator = ViewUtils2.getResourceDrawable(context, (drawId));
        } else {
            indocator = ta.getDrawable(R.styleable.VSearchView_searchIndicatorIcon);
        }
        if (indocator != null) {
            indocator.setAutoMirrored(false);
        }
        setIndicatorImage(indocator, "ACCESSIBILITY_HIGH_TEXT_PATH_NAME");
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMarginEnd(ta.getDimensionPixelOffset(R.styleable.VSearchView_searchIconMarginEnd, 0));
        ViewUtils.enablePressAnimation(indicatorImage);
        contentLayout.addView(indicatorImage, layoutParams);
    }

    /**
     * Same create-once pattern as createFirstImage, for the second icon.
     */
    private void createSecondImage(Drawable icon) {
        if (secondImage == null) {
            secondImage = new ImageView(context);
            secondImage.setId(R.id.minelin_search_second_image);
            if (icon != null) {
                setSecondImage(icon, "ACCESSIBILITY_HIGH_TEXT_PATH_NAME");
            }
            secondImage.setOnClickListener(clickListener);
            secondImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(iconMarginStart);
            params.gravity = Gravity.CENTER_VERTICAL;
            ViewUtils.enablePressAnimation(secondImage);
            contentLayout.addView(secondImage, params);
        }
    }

    /**
     * Restores the focusability that hideSoftInput(true) removes, then focuses the field and asks
     * the input method to show; a null InputMethodManager simply skips the request.
     */
    private void showSoftInput() {
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchEdit, 0);
        }
    }

    /**
     * 判断是否使用系统搜索
     */
    private boolean shouldUseSystemSearch() {
        // Returns false, so initView builds the custom views and useSystemSearch stays false.
        return false;
    }

    // ==================== 展开/收起动画 ====================

    private void playCollapseAnimations() {
        clearIconManager.setVisibility(View.GONE);
        AnimatorSet set = new AnimatorSet();
        if (topView != null) {
            set.playTogether(getTopViewAnimator(false),
                    getBackIconAnimator(false),
                    getLineAnimator(false),
                    getListAnimator(false),
                    getContentAnimator(false));
        } else {
            set.playTogether(getBackIconAnimator(false),
                    getLineAnimator(false),
                    getListAnimator(false),
                    getContentAnimator(false));
        }
        set.start();
    }

    /**
     * contentOffset and contentWidth are captured before the set starts because the content
     * animator's update listener reads contentOffset on its first frame.
     */
    private void playExpandAnimations() {
        contentOffset = backImageWidth + backImageMarginEnd;
        contentWidth = contentLayout.getWidth();
        AnimatorSet set = new AnimatorSet();
        if (topView != null) {
            set.playTogether(getTopViewAnimator(true),
                    getBackIconAnimator(true),
                    getLineAnimator(true),
                    getListAnimator(true),
                    getContentAnimator(true));
        } else {
            set.playTogether(getBackIconAnimator(true),
                    getLineAnimator(true),
                    getListAnimator(true),
                    getContentAnimator(true));
        }
        set.start();
    }

    /**
     * Keeps the list container sized to the window while expanded. With reflected app bounds, any
     * change in their height sets the container to bounds height + collapseDistance; for example,
     * 2400 + 200 = 2600. Without bounds, the first call adopts originActivityHeight. A later call
     * whose previous height exceeds the original sets previous + collapseDistance and then resets
     * previous to the original. It also refreshes contentWidth when the row's width changes.
     */
    private void addLayoutListener() {
        if (listContainer != null) {
            if (globalLayoutListener == null) {
                globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();
                        int totalHeight = 0;
                        Rect appBounds = getAppBounds(context.getResources().getConfiguration());
                        if (LogUtils.debugEnabled) {
                            LogUtils.debug(TAG, "onGlobalLayout bounds " + appBounds);
                        }
                        if (appBounds == null) {
                            if (LogUtils.debugEnabled) {
                                LogUtils.debug(TAG, "onGlobalLayout bounds is null request layout mPreviousActivityHeight:" + previousActivityHeight + " mOriginActivityHeight:" + originActivityHeight);
                            }
                            // With previousActivityHeight at 0 this is the first pass; otherwise
                            // it acts only if the stored height grew past the original, so
                            // repeated layouts with no change do nothing.
                            if (previousActivityHeight == 0 || previousActivityHeight > originActivityHeight) {
                                if (previousActivityHeight == 0) {
                                    previousActivityHeight = originActivityHeight;
                                    totalHeight = previousActivityHeight;
                                } else {
                                    totalHeight = previousActivityHeight + collapseDistance;
                                    previousActivityHeight = originActivityHeight;
                                }
                                layoutParams.height = totalHeight;
                                listContainer.setLayoutParams(layoutParams);
                                listContainer.requestLayout();
                            }
                        } else {
                            // Comparing with the stored height stops the requestLayout below from
                            // retriggering the listener forever.
                            if (appBounds.height() != previousActivityHeight) {
                                previousActivityHeight = appBounds.height();
                                totalHeight = previousActivityHeight + collapseDistance;
                                layoutParams.height = totalHeight;
                                listContainer.setLayoutParams(layoutParams);
                                listContainer.requestLayout();
                                if (LogUtils.debugEnabled) {
                                    LogUtils.debug(TAG, "onGlobalLayout mPreviousActivityHeight:" + previousActivityHeight + " mOriginActivityHeight:" + originActivityHeight);
                                }
                            }
                        }
                        if (contentLayout.getWidth() != contentWidth) {
                            contentWidth = contentLayout.getWidth();
                            // While expanded, the row is narrower by the start margin, so the
                            // offset is added back to record the full width.
                            if (searchActive) {
                                contentWidth += contentOffset;
                            }
                        }
                    }
                };
            }
            listContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Applies the end state with no animation. The expand half is posted to the root's message
     * queue, so it runs after the current call returns. It sets the margin, shows the back arrow,
     * hides the line, prepares the list at full progress and finishes with onExpandFinished. The
     * collapse half runs at once and restores margin, line alpha, icons and list position.
     */
    private void applyExpandState(boolean expand) {
        if (expand) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    showSoftInput();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    contentOffset = backImageWidth + backImageMarginEnd;
                    backImage.setVisibility(View.VISIBLE);
                    params.setMarginStart(contentOffset);
                    contentLayout.setLayoutParams(params);
                    // Opacity 0 keeps the RGB of currentLineColor, so the collapse fade can later
                    // bring the line back without a color jump.
                    searchLineColor = ViewUtils.applyOpacity(currentLineColor, 0.0f);
                    prepareExpandLayout();
                    if (backImage != null) {
                        backImage.setVisibility(View.VISIBLE);
                    }
                    setResultBackgroundProgress(1.0f);
                    onExpandFinished();
                }
            });
        } else {
            hideSoftInput(true);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            backImage.setVisibility(View.GONE);
            params.setMarginStart(0);
            contentLayout.setLayoutParams(params);
            // lineAlpha is a byte, so it is divided by 255 to get an opacity; for example, 0x33
            // (51) gives 0.2.
            searchLineColor = ViewUtils.applyOpacity(currentLineColor, (float) lineAlpha / 255);
            clearIconManager.setVisibility(View.GONE);
            if (firstImage != null) {
                firstImage.setVisibility(firstIconVisible ? View.VISIBLE : View.GONE);
            }
            if (secondImage != null) {
                secondImage.setVisibility(secondIconVisible ? View.VISIBLE : View.GONE);
            }
            if (backImage != null) {
                backImage.setVisibility(View.GONE);
            }
            rootView.invalidate();
            resetLayoutListener();
            setExpandProgress(0.0f);
            onCollapseFinished();
        }
    }

    private void setTopViewAlpha(float alpha) {
        ConfigUtils.setViewAlpha(topView, alpha);
    }

    // 根据是否使用系统主题色设置颜色
    private void applySystemColor(Context context) {
        VThemeIconUtils.applySystemColor(context, followSystemColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                int color = VThemeIconUtils.getSystemColor(context, VThemeIconUtils.TEXT_PALETTE, VThemeIconUtils.DAY_TEXT_SHADE);
                setSearchTextColor(color);
                color = VThemeIconUtils.getSystemColor(context, VThemeIconUtils.TEXT_PALETTE, VThemeIconUtils.DAY_HINT_SHADE);
                setSearchHintTextColor(color);
                color = VThemeIconUtils.getSystemColor(context, VThemeIconUtils.TEXT_PALETTE, VThemeIconUtils.DAY_LINE_SHADE);
                applyLineColor(color, false);
                if (LogUtils.debugEnabled) {
                    LogUtils.info(TAG, "setMyDynamicColor :" + Integer.toHexString(searchLineColor) + " currentLine:" + Integer.toHexString(currentLineColor));
                }
                int cursorColor;
                cursorColor = VThemeIconUtils.getSystemColor(context, VThemeIconUtils.CURSOR_PALETTE, VThemeIconUtils.DAY_CURSOR_SHADE);
                setCursorTint(ColorStateList.valueOf(cursorColor), PorterDuff.Mode.SRC_IN, false);
            }

            @Override
            public void setMyDynamicColorNightMode() {
                int color = VThemeIconUtils.getSystemColor(context, VThemeIconUtils.TEXT_PALETTE, VThemeIconUtils.NIGHT_TEXT_SHADE);
                setSearchTextColor(color);
                int hintColor = VThemeIconUtils.getSystemColor(context, VThemeIconUtils.TEXT_PALETTE, VThemeIconUtils.NIGHT_HINT_SHADE);
                setSearchHintTextColor(hintColor);
                // 横线颜色取文字颜色的 20% 透明度
                applyLineColor(ViewUtils.applyOpacity(color, 0.2f), false);
                if (LogUtils.debugEnabled) {
                    LogUtils.info(TAG, "setMyDynamicColorNightMode :" + Integer.toHexString(searchLineColor) + " currentLine:" + Integer.toHexString(currentLineColor));
                }
                int cursorColor;
                cursorColor = VThemeIconUtils.getSystemColor(context, VThemeIconUtils.CURSOR_PALETTE, VThemeIconUtils.NIGHT_CURSOR_SHADE);
                setCursorTint(ColorStateList.valueOf(cursorColor), PorterDuff.Mode.SRC_IN, false);
            }

            @Override
            public void setSystemColorRom13AndLess(float mainGradientMidAlpha) {

            }

            @Override
            public void setSystemColorByDayModeRom14(int[] colorArray) {

            }

            @Override
            public void setSystemColorNightModeRom14(int colorNightArray[]) {

            }

            @Override
            public void setViewDefaultColor() {
                setSearchTextColor(ViewUtils2.getResourceColor(context, textColorResId));
                setSearchHintTextColor(ViewUtils2.getResourceColor(context, hintColorResId));
                applyLineColor(defaultLineColor, false);
                if (LogUtils.debugEnabled) {
                    LogUtils.info(TAG, "setViewDefaultColor :" + Integer.toHexString(searchLineColor) + " currentLine:" + Integer.toHexString(currentLineColor));
                }
                setCursorTint(cursorTintList, PorterDuff.Mode.SRC_IN, false);
            }
        });
    }

    /**
     * The flag stops the watcher from toggling buttons for this reset; the collapse path sets the
     * icons itself.
     */
    private void clearSearchText() {
        ignoreTextChange = true;
        searchEdit.setText("");
        ignoreTextChange = false;
    }

    /**
     * Scales the start margin by progress; for example, a contentOffset of 120 at progress 0.25
     * gives a margin of 30.
     */
    private void setContentMarginProgress(float progress) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.setMarginStart((int) (progress * contentOffset));
        contentLayout.setLayoutParams(params);
    }

    /**
     * Lazily built fades for the back arrow. Showing lasts 200 ms and makes the arrow VISIBLE at
     * the start; hiding lasts 300 ms and sets it GONE at the end, so it stays tappable until fully
     * faded.
     */
    private ValueAnimator getBackIconAnimator(boolean isExpand) {
        if (isExpand) {
            if (backIconShowAnimator == null) {
                backIconShowAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                backIconShowAnimator.setDuration(200);
                backIconShowAnimator.setInterpolator(enterInterpolator);
                backIconShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        backImage.setAlpha(progress);
                    }
                });
                backIconShowAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        backImage.setVisibility(View.VISIBLE);
                    }
                });
            }
            return backIconShowAnimator;
        } else {
            if (backIconHideAnimator == null) {
                backIconHideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                backIconHideAnimator.setDuration(300);
                backIconHideAnimator.setInterpolator(exitInterpolator);
                backIconHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        backImage.setAlpha(progress);
                    }
                });
                backIconHideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        backImage.setVisibility(View.GONE);
                    }
                });
            }
            return backIconHideAnimator;
        }
    }

    /*********************************************************
     设置无障碍相关属性
     **********************************************************/
    private void setupAccessibility() {
        contentLayout.setFocusable(true);
        contentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        searchEdit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        contentLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                if (searchActive) {
                    if (!searchEdit.hasFocus()) {
                        searchEdit.requestFocus();
                    }
                } else {
                    CharSequence text = searchEdit.getText();
                    CharSequence hint = searchEdit.getHint();
                    String content = TextUtils.isEmpty(text) ? "" : text.toString();
                    String hintContent = TextUtils.isEmpty(hint) ? "" : hint.toString();
                    info.setContentDescription(TextUtils.isEmpty(content) ? hintContent : content);
                    info.setClickable(true);
                    info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", ViewUtils2.getResourceString(context, R.string.torviria_vsearchview_accessibility_edit_rom13_0));
                }

                int stringRes = ViewUtils2.getResourceIdentifier(context, "whichEditApplicationLabel", "string", "android");
                AccessibilityNodeInfo.AccessibilityAction action = new AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        ViewUtils2.getResourceString(context, stringRes)
                );
                info.addAction(action);
            }
        });
    }

    /*********************************************************
     创建动画相关属性
     **********************************************************/
    private ValueAnimator getContentAnimator(boolean isExpand) {
        if (isExpand) {
            if (expandAnimator == null) {
                expandAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                expandAnimator.setDuration(350);
                expandAnimator.setInterpolator(enterInterpolator);
                expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        setContentMarginProgress(progress);
                        setResultBackgroundProgress(progress);
                    }
                });
                expandAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onExpandFinished();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        showSoftInput();
                        prepareExpandLayout();
                    }
                });
            }
            return expandAnimator;
        } else {
            if (collapseAnimator == null) {
                collapseAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                collapseAnimator.setDuration(350);
                collapseAnimator.setInterpolator(enterInterpolator);
                collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        setContentMarginProgress(progress);
                        setExpandProgress(progress);
                    }
                });
                collapseAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onCollapseFinished();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        resetLayoutListener();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });
            }
            // Runs each time the collapse animator is fetched, so the keyboard is hidden as the
            // collapse set is built rather than on its first frame.
            hideSoftInput(true);
            return collapseAnimator;
        }
    }

    /**
     * On expand the line's alpha runs from lineAlpha down to 0 in 200 ms, and on collapse back up
     * in 300 ms; each frame divides the value by 255 to get an opacity. The end points are fixed
     * at creation, and applyLineColor updates them with setFloatValues when the alpha byte
     * changes. The collapse fade restores the first and second icons when it ends.
     */
    private ValueAnimator getLineAnimator(boolean isExpand) {
        if (isExpand) {
            if (lineFadeInAnimator == null) {
                lineFadeInAnimator = ValueAnimator.ofFloat(lineAlpha, 0.0f);
                lineFadeInAnimator.setDuration(200);
                lineFadeInAnimator.setInterpolator(enterInterpolator);
                lineFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue() / 255;
                        searchLineColor = ViewUtils.applyOpacity(currentLineColor, progress);
                        if (LogUtils.debugEnabled) {
                            LogUtils.info(TAG, "createSearchContentLineAnimator search:" + Integer.toHexString(searchLineColor) + " currentLine:" + Integer.toHexString(currentLineColor));
                        }
                        rootView.invalidate();
                    }
                });
            }
            return lineFadeInAnimator;
        } else {
            if (lineFadeOutAnimator == null) {
                lineFadeOutAnimator = ValueAnimator.ofFloat(0.0f, lineAlpha);
                lineFadeOutAnimator.setDuration(300);
                lineFadeOutAnimator.setInterpolator(exitInterpolator);
                lineFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue() / 255;
                        searchLineColor = ViewUtils.applyOpacity(currentLineColor, progress);
                        if (LogUtils.debugEnabled) {
                            LogUtils.info(TAG, "createSearchContentLineAnimator exit:" + Integer.toHexString(searchLineColor) + " currentLine:" + Integer.toHexString(currentLineColor));
                        }
                        rootView.invalidate();
                    }
                });
                lineFadeOutAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (firstImage != null) {
                            firstImage.setVisibility(firstIconVisible ? View.VISIBLE : View.GONE);
                        }
                        if (secondImage != null) {
                            secondImage.setVisibility(secondIconVisible ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            return lineFadeOutAnimator;
        }
    }

    /**
     * List alpha fades 0 to 1 over 250 ms on expand and 1 to 0 over 350 ms on collapse; a null
     * list is skipped on each frame.
     */
    private ValueAnimator getListAnimator(boolean isExpand) {
        if (isExpand) {
            if (listFadeInAnimator == null) {
                listFadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                listFadeInAnimator.setDuration(250);
                listFadeInAnimator.setInterpolator(enterInterpolator);
                listFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        if (resultList != null) {
                            resultList.setAlpha(progress);
                        }
                    }
                });
            }
            return listFadeInAnimator;
        } else {
            if (listFadeOutAnimator == null) {
                listFadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                listFadeOutAnimator.setDuration(350);
                listFadeOutAnimator.setInterpolator(enterInterpolator);
                listFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        if (resultList != null) {
                            resultList.setAlpha(progress);
                        }
                    }
                });
            }
            return listFadeOutAnimator;
        }
    }

    /**
     * Fades the top view over 350 ms, out while expanding and back in while collapsing, through
     * ConfigUtils.setViewAlpha.
     */
    private ValueAnimator getTopViewAnimator(boolean isExpand) {
        if (isExpand) {
            if (firstIconHideAnimator == null) {
                firstIconHideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                firstIconHideAnimator.setDuration(350);
                firstIconHideAnimator.setInterpolator(enterInterpolator);
                firstIconHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        setTopViewAlpha(progress);
                    }
                });
            }
            return firstIconHideAnimator;
        } else {
            if (firstIconShowAnimator == null) {
                firstIconShowAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                firstIconShowAnimator.setDuration(350);
                firstIconShowAnimator.setInterpolator(lineInterpolator);
                firstIconShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        setTopViewAlpha(progress);
                    }
                });
            }
            return firstIconShowAnimator;
        }
    }

    // 通过反射读取 Configuration.windowConfiguration 的边界
    private Rect getAppBounds(Configuration config) {
        Rect bounds = null;
        try {
            Class<?> configClass = Configuration.class;
            Field windowConfigurationField = configClass.getField("windowConfiguration");
            windowConfigurationField.setAccessible(true);
            Object windowConfiguration = windowConfigurationField.get(config);
            Class<?> windowConfigClass = windowConfiguration.getClass();
            Method getAppBoundsMethod = windowConfigClass.getMethod("getBounds");
            bounds = (Rect) getAppBoundsMethod.invoke(windowConfiguration);
            if (LogUtils.debugEnabled) {
                LogUtils.debug(TAG, "appBounds: " + bounds);
            }
        } catch (Exception e) {
            if (LogUtils.debugEnabled) {
                LogUtils.debug(TAG, "getAppBounds error " + e.getMessage());
            }
        }
        return bounds;
    }

    /**
     * Measures the back arrow with UNSPECIFIED specs, giving its natural width before it has been
     * laid out; layout params are set first so the view has some when measured.
     */
    private int measureBackImageWidth() {
        RelativeLayout.LayoutParams backImageLayoutParams = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
        if (backImageLayoutParams == null) {
            backImageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        backImage.setLayoutParams(backImageLayoutParams);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        backImage.measure(widthMeasureSpec, heightMeasureSpec);
        return backImage.getMeasuredWidth();
    }

    private EditText findEditText(ViewGroup group) {
        for (int i = 0, n = group.getChildCount(); i < n; i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            } else if (child instanceof ViewGroup) {
                return findEditText((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * For a flexible top view, the distance is its layout height minus searchStateMarginTop; for
     * example, 300 - 40 = 260. Otherwise the value from setCollapseDistance is kept.
     */
    private int computeCollapseDistance() {
        return ConfigUtils.isFlexibleLayout(topView) ? ConfigUtils.getLayoutHeight(topView) - searchStateMarginTop : collapseDistance;
    }

    /**
     * With isHide true, the field is also made unfocusable, which drops its focus and cursor while
     * collapsed; showSoftInput reverses this. With false, only the keyboard is hidden.
     */
    private void hideSoftInput(boolean isHide) {
        if (isHide) {
            searchEdit.setFocusable(false);
            searchEdit.setFocusableInTouchMode(false);
            searchEdit.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * Order matters. The context is mapped through ResMapManager before attributes are read.
     * Padding and the views are built in the order back arrow, row, indicator, edit field, clear
     * button, line paint. iconMarginStart is read before the optional icons that use it.
     * readResourceIds runs before ta.recycle because it reads ta.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = ResMapManager.byRomVer(context);
        TypedArray ta = ResMapManager.obtainTypedArray(this.context,
                attrs, R.styleable.VSearchView,
                R.attr.searchViewStyle,
                R.style.VSearchView_Widget
        );

        if (ta.hasValue(R.styleable.VSearchView_searchCompatType)) {
            searchCompatType = ta.getInt(R.styleable.VSearchView_searchCompatType, defaultCompatType);
        }
        useSystemSearch = shouldUseSystemSearch();
        // This branch adds the imported SearchView to the root and returns before any custom view
        // is built.
        if (useSystemSearch) {
            LogUtils.debug(TAG, "show System Search_vsearchview_ex_6.0.2.4");
            ta.recycle();
            systemSearchView = new SearchView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rootView.addView(systemSearchView, layoutParams);
            return;
        } else {
            LogUtils.debug(TAG, "show VSearchView_vsearchview_ex_6.0.2.4");
            int startPadding = ta.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingStart, 0);
            int endPadding = ta.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingEnd, 0);
            int topPadding = ta.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingTop, 0);
            int bottomPadding = ta.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingBottom, 0);
            rootView.setPadding(startPadding, topPadding, endPadding, bottomPadding);
            createBackImage(ta);
            createContentLayout(ta);
            createIndicatorImage(ta);
            createSearchEdit();
            createClearIcon(ta);
            initLinePaint(ta);
            if (ta.hasValue(R.styleable.VSearchView_searchIconMarginEnd)) {
                iconMarginStart = ta.getDimensionPixelOffset(R.styleable.VSearchView_searchIconMarginEnd, 0);
            }
            if (ta.hasValue(R.styleable.VSearchView_searchFirstIcon)) {
                Drawable firstIcon = ta.getDrawable(R.styleable.VSearchView_searchFirstIcon);
                createFirstImage(firstIcon);
            }
            if (ta.hasValue(R.styleable.VSearchView_searchSecondIcon)) {
                Drawable secondIcon = ta.getDrawable(R.styleable.VSearchView_searchSecondIcon);
                createSecondImage(secondIcon);
            }
            resultBackground = ta.getDrawable(R.styleable.VSearchView_searchResultBg);
            int minHeight = ta.getDimensionPixelOffset(R.styleable.VSearchView_android_minHeight, ViewUtils2.getResourceDimen(this.context, R.dimen.torviria_search_view_min_height_vos5_0));
            rootView.setMinimumHeight(minHeight);
            readResourceIds(attrs, ta);
            ta.recycle();
            boolean isNightMode = isNightMode();
            if (isNightMode) {
                shadowAlpha = expandedShadowAlpha;
            }
            // Lets the root's own onDraw run, which a ViewGroup skips by default.
            rootView.setWillNotDraw(false);
            // Baseline for onConfigurationChanged, which compares against these bits.
            nightModeFlags = this.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        }
        setFontScaleLevel(fontScaleLevel);
        setupAccessibility();
    }

    // ==================== 横线 ====================

    private void updateLineGeometry(boolean changed) {
        if (lineStartX == 0 || changed || forceLayoutRecalc) {
            int rootWidth = rootView.getMeasuredWidth();
            lineStartX = rootView.getPaddingStart();
            lineEndX = rootWidth - rootView.getPaddingEnd();
            lineY = contentLayout.getBottom() + DensityUtils.dpToPx(6.0f);
        }
    }

    /**
     * Line color comes from the attribute, defaulting to transparent; its alpha byte becomes
     * lineAlpha. The default, drawn and current colors all start equal.
     */
    private void initLinePaint(TypedArray ta) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(context.getResources().getDimensionPixelOffset(R.dimen.torviria_search_line_stroke_width_vos6_0));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        currentLineColor = ta.getColor(R.styleable.VSearchView_searchContentLineColor, Color.TRANSPARENT);
        lineAlpha = Color.alpha(currentLineColor);
        defaultLineColor = searchLineColor = currentLineColor;
        if (LogUtils.debugEnabled) {
            LogUtils.info(TAG, "initHighlightParams:" + Integer.toHexString(searchLineColor) + " currentLine:" + Integer.toHexString(currentLineColor));
        }
    }

    /**
     * The edit-text and right-button colors come from their own default style attributes, so they
     * can be reloaded per theme; ta must still be open here.
     */
    private void readResourceIds(AttributeSet attrs, TypedArray ta) {
        indicatorIconResId = ta.getResourceId(R.styleable.VSearchView_searchIndicatorIcon, 0);
        lineColorResId = ta.getResourceId(R.styleable.VSearchView_searchContentLineColor, 0);
        rightButtonLineColorResId = ta.getResourceId(R.styleable.VSearchView_rightButtonLineColor, 0);
        TypedArray taEdit = context.obtainStyledAttributes(attrs, R.styleable.VSearchView, R.attr.searchViewEditStyle, 0);
        hintColorResId = taEdit.getResourceId(R.styleable.VSearchView_android_textColorHint, 0);
        textColorResId = taEdit.getResourceId(R.styleable.VSearchView_android_textColor, 0);
        taEdit.recycle();
        TypedArray taRightButton = context.obtainStyledAttributes(attrs, R.styleable.VSearchView, R.attr.searchViewRightButtonStyle, 0);
        rightButtonTextColorResId = taRightButton.getResourceId(R.styleable.VSearchView_android_textColor, 0);
        backIconResId = ta.getResourceId(R.styleable.VSearchView_searchBackImg, 0);
        taRightButton.recycle();
    }

    private boolean isNightMode() {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * An empty query without a drawable background shows black at shadowAlpha, for example
     * 0x23000000. Any other case first ends a running expand animation, whose last frame would
     * otherwise paint the shade over the new background, then applies resultBackground. A
     * ColorDrawable is applied as a color, and a null one removes the background.
     */
    private void updateResultBackground(String searchText) {
        if (resultList == null) {
            return;
        }
        if (searchText.equals("") && !useDrawableBackground) {
            int colorValue = shadowAlpha << 24;
            resultList.setBackgroundColor(colorValue);
        } else {
            if (switchWithAnimator && expandAnimator != null && expandAnimator.isRunning()) {
                expandAnimator.end();
            }
            Drawable background = resultBackground;
            if (background instanceof ColorDrawable) {
                int color = ((ColorDrawable) background).getColor();
                resultList.setBackgroundColor(color);
            } else {
                resultList.setBackground(background);
            }
        }
    }

    /**
     * Final step of a collapse on either path. The list is made INVISIBLE rather than GONE, so it
     * keeps its layout space. Accessibility moves back from the field to the collapsed row.
     */
    private void onCollapseFinished() {
        searchActive = false;
        if (topView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
            lp.topMargin = 0;
        }
        if (listContainer != null) {
            listContainer.setY(0);
        }
        if (resultList != null) {
            resultList.setVisibility(View.INVISIBLE);
        }
        if (backImage != null) {
            backImage.setVisibility(View.GONE);
        }
        contentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        searchEdit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Reloads resources from the given context, which may reflect a new configuration; nothing
     * changes while useLightIcon is set. The back icon is reloaded every time. When a line color
     * is reset, theme colors are reapplied, after a 100 ms delay on OS versions below 6.0 and at
     * once otherwise.
     */
    public void resetDefaultResources(Context context,
                                      boolean resetIcon, boolean resetClearIcon,
                                      boolean resetLineColor, boolean resetRightButtonLineColor,
                                      boolean resetHintColor, boolean resetTextColor,
                                      boolean resetRightButtonTextColor) {
        if (LogUtils.debugEnabled) {
            int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            boolean isNight = nightMode == Configuration.UI_MODE_NIGHT_YES;
            LogUtils.debug(TAG, "resetDefaultRes config:" + this.context.getResources().getConfiguration() + " isNight:" + isNight);
        }
        if (!useLightIcon) {
            if (resetIcon) {
                Drawable indocator = ViewUtils2.getResourceDrawable(context, indicatorIconResId);
                if (indocator != null) {
                    setSearchIcon(indocator);
                }
            }
            if (resetClearIcon) {
                clearIconManager.applyIconWithHighText("ACCESSIBILITY_HIGH_TEXT_PATH_NAME", true);
            }
            if (resetHintColor) {
                setSearchHintTextColor(ViewUtils2.getResourceColor(context, hintColorResId));
            }
            if (resetTextColor) {
                setSearchTextColor(ViewUtils2.getResourceColor(context, textColorResId));
            }
            if (resetRightButtonTextColor) {
                ColorStateList colorStateList = ViewUtils2.getResourceColorStateList(context, rightButtonTextColorResId);
                if (colorStateList != null) {
                    setRightButtonTextColor(colorStateList);
                }
            }
            if (resetLineColor) {
                defaultLineColor = ViewUtils2.getResourceColor(context, lineColorResId);
            }
            if (resetRightButtonLineColor) {
                rightButtonLineColor = ViewUtils2.getResourceColor(context, rightButtonLineColorResId);
            }
            Drawable backImgRes = ViewUtils2.getResourceDrawable(context, backIconResId);
            if (backImgRes != null) {
                if (backImage != null) {
                    backImage.setImageDrawable(backImgRes);
                }
            }
            if (resetLineColor || resetRightButtonLineColor) {
                if (DeviceUtils.getOsVersion() < 6.0f) {
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            applySystemColor(context);
                        }
                    }, 100);
                } else {
                    applySystemColor(context);
                }
            }
        }
    }

    /**
     * Same reset using the context stored at construction.
     */
    public void resetAllDefaults(boolean resetIcon, boolean resetClearIcon,
                                 boolean resetLineColor, boolean resetRightButtonLineColor,
                                 boolean resetHintColor, boolean resetTextColor,
                                 boolean resetRightButtonTextColor) {
        resetDefaultResources(context,
                resetIcon, resetClearIcon,
                resetLineColor, resetRightButtonLineColor,
                resetHintColor, resetTextColor,
                resetRightButtonTextColor);
    }

    /**
     * Custom mode passes the icon and path name to the clear-button helper.
     */
    public void setClearImage(Drawable clear, String pathName) {
        if (useSystemSearch) {
            systemSearchView.setClearMarkImage(clear);
        } else {
            clearIconManager.setIcon(clear, pathName);
        }
    }

    /**
     * Sets the target line color; an unchanged color returns at once. A new alpha byte also
     * retargets any existing line animators; for example, 0x33FFFFFF gives 51. With isSetPara, the
     * color also becomes the default restored later. The drawn color is updated only while
     * collapsed, because in the expanded state the line is faded out and collapsing brings it
     * back.
     */
    public void applyLineColor(int color, boolean isSetPara) {
        if (useSystemSearch) {
            return;
        }
        if (currentLineColor == color) {
            return;
        } else {
            currentLineColor = color;
        }
        int alpha = Color.alpha(currentLineColor);
        if (alpha != lineAlpha) {
            lineAlpha = Color.alpha(currentLineColor);
            if (lineFadeOutAnimator != null) {
                lineFadeOutAnimator.setFloatValues(0.0f, lineAlpha);
            }
            if (lineFadeInAnimator != null) {
                lineFadeInAnimator.setFloatValues(lineAlpha, 0.0f);
            }
        }
        if (LogUtils.debugEnabled) {
            LogUtils.info(TAG, "setSearchContentLineColor:" + Integer.toHexString(currentLineColor));
        }
        if (isSetPara) {
            defaultLineColor = color;
        }
        if (!isSearchActive()) {
            searchLineColor = currentLineColor;
            rootView.invalidate();
        }
    }

    /**
     * Creates the view on first use and recolors the named vector path before setting it as the
     * first icon.
     */
    public void setFirstImage(Drawable icon, String pathName) {
        if (!useSystemSearch) {
            firstIcon = icon;
            createFirstImage(firstIcon);
            applyHighTextColor(firstIcon, pathName);
            firstImage.setImageDrawable(firstIcon);
        }
    }

    /**
     * The drawable is stored even in system mode; custom mode recolors the named path and sets it
     * on the indicator.
     */
    public void setIndicatorImage(Drawable icon, String pathName) {
        indicatorIcon = icon;
        if (useSystemSearch) {
            systemSearchView.setFindMarkImage(icon);
        } else {
            applyHighTextColor(icon, pathName);
            indicatorImage.setImageDrawable(icon);
            if (LogUtils.debugEnabled) {
                LogUtils.debug(TAG, "setSearchIcon drawable:" + icon);
            }
        }
    }

    public void setSecondImage(Drawable icon, String pathName) {
        if (!useSystemSearch) {
            secondIcon = icon;
            createSecondImage(secondIcon);
            applyHighTextColor(secondIcon, pathName);
            secondImage.setImageDrawable(secondIcon);
        }
    }

    // ======================== 绘制 ========================
    @Override
    public void drawSearchLine(Canvas canvas) {
        if (useSystemSearch) {
            return;
        }
        ReflectUtils.setCanvasState(canvas, 0);
        linePaint.setColor(searchLineColor);
        canvas.drawLine(lineStartX, lineY, lineEndX, lineY, linePaint);
        if (LogUtils.debugEnabled) {
            LogUtils.info(TAG, "onDrawLine:" + Integer.toHexString(searchLineColor) + " currentLine:" + Integer.toHexString(currentLineColor));
        }
    }

    /**
     * The text is emptied silently before the collapse starts, so the watcher does not swap
     * buttons during the animation.
     */
    public void collapseSearch() {
        if (useSystemSearch) {
            systemSearchView.getSearchControl();
            throw null;
        }
        if (!searchActive || isAnimating()) {
            return;
        }
        clearSearchText();
        if (switchWithAnimator) {
            playCollapseAnimations();
        } else {
            applyExpandState(false);
        }
    }

    /**
     * Reapplies theme colors each time the bar becomes visible, since system colors may have
     * changed while it was hidden.
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        if (!useSystemSearch && visibility == View.VISIBLE) {
            applySystemColor(context);
        }
    }

    /**
     * Ignored while already expanded or animating; otherwise animates or jumps according to
     * switchWithAnimator.
     */
    public void expandSearch() {
        if (useSystemSearch) {
            try {
                Method showSearch = systemSearchView.getClass().getDeclaredMethod("showSearch");
                showSearch.setAccessible(true);
                showSearch.invoke(systemSearchView);
            } catch (Exception e) {
                LogUtils.error(TAG, "System SearchView switchToSearch error, Exception: " + e.getMessage());
            }
            return;
        }
        if (searchActive || isAnimating()) {
            return;
        }
        if (switchWithAnimator) {
            playExpandAnimations();
        } else {
            applyExpandState(true);
        }
    }

    /**
     * Only a day/night flip matters: it picks the shade strength and reloads every default
     * resource.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags != currentNightMode) {
            nightModeFlags = currentNightMode;
            shadowAlpha = currentNightMode == Configuration.UI_MODE_NIGHT_YES ? expandedShadowAlpha : defaultShadowAlpha;
            resetAllDefaults(true, true, true, true, true, true, true);
        }
    }

    /**
     * Re-registers the watcher only if onDetachedFromWindow removed it, so it is never added
     * twice.
     */
    @Override
    public void onAttachedToWindow() {
        if (searchEdit != null && textWatcherDetached) {
            searchEdit.addTextChangedListener(textWatcher);
            textWatcherDetached = false;
            if (LogUtils.debugEnabled) {
                LogUtils.debug(TAG, "onAttachedToWindow");
            }
        }
    }

    /**
     * Forwarded from the host's layout, so line geometry follows size changes.
     */
    @Override
    public void onLayoutChanged(boolean changed, int l, int t, int r, int b) {
        if (!useSystemSearch) {
            updateLineGeometry(changed);
        }
    }

    // ===================== 回调监听 & 其他 =====================
    @Override
    public boolean onBackKey(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && searchActive) {
            backImage.callOnClick();
            return true;
        }
        return false;
    }

    @Override
    public Button getRightButton() {
        return null;
    }

    @Override
    public ImageView getSearchClear() {
        return clearIconManager.getView();
    }

    /**
     * In custom mode this is the field built by createSearchEdit.
     */
    @Override
    public EditText getSearchEdit() {
        return useSystemSearch ? findEditText(systemSearchView) : searchEdit;
    }

    @Override
    public View getSearchList() {
        return resultList;
    }

    @Override
    public String getSearchText() {
        return useSystemSearch ? systemSearchView.getSearchText() : searchEdit.getText().toString();
    }

    @Override
    public CheckableHolder getSysSearchControl() {
        if (useSystemSearch) {
            systemSearchView.getSearchControl();
        }
        return null;
    }

    @Override
    public int getSysSearchState() {
        if (useSystemSearch) {
            getSysSearchControl();
            throw null;
        }
        return -1;
    }

    @Override
    public SearchView getSysSearchView() {
        return systemSearchView;
    }

    /**
     * Paired with onAttachedToWindow: the flag records that the watcher was removed and must be
     * added back on the next attach.
     */
    @Override
    public void onDetachedFromWindow() {
        if (searchEdit != null) {
            searchEdit.removeTextChangedListener(textWatcher);
            textWatcherDetached = true;
            if (LogUtils.debugEnabled) {
                LogUtils.debug(TAG, "onDetachedFromWindow");
            }
        }
    }

    @Override
    public void setClearIcon(Drawable icon) {
        setClearImage(icon, null);
    }

    /**
     * A value of 0 means the top view's current height, so a top view must exist then. The margin
     * is subtracted in either case: 0 with a 300 px top view and a 40 px margin gives 260, and 500
     * gives 460.
     */
    @Override
    public void setCollapseDistance(int collapseDistance) {
        int viewHeight = collapseDistance == 0 ? topView.getHeight() : collapseDistance;
        this.collapseDistance = viewHeight - searchStateMarginTop;
    }

    /**
     * Enables or disables the row and its icons. The back arrow and clear button keep their state,
     * and the whole row is dimmed through setEnabledAlpha.
     */
    @Override
    public void setEnabledImpl(boolean enabled) {
        if (useSystemSearch) {
            systemSearchView.setEnabled(enabled);
        } else {
            searchEdit.setEnabled(enabled);
            indicatorImage.setEnabled(enabled);
            contentLayout.setEnabled(enabled);
            if (firstImage != null) {
                firstImage.setEnabled(enabled);
            }
            if (secondImage != null) {
                secondImage.setEnabled(enabled);
            }
            setEnabledAlpha(contentLayout, enabled);
        }
    }

    /**
     * Colors are reapplied only when the setting actually changes.
     */
    @Override
    public void setFollowSystemColor(boolean needFollowSystemColor) {
        if (useSystemSearch) {
            return;
        }
        if (followSystemColor == needFollowSystemColor) {
            return;
        }
        this.followSystemColor = needFollowSystemColor;
        applySystemColor(context);
    }

    /**
     * Big screens size the text by level through DimenUtils; other devices use a fixed 14 dip
     * regardless of the level.
     */
    @Override
    public void setFontScaleLevel(int fontScaleLevel) {
        if (useSystemSearch) {
            return;
        }
        if (DeviceUtils.isBigScreen(context)) {
            DimenUtils.setTextSizeByLevel(context, searchEdit, fontScaleLevel);
        } else {
            searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
    }

    @Override
    public void setRightButtonBackground(Drawable background) {

    }

    @Override
    public void setRightButtonLineColor(int color) {

    }

    @Override
    public void setRightButtonOnClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setRightButtonText(CharSequence text) {

    }

    // ======================== 搜索主元素 ========================
    @Override
    public void setSearchContentBackground(Drawable background) {
        if (useSystemSearch) {
            systemSearchView.setSearchContentBackground(background);
        } else {
            contentLayout.setBackground(background);
        }
    }

    @Override
    public void setSearchContentBackgroundColor(int color) {
        if (!useSystemSearch) {
            contentLayout.setBackgroundColor(color);
        }
    }

    /**
     * Passes isSetPara true, so the color also becomes the default restored by the theme
     * callbacks.
     */
    @Override
    public void setSearchContentLineColor(int color) {
        if (!useSystemSearch) {
            applyLineColor(color, true);
        }
    }

    /**
     * The cursor drawable setter exists from API 29; earlier releases ignore the call.
     */
    @Override
    public void setSearchEditTextCursor(Drawable cursor) {
        if (!useSystemSearch) {
            if (Build.VERSION.SDK_INT >= 29) {
                searchEdit.setTextCursorDrawable(cursor);
            }
        }
    }

    @Override
    public void setSearchFirstIcon(Drawable icon) {
        setFirstImage(icon, null);
    }

    /**
     * A null or empty description is ignored; otherwise the view is created if needed so the
     * description sticks before the icon is shown.
     */
    @Override
    public void setSearchFirstIconContentDescription(String contentDescription) {
        if (!useSystemSearch) {
            if (contentDescription != null && !contentDescription.isEmpty()) {
                createFirstImage(null);
                firstImage.setContentDescription(contentDescription);
            }
        }
    }

    @Override
    public void setSearchFirstIconOnClickListener(View.OnClickListener listener) {
        if (!useSystemSearch) {
            firstIconClickListener = listener;
        }
    }

    /**
     * The flag is stored as well, because the text watcher and the collapse steps use it to decide
     * when the icon returns. The view is created only when showing, and hiding one that was never
     * created does nothing.
     */
    @Override
    public void setSearchFirstIconVisible(boolean visible) {
        if (!useSystemSearch) {
            firstIconVisible = visible;
            if (visible) {
                createFirstImage(null);
            }
            if (firstImage != null) {
                firstImage.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void setSearchHint(String hint) {
        if (useSystemSearch) {
            systemSearchView.setSearchHint(hint);
        } else {
            searchEdit.setHint(hint);
        }
    }

    @Override
    public void setSearchHintTextColor(int color) {
        if (useSystemSearch) {
            systemSearchView.setSearchHintTextColor(color);
        } else {
            searchEdit.setHintTextColor(color);
        }
    }

    @Override
    public void setSearchIcon(Drawable icon) {
        setIndicatorImage(icon, null);
    }

    @Override
    public void setSearchInputType(int inputType) {
        if (useSystemSearch) {
            systemSearchView.setSoftInputType(inputType);
        } else {
            searchEdit.setInputType(inputType);
        }
    }

    @Override
    public void setSearchList(View searchList) {
        if (useSystemSearch) {
            getSysSearchControl();
            ListView listView = (ListView) searchList;
            throw null;
        }
        // Assigning a list enables the shade, fade and expand-layout steps that otherwise skip it.
        resultList = searchList;
    }

    @Override
    public void setSearchListener(SearchListener listener) {

    }

    @Override
    public void setSearchResultBackground(Drawable background) {
        if (useSystemSearch) {
            systemSearchView.setSearchResoultBackground(background);
        } else {
            resultBackground = background;
        }
    }

    @Override
    public void setSearchResultShadowAlpha(int alpha) {
        if (useSystemSearch) {
            getSysSearchControl();
            throw null;
        }
        // Only the low 8 bits survive the << 24 shift, so values should be 0 to 255. A day/night
        // change in onConfigurationChanged overwrites this value.
        shadowAlpha = alpha;
    }

    @Override
    public void setSearchSecondIcon(Drawable icon) {
        setSecondImage(icon, null);
    }

    @Override
    public void setSearchSecondIconContentDescription(String contentDescription) {
        if (!useSystemSearch) {
            if (contentDescription != null && !contentDescription.isEmpty()) {
                createSecondImage(null);
                secondImage.setContentDescription(contentDescription);
            }
        }
    }

    @Override
    public void setSearchSecondIconOnClickListener(View.OnClickListener listener) {
        if (!useSystemSearch) {
            secondIconClickListener = listener;
        }
    }

    /**
     * Same pattern as setSearchFirstIconVisible, for the second icon.
     */
    @Override
    public void setSearchSecondIconVisible(boolean visible) {
        if (!useSystemSearch) {
            secondIconVisible = visible;
            if (visible) {
                createSecondImage(null);
            }
            if (secondImage != null) {
                secondImage.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void setSearchStateMarginTop(int topMargin) {
        // Must be set before the collapse distance is computed, because setCollapseDistance and
        // computeCollapseDistance subtract it.
        this.searchStateMarginTop = topMargin;
    }

    /**
     * The selection uses the length read back from the field, since the 255-character filter may
     * have shortened the text; for example, 300 characters yield a cursor at 255. Empty text puts
     * the cursor at 0.
     */
    @Override
    public void setSearchText(CharSequence text) {
        if (useSystemSearch) {
            systemSearchView.setQuery(text);
        } else {
            searchEdit.setText(text);
            try {
                int textLength = searchEdit.getText().length();
                searchEdit.setSelection(TextUtils.isEmpty(text) ? 0 : textLength);
            } catch (Exception exception) {
                LogUtils.errorWithThrowable(TAG, "Set search edit selection failed", exception);
            }
        }
    }

    @Override
    public void setSearchTextColor(int color) {
        if (useSystemSearch) {
            systemSearchView.setTextColor(color);
        } else {
            searchEdit.setTextColor(color);
        }
    }

    @Override
    public void setSwitchWithAnimator(boolean isSwitchWithAnimator) {
        if (useSystemSearch) {
            systemSearchView.getSearchControl();
            throw null;
        }
        // Picks the animated or immediate path for later expand and collapse calls.
        this.switchWithAnimator = isSwitchWithAnimator;
    }

    @Override
    public void setSysAnimationListener(CheckableHolder.CheckListener mListener) {
        if (useSystemSearch) {
            getSysSearchControl();
            throw null;
        }
    }

    @Override
    public void setSysDisableShadowProgess(float progress) {
        if (useSystemSearch) {
            systemSearchView.setDisableShadowProgess(progress);
        }
    }

    @Override
    public void setSysEnableInnerButtonClickProcess(boolean enableInnerButtonClickProcess) {
        if (useSystemSearch) {
            systemSearchView.setEnableInnerButtonClickProcess(enableInnerButtonClickProcess);
        }
    }

    @Override
    public void setSysScrollLockImp(SearchView.ScrollLockImp scrollLock) {
        if (useSystemSearch) {
            systemSearchView.setScrollLockImp(scrollLock);
        }
    }

    @Override
    public void setSysSearchAnimatorDuration(int duration) {
        if (useSystemSearch) {
            systemSearchView.setAnimatorDuration(duration);
        }
    }

    @Override
    public void setSysSearchDisableShadow(Drawable disableShadow) {
        if (useSystemSearch) {
            systemSearchView.setDisableShadow(disableShadow);
        }
    }

    @Override
    public void setSysSearchDivider(boolean removedInnerDivider) {
        if (useSystemSearch) {
            systemSearchView.setSearchDivider(removedInnerDivider);
        }
    }

    @Override
    public void setSysSearchListener(SearchView.SearchLinstener searchLinstener) {
        if (useSystemSearch) {
            systemSearchView.setSearchLinstener(searchLinstener);
        }
    }

    @Override
    public void setSysSearchMarginLeft(int marginLeft) {
        if (useSystemSearch) {
            systemSearchView.setSearchMarginLeft(marginLeft);
        }
    }

    @Override
    public void setSysSearchMarginRight(int marginRight) {
        if (useSystemSearch) {
            systemSearchView.setSearchMarginRight(marginRight);
        }
    }

    @Override
    public void setSysSearchType(int type) {
        if (useSystemSearch) {
            getSysSearchControl();
            throw null;
        }
    }

    @Override
    public void setVSearchViewScreenListener(RequestBuilder listener) {

    }


    /**
     * Only the two 350 ms content animators are checked; every other animator in the sets lasts at
     * most 350 ms. isStarted also covers an animator's start delay.
     */
    public boolean isAnimating() {
        return (expandAnimator != null && expandAnimator.isStarted())
                || (collapseAnimator != null && collapseAnimator.isStarted());
    }

    public boolean isSearchActive() {
        return searchActive;
    }

    /**
     * Plain LinearLayout subclass; with its default horizontal orientation, the indicator, field
     * and trailing buttons sit in one row.
     */
    private class ContentLayout extends LinearLayout {

        ContentLayout(Context context) {
            super(context);
        }
    }
}
