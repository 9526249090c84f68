/*
 * Drives a search bar widget inside a host RelativeLayout. Depending on the ROM version and the
 * compat attribute, it either adds the platform SearchView and forwards most setters to it, or
 * builds its own bar: a horizontal content row (indicator, edit, optional icons, clear button), a
 * right button, drawn underlines and a bottom divider. Entering search runs animator sets that
 * shrink the content, reveal the right button, fade in the result list or its mask, raise the
 * activity container by a collapse distance, and adjust blur and title alpha. Leaving search runs
 * these in reverse. The host view must forward its draw, layout, visibility, configuration,
 * attach/detach and key callbacks here. Callers should set the result list, toolbar links and
 * top-enter options before switching states.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.core.utils.BlurHelper;
import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.DimenUtils;
import com.torviria.core.utils.HighTextUtils;
import com.torviria.core.utils.LayoutDirectionUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.NavigationBarUtils;
import com.torviria.core.utils.OsVersionUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.RoundRectDrawable;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ValueUtils;
import com.torviria.core.utils.VectorColorUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.core.utils.ViewVersionUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.button.VButton;
import com.torviria.widget.responsive.VGridRelativeLayout;
import com.vivo.common.animation.SearchView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import icontint.IconTintManager;
import materialblur.BlurCallback;
import app.search.helper.ClearButtonHelper;
import app.search.helper.RightButtonHelper;
import app.search.helper.SearchViewHelper;
import searchsupport.ConfigUtils;
import searchsupport.ListMaskAlphaListener;
import searchsupport.ScreenListener;
import searchsupport.SearchCompatHelper;

/**
 * One instance backs one search bar. It also receives the per-ROM system colour callbacks that
 * VThemeIconUtils.setSystemColor sends when the bar follows the system accent colour. Every public
 * setter checks useSystemSearch first, because the fields for the custom layout stay null once the
 * platform SearchView is chosen.
 */
public class SearchViewImpl implements vSearchViewApi, VThemeIconUtils.ISystemColorRom14 {

	/**
	 * Alpha byte of the black scrim behind the results in day mode. Shifted left 24 bits it
	 * becomes the colour 0x23000000, which is black with low opacity.
	 */
	private static int DEFAULT_ALPHA = 35;
	/**
	 * Alpha byte used for the scrim in night mode. 220 << 24 gives 0xDC000000, a much denser black
	 * than the day value.
	 */
	private static int FACIAL_ALPHA = 220;
	/**
	 * 根据系统版本自动判断，低于14.0使用系统SearchView
	 */
	public static int COMPAT_DEFAULT = -1;
	/**
	 * 获取最新版本最新系统兼容适配代码
	 */
	public static int COMPAT_LATEST = 10;
	/**
	 * 兼容ROM11的搜索样式
	 */
	public static int COMPAT_TO_ROM11 = 20;

	private final String TAG = "vsearchview_ex_6.0.2.4_de";

	private Context context;
	/**
	 * vsearchview Root组件
	 */
	private VGridRelativeLayout rootLayout;
	/**
	 * 搜索编辑框控件,获取用户输入的内容
	 */
	private EditText searchEdit;
	/**
	 * Creates and owns the clear image inside the search content. getSearchClear returns its view,
	 * or null until the helper exists.
	 */
	private ClearButtonHelper clearButtonHelper;
	/**
	 * Optional trailing icons. They are created lazily by ensureFirstIconView and
	 * ensureSecondIconView and stay null until an icon, a content description or visibility is
	 * first requested.
	 */
	private ImageView firstIconView;
	private ImageView secondIconView;
	private Drawable firstIconDrawable;
	private Drawable secondIconDrawable;
	/**
	 * Leading search icon. It shares the common click listener, so tapping it enters search just
	 * as tapping the edit does.
	 */
	private ImageView indicatorView;
	private Drawable indicatorDrawable;
	/**
	 * 搜索框的内容
	 */
	private SearchContentLayout searchContent;
	/**
	 * 右侧按钮Holder
	 */
	private RightButtonHelper rightButtonHolder;
	/**
	 * Extra view kept in step with the container. Each frame it is translated by -collapseDistance
	 * * (1 - progress), so it travels opposite to the container's upward shift.
	 */
	private View containerBottomView;
	/**
	 * 当前SearchView处于的状态
	 * true:为搜索，在搜索Panel显示中。
	 * false:为普通状态 未处于搜索Panel显示中。
	 */
	private boolean searchStarted = false;
	/**
	 * Requested visibility of each optional icon. The text watcher hides the icons while text is
	 * present and shows them again on empty text only when these flags are set.
	 */
	private boolean firstIconVisible = false;
	private boolean secondIconVisible = false;
	/**
	 * 搜索Panel的背景
	 */
	private Drawable searchResultBackground = null;
	/**
	 * 搜索Panel的xml配置背景
	 */
	private int searchResultBackgroundRes = -1;
	/**
	 * Width removed from the content in search state: the right button's width plus its start
	 * margin. It is recomputed each time a switch to search begins.
	 */
	private int searchWidthOffset;
	/**
	 * Content width measured before the search state shrinks it. setContentWidth and
	 * updateContentLayout interpolate down from this value.
	 */
	private int contentWidth;
	private View.OnClickListener rightButtonClickListener;
	private View.OnClickListener firstIconClickListener;
	private View.OnClickListener secondIconClickListener;
	/**
	 * Chooses between the animated switch and the instant one.
	 */
	private boolean switchWithAnimator = true;
	/**
	 * Raised only for the span of a programmatic clear, so the text watcher skips its icon and
	 * result-list handling.
	 */
	private boolean suppressTextWatcher = false;
	/**
	 * Result list and its optional mask, both supplied by the caller. When a mask exists it
	 * carries the scrim and fades, while the list appears only once text is typed.
	 */
	private View searchList;
	private View searchListMask;
	/**
	 * Toolbar and activity container that the search state acts on. Both are read through
	 * ConfigUtils. When toolbarView is null the title fade is left out of the switch.
	 */
	private View toolbarView;
	private View activityContainer;
	/**
	 * Subtracted from the toolbar height to get the default collapse distance, so the bar stops
	 * this many pixels below the top.
	 */
	private int searchStateMarginTop = 0;
	private int searchResultShadowAlpha = DEFAULT_ALPHA;
	/**
	 * Last value passed to setListShown. Repeated values return early.
	 */
	private boolean listShown;
	/**
	 * Stays true only from the end of the enter animation to the end of the exit animation.
	 * searchStarted, by contrast, flips as soon as a switch is requested.
	 */
	private boolean inSearchState = false;
	/**
	 * The paint and positions below draw the two underlines of the non-facial style. The content
	 * line runs from lineStartX to leftLinePos and the right-button line from rightLinePos to
	 * lineEndX. The animators move leftLinePos and rightLinePos, and updateLinePositions fills in
	 * the fixed ends.
	 */
	private Paint linePaint;
	private boolean iconAnimationEnabled = true;
	private int searchContentLineColor;
	private int rightButtonLineColor;
	private float lineStartX;
	private float searchEndX;
	private float searchStartX;
	private float lineEndX;
	private float leftLinePos;
	private float rightLinePos;
	private float lineY;
	/**
	 * 是否是齐边模式
	 */
	private boolean facialStyle = false;
	/**
	 * Radius last pushed into the RoundRectDrawable, kept so setContentCornerRadius can skip
	 * repeated values. contentCornerRadius holds the default radius loaded at init.
	 */
	private int appliedCornerRadius;
	private int contentCornerRadius;

	/**
	 * Animators are built lazily on first use and reused afterwards. isAnimating checks only the
	 * search, content-alpha and result show/hide ones plus the helper.
	 */
	private ValueAnimator searchExitAnimator;
	private ValueAnimator titleFadeInAnimator;
	private ValueAnimator rightLineExitAnimator;
	private ValueAnimator rightButtonExitAnimator;
	private ValueAnimator leftLineExitAnimator;
	private ValueAnimator contentAlphaExitAnimator;
	private ValueAnimator searchEnterAnimator;
	private ValueAnimator titleFadeOutAnimator;
	private ValueAnimator rightLineEnterAnimator;
	private ValueAnimator rightButtonEnterAnimator;
	private ValueAnimator leftLineEnterAnimator;
	private ValueAnimator contentAlphaEnterAnimator;
	private ValueAnimator topViewSlideInAnimator;
	private ValueAnimator topViewFadeInAnimator;
	private ValueAnimator resultSlideInAnimator;
	private ValueAnimator topViewSlideOutAnimator;
	private ValueAnimator topViewFadeOutAnimator;
	private ValueAnimator resultSlideOutAnimator;
	private ValueAnimator resultHideAnimator;
	private ValueAnimator resultShowAnimator;

	/**
	 * Font scale cap passed to DimenUtils.limitFontSize. initView lowers it to 4 on foldables and
	 * to 5 on other devices in the ROM16 style.
	 */
	private int fontScaleLimit = 6;
	private boolean padDevice = RomVersionUtils.isPadDevice();
	private boolean needRecalcLayout = false;
	/**
	 * 图标颜色是否跟随系统颜色变化
	 */
	private boolean followSystemColor = VThemeIconUtils.getFollowSystemColor();
	private boolean followSystemFillet = VThemeIconUtils.getFollowSystemFillet();
	private int contentDefaultColor;
	private int rightDefaultColor;
	private int editCursorColor;
	private ColorStateList editCursorTint;
	private boolean useResultBackground = false;
	private SearchView sysSearchView;
	/**
	 * 适应新老版本兼容类型
	 */
	private int searchCompatType = COMPAT_DEFAULT;
	/**
	 * 使用系统SearchView
	 */
	private boolean useSystemSearch = false;
	private boolean globalTheme = false;
	/**
	 * 查询条目图片与条目之间的距离
	 */
	private int searchIconMarginEnd;
	private int indicatorIconRes;
	private int firstIconRes = -1;
	private int secondIconRes = -1;
	private int contentLineColorRes;
	private int rightLineColorRes;
	private int searchHintColorRes;
	private int searchTextColorRes;
	private int rightButtonTextColorRes;
	/**
	 * 是否支持背景模糊
	 */
	private boolean blurEnabled;
	/**
	 * 点击搜索动画是否需要从横向变化转为纵向变化
	 */
	private boolean topEnter = false;
	private boolean hasTitleLayout = false;
	private View topSearchLayout;
	private VButton searchButton;
	private boolean rightButtonShown = false;
	/**
	 * Distance the activity container moves up in search state. It is set from the toolbar at each
	 * start of search, or by setCollapseDistance.
	 */
	private int collapseDistance = 0;
	/**
	 * Night-mode bits and orientation from the last configuration. onConfigurationChanged compares
	 * against them so it reacts only to real changes.
	 */
	private int uiModeCache;
	private int orientationCache;
	private boolean showSearchView = false;
	private boolean padToHalfPhone = false;
	/**
	 * normalBlurAlpha is the blur alpha stored on the root by a tag when search starts.
	 * activeBlurAlpha is the background alpha of the blur views while searching. Together they
	 * decide whether the top blur is faded up or down during transitions.
	 */
	private float normalBlurAlpha;
	private float activeBlurAlpha;
	private View topBlurView;
	private View[] topBlurViews;
	private int windowBackgroundResId = -1;
	private int windowBackgroundColor;
	private boolean windowBgTransition = false;
	/**
	 * Set when search start forced the top blur alpha to 1 because its normal alpha was 0. The
	 * normal-state paths use it to put the alpha back to 0.
	 */
	private boolean topBlurActivated;
	private int backgroundColorResId;
	/**
	 * Container height before search enlarged it, and the last height seen by the global layout
	 * listener. A value of 0 in previousActivityHeight means no height has been recorded yet.
	 */
	private int originActivityHeight = 0;
	private int previousActivityHeight = 0;
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	/**
	 * cardStyleRequested holds what the caller asked for. cardStyle is that request limited to
	 * ROMs where supportCardStyle is true.
	 */
	private boolean cardStyle = false;
	private boolean cardStyleRequested = false;
	/**
	 * 是否需要显示背景
	 */
	private boolean needShowBackground = true;
	private int dividerColorRes;
	private int dividerColor;
	private float dividerHeight;
	private Paint dividerPaint;
	private float rootWidth;
	private float dividerY;
	/**
	 * 搜索框容器背景
	 */
	private Drawable contentBackground;
	private int contentBackgroundColor;
	/**
	 * Tracks whether detach removed the text watcher, so attach adds it back exactly once.
	 */
	private boolean textWatcherRemoved = false;
	private boolean supportCardStyle = false;
	private boolean isRom16Style = false;
	/**
	 * Parameters for morphing the toolbar's search icon into the indicator during top entry.
	 * updateIndicatorAnimParams fills them and updateIndicatorTint and updateContentLayout consume
	 * them.
	 */
	private int indicatorStartOffset = 0;
	private float indicatorStartScale = 0.0f;
	private float indicatorScaleDelta = 0.0f;
	private int indicatorColor = 0;
	/**
	 * indicator的缩放比例系数
	 */
	private float indicatorScale = 0.0f;
	/**
	 * 顶部工具栏搜索图标和原始尺寸差值
	 */
	private int indicatorHeightDiff = 0;
	private SearchAnimHelper searchAnimHelper;
	private SearchAnimHelper.SearchAnimListener searchAnimListener;
	/**
	 * Reused path-name-to-colour map for the indicator tint, cleared on each update.
	 */
	HashMap<String, Integer> highTextColorMap = new HashMap<>();
	private boolean firstItemIndicator = false;
	private int animType = SearchAnimHelper.TYPE_NORMAL;
	private int indicatorMarginStart;
	/**
	 * SearchView 的布局方向 LTR:左开始 RTL:右开始
	 */
	private boolean rtlLayout;
	/**
	 * Optional pair of colours. Entry 0 overrides the normal background and entry 1 the search
	 * background. A 0 entry falls back to the resource colour. It is used only when exactly two
	 * entries exist.
	 */
	private int[] windowBackgroundColors;
	/**
	 * 是否支持优化后背景模糊
	 */
	private boolean optimizeBlur = false;

	/**
	 * Shared click handler for the right button, edit, indicator, clear button and both icons. It
	 * tells them apart by identity. The right button leaves search, if possible, before calling
	 * the user listener. The clear button empties the text and keeps focus. Icon listeners run
	 * only while the icon is visible and no switch is animating. The edit and indicator fall
	 * through to the last branch and start search.
	 */
	private final View.OnClickListener rightButtonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (rightButtonHolder.isViewCreated() && getRightButton().equals(v)) {
				if (searchStarted && !isAnimating()) {
					switchToNormal();
					ViewUtils.setVisibility(searchButton, View.GONE);
					rightButtonShown = false;
				}
				if (rightButtonClickListener != null) {
					rightButtonClickListener.onClick(v);
				}
			} else if (!searchEdit.equals(v) && !indicatorView.equals(v)) {
				// The clear button hides the separate search button and resets rightButtonShown
				// before clearing. The text watcher then sees empty text and hides the clear image
				// too.
				if (clearButtonHelper.isViewCreated() && getSearchClear().equals(v)) {
					requestEditFocus();
					ViewUtils.setVisibility(searchButton, View.GONE);
					rightButtonShown = false;
					searchEdit.setText("");
				} else if (firstIconView != null && firstIconView.equals(v)) {
					if (firstIconVisible && !isAnimating() && firstIconClickListener != null) {
						firstIconClickListener.onClick(firstIconView);
					}
				} else if (secondIconView != null && secondIconView.equals(v) && secondIconVisible && !isAnimating()
						&& secondIconClickListener != null) {
					secondIconClickListener.onClick(secondIconView);
				}
			} else {
				// 点击搜索框区域进入搜索
				if (!searchStarted && !isAnimating()) {
					switchToSearch();
				}
			}
		}
	};

	/**
	 * Consumes long presses while not searching, so the edit's own long-press handling waits until
	 * search has started.
	 */
	private final View.OnLongClickListener editLongClick = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			if (searchStarted) {
				return false;
			}
			return true;
		}
	};

	/**
	 * Keeps the trailing images in step with the text. The clear image shows once text exists, and
	 * the optional icons take its place when the text is empty. The change is then passed on to
	 * result-list handling. Only afterTextChanged does work.
	 */
	private final TextWatcher searchTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			if (suppressTextWatcher) {
				return;
			}
			ImageView clear = getSearchClear();
			if (s.toString().equals("")) {
				// Empty text hides the clear image unless the separate search button is showing.
				// Icons come back only if their visibility flag is set.
				if (clear.getVisibility() != View.GONE && !rightButtonShown) {
					clear.setVisibility(View.GONE);
				}
				if (firstIconView != null && firstIconVisible) {
					firstIconView.setVisibility(View.VISIBLE);
				}
				if (secondIconView != null && secondIconVisible) {
					secondIconView.setVisibility(View.VISIBLE);
				}
			} else if (clear.getVisibility() == View.GONE) {
				clear.setVisibility(View.VISIBLE);
				if (firstIconView != null && firstIconVisible) {
					firstIconView.setVisibility(View.GONE);
				}
				if (secondIconView != null && secondIconVisible) {
					secondIconView.setVisibility(View.GONE);
				}
			}
			onSearchTextChanged(s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	/**
	 * One-shot listener that requestEditFocus adds when the window had no focus yet. The keyboard
	 * is shown once the edit truly has focus, then the listener removes itself.
	 */
	private final View.OnFocusChangeListener editFocusChange = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			LogUtils.debug(TAG, "Show inputmethod when edit gain focus delayed, view focused is " + searchEdit.hasFocus());
			if (hasFocus && searchEdit.hasFocus()) {
				LogUtils.debug(TAG, "Show inputmethod when edit gain focus delayed");
				showSoftInput();
				((VSearchEditText) searchEdit).removeFocusChangeListener(editFocusChange);
			}
		}
	};

	/**
	 * The root must be a VGridRelativeLayout because of the cast. All setup runs immediately, so
	 * setters are usable right after construction.
	 */
	public SearchViewImpl(Context context, AttributeSet attrs, RelativeLayout root) {
		rootLayout = (VGridRelativeLayout) root;
		initView(context, attrs);
	}

	@Override
	public void setRightButtonTextColor(int color) {
		// The true flag makes the helper remember this colour as the default. refreshColors passes
		// false instead, so theme refreshes do not overwrite a caller's choice.
		setRightButtonTextColorInternal(color, true);
	}

	@Override
	public void setSearchFirstIcon(Drawable drawable) {
		setSearchFirstIconInternal(drawable, null, true);
	}

	@Override
	public void setSearchSecondIcon(Drawable drawable) {
		setSearchSecondIconInternal(drawable, null, true);
	}

	@Override
	public void setRightButtonTextColor(ColorStateList csl) {
		// Only the default colour of the list is used, so pressed or disabled states are not
		// applied.
		setRightButtonTextColorInternal(csl.getDefaultColor(), true);
	}

	/**
	 * Remembering the resource id lets refreshColors reload the icon after a night-mode change.
	 * The Drawable overload passes clearRes true, which drops any remembered id.
	 */
	@Override
	public void setSearchFirstIcon(int resId) {
		firstIconRes = resId;
		setSearchFirstIconInternal(ViewUtils2.getDrawable(context, resId), null, false);
	}

	@Override
	public void setSearchSecondIcon(int resId) {
		secondIconRes = resId;
		setSearchSecondIconInternal(ViewUtils2.getDrawable(context, resId), null, false);
	}

	/**
	 * First frame of leaving search. It lets the content end free of the right button, refreshes
	 * the window colour from its resource, drops a forced top blur, detaches the layout listener
	 * and hides the divider and blur background.
	 */
	private void onSwitchToNormalStart() {
		((RelativeLayout.LayoutParams) searchContent.getLayoutParams()).removeRule(RelativeLayout.START_OF);
		if (windowBackgroundResId != -1) {
			windowBackgroundColor = ViewUtils2.getColor(context, windowBackgroundResId);
		}
		// The forced blur is undone only if it was forced at start (normal alpha 0) and the active
		// background was fully opaque.
		if (normalBlurAlpha == 0.0f && topBlurActivated && activeBlurAlpha == 1.0f) {
			setTopBlurViewBlurAlpha(0.0f);
			topBlurActivated = false;
			if (LogUtils.isDebug) {
				LogUtils.debug(TAG, "onSwitchToNormalStart reset mTopBlurViewContainer alpha 0");
			}
		}
		removeGlobalLayoutListener();
		setDividerAlpha(0.0f);
		ConfigUtils.setBlurBackgroundAlpha(topBlurView, 0.0f);
	}

	/**
	 * Fades the rounded content background in with the search progress. The colour's own alpha
	 * fraction is scaled by progress. For example, an alpha byte of 51 at progress 0.5 gives 25.5
	 * / 255 = 0.1. Drawables that are not RoundRectDrawable are left alone.
	 */
	private void setSearchContentBackgroundAlpha(float progress) {
		if (contentBackground instanceof RoundRectDrawable) {
			int color = ViewUtils2.getColor(context, R.color.torviria_vsearchview_2_content_background_color_rom13_0);
			int colorWithAlpha = ViewUtils.setColorAlpha(color, Color.alpha(color) * progress / 255.0f);
			((RoundRectDrawable) contentBackground).setColor(colorWithAlpha);
			setSearchContentBackground(contentBackground);
		}
	}

	/**
	 * Final step of entering search. It marks the state, resets the button's slide, moves
	 * accessibility focus to the edit itself and pins the content to the start of the right
	 * button. It then starts watching the container's layout so window size changes keep the
	 * raised height correct.
	 */
	private void onSwitchToSearchEnd() {
		inSearchState = true;
		rightButtonHolder.setTranslationProgress(rtlLayout, 0.0f);
		searchContent.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		searchEdit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		searchEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
		((RelativeLayout.LayoutParams) searchContent.getLayoutParams()).addRule(RelativeLayout.START_OF,
				R.id.minelin_search_right_btn);
		addGlobalLayoutListener();
	}

	/**
	 * Shrinks the content as progress goes from 0 to 1. With contentWidth 1000 and offset 200,
	 * progress 0.5 gives a width of 900 and progress 1 gives 800.
	 */
	private void setContentWidth(float progress) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchContent.getLayoutParams();
		params.width = (int) (contentWidth - progress * searchWidthOffset);
		searchContent.setLayoutParams(params);
	}

	/**
	 * First step of entering search. It returns early without a result list. Otherwise it picks
	 * one of three displays: with showSearchView the list fades in from 0; with a mask the mask
	 * carries the scrim over a hidden list; with neither, the list itself carries the scrim.
	 */
	private void onSwitchToSearchStart() {
		if (searchList == null) {
			LogUtils.error(TAG, "onSwitchToSearchStart mSearchList is null");
			return;
		}
		setListShown(true);
		if (showSearchView) {
			ViewUtils.setVisibility(searchListMask, View.GONE);
			ViewUtils.setVisibility(searchList, View.VISIBLE);
			searchList.setAlpha(0.0f);
		} else if (searchListMask != null) {
			searchList.setVisibility(View.INVISIBLE);
			searchListMask.setBackgroundColor(0);
			searchListMask.setVisibility(View.VISIBLE);
			searchListMask.setAlpha(1.0f);
		} else {
			searchList.setBackgroundColor(0);
			searchList.setVisibility(View.VISIBLE);
			searchList.setAlpha(1.0f);
		}
		if (activityContainer != null) {
			// Top entry measures the collapse from the toolbar. The other path uses the default
			// distance, which keeps the current value when the toolbar is not collapsible.
			if (topEnter) {
				collapseDistance = ConfigUtils.getCollapseDistance(toolbarView);
			} else {
				collapseDistance = getDefaultCollapseDistance();
			}
			applyActivitySearchState(true);
			ViewGroup.LayoutParams layoutParams = activityContainer.getLayoutParams();
			originActivityHeight = layoutParams.height;
			// The container is made taller by the collapse distance before
			// updateActivityTranslation moves it up by the same amount, so its bottom edge stays
			// at the screen bottom.
			layoutParams.height = activityContainer.getMeasuredHeight() + collapseDistance;
			activityContainer.setLayoutParams(layoutParams);
			activityContainer.requestLayout();
		}
		if (windowBackgroundResId != -1) {
			windowBackgroundColor = ViewUtils2.getColor(context, windowBackgroundResId);
		}
		// Reads the normal blur alpha stored on the root's tag. If it is 0, the top blur is forced
		// fully on for the search state and topBlurActivated records that so it can be undone
		// later.
		if (blurEnabled) {
			normalBlurAlpha = ValueUtils.toFloat(
					ViewUtils.getTag(rootLayout, com.torviria.core.R.id.tag_child_view_material_blur_alpha), 0.0f);
			if (windowBackgroundResId != -1) {
				setBlurViewsBackgroundColor(windowBackgroundColor);
				activeBlurAlpha = 1.0f;
			}
			if (normalBlurAlpha == 0.0f) {
				setTopBlurViewBlurAlpha(1.0f);
				topBlurActivated = true;
			}
		}
		// The right button is shown, and the content's end anchor is dropped so its width can
		// shrink from the end.
		rightButtonHolder.setVisibility(View.VISIBLE);
		((RelativeLayout.LayoutParams) searchContent.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_END);
		setDividerAlpha(0.0f);
		ConfigUtils.setBlurBackgroundAlpha(topBlurView, 0.0f);
	}

	/**
	 * Top-entry layout step. The content's start margin moves from the icon offset to 0 while its
	 * width shrinks by the button offset. With a first-item indicator, the indicator's own margins
	 * grow by paddingProgress. Example: offset 40, indicatorStart 0, progress 0.25 give a start
	 * margin of 30, and width = contentWidth - 0.25 * searchWidthOffset - 30.
	 */
	private void updateContentLayout(float progress, float paddingProgress) {
		int indicatorStart;
		if (firstItemIndicator) {
			ViewGroup.MarginLayoutParams indicatorParams = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
			indicatorStart = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_search_image_padding_start_rom13_0);
			int indicatorEnd = ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search_image_margin_end_rom13_0);
			indicatorParams.setMarginStart((int) (indicatorStart * paddingProgress));
			indicatorParams.setMarginEnd((int) (indicatorEnd * paddingProgress));
			indicatorView.setLayoutParams(indicatorParams);
		} else {
			indicatorStart = 0;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchContent.getLayoutParams();
		int marginStart = (int) ((indicatorStartOffset + indicatorStart) * (1.0f - progress));
		params.setMarginStart(marginStart);
		params.width = (int) (contentWidth - progress * searchWidthOffset) - marginStart;
		searchContent.setLayoutParams(params);
	}

	/**
	 * Per-frame step of leaving search, with progress running from 1 down to 0. It lowers the
	 * container, moves the blur background colour toward normal, and fades the mask and list with
	 * progress.
	 */
	private void onSwitchingToNormal(float progress) {
		setListShown(false);
		updateActivityTranslation(progress);
		boolean topEnter = this.topEnter;
		// The blur background alpha follows progress when top entry uses a visible normal blur, or
		// when the window background transition is on. Otherwise top entry blends the two custom
		// colours.
		if (topEnter && normalBlurAlpha > 0.0f && blurEnabled || windowBgTransition) {
			setBlurViewsBackgroundColor(ViewUtils.setColorAlpha(windowBackgroundColor, progress));
		} else if (topEnter) {
			if (windowBackgroundColors != null && windowBackgroundColors.length == 2) {
				applyBlurViewsBackgroundColor(blendColor(getNormalBackgroundColor(), getSearchBackgroundColor(), progress));
			}
		}
		if (blurEnabled && (topBlurView != null || topBlurViews != null && topBlurViews.length > 0)) {
			// Near the end of the exit, the forced top blur drops linearly. progress 0.005 gives
			// an alpha of 0.5, and anything at or above 0.01 leaves it untouched.
			if (normalBlurAlpha == 0.0f && progress < 0.01 && activeBlurAlpha < 1.0f) {
				float alpha = 100.0f * progress;
				setTopBlurViewBlurAlpha(Math.min(alpha, 1.0f));
				if (LogUtils.isDebug) {
					LogUtils.debug(TAG, "onSwitchingToNormal reset mTopBlurViewContainer alpha :" + Math.min(alpha, 1.0f)
							+ " p:" + progress);
				}
			}
			if (topBlurView != null) {
				topBlurView.invalidate();
			}
			if (topBlurViews != null) {
				for (View view : topBlurViews) {
					view.invalidate();
				}
			}
		}
		if (searchListMask != null && searchListMask.getVisibility() == View.VISIBLE) {
			searchListMask.setAlpha(progress);
		}
		if (searchList != null && searchList.getVisibility() == View.VISIBLE) {
			searchList.setAlpha(progress);
		}
	}

	/**
	 * Interpolates the indicator from the toolbar icon's look to its own. Alpha goes from
	 * indicatorStartScale down by indicatorScaleDelta, ending at the indicator colour's own alpha.
	 * Scale goes from indicatorScale to 1, so a scale of 1.2 at progress 0.5 gives 1.1. Theme
	 * icons are tinted through IconTintManager, and other drawables have their named path
	 * recoloured.
	 */
	private void updateIndicatorTint(float progress) {
		float alpha = indicatorStartScale - indicatorScaleDelta * progress;
		int color = ViewUtils.setColorAlpha(indicatorColor, alpha);
		Drawable drawable = indicatorView.getDrawable();
		if (SearchIconLoader.isThemeIcon(drawable)) {
			IconTintManager.getInstance().setIconColor(drawable, 0, color);
			indicatorView.invalidateDrawable(drawable);
		} else {
			highTextColorMap.clear();
			highTextColorMap.put("ACCESSIBILITY_HIGH_TEXT_PATH_NAME", color);
			Drawable coloredDrawable = VectorColorUtils.applyColorMap(drawable, highTextColorMap);
			indicatorView.invalidateDrawable(coloredDrawable);
		}
		if (indicatorScale != 1.0f && indicatorScale != 0.0f) {
			float scale = indicatorScale - (indicatorScale - 1.0f) * progress;
			indicatorView.setScaleX(scale);
			indicatorView.setScaleY(scale);
		}
	}

	/**
	 * Per-frame step of entering search, with progress from 0 to 1. It raises the container,
	 * redraws the blur views, and moves the window or blended background colour for top entry.
	 */
	private void onSwitchingToSearch(float progress) {
		if (searchList == null) {
			return;
		}
		updateActivityTranslation(progress);
		if (blurEnabled) {
			if (topBlurView != null) {
				topBlurView.invalidate();
			}
			if (topBlurViews != null) {
				for (View view : topBlurViews) {
					view.invalidate();
				}
			}
		}
		if (topEnter && animType == SearchAnimHelper.TYPE_NORMAL) {
			if (normalBlurAlpha > 0.0f && blurEnabled || windowBgTransition) {
				setBlurViewsBackgroundColor(ViewUtils.setColorAlpha(windowBackgroundColor, progress));
			} else if (windowBackgroundColors != null && windowBackgroundColors.length == 2) {
				applyBlurViewsBackgroundColor(blendColor(getNormalBackgroundColor(), getSearchBackgroundColor(), progress));
			}
		}
		if (!useResultBackground) {
			if (searchListMask != null) {
				// The scrim is black, with alpha = progress * searchResultShadowAlpha in the top
				// byte. At progress 0.5 with alpha 35, (int) 17.5 = 17 gives 0x11000000.
				searchListMask.setBackgroundColor((int) (progress * searchResultShadowAlpha) << 24);
			} else {
				searchList.setBackgroundColor((int) (progress * searchResultShadowAlpha) << 24);
			}
		} else if (ensureSearchResultBackground() instanceof ColorDrawable) {
			searchList.setBackgroundColor(((ColorDrawable) searchResultBackground).getColor());
		} else {
			searchList.setBackground(searchResultBackground);
		}
	}

	private void showSoftInput() {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.showSoftInput(searchEdit, 0);
		}
	}

	/**
	 * Landscape and portrait use different start and end padding. In multi-window mode the padding
	 * is left as it is.
	 */
	private void updatePaddingByOrientation() {
		if (!RomVersionUtils.isInMultiWindowMode(ViewUtils.getActivity(context))) {
			boolean landscape = orientationCache == Configuration.ORIENTATION_LANDSCAPE;
			int paddingStartRes = landscape ? R.dimen.torviria_search_view_landscape_padding_start_rom13_0
					: R.dimen.torviria_search_view_padding_start_rom13_0;
			int paddingEndRes = landscape ? R.dimen.torviria_search_view_landscape_padding_end_rom13_0
					: R.dimen.torviria_search_view_padding_end_rom13_0;
			rootLayout.setPaddingRelative(ViewUtils2.getDimensionPixelSize(context, paddingStartRes), rootLayout.getPaddingTop(),
					ViewUtils2.getDimensionPixelSize(context, paddingEndRes), rootLayout.getPaddingBottom());
		}
	}

	private void removeGlobalLayoutListener() {
		if (activityContainer != null && globalLayoutListener != null) {
			activityContainer.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
		}
	}

	/**
	 * Recolours one named path of a vector drawable when the system's high-contrast text setting
	 * is on. Without a path name, or for non-vector drawables, nothing changes.
	 */
	private void applyHighTextColor(Drawable drawable, String pathName) {
		if (OsVersionUtils.supportsHighText(context) && HighTextUtils.isHighTextEnabled(context)
				&& drawable instanceof VectorDrawable && !TextUtils.isEmpty(pathName)) {
			HashMap<String, Integer> colorMap = new HashMap<>();
			colorMap.put(pathName, ViewUtils2.getColor(context, R.color.torviria_vsearchview_indicator_high_text_color_vos6_0));
			VectorColorUtils.applyColorMap(drawable, colorMap);
		}
	}

	/**
	 * Applies or removes background blur on the view. Without optimized blur, BlurHelper reports
	 * through the callback whether blur took effect, and a failed blur restores the plain
	 * background colour outside the global theme. With optimized blur and full support, the root
	 * just becomes transparent. Otherwise the plain colour is used and the background counts as
	 * shown.
	 */
	private void setBlurEnabledInternal(View view, boolean enable) {
		blurEnabled = enable;
		if (!optimizeBlur) {
			BlurHelper.applyBlur(view, 2, false, enable, globalTheme, false, 1, new BlurCallback() {
				@Override
				public void onBlurStateChanged(boolean blurApplied) {
					needShowBackground = !blurApplied;
					if (!globalTheme && !blurApplied) {
						rootLayout.setBackgroundColor(ViewUtils2.getColor(context, backgroundColorResId));
					}
				}
			});
		} else if (!DeviceUtils.isAlternativeRom() && BlurHelper.isOptimizeBlurSupported(context)
				&& BlurHelper.isSystemBlurEnabled() && blurEnabled && !globalTheme && RomVersionUtils.isBlurOptimized()) {
			rootLayout.setBackgroundResource(android.R.color.transparent);
		} else {
			needShowBackground = true;
			if (!globalTheme) {
				rootLayout.setBackgroundColor(ViewUtils2.getColor(context, backgroundColorResId));
			}
		}
	}

	/**
	 * Changes the blur views' colour only while blur is enabled. applyBlurViewsBackgroundColor
	 * below has no such check.
	 */
	private void setBlurViewsBackgroundColor(int color) {
		if (LogUtils.isDebug) {
			LogUtils.debug(TAG, "setBlurViewsBackgroundColor mIsBlurEnable:" + blurEnabled + " mWindowBackgroundColor:"
					+ Integer.toHexString(color));
		}
		if (blurEnabled) {
			applyBlurViewsBackgroundColor(color);
		}
	}

	/**
	 * A single top blur view takes priority. The array is used only when that view is absent.
	 */
	private void applyBlurViewsBackgroundColor(int color) {
		if (topBlurView != null) {
			topBlurView.setBackgroundColor(color);
		} else if (topBlurViews != null && topBlurViews.length > 0) {
			for (View view : topBlurViews) {
				view.setBackgroundColor(color);
			}
		}
	}

	/**
	 * Registers one cached listener on the container. It is added at the end of entering search
	 * and removed at the start of leaving. On every layout pass it resizes the container to the
	 * current app bounds plus the collapse distance, so rotation or window resizing keeps the
	 * raised container covering the screen.
	 */
	private void addGlobalLayoutListener() {
		if (activityContainer != null) {
			if (globalLayoutListener == null) {
				globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						ViewGroup.LayoutParams layoutParams = activityContainer.getLayoutParams();
						Rect rect = getAppBounds(context.getResources().getConfiguration());
						if (LogUtils.isDebug) {
							LogUtils.debug(TAG, "onGlobalLayout bounds " + rect);
						}
						// Without readable bounds, the first pass stores the original height and
						// marks the container as not searching. Later passes with a larger stored
						// height re-enlarge it and reset the stored height, so the two cases
						// alternate.
						if (rect == null) {
							if (LogUtils.isDebug) {
								LogUtils.debug(TAG, "onGlobalLayout bounds is null request layout mPreviousActivityHeight:"
										+ previousActivityHeight + " mOriginActivityHeight:" + originActivityHeight);
							}
							if (previousActivityHeight == 0 || previousActivityHeight > originActivityHeight) {
								if (previousActivityHeight == 0) {
									previousActivityHeight = originActivityHeight;
									layoutParams.height = previousActivityHeight;
									applyActivitySearchState(false);
								} else {
									layoutParams.height = previousActivityHeight + collapseDistance;
									previousActivityHeight = originActivityHeight;
									applyActivitySearchState(true);
								}
								activityContainer.setLayoutParams(layoutParams);
								activityContainer.requestLayout();
							}
						} else if (rect.height() != previousActivityHeight) {
							previousActivityHeight = rect.height();
							collapseDistance = topEnter ? ConfigUtils.getCollapseDistance(toolbarView)
									: getDefaultCollapseDistance();
							layoutParams.height = rect.height() + collapseDistance;
							applyActivitySearchState(true);
							updateActivityTranslation(1.0f);
							activityContainer.setLayoutParams(layoutParams);
							activityContainer.requestLayout();
							if (LogUtils.isDebug) {
								LogUtils.debug(TAG, "onGlobalLayout mPreviousActivityHeight:" + previousActivityHeight
										+ " mOriginActivityHeight:" + originActivityHeight);
							}
						}
						// In search state the measured content is narrower by searchWidthOffset,
						// so the offset is added back to keep contentWidth at the full width.
						if (searchContent.getWidth() != contentWidth) {
							contentWidth = searchContent.getWidth();
							if (inSearchState) {
								contentWidth = contentWidth + searchWidthOffset;
							}
						}
					}
				};
			}
			activityContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		}
	}

	/**
	 * Moves the container up by collapseDistance * progress; with 150 at progress 0.4 it sits at y
	 * = -60. The bottom view gets -collapseDistance * (1 - progress), which is -90 at that point.
	 */
	private void updateActivityTranslation(float progress) {
		if (activityContainer != null) {
			activityContainer.setY((int) (-collapseDistance * progress));
			ConfigUtils.setSearchProgress(activityContainer, progress);
		}
		if (containerBottomView != null) {
			containerBottomView.setTranslationY(-collapseDistance * (1.0f - progress));
		}
	}

	private void setTitleAlpha(float alpha) {
		ConfigUtils.setTitleAlpha(toolbarView, alpha);
	}

	private void applySystemColor() {
		VThemeIconUtils.setSystemColor(context, followSystemColor, this);
	}

	/**
	 * Routes the colour to the platform view or to the right-button helper. The save flag tells
	 * the helper whether this becomes the colour that resetDefaultColor restores.
	 */
	private void setRightButtonTextColorInternal(int color, boolean save) {
		if (useSystemSearch) {
			sysSearchView.setButtonTextColor(color);
		} else {
			rightButtonHolder.setTextColor(color, save);
		}
	}

	/**
	 * Clears the text without running the watcher, then shows the icons whose flags are set, as
	 * the watcher would have done.
	 */
	private void clearSearchTextSilently() {
		suppressTextWatcher = true;
		searchEdit.setText("");
		suppressTextWatcher = false;
		if (firstIconView != null && firstIconVisible) {
			firstIconView.setVisibility(View.VISIBLE);
		}
		if (secondIconView != null && secondIconVisible) {
			secondIconView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Tints the content background unless the tint's default colour equals the base colour already
	 * set. A null list always passes the check.
	 */
	private void setContentBackgroundTint(ColorStateList color, PorterDuff.Mode filterTintMode) {
		if (color == null || color.getDefaultColor() != contentBackgroundColor) {
			Drawable drawable = ViewUtils.tintDrawable(searchContent.getBackground(), color, filterTintMode);
			searchContent.setBackground(drawable);
		}
	}

	/**
	 * Builds the 500 ms width-and-reveal animator in each direction. Entering requests focus and
	 * runs the start step before the first frame. Leaving hides the keyboard and clears focus each
	 * time it is fetched, so this happens before the animator set starts.
	 */
	private ValueAnimator createSearchAnimator(boolean toSearch) {
		if (toSearch) {
			if (searchEnterAnimator == null) {
				searchEnterAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				searchEnterAnimator.setDuration(500L);
				searchEnterAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SWITCH);
				searchEnterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						setContentWidth(value);
						onSwitchingToSearch(value);
					}
				});
				searchEnterAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						onSwitchToSearchEnd();
					}

					@Override
					public void onAnimationStart(Animator animation) {
						requestEditFocus();
						onSwitchToSearchStart();
					}
				});
			}
			return searchEnterAnimator;
		}
		if (searchExitAnimator == null) {
			searchExitAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
			searchExitAnimator.setDuration(500L);
			searchExitAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SWITCH);
			searchExitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					setContentWidth(value);
					onSwitchingToNormal(value);
				}
			});
			searchExitAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					onSwitchToNormalEnd();
				}

				@Override
				public void onAnimationStart(Animator animation) {
					onSwitchToNormalStart();
				}
			});
		}
		hideKeyboard(true);
		return searchExitAnimator;
	}

	/**
	 * 250 ms reveal of the right button. In the facial style it also slides the button in from the
	 * end and resizes the content, because that style has no separate width animator.
	 */
	private ValueAnimator createRightButtonAnimator(boolean toSearch) {
		if (toSearch) {
			if (rightButtonEnterAnimator == null) {
				rightButtonEnterAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				rightButtonEnterAnimator.setDuration(250L);
				rightButtonEnterAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SWITCH);
				rightButtonEnterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						rightButtonHolder.setShowProgress(value);
						if (facialStyle) {
							rightButtonHolder.setTranslationProgress(rtlLayout, 1.0f - value);
							setContentWidth(value);
						}
					}
				});
			}
			return rightButtonEnterAnimator;
		}
		if (rightButtonExitAnimator == null) {
			rightButtonExitAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
			rightButtonExitAnimator.setDuration(250L);
			rightButtonExitAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SWITCH);
			rightButtonExitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					rightButtonHolder.setShowProgress(value);
					if (facialStyle) {
						rightButtonHolder.setTranslationProgress(rtlLayout, 1.0f - value);
						setContentWidth(value);
					}
				}
			});
		}
		return rightButtonExitAnimator;
	}

	/**
	 * Tints the cursor, the selection handles and the highlight (35 % of the colour) on API 29 and
	 * later. It is skipped when the colour equals the last one applied. With save, the tint
	 * becomes the one setViewDefaultColor restores.
	 */
	private void applyCursorTint(ColorStateList color, PorterDuff.Mode filterTintMode, boolean save) {
		if (Build.VERSION.SDK_INT >= 29 && (color == null || color.getDefaultColor() != editCursorColor)) {
			Drawable cursorDrawable = searchEdit.getTextCursorDrawable();
			searchEdit.setTextCursorDrawable(ViewUtils.tintDrawable(cursorDrawable, color, filterTintMode));
			applySelectHandleTint(color, PorterDuff.Mode.SRC_IN);
			searchEdit.setHighlightColor(ViewUtils.getColorWithAlpha(color.getDefaultColor(), 0.35f));
			if (save) {
				editCursorTint = color;
			}
			editCursorColor = color.getDefaultColor();
		}
	}

	/**
	 * Moves the start of the right-button underline from lineEndX to searchStartX. With lineEndX
	 * 1032 and searchStartX 882, progress 0.5 puts it at 957.
	 */
	private ValueAnimator createRightLineAnimator(boolean toSearch) {
		if (toSearch) {
			if (rightLineEnterAnimator == null) {
				rightLineEnterAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				rightLineEnterAnimator.setDuration(500L);
				rightLineEnterAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SWITCH);
				rightLineEnterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						rightLinePos = lineEndX - (lineEndX - searchStartX) * value;
						rootLayout.invalidate();
					}
				});
			}
			return rightLineEnterAnimator;
		}
		if (rightLineExitAnimator == null) {
			rightLineExitAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
			rightLineExitAnimator.setDuration(500L);
			rightLineExitAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SWITCH);
			rightLineExitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					rightLinePos = lineEndX - (lineEndX - searchStartX) * value;
					rootLayout.invalidate();
				}
			});
		}
		return rightLineExitAnimator;
	}

	/**
	 * On API 36 and later the cursor tint is left unchanged.
	 */
	private void applyCursorTintCompat(ColorStateList color, PorterDuff.Mode filterTintMode, boolean save) {
		if (Build.VERSION.SDK_INT < 36) {
			applyCursorTint(color, filterTintMode, save);
		}
	}

	/**
	 * Moves the end of the content underline from lineEndX back to searchEndX, so the line shrinks
	 * to the content while the right-button line grows.
	 */
	private ValueAnimator createLeftLineAnimator(boolean toSearch) {
		if (toSearch) {
			if (leftLineEnterAnimator == null) {
				leftLineEnterAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				leftLineEnterAnimator.setDuration(500L);
				leftLineEnterAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SWITCH);
				leftLineEnterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						leftLinePos = lineEndX - (lineEndX - searchEndX) * value;
						rootLayout.invalidate();
					}
				});
			}
			return leftLineEnterAnimator;
		}
		if (leftLineExitAnimator == null) {
			leftLineExitAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
			leftLineExitAnimator.setDuration(500L);
			leftLineExitAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SWITCH);
			leftLineExitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					leftLinePos = lineEndX - (lineEndX - searchEndX) * value;
					rootLayout.invalidate();
				}
			});
		}
		return leftLineExitAnimator;
	}

	/**
	 * Stores the drawable and makes sure the view exists before setting the image. When
	 * ensureFirstIconView creates the view it calls back here once; the nested call finds the view
	 * already there, so the recursion stops.
	 */
	private void setSearchFirstIconInternal(Drawable drawable, String pathName, boolean clearRes) {
		if (!useSystemSearch) {
			firstIconDrawable = drawable;
			ensureFirstIconView(drawable);
			applyHighTextColor(firstIconDrawable, pathName);
			firstIconView.setImageDrawable(firstIconDrawable);
		}
		if (clearRes && firstIconRes != -1) {
			firstIconRes = -1;
		}
	}

	/**
	 * 200 ms fade of the result area. With showSearchView the list fades; otherwise the mask fades
	 * if present, else the list.
	 */
	private ValueAnimator createContentAlphaAnimator(boolean toSearch) {
		if (toSearch) {
			if (contentAlphaEnterAnimator == null) {
				contentAlphaEnterAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				contentAlphaEnterAnimator.setDuration(200L);
				contentAlphaEnterAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_ALPHA);
				contentAlphaEnterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						if (showSearchView && searchList != null) {
							searchList.setAlpha(value);
							return;
						}
						if (searchListMask != null) {
							searchListMask.setAlpha(value);
						} else if (searchList != null) {
							searchList.setAlpha(value);
						}
					}
				});
			}
			return contentAlphaEnterAnimator;
		}
		if (contentAlphaExitAnimator == null) {
			contentAlphaExitAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
			contentAlphaExitAnimator.setDuration(200L);
			contentAlphaExitAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_ALPHA);
			contentAlphaExitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					if (searchListMask != null) {
						searchListMask.setAlpha(value);
					} else if (searchList != null) {
						searchList.setAlpha(value);
					}
				}
			});
		}
		return contentAlphaExitAnimator;
	}

	/**
	 * Fades the result list in or out over 200 ms. Hiding ends with the list INVISIBLE. Showing
	 * makes it visible and applies the result background at the start. The text argument does not
	 * affect either path.
	 */
	private void animateResultVisibility(boolean hide, String text) {
		if (hide) {
			if (resultHideAnimator == null) {
				resultHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				resultHideAnimator.setDuration(200L);
				resultHideAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_ALPHA);
				resultHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						searchList.setAlpha(1.0f - value);
					}
				});
				resultHideAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						searchList.setVisibility(View.INVISIBLE);
					}
				});
			}
			resultHideAnimator.start();
		} else {
			if (resultShowAnimator == null) {
				resultShowAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				resultShowAnimator.setDuration(200L);
				resultShowAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_ALPHA);
				resultShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						searchList.setAlpha(value);
					}
				});
				resultShowAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						searchList.setVisibility(View.VISIBLE);
						if (ensureSearchResultBackground() instanceof ColorDrawable) {
							searchList.setBackgroundColor(((ColorDrawable) searchResultBackground).getColor());
						} else {
							searchList.setBackground(searchResultBackground);
						}
					}
				});
			}
			resultShowAnimator.start();
		}
	}

	/**
	 * A null drawable is ignored, so the current indicator stays.
	 */
	private void applyIndicatorDrawable(Drawable drawable, String pathName) {
		if (drawable != null) {
			indicatorDrawable = drawable;
			applyHighTextColor(drawable, pathName);
			indicatorView.setImageDrawable(drawable);
		}
	}

	/**
	 * Title fade for the switch. Entering fades the title from 1 to 0 while, with a visible normal
	 * blur, the blur background grows opaque. Leaving fades the title back in (400 ms after a 100
	 * ms delay in the ROM16 style). The blur background moves in whichever direction matches the
	 * normal and active alphas.
	 */
	private ValueAnimator createTitleAlphaAnimator(boolean toSearch) {
		if (toSearch) {
			if (titleFadeOutAnimator == null) {
				titleFadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
				titleFadeOutAnimator.setDuration(200L);
				titleFadeOutAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_ALPHA);
				titleFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						setTitleAlpha(value);
						if (LogUtils.isDebug) {
							LogUtils.debug(TAG, "createTitleAlphaAnimator to search alpha:" + value
									+ " mNormalMaterialBlurAlpha:" + normalBlurAlpha + " mActiveBlurViewsBgAlpha:"
									+ activeBlurAlpha);
						}
						if (normalBlurAlpha > 0.0f && blurEnabled) {
							setBlurViewsBackgroundColor(ViewUtils.setColorAlpha(windowBackgroundColor, 1.0f - value));
						}
					}
				});
			}
			return titleFadeOutAnimator;
		}
		if (titleFadeInAnimator == null) {
			titleFadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
			titleFadeInAnimator.setDuration(isRom16Style ? 400L : 200L);
			titleFadeInAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_ALPHA);
			if (isRom16Style) {
				titleFadeInAnimator.setStartDelay(100L);
			}
			titleFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					setTitleAlpha(value);
					if (LogUtils.isDebug) {
						LogUtils.debug(TAG, "createTitleAlphaAnimator to normal alpha:" + value + " mNormalMaterialBlurAlpha:"
								+ normalBlurAlpha + " mActiveBlurViewsBgAlpha:" + activeBlurAlpha);
					}
					if (blurEnabled) {
						if (normalBlurAlpha == 0.0f && activeBlurAlpha == 0.0f) {
							setBlurViewsBackgroundColor(ViewUtils.setColorAlpha(windowBackgroundColor, value));
						} else if (normalBlurAlpha > 0.0f && activeBlurAlpha == 1.0f) {
							setBlurViewsBackgroundColor(ViewUtils.setColorAlpha(windowBackgroundColor, 1.0f - value));
						}
					}
				}
			});
		}
		return titleFadeInAnimator;
	}

	/**
	 * The global theme loads the theme's named icon. Otherwise the resource from the style
	 * attribute is used.
	 */
	private void loadIndicatorIcon(String pathName) {
		int resId;
		if (globalTheme) {
			resId = MinelinDrawableUtils.getResourceIdByName(context, "minelin_list_search_icon_light", "drawable", "vivo");
		} else {
			resId = indicatorIconRes;
		}
		applyIndicatorDrawable(ViewUtils2.getDrawable(context, resId), pathName);
	}

	/**
	 * Slides the top search layout. distance is the toolbar height when that layout is the root
	 * itself, else its measured height. The listeners capture the distance from the call that
	 * creates the animator.
	 */
	private ValueAnimator createTopViewSlideAnimator(boolean toSearch) {
		View view = topSearchLayout;
		final int distance = view == rootLayout ? ConfigUtils.getToolbarHeight(toolbarView) : view.getMeasuredHeight();
		if (toSearch) {
			if (topViewSlideInAnimator == null) {
				topViewSlideInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				topViewSlideInAnimator.setDuration(500L);
				topViewSlideInAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SLIDE);
				topViewSlideInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						topSearchLayout.setY(-(1.0f - value) * distance);
					}
				});
				topViewSlideInAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						// At the start the layout is placed at distance and the state change
						// itself is made instantly. The update then moves it from -distance to 0.
						topSearchLayout.setY(distance);
						switchWithoutAnimation(true);
					}
				});
			}
			return topViewSlideInAnimator;
		}
		if (topViewSlideOutAnimator == null) {
			topViewSlideOutAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
			topViewSlideOutAnimator.setDuration(500L);
			topViewSlideOutAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SLIDE);
			topViewSlideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					topSearchLayout.setY(-value * distance);
				}
			});
		}
		return topViewSlideOutAnimator;
	}

	/**
	 * Sets the icon at once, then in the ROM16 style loads a themed version asynchronously. The
	 * callback also updates the edit margin, because the loaded icon can change whether the
	 * indicator counts as hidden.
	 */
	private void updateIndicatorIcon(final String pathName) {
		loadIndicatorIcon(pathName);
		if (isRom16Style) {
			boolean highText = OsVersionUtils.supportsHighText(context) && HighTextUtils.isHighTextEnabled(context)
					&& !TextUtils.isEmpty(pathName);
			int highTextColor = ViewUtils2.getColor(context, R.color.torviria_vsearchview_indicator_high_text_color_vos6_0);
			SearchIconLoader.getInstance().loadIcon(context, indicatorView, indicatorIconRes, highText, highTextColor,
					globalTheme, new SearchIconLoader.LoadCallback() {
						@Override
						public void onLoaded(Drawable drawable) {
							applyIndicatorDrawable(drawable, pathName);
							if (searchEdit != null) {
								updateEditMargin();
							}
						}
					});
		}
	}

	/**
	 * Top-entry variant that also fades the title against progress. It uses the same
	 * searchEnterAnimator and searchExitAnimator fields as createSearchAnimator, so whichever
	 * method builds them first sets the listeners used later.
	 */
	private ValueAnimator createTopEnterAnimator(boolean toSearch) {
		if (toSearch) {
			if (searchEnterAnimator == null) {
				searchEnterAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				searchEnterAnimator.setDuration(500L);
				searchEnterAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SWITCH);
				searchEnterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						onSwitchingToSearch(value);
						if (normalBlurAlpha > 0.0f && blurEnabled) {
							setBlurViewsBackgroundColor(ViewUtils.setColorAlpha(windowBackgroundColor, value));
						}
						setTitleAlpha(1.0f - value);
					}
				});
				searchEnterAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						onSwitchToSearchEnd();
					}

					@Override
					public void onAnimationStart(Animator animation) {
						// A hidden top layout is first placed so the root's bottom meets the
						// toolbar's bottom. For example, toolbar bottom 200 and root height 120
						// give a top margin of 80.
						if (topSearchLayout != null && topSearchLayout.getVisibility() != View.VISIBLE) {
							int toolbarBottom = ConfigUtils.getBottom(toolbarView);
							int measuredHeight = rootLayout.getMeasuredHeight();
							ViewUtils.setMarginTop(rootLayout, toolbarBottom - measuredHeight);
							topSearchLayout.setVisibility(View.VISIBLE);
						}
						requestEditFocus();
						onSwitchToSearchStart();
					}
				});
			}
			return searchEnterAnimator;
		}
		if (searchExitAnimator == null) {
			searchExitAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
			searchExitAnimator.setDuration(500L);
			searchExitAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SWITCH);
			searchExitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					onSwitchingToNormal(value);
					if (blurEnabled) {
						setBlurViewsBackgroundColor(ViewUtils.setColorAlpha(windowBackgroundColor, value));
					}
					setTitleAlpha(1.0f - value);
				}
			});
			searchExitAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					onSwitchToNormalEnd();
				}

				@Override
				public void onAnimationStart(Animator animation) {
					onSwitchToNormalStart();
				}
			});
		}
		hideKeyboard(true);
		return searchExitAnimator;
	}

	/**
	 * Mirror of the first-icon setter for the second icon, with the same one-level recursion
	 * through ensureSecondIconView.
	 */
	private void setSearchSecondIconInternal(Drawable drawable, String pathName, boolean clearRes) {
		if (!useSystemSearch) {
			secondIconDrawable = drawable;
			ensureSecondIconView(drawable);
			applyHighTextColor(secondIconDrawable, pathName);
			secondIconView.setImageDrawable(secondIconDrawable);
		}
		if (clearRes && secondIconRes != -1) {
			secondIconRes = -1;
		}
	}

	/**
	 * 200 ms alpha fade of the top search layout, 0 to 1 when entering and 1 to 0 when leaving.
	 */
	private ValueAnimator createTopViewAlphaAnimator(boolean toSearch) {
		if (toSearch) {
			if (topViewFadeInAnimator == null) {
				topViewFadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				topViewFadeInAnimator.setDuration(200L);
				topViewFadeInAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_ALPHA);
				topViewFadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						ViewUtils.setAlpha(topSearchLayout, value);
					}
				});
			}
			return topViewFadeInAnimator;
		}
		if (topViewFadeOutAnimator == null) {
			topViewFadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
			topViewFadeOutAnimator.setDuration(200L);
			topViewFadeOutAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_ALPHA);
			topViewFadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					ViewUtils.setAlpha(topSearchLayout, value);
				}
			});
		}
		return topViewFadeOutAnimator;
	}

	/**
	 * Each handle is tinted only if the edit has one. Requires API 29, where these getters exist.
	 */
	private void applySelectHandleTint(ColorStateList color, PorterDuff.Mode filterTintMode) {
		if (Build.VERSION.SDK_INT >= 29) {
			Drawable handleLeft = searchEdit.getTextSelectHandleLeft();
			Drawable handleRight = searchEdit.getTextSelectHandleRight();
			Drawable handle = searchEdit.getTextSelectHandle();
			if (handleLeft != null) {
				searchEdit.setTextSelectHandleLeft(ViewUtils.tintDrawable(handleLeft, color, filterTintMode));
			}
			if (handleRight != null) {
				searchEdit.setTextSelectHandleRight(ViewUtils.tintDrawable(handleRight, color, filterTintMode));
			}
			if (handle != null) {
				searchEdit.setTextSelectHandle(ViewUtils.tintDrawable(handle, color, filterTintMode));
			}
		}
	}

	/**
	 * Moves the result list's top margin from 0 to distance when entering and back to 0 when
	 * leaving, using the same distance rule as the top slide.
	 */
	private ValueAnimator createResultSlideAnimator(boolean toSearch) {
		View view = topSearchLayout;
		final int distance = view == rootLayout ? ConfigUtils.getToolbarHeight(toolbarView) : view.getMeasuredHeight();
		if (toSearch) {
			if (resultSlideInAnimator == null) {
				resultSlideInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				resultSlideInAnimator.setDuration(500L);
				resultSlideInAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SLIDE);
				resultSlideInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (Float) animation.getAnimatedValue();
						ViewUtils.setMarginTop(searchList, (int) (value * distance));
					}
				});
			}
			return resultSlideInAnimator;
		}
		if (resultSlideOutAnimator == null) {
			resultSlideOutAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
			resultSlideOutAnimator.setDuration(500L);
			resultSlideOutAnimator.setInterpolator(SearchAnimHelper.INTERPOLATOR_SLIDE);
			resultSlideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					ViewUtils.setMarginTop(searchList, distance - (int) (value * distance));
				}
			});
		}
		return resultSlideOutAnimator;
	}

	/**
	 * Sets blur alpha on the single top blur view, or else on each view in the array, and logs
	 * when neither exists.
	 */
	private void setTopBlurViewBlurAlpha(float alpha) {
		if (topBlurView != null) {
			ConfigUtils.setBlurAlpha(topBlurView, alpha);
			if (LogUtils.isDebug) {
				LogUtils.debug(TAG, "setTopBlurViewBlurAlpha mTopBlurViewContainer alpha " + alpha);
			}
		} else {
			LogUtils.debug(TAG, "mTopBlurViewContainer is null");
			if (topBlurViews != null && topBlurViews.length > 0) {
				for (View view : topBlurViews) {
					BlurHelper.setBlurAlpha(view, alpha);
				}
			} else {
				LogUtils.error(TAG, "setTopBlurViewBlurAlpha mTopBlurViewContainer or mTopBlurViews is null");
			}
		}
	}

	/**
	 * Only the facial style has a rounded content. Following the system fillet picks one of four
	 * radius resources when fillets are supported; otherwise the default radius is applied.
	 */
	private void updateContentCornerRadius() {
		if (facialStyle) {
			if (followSystemFillet) {
				if (OsVersionUtils.isFilletSupported(context)) {
					int radiusRes = VThemeIconUtils.getFilletResId(R.dimen.torviria_search2_content_corner_radius_small_rom14_0,
							R.dimen.torviria_search2_content_corner_radius_default_rom13_0,
							R.dimen.originui_search2_content_corner_radius_level_2_rom13_0,
							R.dimen.originui_search2_content_corner_radius_level_3_rom13_0);
					setContentCornerRadius(ViewUtils2.getDimensionPixelSize(context, radiusRes));
				}
			} else {
				setContentCornerRadius(contentCornerRadius);
			}
		}
	}

	/**
	 * Disabled content is dimmed more in day mode (0.3) than at night (0.4).
	 */
	private void setViewEnabledAlpha(View view, boolean enabled) {
		boolean nightMode = VThemeIconUtils.isNightMode(context);
		if (nightMode) {
			view.setAlpha(!enabled ? 0.4f : 1.0f);
		} else {
			view.setAlpha(!enabled ? 0.3f : 1.0f);
		}
	}

	/**
	 * Blends each RGB channel linearly and returns an opaque colour, so input alpha is dropped.
	 * Red 200 blended toward 100 at 0.25 gives 200 * 0.75 + 100 * 0.25 = 175.
	 */
	private int blendColor(int startColor, int endColor, float fraction) {
		float reverse = 1.0f - fraction;
		return Color.rgb((int) (Color.red(startColor) * reverse + Color.red(endColor) * fraction),
				(int) (Color.green(startColor) * reverse + Color.green(endColor) * fraction),
				(int) (Color.blue(startColor) * reverse + Color.blue(endColor) * fraction));
	}

	private void applyActivitySearchState(boolean searching) {
		if (activityContainer != null) {
			ConfigUtils.setSearchState(activityContainer, searching, collapseDistance);
		}
	}

	/**
	 * Reads the window bounds from the configuration through reflection. When the bounds span the
	 * screen width but the container's parent height differs, a copy is shortened by the
	 * navigation bar height. Any reflection failure returns null, which the layout listener
	 * handles as its own case.
	 */
	private Rect getAppBounds(Configuration configuration) {
		try {
			Field field = Configuration.class.getField("windowConfiguration");
			field.setAccessible(true);
			Object windowConfiguration = field.get(configuration);
			Rect rect = (Rect) windowConfiguration.getClass().getMethod("getBounds").invoke(windowConfiguration);
			if (rect != null && rect.width() == RomVersionUtils.getScreenWidth(context)) {
				if (activityContainer != null
						&& ((View) activityContainer.getParent()).getMeasuredHeight() != rect.height()) {
					rect = new Rect(rect);
					rect.bottom -= NavigationBarUtils.getNavigationBarHeight(context);
				}
			}
			if (LogUtils.isDebug) {
				LogUtils.debug(TAG, "appBounds: " + rect);
			}
			return rect;
		} catch (Exception e) {
			if (LogUtils.isDebug) {
				LogUtils.debug(TAG, "getAppBounds error " + e.getMessage());
			}
			return null;
		}
	}

	/**
	 * The right button is added to the root itself, not to the content row, so the content can end
	 * at its start edge.
	 */
	private void initRightButton(TypedArray array) {
		rightButtonHolder = new RightButtonHelper(context, rootLayout, globalTheme, rightButtonClick);
		rightButtonHolder.init(array.getDimensionPixelOffset(R.styleable.VSearchView_rightButtonMarginStart, 0),
				fontScaleLimit, facialStyle);
	}

	/**
	 * Requires windowBackgroundColors to be non-null. Callers check that it has two entries first.
	 */
	private int getNormalBackgroundColor() {
		int color = ViewUtils2.getColor(context,
				cardStyle ? R.color.torviria_vsearchview_bg_card_style_color_rom13_0
						: R.color.torviria_vsearchview_bg_color_rom13_0);
		int customColor = windowBackgroundColors[0];
		return customColor != 0 ? customColor : color;
	}

	private void initClearButton(TypedArray array) {
		clearButtonHelper = new ClearButtonHelper(context, searchContent, globalTheme, rightButtonClick);
		clearButtonHelper.init(facialStyle, array.getResourceId(R.styleable.VSearchView_clearIcon, 0));
	}

	/**
	 * Picks the search background in order of priority: the custom colour, then the window
	 * background resource, then the normal or card colour.
	 */
	private int getSearchBackgroundColor() {
		int color = ViewUtils2.getColor(context,
				cardStyle ? R.color.torviria_vsearchview_bg_card_style_color_rom13_0
						: R.color.torviria_vsearchview_bg_color_rom13_0);
		int customColor = windowBackgroundColors[1];
		if (customColor == 0) {
			if (windowBackgroundResId != -1) {
				color = ViewUtils2.getColor(context, windowBackgroundResId);
			}
		} else {
			color = customColor;
		}
		return color;
	}

	/**
	 * Creates the content row and adds it to the root spanning both edges. The facial style gets a
	 * rounded, tinted background and a fixed minimum height. The global theme without the facial
	 * style uses the theme's drawable instead.
	 */
	private void initSearchContent(TypedArray array) {
		searchContent = new SearchContentLayout(context);
		searchContent.setId(R.id.minelin_search_content);
		int minHeight = facialStyle
				? ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_content_minHeight_rom13_0)
				: array.getDimensionPixelOffset(R.styleable.VSearchView_searchContentMinHeight, 0);
		searchContent.setMinimumHeight(minHeight);
		if (facialStyle) {
			contentCornerRadius = ViewUtils2.getDimensionPixelSize(context,
					R.dimen.torviria_search2_content_corner_radius_default_rom13_0);
			int color = ViewUtils2.getColor(context, R.color.torviria_vsearchview_2_content_background_color_rom13_0);
			RoundRectDrawable background = new RoundRectDrawable(contentCornerRadius, color);
			contentBackground = background;
			contentBackgroundColor = color;
			searchContent.setBackground(background);
		}
		if (globalTheme && !facialStyle) {
			Drawable drawable = ViewUtils2.getDrawable(context,
					MinelinDrawableUtils.getResourceIdByName(context, "minelin_list_search_bg_normal_light", "drawable", "vivo"));
			contentBackground = drawable;
			searchContent.setBackground(drawable);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_START);
		params.addRule(RelativeLayout.ALIGN_PARENT_END);
		rootLayout.addView(searchContent, params);
	}

	/**
	 * Loads the result background on first use and caches it. setSearchResultBackground replaces
	 * the cache directly.
	 */
	private Drawable ensureSearchResultBackground() {
		if (searchResultBackground == null) {
			if (globalTheme) {
				searchResultBackground = ViewUtils2.getDrawable(context, MinelinDrawableUtils.getResourceIdByName(context,
						"minelin_window_settting_background_light", "drawable", "vivo"));
			} else {
				searchResultBackground = ViewUtils2.getDrawable(context, searchResultBackgroundRes);
			}
		}
		return searchResultBackground;
	}

	/**
	 * Creates the edit and adds it to the content with weight 1, so it fills the space between the
	 * indicator and the trailing images. Saving its state is off, so the text is not restored when
	 * the view's state is restored. The IME search action clears focus and hides the keyboard but
	 * keeps the edit focusable, and returns false so the action is not consumed.
	 */
	private void initSearchEdit() {
		searchEdit = new VSearchEditText(context, null, R.attr.searchViewEditStyle);
		searchEdit.setId(R.id.minelin_search_edit);
		searchEdit.setSaveEnabled(false);
		searchEdit.addTextChangedListener(searchTextWatcher);
		textWatcherRemoved = false;
		searchEdit.setOnClickListener(rightButtonClick);
		searchEdit.setOnLongClickListener(editLongClick);
		DimenUtils.limitFontSize(context, searchEdit, fontScaleLimit);
		if (globalTheme) {
			searchEdit.setHintTextColor(ViewUtils2.getColor(context,
					MinelinDrawableUtils.getResourceIdByName(context, "edittext_hint_color_light", "color", "vivo")));
			editCursorTint = ColorStateList.valueOf(ViewUtils2.getColor(context,
					MinelinDrawableUtils.getGlobalThemeColorId(context, R.color.torviria_vsearchview_text_cursor_color_rom13_0,
							globalTheme, "title_btn_text_defualt_normal_light")));
		} else {
			editCursorTint = ColorStateList.valueOf(VThemeIconUtils.getThemeMainColor(context));
		}
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchEdit.clearFocus();
					hideKeyboard(false);
				}
				return false;
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1.0f;
		params.gravity = Gravity.CENTER_VERTICAL;
		searchContent.addView(searchEdit, params);
		updateEditMargin();
		ViewUtils.setVisibility(searchButton, View.GONE);
		if (isRom16Style) {
			SearchCompatHelper.bindEditLayout(rootLayout, searchEdit, searchContent);
		}
	}

	/**
	 * Depth-first search that returns the first EditText in child order, or null when none is
	 * found.
	 */
	private EditText findEditText(ViewGroup group) {
		int childCount = group.getChildCount();
		for (int index = 0; index < childCount; index++) {
			View child = group.getChildAt(index);
			if (child instanceof EditText) {
				return (EditText) child;
			}
			if (child instanceof ViewGroup) {
				EditText editText = findEditText((ViewGroup) child);
				if (editText != null) {
					return editText;
				}
			}
		}
		return null;
	}

	/**
	 * Creates the first icon hidden, with the shared click listener and a start margin. In the
	 * facial style, when no second icon exists yet, an end margin is added too.
	 */
	private void ensureFirstIconView(Drawable drawable) {
		if (firstIconView == null) {
			firstIconView = new ImageView(context);
			firstIconView.setId(R.id.minelin_search_first_image);
			if (drawable != null) {
				setSearchFirstIconInternal(drawable, "ACCESSIBILITY_HIGH_TEXT_PATH_NAME", false);
			}
			firstIconView.setOnClickListener(rightButtonClick);
			firstIconView.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (facialStyle) {
				if (secondIconView != null) {
					params.setMarginStart(searchIconMarginEnd);
				} else {
					params.setMarginStart(searchIconMarginEnd);
					params.setMarginEnd(searchIconMarginEnd);
				}
			} else {
				params.setMarginStart(searchIconMarginEnd);
			}
			params.gravity = Gravity.CENTER_VERTICAL;
			ViewUtils.initIconView(firstIconView);
			searchContent.addView(firstIconView, params);
		}
	}

	/**
	 * With a collapsible toolbar, the distance is its height minus the search-state top margin.
	 * For example, 168 - 24 = 144. Otherwise the current distance is kept.
	 */
	private int getDefaultCollapseDistance() {
		return ConfigUtils.isCollapsible(toolbarView) ? ConfigUtils.getToolbarHeight(toolbarView) - searchStateMarginTop
				: collapseDistance;
	}

	/**
	 * The indicator is left out of accessibility, since the content row speaks for the bar. Its
	 * start margin is stored so the edit can take it over when the indicator is hidden.
	 */
	private void initIndicator(TypedArray array) {
		indicatorView = new ImageView(context);
		indicatorView.setId(R.id.minelin_search_indicator_image);
		indicatorView.setOnClickListener(rightButtonClick);
		indicatorView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		updateIndicatorIcon("ACCESSIBILITY_HIGH_TEXT_PATH_NAME");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		int marginStart = indicatorMarginStart = ViewUtils2.getDimensionPixelSize(context,
				R.dimen.torviria_search2_search_image_padding_start_rom13_0);
		if (facialStyle) {
			params.setMarginStart(marginStart);
		}
		params.setMarginEnd(searchIconMarginEnd);
		ViewUtils.initIconView(indicatorView);
		searchContent.addView(indicatorView, params);
	}

	/**
	 * With clearFocus, the edit becomes unfocusable, so it cannot hold focus until
	 * requestEditFocus turns it back on. The keyboard is then hidden for the edit's window.
	 */
	private void hideKeyboard(boolean clearFocus) {
		if (clearFocus) {
			searchEdit.setFocusable(false);
			searchEdit.setFocusableInTouchMode(false);
			searchEdit.requestFocus();
		}
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		}
	}

	/**
	 * Creates the second icon hidden. In the facial style it gets only an end margin when the
	 * first icon already exists, else margins on both sides.
	 */
	private void ensureSecondIconView(Drawable drawable) {
		if (secondIconView == null) {
			secondIconView = new ImageView(context);
			secondIconView.setId(R.id.minelin_search_second_image);
			if (drawable != null) {
				setSearchSecondIconInternal(drawable, "ACCESSIBILITY_HIGH_TEXT_PATH_NAME", false);
			}
			secondIconView.setOnClickListener(rightButtonClick);
			secondIconView.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (facialStyle) {
				if (firstIconView != null) {
					params.setMarginEnd(searchIconMarginEnd);
				} else {
					params.setMarginStart(searchIconMarginEnd);
					params.setMarginEnd(searchIconMarginEnd);
				}
			} else {
				params.setMarginStart(searchIconMarginEnd);
			}
			params.gravity = Gravity.CENTER_VERTICAL;
			ViewUtils.initIconView(secondIconView);
			searchContent.addView(secondIconView, params);
		}
	}

	/**
	 * Setup order matters. The resource-mapped context must exist before the typed array is read.
	 * The style flags must be decided before initColorResources and the init helpers. The content
	 * row must exist before the indicator, edit and clear button are added to it. The array is
	 * recycled only after its last read.
	 */
	private void initView(Context context, AttributeSet attrs) {
		globalTheme = isGlobalThemeEnabled(context, attrs);
		if (globalTheme) {
			// The global theme swaps in an isolated resource map, so every later colour and
			// drawable lookup goes through this.context.
			this.context = ResMapManager.byRomVer(context).loadIsolateResourceXml(R.xml.resmap_isolate_search);
		} else {
			this.context = ResMapManager.byRomVer(context);
		}
		ViewVersionUtils.setVersion(rootLayout, "6.0.2.4");
		rtlLayout = LayoutDirectionUtils.isRtl(this.context);
		TypedArray array = ResMapManager.obtainTypedArray(this.context, attrs, R.styleable.VSearchView,
				R.attr.searchViewStyle, R.style.VSearchView_Widget);
		if (array.hasValue(R.styleable.VSearchView_searchCompatType)) {
			searchCompatType = array.getInt(R.styleable.VSearchView_searchCompatType, COMPAT_DEFAULT);
		}
		useSystemSearch = shouldUseSystemSearch();
		// The platform SearchView path recycles the array at once and adds only that view. None of
		// the custom fields are initialised in this case.
		if (useSystemSearch) {
			LogUtils.debug(TAG, "show System Search_vsearchview_ex_6.0.2.4");
			array.recycle();
			sysSearchView = new SearchView(context);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rootLayout.addView(sysSearchView, params);
		} else {
			LogUtils.debug(TAG, "show VSearchView_vsearchview_ex_6.0.2.4");
			searchAnimHelper = new SearchAnimHelper();
			boolean alternativeRom = DeviceUtils.isAlternativeRom();
			boolean blurSupported = true;
			// Card style needs ROM 15 or later, or version 7 or later on the alternative ROM. The
			// ROM16 style uses 16 and 7 in the same way and also turns on the facial style.
			supportCardStyle = !alternativeRom && OsVersionUtils.getMergedRomVersion(this.context) >= 15.0f
					|| DeviceUtils.isAlternativeRom() && OsVersionUtils.getMergedRomVersion(this.context) >= 7.0f;
			isRom16Style = !DeviceUtils.isAlternativeRom() && OsVersionUtils.getMergedRomVersion(this.context) >= 16.0f
					|| DeviceUtils.isAlternativeRom() && OsVersionUtils.getMergedRomVersion(this.context) >= 7.0f;
			if (array.hasValue(R.styleable.VSearchView_vIsCardStyle)) {
				cardStyleRequested = array.getBoolean(R.styleable.VSearchView_vIsCardStyle, false);
				cardStyle = cardStyleRequested && supportCardStyle;
			}
			backgroundColorResId = cardStyle ? R.color.torviria_vsearchview_bg_card_style_color_rom13_0
					: R.color.torviria_vsearchview_bg_color_rom13_0;
			facialStyle = isRom16Style;
			if (facialStyle) {
				int minHeight = ViewUtils2.getDimensionPixelSize(this.context,
						R.dimen.torviria_search_view_facial_min_height_rom16_0);
				rootLayout.setMinimumHeight(minHeight);
			} else {
				int minHeight = ViewUtils2.getDimensionPixelSize(this.context, R.dimen.torviria_search_view_min_height_rom13_0);
				rootLayout.setMinimumHeight(array.getDimensionPixelOffset(R.styleable.VSearchView_android_minHeight, minHeight));
			}
			int paddingStart = array.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingStart, 0);
			int paddingEnd = array.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingEnd, 0);
			int paddingTop;
			int paddingBottom;
			if (facialStyle) {
				paddingTop = ViewUtils2.getDimensionPixelSize(this.context,
						R.dimen.torviria_search_view_facial_padding_top_rom16_0);
				rootLayout.setClipToPadding(false);
				paddingBottom = paddingTop;
			} else {
				paddingTop = array.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingTop, 0);
				paddingBottom = array.getDimensionPixelOffset(R.styleable.VSearchView_android_paddingBottom, 0);
			}
			// When the grid layout has already adapted its padding, its start and end values win
			// over the attributes.
			if (isRom16Style && rootLayout.isPaddingAdapted()) {
				paddingStart = rootLayout.getPaddingStart();
				paddingEnd = rootLayout.getPaddingEnd();
			}
			rootLayout.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
			if (isRom16Style) {
				if (RomVersionUtils.isFoldableDevice()) {
					fontScaleLimit = 4;
				} else {
					fontScaleLimit = 5;
				}
				searchStateMarginTop = ViewUtils2.getDimensionPixelSize(this.context,
						R.dimen.torviria_search_view_search_state_margin_top_rom16_0);
			}
			if (array.hasValue(R.styleable.VSearchView_searchIconMarginEnd)) {
				searchIconMarginEnd = array.getDimensionPixelOffset(R.styleable.VSearchView_searchIconMarginEnd, 0);
			}
			initColorResources(attrs, array);
			initSearchContent(array);
			initIndicator(array);
			initSearchEdit();
			initClearButton(array);
			initRightButton(array);
			initDivider();
			if (!facialStyle) {
				initLinePaint(array);
			}
			if (array.hasValue(R.styleable.VSearchView_searchFirstIcon)) {
				firstIconRes = array.getResourceId(R.styleable.VSearchView_searchFirstIcon, -1);
				ensureFirstIconView(ViewUtils2.getDrawable(this.context, firstIconRes));
			}
			if (array.hasValue(R.styleable.VSearchView_searchSecondIcon)) {
				secondIconRes = array.getResourceId(R.styleable.VSearchView_searchSecondIcon, -1);
				ensureSecondIconView(ViewUtils2.getDrawable(this.context, secondIconRes));
			}
			searchResultBackgroundRes = array.getResourceId(R.styleable.VSearchView_searchResultBg, -1);
			if (globalTheme) {
				rootLayout.setBackgroundColor(ViewUtils2.getColor(this.context,
						MinelinDrawableUtils.getResourceIdByName(this.context, "vivo_window_statusbar_bg_color", "color", "vivo")));
			}
			optimizeBlur = array.getBoolean(R.styleable.VSearchView_optimizeBlurEnable, false);
			array.recycle();
			// Night mode starts with the denser scrim.
			if (isNightMode()) {
				searchResultShadowAlpha = FACIAL_ALPHA;
			}
			// A ViewGroup skips onDraw by default. Clearing this flag lets the forwarded onDraw
			// draw the lines and divider.
			rootLayout.setWillNotDraw(false);
			Configuration configuration = this.context.getResources().getConfiguration();
			uiModeCache = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
			orientationCache = configuration.orientation;
			updatePaddingByOrientation();
			initAccessibility();
			// Blur stays off when the device or system does not support it, or under the global
			// theme.
			if (!BlurHelper.isBlurSupported(context) || !BlurHelper.isSystemBlurEnabled() || globalTheme) {
				blurSupported = false;
			}
			blurEnabled = blurSupported;
			setBlurEnable(blurSupported);
			// 拦截点击事件，避免穿透到下层
			ViewUtils.setOnClickListener(rootLayout, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}

	/**
	 * Makes the edit focusable again and asks for focus. The keyboard check is posted, so it runs
	 * after focus has settled. If the window itself has no focus yet, a one-shot listener shows
	 * the keyboard once the edit gains focus.
	 */
	private void requestEditFocus() {
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		searchEdit.post(new Runnable() {
			@Override
			public void run() {
				if (searchEdit.isFocused() && searchEdit.hasWindowFocus()) {
					showSoftInput();
				} else {
					LogUtils.debug(TAG, "SearchEdit gain focus but window has no focus");
					if (searchEdit instanceof VSearchEditText) {
						((VSearchEditText) searchEdit).addFocusChangeListener(editFocusChange);
					}
				}
			}
		});
	}

	/**
	 * The divider starts fully transparent. setDividerAlpha later reveals it at the colour loaded
	 * here. Pads use their own height resource.
	 */
	private void initDivider() {
		dividerColorRes = MinelinDrawableUtils.getGlobalThemeResId(context, R.color.torviria_vsearchview_divider_color_rom13_0,
				globalTheme, "minelin_tmbsel_text_color_light", "color", "vivo");
		dividerColor = ViewUtils2.getColor(context, dividerColorRes);
		int heightRes;
		if (RomVersionUtils.isPadDevice()) {
			heightRes = R.dimen.torviria_search_divider_height_pad_rom15_0;
		} else {
			heightRes = R.dimen.torviria_search_divider_height_rom13_0;
		}
		dividerHeight = ViewUtils2.getDimensionPixelSize(context, heightRes);
		dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dividerPaint.setStrokeWidth(dividerHeight);
		dividerPaint.setStyle(Paint.Style.FILL);
		dividerPaint.setColor(ViewUtils.setColorAlpha(dividerColor, 0.0f));
		dividerPaint.setAntiAlias(false);
	}

	/**
	 * Default compat: on the main ROM below merged version 14, the platform SearchView is used.
	 * COMPAT_LATEST always uses the custom bar. COMPAT_TO_ROM11 uses the platform view below ROM
	 * version 14, checked with getRomVersion instead of the merged version. The alternative ROM
	 * never uses the platform view.
	 */
	private boolean shouldUseSystemSearch() {
		int compatType = searchCompatType;
		if (compatType != COMPAT_TO_ROM11 && compatType != COMPAT_LATEST) {
			float romVersion = OsVersionUtils.getMergedRomVersion(context);
			if (!DeviceUtils.isAlternativeRom() && romVersion < 14.0f) {
				LogUtils.debug(TAG, "compat to mergedRom");
				return true;
			}
		} else {
			if (compatType == COMPAT_LATEST) {
				LogUtils.debug(TAG, "user set COMPAT_LATEST");
				return false;
			}
			float romVersion = OsVersionUtils.getRomVersion();
			if (!DeviceUtils.isAlternativeRom() && romVersion < 14.0f) {
				LogUtils.debug(TAG, "user set COMPAT_TO_ROM11");
				return true;
			}
		}
		return false;
	}

	/**
	 * Fixes the line ends from the current layout, mirrored for RTL. In LTR with root width 1080,
	 * end padding 48 and a button 150 wide, lineEndX is 1032 and searchStartX is 882. Moving ends
	 * are reset only on a layout change: to the search positions when top entry is in search
	 * state, else collapsed at lineEndX.
	 */
	private void updateLinePositions(boolean changed) {
		if (!facialStyle) {
			lineStartX = !rtlLayout ? searchContent.getLeft() : searchContent.getRight();
			searchEndX = !rtlLayout ? searchContent.getRight() : searchContent.getLeft();
			searchStartX = !rtlLayout
					? rootLayout.getWidth() - rootLayout.getPaddingEnd() - rightButtonHolder.getButtonWidth()
					: rootLayout.getPaddingEnd() + rightButtonHolder.getButtonWidth();
			lineEndX = !rtlLayout ? rootLayout.getWidth() - rootLayout.getPaddingEnd() : rootLayout.getPaddingEnd();
		}
		rootWidth = rootLayout.getWidth();
		dividerY = rootLayout.getHeight() - dividerHeight;
		if (changed || needRecalcLayout) {
			if (!facialStyle) {
				if (inSearchState && topEnter) {
					leftLinePos = searchEndX;
					rightLinePos = searchStartX;
				} else {
					rightLinePos = leftLinePos = lineEndX;
				}
			}
			// The underline sits 5 dp below the content's bottom edge.
			lineY = searchContent.getBottom() + DensityUtils.dp2px(5.0f);
			needRecalcLayout = false;
		}
	}

	/**
	 * Set up only for the non-facial style. Under the global theme, two specific resource colours
	 * are replaced by 0, so those lines are drawn transparent.
	 */
	private void initLinePaint(TypedArray array) {
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStrokeWidth(
				context.getResources().getDimensionPixelOffset(R.dimen.torviria_search_line_stroke_width_rom13_0));
		linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		if (globalTheme) {
			searchContentLineColor = ViewUtils2.getColor(context, R.color.torviria_vsearchview_search_content_line_rom14_0);
			rightButtonLineColor = ViewUtils2.getColor(context, R.color.torviria_vsearchview_right_button_line_rom14_0);
			if (searchContentLineColor == Color.parseColor("#0D000000")) {
				searchContentLineColor = 0;
			}
			if (rightButtonLineColor == Color.parseColor("#505050")) {
				rightButtonLineColor = 0;
			}
		} else {
			searchContentLineColor = array.getColor(R.styleable.VSearchView_searchContentLineColor, 0);
			rightButtonLineColor = array.getColor(R.styleable.VSearchView_rightButtonLineColor, 0);
		}
		// The loaded colours are kept as defaults, which the system colour callbacks and
		// setViewDefaultColor restore.
		contentDefaultColor = searchContentLineColor;
		rightDefaultColor = rightButtonLineColor;
	}

	/**
	 * Animated exit. The ROM16 style runs the helper's switch animator with the content fade.
	 * Other styles run the right-button, content fade and width animators, plus both underline
	 * animators when not facial. The title fades back in when a toolbar exists.
	 */
	private void switchToNormalAnimated() {
		clearButtonHelper.setVisibility(View.GONE);
		AnimatorSet animatorSet = new AnimatorSet();
		if (toolbarView != null) {
			animatorSet.playTogether(createTitleAlphaAnimator(false));
		}
		ValueAnimator contentAlphaAnimator = createContentAlphaAnimator(false);
		if (isRom16Style) {
			ensureSearchAnimListener();
			animatorSet.playTogether(contentAlphaAnimator, searchAnimHelper.createSwitchAnimator(false, searchAnimListener));
		} else {
			ValueAnimator rightLineAnimator = createRightLineAnimator(false);
			ValueAnimator rightButtonAnimator = createRightButtonAnimator(false);
			ValueAnimator leftLineAnimator = createLeftLineAnimator(false);
			animatorSet.playTogether(rightButtonAnimator, contentAlphaAnimator, createSearchAnimator(false));
			if (!facialStyle) {
				animatorSet.playTogether(rightLineAnimator, leftLineAnimator);
			}
		}
		animatorSet.start();
	}

	/**
	 * Stores resource ids instead of colours, so refreshColors can reload them after a night-mode
	 * change. Edit and button colours come from their own style attributes. The facial style fixes
	 * the button colour resource.
	 */
	private void initColorResources(AttributeSet attrs, TypedArray array) {
		indicatorIconRes = array.getResourceId(R.styleable.VSearchView_searchIndicatorIcon, 0);
		contentLineColorRes = array.getResourceId(R.styleable.VSearchView_searchContentLineColor, 0);
		rightLineColorRes = array.getResourceId(R.styleable.VSearchView_rightButtonLineColor, 0);
		TypedArray editArray = context.obtainStyledAttributes(attrs, R.styleable.VSearchView, R.attr.searchViewEditStyle, 0);
		searchHintColorRes = editArray.getResourceId(R.styleable.VSearchView_android_textColorHint, 0);
		searchTextColorRes = editArray.getResourceId(R.styleable.VSearchView_android_textColor, 0);
		editArray.recycle();
		TypedArray buttonArray = context.obtainStyledAttributes(attrs, R.styleable.VSearchView,
				R.attr.searchViewRightButtonStyle, 0);
		rightButtonTextColorRes = buttonArray.getResourceId(R.styleable.VSearchView_android_textColor, 0);
		if (facialStyle) {
			rightButtonTextColorRes = R.color.torviria_vsearchview_2_right_button_color_rom13_0;
		}
		buttonArray.recycle();
	}

	/**
	 * Exit path for top entry in the ROM16 style. Switch, translation and scale animators run
	 * together, plus the indicator animator when the indicator is hidden. After they finish, a
	 * hidden indicator goes back to GONE with its margins restored.
	 */
	private void startSearchIconAnimation() {
		ensureSearchAnimListener();
		ValueAnimator switchAnimator = searchAnimHelper.createSwitchAnimator(false, searchAnimListener);
		ValueAnimator translationAnimator = searchAnimHelper.createTranslationAnimator(false, searchAnimListener);
		ValueAnimator scaleAnimator = searchAnimHelper.createScaleAnimator(false, searchAnimListener);
		List<Animator> animators = new ArrayList<>();
		animators.add(switchAnimator);
		animators.add(translationAnimator);
		animators.add(scaleAnimator);
		if (isIndicatorHidden()) {
			animators.add(searchAnimHelper.createIndicatorAnimator(false, searchAnimListener));
		}
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animators);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation, boolean isReverse) {
				super.onAnimationEnd(animation, isReverse);
				if (isIndicatorHidden()) {
					indicatorView.setVisibility(View.GONE);
					updateIconMargins(true);
				}
			}

			@Override
			public void onAnimationStart(Animator animation, boolean isReverse) {
				super.onAnimationStart(animation, isReverse);
			}
		});
		animatorSet.start();
	}

	/**
	 * Matches the indicator to the toolbar's search icon before the morph. For a 72 px toolbar
	 * icon and a 60 px indicator, the height difference is 12, the scale is 1.2, and the start
	 * offset is the toolbar icon's start minus the indicator padding plus 6. Padding compensation
	 * is subtracted unless the compat helper allows otherwise, and its failures are only logged.
	 */
	private void updateIndicatorAnimParams() {
		int toolbarIconSize = ConfigUtils.getSearchIconSize(toolbarView);
		int indicatorIconSize = indicatorView.getDrawable().getIntrinsicHeight();
		indicatorHeightDiff = toolbarIconSize - indicatorIconSize;
		float toolbarSize = toolbarIconSize;
		float indicatorSize = indicatorIconSize;
		indicatorScale = toolbarSize / indicatorSize;
		if (LogUtils.isDebug) {
			LogUtils.debug(TAG, "vToolbarSearchIconSize :" + DensityUtils.px2dp(toolbarSize) + " searchIndicatorIconSize:"
					+ DensityUtils.px2dp(indicatorSize));
		}
		if (indicatorScale != 1.0f && indicatorScale != 0.0f) {
			indicatorView.setScaleX(indicatorScale);
			indicatorView.setScaleY(indicatorScale);
		}
		indicatorStartScale = ConfigUtils.getSearchIconAlpha(context, toolbarView);
		indicatorColor = ViewUtils2.getColor(context, R.color.torviria_vsearchview_search_indicator_rom13_0);
		indicatorScaleDelta = indicatorStartScale - Color.alpha(indicatorColor) / 255.0f;
		indicatorStartOffset = ConfigUtils.getSearchIconStart(toolbarView)
				- ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_search_image_padding_start_rom13_0)
				+ Math.round(indicatorHeightDiff / 2.0f);
		try {
			if (!SearchCompatHelper.canBeBroken(context)) {
				indicatorStartOffset -= ConfigUtils.getPaddingOffset(toolbarView, rootLayout.getPaddingStart());
			}
		} catch (Exception e) {
			if (LogUtils.isDebug) {
				LogUtils.debug(TAG, "initSearchIndicatorAnimParams canBeBreak : " + e.getMessage());
			}
		}
		if (LogUtils.isDebug) {
			LogUtils.debug(TAG, "searchMenuAnimStart searchViewIcon padding start:"
					+ DensityUtils.px2dp(ViewUtils2.getDimensionPixelSize(context,
							R.dimen.torviria_search2_search_image_padding_start_rom13_0))
					+ " mSearchIndicatorSizeRangeValue :" + DensityUtils.px2dp(Math.round(indicatorHeightDiff / 2.0f))
					+ " mIsSearchIconFirstItem:" + firstItemIndicator);
		}
	}

	/**
	 * Single listener shared by all helper animators. The "Normal" callbacks run during the move
	 * into search (start, progress, end), and the "Search" callbacks run during the move back to
	 * normal. Each callback calls the same start, per-frame and end steps as the classic
	 * animators.
	 */
	private void ensureSearchAnimListener() {
		if (searchAnimListener == null) {
			searchAnimListener = new SearchAnimHelper.SearchAnimListener() {
				@Override
				public void onPhaseStartNormal(Animator animation) {
					indicatorView.setVisibility(View.VISIBLE);
					updateIconMargins(false);
				}

				@Override
				public void onIndicatorScaleUpdate(float progress) {
					updateIndicatorTint(progress);
				}

				@Override
				public void onTitleAlphaUpdate(float progress) {
					setTitleAlpha(progress);
				}

				@Override
				public void onPhaseEndNormal(Animator animation) {
					onSwitchToSearchEnd();
					if (topEnter) {
						ConfigUtils.setToolbarVisibility(toolbarView, View.INVISIBLE);
					}
				}

				@Override
				public void onSearchProgress(float progress) {
					rightButtonHolder.setShowProgress(progress);
					float reverse = 1.0f - progress;
					rightButtonHolder.setTranslationProgress(rtlLayout, reverse);
					onSwitchingToNormal(progress);
					if (topEnter) {
						// The padding progress reaches 1 at a third of the way; 0.2 gives 0.6. The
						// blur animation type fades the toolbar and root against each other, while
						// the normal type morphs the indicator and content background.
						updateContentLayout(progress, Math.min(3.0f * progress, 1.0f));
						if (animType == SearchAnimHelper.TYPE_BLUR) {
							ConfigUtils.setToolbarAlpha(toolbarView, reverse);
							rootLayout.setAlpha(progress);
						} else {
							updateIndicatorTint(progress);
							setSearchContentBackgroundAlpha(progress);
						}
					} else {
						setContentWidth(progress);
					}
				}

				@Override
				public void onIndicatorTintUpdate(float progress) {
					updateIndicatorTint(progress);
				}

				@Override
				public void onPhaseCancelSearch(Animator animation) {
				}

				@Override
				public void onInputAlphaUpdate(float progress) {
					searchEdit.setAlpha(progress);
				}

				// Leaving search from the top brings the toolbar back first and measures the icon
				// again, so the morph ends on its current size.
				@Override
				public void onPhaseStartSearch(Animator animation) {
					hideKeyboard(true);
					if (topEnter) {
						ConfigUtils.setToolbarVisibility(toolbarView, View.VISIBLE);
						updateIndicatorAnimParams();
					}
					onSwitchToNormalStart();
				}

				// After a top-entry exit, the bar hides and the toolbar's own icon takes over. The
				// content layout is reset to its search-state values.
				@Override
				public void onPhaseEndSearch(Animator animation) {
					onSwitchToNormalEnd();
					if (topEnter) {
						rootLayout.setVisibility(View.INVISIBLE);
						ConfigUtils.setSearchIconVisibility(toolbarView, View.VISIBLE);
						updateContentLayout(1.0f, 1.0f);
					}
				}

				@Override
				public void onTitleAlphaFinal(float progress) {
					setTitleAlpha(progress);
				}

				@Override
				public void onNormalProgress(float progress) {
					rightButtonHolder.setShowProgress(progress);
					float reverse = 1.0f - progress;
					rightButtonHolder.setTranslationProgress(rtlLayout, reverse);
					onSwitchingToSearch(progress);
					if (topEnter) {
						updateContentLayout(progress, Math.min(3.0f * progress, 1.0f));
						if (animType == SearchAnimHelper.TYPE_BLUR) {
							ConfigUtils.setToolbarAlpha(toolbarView, reverse);
							rootLayout.setAlpha(progress);
						} else {
							updateIndicatorTint(progress);
							setSearchContentBackgroundAlpha(progress);
						}
					} else {
						setContentWidth(progress);
					}
				}

				@Override
				public void onPhaseCancelNormal(Animator animation) {
				}

				@Override
				public void onIndicatorHidden(Animator animation) {
					indicatorView.setVisibility(View.GONE);
					updateIconMargins(true);
				}

				@Override
				public void onSearchInputAlpha(float alpha) {
					searchEdit.setAlpha(alpha);
				}

				// Entering search from the top shows the bar with its edit transparent, hides the
				// toolbar icon for the normal type, and measures the morph. A first-item indicator
				// loses its margins so it lines up with the toolbar icon.
				@Override
				public void onPhaseStartEnter(Animator animation) {
					requestEditFocus();
					onSwitchToSearchStart();
					if (topEnter) {
						firstItemIndicator = ConfigUtils.isSearchIconFirst(toolbarView);
						if (firstItemIndicator) {
							ViewGroup.MarginLayoutParams indicatorParams = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
							indicatorParams.setMarginStart(0);
							indicatorParams.setMarginEnd(0);
							indicatorView.setLayoutParams(indicatorParams);
						}
						if (animType == SearchAnimHelper.TYPE_NORMAL) {
							ConfigUtils.setSearchIconVisibility(toolbarView, View.INVISIBLE);
						}
						rootLayout.setVisibility(View.VISIBLE);
						searchEdit.setAlpha(0.0f);
						updateIndicatorAnimParams();
						if (isIndicatorHidden()) {
							indicatorView.setVisibility(View.VISIBLE);
							updateIconMargins(false);
						}
					}
				}
			};
		}
	}

	/**
	 * The offset and starting width must be captured before any animator changes the layout. With
	 * a toolbar the title fade joins the set; the ROM16 style uses the helper's switch animator in
	 * place of the line, button and width animators.
	 */
	private void switchToSearchAnimated() {
		searchWidthOffset = rightButtonHolder.getButtonWidth() + rightButtonHolder.getButtonMarginStart();
		contentWidth = searchContent.getWidth();
		AnimatorSet animatorSet = new AnimatorSet();
		if (toolbarView != null) {
			ValueAnimator titleAlphaAnimator = createTitleAlphaAnimator(true);
			ValueAnimator contentAlphaAnimator = createContentAlphaAnimator(true);
			if (isRom16Style) {
				ensureSearchAnimListener();
				animatorSet.playTogether(titleAlphaAnimator, contentAlphaAnimator,
						searchAnimHelper.createSwitchAnimator(true, searchAnimListener));
			} else {
				animatorSet.playTogether(titleAlphaAnimator, createRightLineAnimator(true), createRightButtonAnimator(true),
						createLeftLineAnimator(true), contentAlphaAnimator, createSearchAnimator(true));
			}
		} else {
			animatorSet.playTogether(createRightLineAnimator(true), createRightButtonAnimator(true),
					createLeftLineAnimator(true), createContentAlphaAnimator(true), createSearchAnimator(true));
		}
		animatorSet.start();
	}

	/**
	 * Instant switch. Entering is posted so the content has been measured; it runs the start,
	 * full-progress and end steps in order. A second post places the underlines after the width
	 * change has been laid out. Leaving runs the same steps synchronously with progress 0 and
	 * restores the full width.
	 */
	private void switchWithoutAnimation(boolean toSearch) {
		if (toSearch) {
			rootLayout.post(new Runnable() {
				@Override
				public void run() {
					requestEditFocus();
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchContent.getLayoutParams();
					searchWidthOffset = rightButtonHolder.getButtonWidth() + rightButtonHolder.getButtonMarginStart();
					contentWidth = searchContent.getWidth();
					rightButtonHolder.setShowProgress(1.0f);
					params.width = contentWidth - searchWidthOffset;
					searchContent.setLayoutParams(params);
					onSwitchToSearchStart();
					onSwitchingToSearch(1.0f);
					onSwitchToSearchEnd();
					setTitleAlpha(0.0f);
					rootLayout.post(new Runnable() {
						@Override
						public void run() {
							leftLinePos = searchEndX;
							rightLinePos = searchStartX;
							rootLayout.invalidate();
						}
					});
				}
			});
		} else {
			hideKeyboard(true);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchContent.getLayoutParams();
			contentWidth = searchContent.getWidth();
			rightButtonHolder.setShowProgress(0.0f);
			params.width = contentWidth;
			searchContent.setLayoutParams(params);
			clearButtonHelper.setVisibility(View.GONE);
			rightLinePos = leftLinePos = lineEndX;
			rootLayout.invalidate();
			onSwitchToNormalStart();
			onSwitchingToNormal(0.0f);
			onSwitchToNormalEnd();
			setTitleAlpha(1.0f);
		}
	}

	/**
	 * True only when the configuration's night bits equal UI_MODE_NIGHT_YES.
	 */
	private boolean isNightMode() {
		return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
				== Configuration.UI_MODE_NIGHT_YES;
	}

	/**
	 * Top-entry exit. The ROM16 style uses the icon morph. Other styles slide and fade the top
	 * layout out together with the content fade and the exit animator. The result list also slides
	 * when there is no title layout.
	 */
	private void switchToNormalTopEnter() {
		clearButtonHelper.setVisibility(View.GONE);
		if (isRom16Style) {
			startSearchIconAnimation();
		} else {
			AnimatorSet animatorSet = new AnimatorSet();
			ValueAnimator slideAnimator = createTopViewSlideAnimator(false);
			ValueAnimator fadeAnimator = createTopViewAlphaAnimator(false);
			ValueAnimator contentAlphaAnimator = createContentAlphaAnimator(false);
			ValueAnimator resultSlideAnimator = createResultSlideAnimator(false);
			ValueAnimator topEnterAnimator = createTopEnterAnimator(false);
			if (hasTitleLayout) {
				animatorSet.playTogether(slideAnimator, fadeAnimator, contentAlphaAnimator, topEnterAnimator);
			} else {
				animatorSet.playTogether(slideAnimator, fadeAnimator, contentAlphaAnimator, resultSlideAnimator,
						topEnterAnimator);
			}
			animatorSet.start();
		}
	}

	/**
	 * Top-entry entry. The top layout slides and fades back in; the result list slides only when
	 * there is no title layout.
	 */
	private void switchToSearchTopEnter() {
		// On this path the state change itself is made by the slide animator's start listener
		// through switchWithoutAnimation(true). No width animation runs.
		AnimatorSet animatorSet = new AnimatorSet();
		ValueAnimator slideAnimator = createTopViewSlideAnimator(true);
		ValueAnimator fadeAnimator = createTopViewAlphaAnimator(true);
		if (hasTitleLayout) {
			animatorSet.playTogether(slideAnimator, fadeAnimator);
		} else {
			animatorSet.playTogether(slideAnimator, fadeAnimator, createResultSlideAnimator(true));
		}
		animatorSet.start();
	}

	/**
	 * 当前状态隐藏search indicator
	 */
	private boolean isIndicatorHidden() {
		// Counts as hidden when missing or GONE, or when a theme icon is loaded and the loader
		// asks for the indicator to be hidden.
		View indicator = indicatorView;
		return indicator == null || indicator.getVisibility() == View.GONE
				|| SearchIconLoader.isThemeIcon(indicatorView.getDrawable()) && SearchIconLoader.shouldHideIndicator(context);
	}

	/**
	 * When the indicator is hidden, the edit takes over its start margin so the text does not
	 * touch the content's edge. The call does nothing before the edit has layout params.
	 */
	private void updateEditMargin() {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) searchEdit.getLayoutParams();
		if (params != null) {
			if (isIndicatorHidden()) {
				params.setMarginStart(indicatorMarginStart);
			} else {
				params.setMarginStart(0);
			}
			searchEdit.setLayoutParams(params);
		}
	}

	/**
	 * The global theme applies unless the forceDisableGlobalTheme attribute is set. Failure to
	 * read the attribute counts as not disabled.
	 */
	private boolean isGlobalThemeEnabled(Context context, AttributeSet attrs) {
		boolean forceDisable = false;
		if (attrs != null) {
			try {
				TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VSearchView);
				forceDisable = array.getBoolean(R.styleable.VSearchView_forceDisableGlobalTheme, false);
				try {
					array.recycle();
				} catch (Exception e) {
					// 回收失败不影响结果
				}
			} catch (Exception e) {
				forceDisable = false;
			}
		}
		return !forceDisable && MinelinDrawableUtils.isGlobalTheme(context);
	}

	/**
	 * Hidden mode gives the indicator its end margin and the edit the indicator's start margin.
	 * Visible mode sets both to 0 for the morph.
	 */
	private void updateIconMargins(boolean hidden) {
		ViewGroup.MarginLayoutParams indicatorParams = (ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams();
		if (indicatorParams != null) {
			indicatorParams.setMarginEnd(hidden ? searchIconMarginEnd : 0);
			indicatorView.setLayoutParams(indicatorParams);
		}
		ViewGroup.MarginLayoutParams editParams = (ViewGroup.MarginLayoutParams) searchEdit.getLayoutParams();
		if (editParams != null) {
			editParams.setMarginStart(hidden ? indicatorMarginStart : 0);
			searchEdit.setLayoutParams(editParams);
		}
	}

	/**
	 * Decides how the result list reacts to text. Without a list, or with showSearchView, nothing
	 * happens. Empty text fades the list out when a mask exists, or puts the plain scrim back
	 * otherwise. With text, a running enter animator is jumped to its end, then the list is faded
	 * in (mask case) or given the result background. The result is true only when the hide fade
	 * started.
	 */
	private boolean onSearchTextChanged(String text) {
		boolean animated = false;
		if (searchList == null) {
			return false;
		}
		if (showSearchView) {
			return false;
		}
		if (text.equals("") && !useResultBackground) {
			if (searchListMask != null) {
				animated = true;
				animateResultVisibility(true, text);
			} else {
				searchList.setBackgroundColor(searchResultShadowAlpha << 24);
			}
			return animated;
		}
		if (switchWithAnimator) {
			if (searchEnterAnimator != null && searchEnterAnimator.isRunning()) {
				searchEnterAnimator.end();
			}
		}
		if (searchListMask != null) {
			if (searchList.getVisibility() != View.VISIBLE) {
				animateResultVisibility(false, text);
			}
		} else if (searchList != null) {
			if (ensureSearchResultBackground() instanceof ColorDrawable) {
				searchList.setBackgroundColor(((ColorDrawable) searchResultBackground).getColor());
			} else {
				searchList.setBackground(searchResultBackground);
			}
		}
		return false;
	}

	/**
	 * Repeated radii are skipped. Only a RoundRectDrawable background takes the new radius, though
	 * the value is recorded either way.
	 */
	private void setContentCornerRadius(int radius) {
		if (radius != appliedCornerRadius) {
			Drawable background = searchContent.getBackground();
			if (background instanceof RoundRectDrawable) {
				((RoundRectDrawable) background).setRadius(radius);
			}
			appliedCornerRadius = radius;
		}
	}

	/**
	 * Final step of leaving search. It restores the container's original height and position,
	 * drops a forced top blur, and resets the blur or custom background colour. It then hides the
	 * list and mask, gives accessibility back to the content row, hides the right button and pins
	 * the content to the parent end again.
	 */
	private void onSwitchToNormalEnd() {
		inSearchState = false;
		if (activityContainer != null) {
			ViewGroup.LayoutParams layoutParams = activityContainer.getLayoutParams();
			layoutParams.height = originActivityHeight;
			applyActivitySearchState(false);
			activityContainer.setLayoutParams(layoutParams);
			activityContainer.requestLayout();
			if (LogUtils.isDebug) {
				LogUtils.debug(TAG, "reset activity params");
			}
		}
		updateActivityTranslation(0.0f);
		if (containerBottomView != null) {
			containerBottomView.setTranslationY(0.0f);
		}
		if (normalBlurAlpha == 0.0f && topBlurActivated) {
			setTopBlurViewBlurAlpha(0.0f);
			topBlurActivated = false;
			if (LogUtils.isDebug) {
				LogUtils.debug(TAG, "onSwitchToNormalEnd reset mTopBlurViewContainer alpha 0");
			}
		}
		if (!blurEnabled && !windowBgTransition) {
			if (windowBackgroundColors != null && windowBackgroundColors.length == 2) {
				applyBlurViewsBackgroundColor(getNormalBackgroundColor());
			}
		} else {
			setBlurViewsBackgroundColor(0);
		}
		if (searchList != null) {
			searchList.setVisibility(View.INVISIBLE);
		}
		if (searchListMask != null) {
			searchListMask.setVisibility(View.INVISIBLE);
		}
		searchContent.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		searchEdit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		rightButtonHolder.setVisibility(View.GONE);
		rightButtonHolder.setTranslationProgress(rtlLayout, 0.0f);
		((RelativeLayout.LayoutParams) searchContent.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
	}

	/**
	 * In normal state the content row is one clickable accessibility node, announced by its text,
	 * or its hint when the text is empty, with an edit role. In search state, node creation pushes
	 * focus to the edit. Both states add a click action labelled from a framework string. The edit
	 * drops its hint from the node once it has text.
	 */
	private void initAccessibility() {
		searchContent.setFocusable(true);
		searchContent.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		searchEdit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		searchContent.setAccessibilityDelegate(new View.AccessibilityDelegate() {
			@Override
			public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
				super.onInitializeAccessibilityNodeInfo(host, info);
				if (inSearchState) {
					if (!searchEdit.hasFocus()) {
						searchEdit.requestFocus();
					}
				} else {
					CharSequence text = searchEdit.getText();
					CharSequence hint = searchEdit.getHint();
					String textString = TextUtils.isEmpty(text) ? "" : text.toString();
					String hintString = !TextUtils.isEmpty(hint) ? hint.toString() : "";
					info.setContentDescription(TextUtils.isEmpty(textString) ? hintString : textString);
					info.setClickable(true);
					info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription",
							ViewUtils2.getString(context, R.string.torviria_vsearchview_accessibility_edit_rom13_0));
				}
				int labelRes = ViewUtils2.getIdentifier(context, "whichEditApplicationLabel", "string", "android");
				info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
						ViewUtils2.getString(context, labelRes)));
			}
		});
		searchEdit.setAccessibilityDelegate(new View.AccessibilityDelegate() {
			@Override
			public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
				super.onInitializeAccessibilityNodeInfo(host, info);
				if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
					LogUtils.debug(TAG, "SearchEdit accessibility set hint text null");
					info.setHintText(null);
				}
			}
		});
	}

	/**
	 * Reloads the selected colours from their stored resource ids after a theme change. Icons set
	 * from resources are reloaded, and the facial background gets its base colour again. Line
	 * colours are only reloaded here, then applied through the system colour pass (delayed 100 ms
	 * on ROMs before 14). The global theme skips all of this.
	 */
	public void refreshColors(boolean indicator, boolean clearIcon, boolean contentLine, boolean rightLine,
			boolean hintText, boolean text, boolean rightButtonText) {
		if (!globalTheme) {
			if (firstIconRes != -1) {
				setSearchFirstIcon(firstIconRes);
			}
			if (secondIconRes != -1) {
				setSearchSecondIcon(secondIconRes);
			}
			if (facialStyle && contentBackground instanceof RoundRectDrawable) {
				int color = ViewUtils2.getColor(context, R.color.torviria_vsearchview_2_content_background_color_rom13_0);
				((RoundRectDrawable) contentBackground).setColor(color);
				setSearchContentBackground(contentBackground);
			}
			if (indicator) {
				updateIndicatorIcon("ACCESSIBILITY_HIGH_TEXT_PATH_NAME");
			}
			if (clearIcon) {
				if (clearButtonHelper != null) {
					clearButtonHelper.refreshIcon("ACCESSIBILITY_HIGH_TEXT_PATH_NAME", true);
				}
			}
			if (hintText) {
				setSearchHintTextColor(ViewUtils2.getColor(context, searchHintColorRes));
			}
			if (text) {
				setSearchTextColor(ViewUtils2.getColor(context, searchTextColorRes));
			}
			if (rightButtonText) {
				ColorStateList colorStateList = ViewUtils2.getColorStateList(context, rightButtonTextColorRes);
				if (colorStateList != null) {
					setRightButtonTextColorInternal(colorStateList.getDefaultColor(), false);
					rightButtonHolder.resetDefaultColor();
				}
			}
			if (searchResultBackgroundRes != -1) {
				setSearchResultBackground(ViewUtils2.getDrawable(context, searchResultBackgroundRes));
			}
			if (contentLine) {
				contentDefaultColor = ViewUtils2.getColor(context, contentLineColorRes);
			}
			if (rightLine) {
				rightDefaultColor = ViewUtils2.getColor(context, rightLineColorRes);
			}
			if (contentLine || rightLine) {
				if (OsVersionUtils.getRomVersion() < 14.0f) {
					rootLayout.postDelayed(new Runnable() {
						@Override
						public void run() {
							applySystemColor();
						}
					}, 100L);
				} else {
					applySystemColor();
				}
			}
		}
	}

	/**
	 * A null path name means no high-text recolouring for the new icon.
	 */
	public void setClearIconInternal(Drawable drawable, String pathName) {
		if (useSystemSearch) {
			sysSearchView.setClearMarkImage(drawable);
		} else {
			clearButtonHelper.setClearIcon(drawable, pathName);
		}
	}

	/**
	 * Only stores the value, and returns early if it is unchanged.
	 */
	public void setListShown(boolean shown) {
		if (listShown == shown) {
			return;
		}
		listShown = shown;
	}

	/**
	 * Skips unchanged colours. save makes the colour the new default restored by the system colour
	 * callbacks.
	 */
	public void setRightButtonLineColorInternal(int color, boolean save) {
		if (!useSystemSearch && rightButtonLineColor != color) {
			rightButtonLineColor = color;
			if (save) {
				rightDefaultColor = color;
			}
			rootLayout.invalidate();
		}
	}

	public void setSearchContentLineColorInternal(int color, boolean save) {
		if (!useSystemSearch && searchContentLineColor != color) {
			searchContentLineColor = color;
			if (save) {
				contentDefaultColor = color;
			}
			rootLayout.invalidate();
		}
	}

	/**
	 * On the custom bar, a pending async icon load is cancelled first, so it cannot replace the
	 * caller's drawable.
	 */
	public void setIndicatorDrawable(Drawable drawable, String pathName) {
		if (useSystemSearch) {
			indicatorDrawable = drawable;
			sysSearchView.setFindMarkImage(drawable);
		} else {
			SearchIconLoader.getInstance().cancelLoad();
			applyIndicatorDrawable(drawable, pathName);
		}
	}

	/**
	 * Draws the two underlines (non-facial style), then the bottom divider over the full root
	 * width. The positions come from updateLinePositions and the animators.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if (!useSystemSearch) {
			DeviceUtils.applyCanvasFlags(canvas, 0);
			if (!facialStyle) {
				linePaint.setColor(searchContentLineColor);
				canvas.drawLine(lineStartX, lineY, leftLinePos, lineY, linePaint);
				linePaint.setColor(rightButtonLineColor);
				canvas.drawLine(rightLinePos, lineY, lineEndX, lineY, linePaint);
			}
			canvas.drawLine(0.0f, dividerY, rootWidth, dividerY, dividerPaint);
		}
	}

	/**
	 * Each time the bar becomes visible, system colours and corner radius are applied again, since
	 * either may have changed while it was hidden.
	 */
	@Override
	public void onVisibilityChanged(int visibility) {
		if (!useSystemSearch && visibility == View.VISIBLE) {
			applySystemColor();
			updateContentCornerRadius();
		}
	}

	/**
	 * A night-mode change reloads every colour, re-applies blur and switches the scrim alpha. The
	 * divider keeps its current alpha fraction with the new colour. An orientation change only
	 * updates the padding.
	 */
	@Override
	public void onConfigurationChanged(Configuration config) {
		int uiMode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
		if (!useSystemSearch && uiModeCache != uiMode) {
			refreshColors(true, true, true, true, true, true, true);
			uiModeCache = uiMode;
			if (windowBackgroundResId != -1) {
				windowBackgroundColor = ViewUtils2.getColor(context, windowBackgroundResId);
			}
			setBlurEnable(blurEnabled);
			dividerColor = ViewUtils2.getColor(context, dividerColorRes);
			if (dividerPaint != null) {
				int alpha = dividerPaint.getAlpha();
				dividerPaint.setColor(ViewUtils.setColorAlpha(dividerColor, alpha / 255.0f));
			}
			int shadowAlpha;
			if (isNightMode()) {
				shadowAlpha = FACIAL_ALPHA;
			} else {
				shadowAlpha = DEFAULT_ALPHA;
			}
			searchResultShadowAlpha = shadowAlpha;
			if (searchListMask != null) {
				searchListMask.setBackgroundColor(shadowAlpha << 24);
			}
			indicatorColor = ViewUtils2.getColor(context, R.color.torviria_vsearchview_search_indicator_rom13_0);
		}
		if (LogUtils.isDebug) {
			LogUtils.debug(TAG, "onConfigurationChanged:" + config);
		}
		int orientation = config.orientation;
		if (orientationCache != orientation) {
			orientationCache = orientation;
			updatePaddingByOrientation();
		}
	}

	/**
	 * Paired with onDetachedFromWindow. The text watcher is removed while detached and added back
	 * here.
	 */
	@Override
	public void onAttachedToWindow() {
		if (searchEdit != null && textWatcherRemoved) {
			searchEdit.addTextChangedListener(searchTextWatcher);
			textWatcherRemoved = false;
			if (LogUtils.isDebug) {
				LogUtils.debug(TAG, "onAttachedToWindow");
			}
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (!useSystemSearch) {
			updateLinePositions(changed);
		}
	}

	/**
	 * A back key release in search state acts like tapping the right button, which leaves search
	 * and calls the user's listener. The event is then reported as handled.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && inSearchState) {
			getRightButton().callOnClick();
			return true;
		}
		return false;
	}

	/**
	 * Both getters return null until the corresponding helper exists.
	 */
	@Override
	public Button getRightButton() {
		SearchViewHelper helper = rightButtonHolder;
		return helper == null ? null : (Button) helper.getView();
	}

	@Override
	public ImageView getSearchClear() {
		SearchViewHelper helper = clearButtonHelper;
		return helper == null ? null : (ImageView) helper.getView();
	}

	/**
	 * For the platform view, the edit is found by searching its children.
	 */
	@Override
	public EditText getSearchEdit() {
		if (useSystemSearch) {
			return findEditText(sysSearchView);
		}
		return searchEdit;
	}

	@Override
	public View getSearchList() {
		return searchList;
	}

	@Override
	public View getSearchListMask() {
		return searchListMask;
	}

	@Override
	public String getSearchText() {
		if (useSystemSearch) {
			return sysSearchView.getSearchText();
		}
		return searchEdit.getText().toString();
	}

	@Override
	public n5.b getSysSearchControl() {
		if (useSystemSearch) {
			sysSearchView.getSearchControl();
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
		return sysSearchView;
	}

	/**
	 * Cancels any async icon load and detaches the text watcher. The flag lets onAttachedToWindow
	 * restore it.
	 */
	@Override
	public void onDetachedFromWindow() {
		SearchIconLoader.getInstance().cancelLoad();
		if (searchEdit != null) {
			searchEdit.removeTextChangedListener(searchTextWatcher);
			textWatcherRemoved = true;
			if (LogUtils.isDebug) {
				LogUtils.debug(TAG, "onDetachedFromWindow");
			}
		}
	}

	public void switchToNormal() {
		if (useSystemSearch) {
			sysSearchView.getSearchControl();
			throw null;
		}
		// The text is cleared silently before any animation, so the result list is not updated for
		// the empty text. Top entry takes priority over the animated/instant choice.
		if (searchStarted && !isAnimating()) {
			searchStarted = false;
			clearSearchTextSilently();
			if (topEnter) {
				switchToNormalTopEnter();
			} else if (switchWithAnimator) {
				switchToNormalAnimated();
			} else {
				switchWithoutAnimation(false);
			}
		}
	}

	public void switchToSearch() {
		if (useSystemSearch) {
			try {
				// The platform view's showSearch is called through reflection. Failures are only
				// logged.
				Method showSearch = sysSearchView.getClass().getDeclaredMethod("showSearch");
				showSearch.setAccessible(true);
				showSearch.invoke(sysSearchView);
			} catch (Exception e) {
				LogUtils.error(TAG, "System SearchView switchToSearch error, Exception: " + e.getMessage());
			}
		} else if (!searchStarted && !isAnimating()) {
			searchStarted = true;
			// The top slide is used only outside the ROM16 style and only with a top layout. ROM16
			// top entry goes through the animated path and the helper.
			if (topEnter && !isRom16Style && topSearchLayout != null) {
				switchToSearchTopEnter();
			} else if (switchWithAnimator) {
				switchToSearchAnimated();
			} else {
				switchWithoutAnimation(true);
			}
		}
	}

	/**
	 * The resource id is kept even when blur or the global theme prevents applying it, so later
	 * default resets use it.
	 */
	@Override
	public void setBackgroundColorResId(int resId) {
		backgroundColorResId = resId;
		if (!globalTheme && !blurEnabled) {
			rootLayout.setBackgroundColor(ViewUtils2.getColor(context, resId));
		} else {
			LogUtils.debug(TAG, "setBackgroundColorResId mIsBlurEnable:" + blurEnabled + " mIsGlobalTheme:" + globalTheme);
		}
	}

	@Override
	public void setBlurEnable(boolean blurEnable) {
		setBlurEnabledInternal(rootLayout, blurEnable);
	}

	@Override
	public void setCardStyle(boolean enable) {
		if (LogUtils.isDebug) {
			LogUtils.debug(TAG, "setCardStyle:" + enable + " mNeedShowBackground:" + needShowBackground);
		}
		// Changes apply only while a plain background is shown and the request actually changes.
		// On foldables in day mode following system colours, the theme's neutral background or
		// card colour is used instead of the resource.
		if (needShowBackground && cardStyleRequested != enable) {
			cardStyleRequested = enable;
			cardStyle = enable && supportCardStyle;
			if (RomVersionUtils.isFoldableDevice() && followSystemColor && VThemeIconUtils.isSystemColorEnabled(context)
					&& !VThemeIconUtils.isNightMode(context)) {
				int color = !cardStyleRequested
						? VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_NEUTRAL,
								VThemeIconUtils.INDEX_BACKGROUND)
						: VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_NEUTRAL,
								VThemeIconUtils.INDEX_CARD_BACKGROUND);
				rootLayout.setBackgroundColor(color);
			} else {
				int colorRes;
				if (cardStyle) {
					colorRes = R.color.torviria_vsearchview_bg_card_style_color_rom13_0;
				} else {
					colorRes = R.color.torviria_vsearchview_bg_color_rom13_0;
				}
				backgroundColorResId = colorRes;
				setBackgroundColorResId(colorRes);
			}
		}
	}

	@Override
	public void setClearIcon(Drawable drawable) {
		setClearIconInternal(drawable, null);
	}

	/**
	 * A distance of 0 means use the toolbar height. For example, toolbar 168 and search margin 24
	 * give 144.
	 */
	@Override
	public void setCollapseDistance(int distance) {
		collapseDistance = (distance == 0 ? toolbarView.getHeight() : distance) - searchStateMarginTop;
	}

	@Override
	public void setContainerAttachedBottomView(View view) {
		containerBottomView = view;
	}

	@Override
	public void setDividerAlpha(float alpha) {
		// Negative values are ignored. Otherwise the divider colour takes this alpha and the root
		// is redrawn.
		if (alpha < 0.0f) {
			return;
		}
		if (LogUtils.isDebug) {
			LogUtils.debug(TAG, "setDividerAlpha " + alpha);
		}
		int color = ViewUtils.getColorWithAlpha(dividerColor, alpha);
		if (dividerPaint != null) {
			dividerPaint.setColor(color);
		}
		rootLayout.invalidate();
	}

	/**
	 * The content row is dimmed as a whole, so its children look disabled without their own alpha.
	 */
	@Override
	public void setEnabledImpl(boolean enabled) {
		if (useSystemSearch) {
			sysSearchView.setEnabled(enabled);
		} else {
			searchEdit.setEnabled(enabled);
			indicatorView.setEnabled(enabled);
			searchContent.setEnabled(enabled);
			if (firstIconView != null) {
				firstIconView.setEnabled(enabled);
			}
			if (secondIconView != null) {
				secondIconView.setEnabled(enabled);
			}
			setViewEnabledAlpha(searchContent, enabled);
		}
	}

	@Override
	public void setFollowSystemColor(boolean followSystemColor) {
		if (!useSystemSearch && this.followSystemColor != followSystemColor) {
			this.followSystemColor = followSystemColor;
			applySystemColor();
		}
	}

	@Override
	public void setFontScaleLevel(int level) {
		if (!useSystemSearch) {
			DimenUtils.limitFontSize(context, searchEdit, level);
			if (searchButton != null) {
				searchButton.setLimitFontSize(fontScaleLimit);
			}
			rightButtonHolder.setFontScaleLevel(level);
		}
	}

	@Override
	public void setListMaskAlphaAnimUpdateListener(ListMaskAlphaListener listener) {
	}

	/**
	 * Applies the dynamic theme in day mode. The facial style also gets a content background at 5
	 * % of the text colour, an accent cursor and button, and the neutral or card background for
	 * the root.
	 */
	@Override
	public void setMyDynamicColor() {
		int textColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_NEUTRAL, VThemeIconUtils.INDEX_TEXT);
		setSearchTextColor(textColor);
		setSearchHintTextColor(
				VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_NEUTRAL, VThemeIconUtils.INDEX_HINT));
		if (facialStyle) {
			int contentColor = ViewUtils.setColorAlpha(textColor, 0.05f);
			if (contentBackground instanceof RoundRectDrawable) {
				setContentBackgroundTint(ColorStateList.valueOf(contentColor), PorterDuff.Mode.SRC);
			}
			int accentColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_ACCENT,
					VThemeIconUtils.INDEX_ACCENT);
			applyCursorTintCompat(ColorStateList.valueOf(accentColor), PorterDuff.Mode.SRC_IN, false);
			rightButtonHolder.setThemeColor(accentColor);
			int backgroundColor = !cardStyleRequested
					? VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_NEUTRAL,
							VThemeIconUtils.INDEX_BACKGROUND)
					: VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_NEUTRAL,
							VThemeIconUtils.INDEX_CARD_BACKGROUND);
			rootLayout.setBackgroundColor(backgroundColor);
		}
	}

	/**
	 * Night variant. The content background uses 20 % of the night text colour, and the root
	 * background goes back to its resource colour.
	 */
	@Override
	public void setMyDynamicColorNightMode() {
		int textColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_NEUTRAL,
				VThemeIconUtils.INDEX_TEXT_NIGHT);
		setSearchTextColor(textColor);
		setSearchHintTextColor(
				VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_NEUTRAL, VThemeIconUtils.INDEX_HINT));
		if (facialStyle) {
			int contentColor = ViewUtils.setColorAlpha(textColor, 0.2f);
			if (contentBackground instanceof RoundRectDrawable) {
				setContentBackgroundTint(ColorStateList.valueOf(contentColor), PorterDuff.Mode.SRC);
			}
			int accentColor = VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_GROUP_ACCENT,
					VThemeIconUtils.INDEX_ACCENT_NIGHT);
			applyCursorTintCompat(ColorStateList.valueOf(accentColor), PorterDuff.Mode.SRC_IN, false);
			rightButtonHolder.setThemeColor(accentColor);
			setBackgroundColorResId(backgroundColorResId);
		}
	}

	@Override
	public void setRightButtonBackground(Drawable drawable) {
		if (useSystemSearch) {
			sysSearchView.setButtonBackground(drawable);
		} else {
			rightButtonHolder.setBackground(drawable);
		}
	}

	@Override
	public void setRightButtonLineColor(int color) {
		if (!useSystemSearch) {
			setRightButtonLineColorInternal(color, true);
		}
	}

	@Override
	public void setRightButtonOnClickListener(View.OnClickListener listener) {
		if (useSystemSearch) {
			sysSearchView.setOnButtonClickLinster(listener);
		} else {
			rightButtonClickListener = listener;
		}
	}

	@Override
	public void setRightButtonText(CharSequence text) {
		if (useSystemSearch) {
			sysSearchView.setButtonText(text.toString());
		} else {
			rightButtonHolder.setText(text);
		}
	}

	@Override
	public void setSearchContentBackground(Drawable drawable) {
		if (useSystemSearch) {
			sysSearchView.setSearchContentBackground(drawable);
		} else {
			contentBackground = drawable;
			searchContent.setBackground(drawable);
		}
	}

	@Override
	public void setSearchContentBackgroundColor(int color) {
		if (!useSystemSearch) {
			searchContent.setBackgroundColor(color);
			contentBackground = searchContent.getBackground();
		}
	}

	@Override
	public void setSearchContentLineColor(int color) {
		if (!useSystemSearch) {
			setSearchContentLineColorInternal(color, true);
		}
	}

	@Override
	public void setSearchEditTextCursor(Drawable drawable) {
		if (!useSystemSearch && Build.VERSION.SDK_INT >= 29) {
			searchEdit.setTextCursorDrawable(drawable);
		}
	}

	@Override
	public void setSearchFirstIconContentDescription(String description) {
		// Setting a description creates the icon view if needed. A null or empty text is ignored.
		if (!useSystemSearch && description != null && !description.isEmpty()) {
			ensureFirstIconView(null);
			firstIconView.setContentDescription(description);
		}
	}

	@Override
	public void setSearchFirstIconOnClickListener(View.OnClickListener listener) {
		if (!useSystemSearch) {
			firstIconClickListener = listener;
		}
	}

	@Override
	public void setSearchFirstIconVisible(boolean visible) {
		if (!useSystemSearch) {
			firstIconVisible = visible;
			// Showing an icon creates its view if needed. Hiding an icon that was never created
			// just records the flag.
			if (visible) {
				ensureFirstIconView(null);
			}
			if (firstIconView != null) {
				firstIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		}
	}

	@Override
	public void setSearchHint(String hint) {
		if (useSystemSearch) {
			sysSearchView.setSearchHint(hint);
		} else {
			searchEdit.setHint(hint);
		}
	}

	@Override
	public void setSearchHintTextColor(int color) {
		if (useSystemSearch) {
			sysSearchView.setSearchHintTextColor(color);
		} else if (!globalTheme) {
			searchEdit.setHintTextColor(color);
		}
	}

	@Override
	public void setSearchIcon(Drawable searchIcon) {
		setIndicatorDrawable(searchIcon, null);
	}

	@Override
	public void setSearchInputType(int inputType) {
		if (useSystemSearch) {
			sysSearchView.setSoftInputType(inputType);
		} else {
			searchEdit.setInputType(inputType);
		}
	}

	@Override
	public void setSearchList(View view) {
		if (useSystemSearch) {
			getSysSearchControl();
			ListView listView = (ListView) view;
			throw null;
		}
		// The list starts GONE and is raised above the root's other children. A top blur view is
		// then raised above the list.
		searchList = view;
		if (view != null) {
			view.setVisibility(View.GONE);
			searchList.bringToFront();
		}
		if (topBlurView != null) {
			topBlurView.bringToFront();
		}
	}

	@Override
	public void setSearchListMask(View view) {
		// Stacking ends as mask, then list, then top blur view, regardless of which setter ran
		// first.
		searchListMask = view;
		if (view != null) {
			view.setVisibility(View.GONE);
			searchListMask.bringToFront();
		}
		if (searchList != null) {
			searchList.bringToFront();
		}
		if (topBlurView != null) {
			topBlurView.bringToFront();
		}
	}

	@Override
	public void setSearchListener(com.torviria.widget.search.SearchListener listener) {
	}

	@Override
	public void setSearchResultBackground(Drawable drawable) {
		if (useSystemSearch) {
			sysSearchView.setSearchResoultBackground(drawable);
		} else {
			searchResultBackground = drawable;
		}
	}

	@Override
	public void setSearchResultShadowAlpha(int alpha) {
		if (useSystemSearch) {
			getSysSearchControl();
			throw null;
		}
		searchResultShadowAlpha = alpha;
	}

	@Override
	public void setSearchSecondIconContentDescription(String description) {
		if (!useSystemSearch && description != null && !description.isEmpty()) {
			ensureSecondIconView(null);
			secondIconView.setContentDescription(description);
		}
	}

	@Override
	public void setSearchSecondIconOnClickListener(View.OnClickListener listener) {
		if (!useSystemSearch) {
			secondIconClickListener = listener;
		}
	}

	@Override
	public void setSearchSecondIconVisible(boolean visible) {
		if (!useSystemSearch) {
			secondIconVisible = visible;
			if (visible) {
				ensureSecondIconView(null);
			}
			if (secondIconView != null) {
				secondIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		}
	}

	@Override
	public void setSearchStateMarginTop(int marginTop) {
		searchStateMarginTop = marginTop;
	}

	@Override
	public void setSearchText(CharSequence text) {
		if (useSystemSearch) {
			sysSearchView.setQuery(text);
		} else {
			// The caret goes to the end of the new text, or to 0 for empty text. Selection errors
			// are logged, not thrown.
			searchEdit.setText(text);
			try {
				int length = searchEdit.getText().length();
				searchEdit.setSelection(TextUtils.isEmpty(text) ? 0 : length);
			} catch (Exception e) {
				LogUtils.errorWithCause(TAG, "Set search edit selection failed", e);
			}
		}
	}

	@Override
	public void setSearchTextColor(int color) {
		if (useSystemSearch) {
			sysSearchView.setTextColor(color);
		} else if (!globalTheme) {
			searchEdit.setTextColor(color);
		}
	}

	@Override
	public void setShowSearchView(boolean show) {
		showSearchView = show;
	}

	@Override
	public void setSwitchWithAnimator(boolean withAnimator) {
		if (useSystemSearch) {
			sysSearchView.getSearchControl();
			throw null;
		}
		switchWithAnimator = withAnimator;
	}

	@Override
	public void setSysAnimationListener(n5.b.a_2 listener) {
		if (useSystemSearch) {
			getSysSearchControl();
			throw null;
		}
	}

	@Override
	public void setSysDisableShadowProgess(float progress) {
		if (useSystemSearch) {
			sysSearchView.setDisableShadowProgess(progress);
		}
	}

	@Override
	public void setSysEnableInnerButtonClickProcess(boolean enable) {
		if (useSystemSearch) {
			sysSearchView.setEnableInnerButtonClickProcess(enable);
		}
	}

	@Override
	public void setSysScrollLockImp(SearchView.a_2 scrollLock) {
		if (useSystemSearch) {
			sysSearchView.setScrollLockImp(scrollLock);
		}
	}

	@Override
	public void setSysSearchAnimatorDuration(int duration) {
		if (useSystemSearch) {
			sysSearchView.setAnimatorDuration(duration);
		}
	}

	@Override
	public void setSysSearchDisableShadow(Drawable drawable) {
		if (useSystemSearch) {
			sysSearchView.setDisableShadow(drawable);
		}
	}

	@Override
	public void setSysSearchDivider(boolean show) {
		if (useSystemSearch) {
			sysSearchView.a(show);
		}
	}

	@Override
	public void setSysSearchListener(SearchView.b listener) {
		if (useSystemSearch) {
			sysSearchView.setSearchLinstener(listener);
		}
	}

	@Override
	public void setSysSearchMarginLeft(int margin) {
		if (useSystemSearch) {
			sysSearchView.setSearchMarginLeft(margin);
		}
	}

	@Override
	public void setSysSearchMarginRight(int margin) {
		if (useSystemSearch) {
			sysSearchView.setSearchMarginRight(margin);
		}
	}

	@Override
	public void setSysSearchType(int type) {
		if (useSystemSearch) {
			getSysSearchControl();
			throw null;
		}
	}

	/**
	 * Day-mode system colours. Index 2 tints the cursor and, in the facial style, the right
	 * button. The underlines go back to their stored defaults.
	 */
	@Override
	public void setSystemColorByDayModeRom14(int[] colors) {
		applyCursorTintCompat(ColorStateList.valueOf(colors[2]), PorterDuff.Mode.SRC_IN, false);
		setSearchContentLineColorInternal(contentDefaultColor, false);
		setRightButtonLineColorInternal(rightDefaultColor, false);
		if (facialStyle) {
			int color = colors[2];
			rightButtonHolder.setThemeColor(color);
		}
	}

	@Override
	public void setSystemColorNightModeRom14(int[] colors) {
		// Night-mode system colours. The cursor uses index 2 converted to its night form, and the
		// facial button uses index 1.
		applyCursorTintCompat(ColorStateList.valueOf(VThemeIconUtils.toNightColor(colors[2])), PorterDuff.Mode.SRC_IN, false);
		setSearchContentLineColorInternal(contentDefaultColor, false);
		setRightButtonLineColorInternal(rightDefaultColor, false);
		if (facialStyle) {
			int color = colors[1];
			rightButtonHolder.setThemeColor(color);
		}
	}

	@Override
	public void setSystemColorRom13AndLess(float radius) {
		// A primary colour of -1 means no system colour is available, and nothing changes.
		int primaryColor = VThemeIconUtils.getSystemPrimaryColor();
		if (primaryColor != -1) {
			applyCursorTintCompat(ColorStateList.valueOf(primaryColor), PorterDuff.Mode.SRC_IN, false);
			if (facialStyle) {
				rightButtonHolder.setThemeColor(primaryColor);
			}
		}
	}

	@Override
	public void setTopBlurViewContainerBackgroundAlpha(float alpha) {
		if (LogUtils.isDebug) {
			LogUtils.debug(TAG, "setBlurViewsBackgroundAlpha alpha:" + (1.0f - alpha));
		}
		// The given alpha is inverted: 0.3 makes the blur background 70 % opaque. The value is
		// also stored as activeBlurAlpha for the transitions.
		if (blurEnabled) {
			activeBlurAlpha = 1.0f - alpha;
			setBlurViewsBackgroundColor(ViewUtils.setColorAlpha(windowBackgroundColor, activeBlurAlpha));
		}
	}

	@Override
	public void setTopEnter(boolean topEnter) {
		this.topEnter = topEnter;
	}

	@Override
	public void setTopSearchLayout(View view) {
		// The layout is stored only while top entry is on, so setTopEnter(true) must come first.
		if (topEnter && view != null) {
			topSearchLayout = view;
		}
	}

	@Override
	public void setVSearchViewScreenListener(ScreenListener listener) {
	}

	@Override
	public void setViewDefaultColor() {
		setSearchTextColor(ViewUtils2.getColor(context, searchTextColorRes));
		setSearchHintTextColor(ViewUtils2.getColor(context, searchHintColorRes));
		if (facialStyle) {
			rightButtonHolder.resetDefaultColor();
		} else {
			setSearchContentLineColorInternal(contentDefaultColor, false);
			setRightButtonLineColorInternal(rightDefaultColor, false);
		}
		applyCursorTint(editCursorTint, PorterDuff.Mode.SRC_IN, false);
		setBackgroundColorResId(backgroundColorResId);
	}

	/**
	 * A direct colour clears the resource id, so later refreshes do not overwrite it.
	 */
	@Override
	public void setWindowBackgroundColor(int color) {
		windowBackgroundResId = -1;
		windowBackgroundColor = color;
	}

	@Override
	public void setWindowBackgroundResId(int resId) {
		windowBackgroundResId = resId;
		windowBackgroundColor = ViewUtils2.getColor(context, resId);
	}

	@Override
	public void setWindowBackgroundTransition(boolean transition) {
		windowBgTransition = transition;
	}

	/**
	 * Right-button, underline, title and top-slide animators are not checked. The helper's
	 * animators are included.
	 */
	public boolean isAnimating() {
		return searchEnterAnimator != null && searchEnterAnimator.isStarted()
				|| searchExitAnimator != null && searchExitAnimator.isStarted()
				|| contentAlphaEnterAnimator != null && contentAlphaEnterAnimator.isStarted()
				|| contentAlphaExitAnimator != null && contentAlphaExitAnimator.isStarted()
				|| resultShowAnimator != null && resultShowAnimator.isStarted()
				|| resultHideAnimator != null && resultHideAnimator.isStarted()
				|| searchAnimHelper.isAnimating();
	}

	/**
	 * Plain horizontal container for the indicator, edit, optional icons and clear image. It adds
	 * no behaviour of its own.
	 */
	private class SearchContentLayout extends LinearLayout {
		SearchContentLayout(Context context) {
			super(context);
		}
	}
}
