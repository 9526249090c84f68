/*
 * Builds and drives the child views of a supplied VGridRelativeLayout root to form a search bar: a
 * content row (indicator icon, edit text, clear icon, optional first icon), a back image, an
 * end-side button, optional start and end function icons, and a divider line painted through
 * a(Canvas). The constructor reads styled attributes and runs the init methods in a fixed order,
 * because each one relies on widths and margins that earlier ones computed. In large layout,
 * search mode is entered and left by ValueAnimators that interpolate the content margins,
 * translations and alphas between two sets of margin fields. Otherwise expand() and collapse()
 * switch state at once. Theme callbacks recolor the views, and SearchHandler messages rotate hint
 * texts through a TextSwitcher.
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
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.b0_2;
import com.torviria.core.utils.e0_2;
import com.torviria.core.utils.g0_2;
import com.torviria.core.utils.k_2;
import com.torviria.core.utils.l_2;
import com.torviria.core.utils.m_2;
import com.torviria.core.utils.n_2;
import com.torviria.core.utils.p_2;
import com.torviria.core.utils.v_2;
import com.torviria.core.utils.w_2;
import com.torviria.core.utils.x_2;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.responsive.VGridRelativeLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SearchView implements b, VThemeIconUtils.ISystemColorRom14 {

    /**
     * One shared curve for all four animators, so the slide and the list fade start and settle
     * together.
     */
    private static final Interpolator interpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    private EditText searchEdit;
    private Context context;
    private VGridRelativeLayout rootLayout;
    private ContentLayout contentLayout;
    private Button searchButton;
    private ImageView indicatorImage;
    private Drawable indicatorDrawable;
    private int cursorColor;
    private ColorStateList cursorColorStateList;
    private int clearIconRes;
    private int backgroundColorValue;
    private int searchIconRes;
    private ImageView clearIcon;
    private Drawable clearDrawable;
    private Drawable contentDisableBackground;
    private int cornerRadius;
    private Drawable contentBackground;
    private int searchIconPaddingStart;
    private float dividerHeight;
    private float dividerY;
    private int hintColorRes;
    private int textColorRes;
    private int dividerColor;
    private Paint dividerPaint;
    private int dividerColorRes;
    private float dividerAlpha;
    private int bgColorRes;
    /**
     * True only between h() and e(). It lets e() add the text watcher back only after h() removed
     * it, so the watcher is never attached twice.
     */
    private boolean textWatcherRemoved = false;
    private boolean isRtl;
    private boolean blurEnable;
    private int uiMode;
    /**
     * Starts from VThemeIconUtils.h() and can be changed by setFollowSystemColor. It is passed to
     * VThemeIconUtils.C in applySystemColor.
     */
    private boolean followSystemColor = VThemeIconUtils.h();
    private int buttonTextColor;
    private int buttonTextColorRes;
    private ImageView backImage;
    private TextSwitcher searchTextSwitcher;
    private boolean showBackImage;
    /**
     * -1 means no size is saved. d() stores the button's pixel size here before shrinking it and
     * writes it back when the shrink conditions no longer hold.
     */
    private float buttonTextSizeOrig = -1.0f;
    private int firstImagePaddingStart = 0;
    private int firstImagePaddingEnd = 0;
    /**
     * Root width from the last f() call, used as the end x of the divider line in a(Canvas).
     */
    private float viewWidth;
    /**
     * When false, g(KeyEvent) never calls exitSearch for the back key.
     */
    private boolean switchToNormalWithBack = true;
    /**
     * Set true by applyShowState or the small-layout branch of expand(), and false by
     * resetAfterHide or collapse(). It gates toggleSearchState, exitSearch and the theme
     * background tint.
     */
    private boolean searchActive = false;
    private ImageView firstImage;
    private int firstImageRes;
    private int startFuncIconRes;
    private int endFuncIconRes;
    private View searchList;
    /**
     * Default level, replaced in the constructor by 2, 4, 5 or 6 according to newStyle and the
     * device checks there.
     */
    private int fontScaleLevel = 6;
    // 当前搜索热词的索引，初值为零。每次自动切换热词，搜索热词索引值自增1.
    private int hintIndex = 0;
    // 搜索热词轮播间隔时间
    private long hintSwitchSpace = 3000L;
    // 搜索热词是否显示
    private boolean hintShowing = false;
    // 搜索热词列表
    private String[] hintList;
    /**
     * When false, taps on the first image are ignored by clickListener even though the view still
     * receives them.
     */
    private boolean firstImageVisible = true;
    /**
     * Chooses the animated path (j(), startCollapseAnimation) over the instant expand()/collapse()
     * branches. It also decides whether the function icons exist at all.
     */
    private boolean largeLayout = false;
    /**
     * Content start margin in the idle state: the start function icon width plus its gap, or the
     * back image width plus gap when the back image is shown in small layout, else 0.
     */
    private int startMargin = 0;
    /**
     * Content start margin in the active state: back image width plus the content start gap.
     */
    private int backStartMargin = 0;
    /**
     * Content end margin in the idle state. It comes from the end function icon (large layout) or
     * from the button margin plus button width (small layout).
     */
    private int endMargin = 0;
    /**
     * Content end margin in the active state: button width (when visible) plus the active end gap
     * dimen.
     */
    private int buttonEndMargin = 0;
    private int startFuncIconWidth = 0;
    private int backImageWidth = 0;
    private int buttonWidth = 0;
    private View.OnClickListener firstIconClickListener;

    /**
     * Reused on each disabled draw of ContentLayout, so no Rect is allocated per frame.
     */
    private final Rect drawingRect = new Rect();

    /**
     * Last margins pushed through setSearchContentMarginStart/End. Both start at 0 and let the
     * setters skip repeated values on every animation frame.
     */
    private int contentMarginStart = 0;
    private int contentMarginEnd = 0;
    /**
     * Delivers hint rotation messages. It holds this object only weakly, see SearchHandler.
     */
    private final SearchHandler handler = new SearchHandler(this);
    /**
     * Distance the back image slides in from the start side: its width plus the root's start
     * padding.
     */
    private int backImageDelta = 0;
    /**
     * Absolute difference between backStartMargin and startMargin. The animators add it to, or
     * take it from, the start margin across the animation.
     */
    private int startFuncDelta = 0;
    private int endFuncIconWidth = 0;
    /**
     * Distance the search button slides in from the end side: the active end gap plus the root's
     * end padding.
     */
    private int buttonDelta = 0;
    /**
     * Absolute difference between buttonEndMargin and endMargin, recomputed whenever either margin
     * changes.
     */
    private int endDelta = 0;
    private ImageView endFuncIcon;
    /**
     * Snapshots taken in updateMargins. When an icon is showing, the animators fade it instead of
     * sliding the back image or button on that side.
     */
    private boolean startFuncVisible = false;
    private boolean endFuncVisible = false;
    /**
     * Enables the newer icon loading, button width cap and text shrink paths. The constructor's
     * thresholds make it imply largeLayout.
     */
    private boolean newStyle = false;
    /**
     * Set once in the constructor from isGlobalThemeEnabled. When true, icons and colors are
     * looked up by name, and most color setters and refreshTheme do nothing.
     */
    private boolean globalTheme = false;

    @Override
    public ImageView getStartFuncBtn() {
        // Returns null unless large layout is on and the start function icon attribute was given.
        return startFuncIcon;
    }

    @Override
    public ImageView getEndFuncBtn() {
        // Returns null unless large layout is on and the end function icon attribute was given.
        return endFuncIcon;
    }

    @Override
    public void setSearch2EndFuncIconResId(int drawableId) {
        // -1 is the default initEndFuncIcon passes when the attribute is missing, so
        // refreshTheme's reapply call ends here in that case. A valid id is stored even before the
        // icon exists.
        if (drawableId == -1) {
            p_2.b("vsearchview_ex_6.0.2.4_2", "setSearch2EndFuncIcon drawableId == -1 return");
            return;
        }
        endFuncIconRes = drawableId;
        if (endFuncIcon != null) {
            Drawable drawable = v_2.l(context, drawableId);
            endFuncIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public void setSearch2StartFuncIconResId(int drawableId) {
        // -1 comes from a missing attribute in initStartFuncIcon and is rejected. A valid id is
        // remembered for refreshTheme and drawn only if the icon view exists.
        if (drawableId == -1) {
            p_2.b("vsearchview_ex_6.0.2.4_2", "setSearch2StartFuncIcon drawableId == -1 return");
            return;
        }
        startFuncIconRes = drawableId;
        if (startFuncIcon != null) {
            Drawable drawable = v_2.l(context, drawableId);
            startFuncIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Created only by initStartFuncIcon, when large layout is on and a resource id was supplied.
     */
    private ImageView startFuncIcon;
    /**
     * Read at setBlurEnable time to choose between the blur callback path and the direct
     * background path.
     */
    private boolean optimizeBlur = false;
    /**
     * cardStyleFlag holds the requested card style, while cardStyleActive is that flag combined
     * with largeLayout and picks the card background color resource.
     */
    private boolean cardStyleActive = false;
    private boolean cardStyleFlag = false;
    /**
     * Cleared when the blur callback reports success. While false, setCardStyle returns without
     * changing anything.
     */
    private boolean needShowBackground = true;
    /**
     * While true, exitSearch does nothing.
     */
    private boolean hideInProgress = false;

    /**
     * Runs for taps on the edit text or indicator icon, only while idle and with no animator
     * started. Large layout animates via j(), small layout expands at once.
     */
    private void toggleSearchState() {
        if (!isSearchActive() && !isAnimating()) {
            if (this.largeLayout) {
                j();
            } else {
                expand();
            }
        }
    }

    private void onSearchTextChanged(String editable) {
    }

    /**
     * Final step of hiding: runs at the hide animator's end and in collapse(). It removes the back
     * image and button and zeroes their translation so the next show starts from a clean offset.
     */
    private void resetAfterHide() {
        if (!backImageHidden) {
            backImage.setVisibility(View.GONE);
            backImage.setTranslationX(0f);
        }
        searchButton.setVisibility(View.GONE);
        searchButton.setTranslationX(0f);
        // Cleared here rather than at the start of the hide, so isSearchActive stays true while
        // the collapse animation runs.
        searchActive = false;
    }

    /**
     * Runs when the hide animator starts and in collapse(). It empties and unfocuses the edit text
     * and hides the keyboard through clearEditText, then makes the function icons visible again so
     * the hide frames can fade them back in.
     */
    private void resetAfterShow() {
        clearEditText();
        if (startFuncIcon != null) {
            if (startFuncIcon.getVisibility() == View.GONE) {
                startFuncIcon.setVisibility(View.VISIBLE);
            }
        }
        if (endFuncIcon != null) {
            if (endFuncIcon.getVisibility() == View.GONE) {
                endFuncIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs when the show animator ends and in expand(). Function icons already faded out are
     * removed. Where no icon was shown, the back image or button is pinned at zero offset and full
     * alpha so rounding in the last frame leaves no residue.
     */
    private void applyShowState() {
        searchActive = true;
        if (startFuncIcon != null && startFuncIcon.getVisibility() == View.VISIBLE) {
            startFuncIcon.setVisibility(View.GONE);
        } else if (!backImageHidden) {
            backImage.setTranslationX(0f);
            backImage.setAlpha(1);
        }
        if (endFuncIcon != null && endFuncIcon.getVisibility() == View.VISIBLE) {
            endFuncIcon.setVisibility(View.GONE);
        } else {
            searchButton.setTranslationX(0f);
            searchButton.setAlpha(1f);
        }
    }

    /**
     * Runs before the first show frame so the sliding views are visible during it. Clip-to-padding
     * is turned off because the back image and button start translated into the root's padding and
     * would otherwise be cut off.
     */
    private void applyShowLayout() {
        requestEditFocus();
        this.rootLayout.setClipToPadding(false);
        if (!backImageHidden) {
            backImage.setVisibility(View.VISIBLE);
        }
        // The button stays hidden if setSearchButtonVisibility(false) was called, even in search
        // mode.
        if (searchButtonVisible) {
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void d(Configuration configuration) {
        // Keeps only the night bits, so other uiMode changes such as the UI type do not trigger a
        // theme refresh.
        final int uiMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (this.uiMode != uiMode) {
            setDividerColor(v_2.e(context, dividerColorRes));
            refreshTheme(true, true, true, true, true, true);
            this.uiMode = uiMode;
            setBlurEnable(blurEnable);
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(
                    Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            boolean isLandscape = (rotation == Surface.ROTATION_90) || (rotation == Surface.ROTATION_270);
            int currentLevel = m_2.a(context);
            boolean indeedMaxFontScale = currentLevel == 7;
            if (isLandscape && indeedMaxFontScale && isHalfScreen()) {
                // The size is saved only on the first shrink, so a second matching configuration
                // change does not overwrite the original with the already shrunk size.
                if (buttonTextSizeOrig == -1f) {
                    buttonTextSizeOrig = searchButton.getTextSize();
                }
                m_2.m(context, searchButton, 5);
            } else {
                if (buttonTextSizeOrig != -1f) {
                    searchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSizeOrig);
                    buttonTextSizeOrig = -1f;
                }
            }
        } catch (Exception e) {
            p_2.e("vsearchview_ex_6.0.2.4_2", "reset SearchBtn text size error:" + e.getMessage());
        }
    }

    /**
     * Tints one named path of a VectorDrawable with the high-text indicator color. It runs only
     * when both w_2.i and f_2.a are true, the drawable is a VectorDrawable and the path name is
     * non-empty. The one-entry map is handed to b0_2.e.
     */
    private void applyHighTextTint(Drawable drawable, String accessibilityHighTextPathName) {
        if (w_2.i(context) && com.torviria.core.utils.f_2.a(context)) {
            if (drawable instanceof VectorDrawable && !TextUtils.isEmpty(accessibilityHighTextPathName)) {
                HashMap<String, Integer> pathsAndColors = new HashMap<>();
                pathsAndColors.put(accessibilityHighTextPathName, v_2.e(context, R.color.torviria_vsearchview_indicator_high_text_color_vos6_0));
                b0_2.e(drawable, pathsAndColors);
            }
        }
    }

    /**
     * When newStyle is on and the drawable was not set by the caller, the drawable is stored first
     * and then i_2.b().e gets a callback that may replace clearDrawable. Otherwise, as for
     * caller-set drawables, the given drawable is tinted and shown directly.
     */
    private void setClearDrawable(Drawable drawable, String accessibilityHighTextPathName, boolean setClearDrawableFlag) {
        if (newStyle && !setClearDrawableFlag) {
            boolean needHighText = w_2.i(context)
                    && com.torviria.core.utils.f_2.a(context)
                    && drawable instanceof VectorDrawable
                    && !TextUtils.isEmpty(accessibilityHighTextPathName);

            int highTextColor = v_2.e(context,
                    R.color.torviria_vsearchview_indicator_high_text_color_vos6_0);

            clearDrawable = drawable;

            i_2.b().e(
                    context,
                    clearIcon,
                    clearIconRes,
                    needHighText,
                    highTextColor,
                    globalTheme,
                    new i_2.b() {
                        @Override
                        public void a(Drawable loadedDrawable) {
                            clearDrawable = loadedDrawable;
                        }
                    });

            // Identity check: if the callback already replaced clearDrawable before e returned,
            // the replacement is shown untouched. Otherwise the original is tinted and shown.
            if (clearDrawable == drawable) {
                applyHighTextTint(clearDrawable, accessibilityHighTextPathName);
                clearIcon.setImageDrawable(drawable);
            } else {
                clearIcon.setImageDrawable(clearDrawable);
            }
        } else {
            applyHighTextTint(drawable, accessibilityHighTextPathName);
            clearIcon.setImageDrawable(drawable);
        }
    }

    /**
     * The paint alpha is the color's own alpha scaled by dividerAlpha. For example, color alpha
     * 255 with dividerAlpha 0.5 gives 127, because the cast truncates 127.5. setAlpha must follow
     * setColor, since setColor replaces the alpha channel.
     */
    private void setDividerColor(int color) {
        dividerColor = color;

        // 获取颜色值中的alpha通道值
        int alpha = Color.alpha(dividerColor);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setAlpha((int) (dividerAlpha * alpha));
    }

    /**
     * Hiding uses the edit text's window token. Showing is attempted only when the input method
     * manager reports the edit text as its active view, so calling before focus has settled shows
     * nothing.
     */
    private void toggleKeyboard(boolean show) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!show) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        } else {
            if (inputMethodManager.isActive(searchEdit)) {
                inputMethodManager.showSoftInput(searchEdit, 0);
            }
        }
    }

    /**
     * With newStyle and no caller-set resource, the image comes from i_2.b().f using backImageRes.
     * Only a null result falls back to drawableId. Caller-set ids always go straight to the view.
     */
    private void setBackImage(int drawableId, boolean userSetRes) {
        if (newStyle && !userSetRes) {
            Drawable drawable = i_2.b().f(context, backImage, backImageRes);
            if (drawable == null) {
                drawable = v_2.l(context, drawableId);
                backImage.setImageDrawable(drawable);
            }
        } else {
            if (backImage != null) {
                Drawable drawable = v_2.l(context, drawableId);
                backImage.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Stores the measured button width. In small layout it also sets the idle end margin to the
     * button's start margin plus its width and pushes it onto the content params. For example,
     * width 120 and start margin 16 give endMargin 136. With a 24 active gap, buttonEndMargin
     * becomes 144 and endDelta 8.
     */
    private void updateButtonMargin(int measuredWidth) {
        buttonWidth = measuredWidth;
        if (!largeLayout) {
            RelativeLayout.LayoutParams searchButtonLp = (RelativeLayout.LayoutParams) searchButton.getLayoutParams();
            if (searchButtonLp != null) {
                endMargin = searchButtonLp.getMarginStart() + buttonWidth;
                if (contentLayout != null && contentLayout.getLayoutParams() != null) {
                    RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                    contentLp.setMarginEnd(endMargin);
                    contentLayout.setLayoutParams(contentLp);
                }
            }
        }
        updateEndMarginDelta((searchButtonVisible ? buttonWidth : 0) + v_2.i(context, R.dimen.torviria_search2_content_margin_end_active_rom13_5));
    }

    /**
     * Keeps endDelta in step with a new active end margin so the animators interpolate over the
     * current gap.
     */
    private void updateEndMarginDelta(int marginEnd) {
        buttonEndMargin = marginEnd;
        endDelta = Math.abs(buttonEndMargin - endMargin);
    }

    /**
     * Returns early when the tint color already matches backgroundColorValue, so repeated theme
     * callbacks skip re-wrapping. A null tint records WHITE as the current value. Only when
     * changeContentBackground is true does the wrapped drawable become the one restored by
     * setViewDefaultColor.
     */
    private void applyBackgroundTint(ColorStateList tint, PorterDuff.Mode tintMode, boolean changeContentBackground) {
        if (tint != null && tint.getDefaultColor() == backgroundColorValue) {
            return;
        }

        Drawable drawable = g0_2.s1(contentLayout.getBackground(), tint, tintMode);
        contentLayout.setBackground(drawable);
        if (changeContentBackground) {
            this.contentBackground = drawable;
        }
        backgroundColorValue = tint == null ? Color.WHITE : tint.getDefaultColor();
    }

    /**
     * API 29+ only. When the tint color differs from cursorColor, it tints the cursor drawable and
     * the selection handles. The selection highlight is derived from the tint through g0_2.d with
     * 0.35. cursorColor is updated so the same color is not applied twice. The state list is kept
     * only when changeCursorTint is true.
     */
    private void applyCursorTint(ColorStateList tint, PorterDuff.Mode tintMode, boolean changeCursorTint) {
        // Tint the cursor drawable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (tint == null || tint.getDefaultColor() != cursorColor) {
                Drawable cursorDrawable = searchEdit.getTextCursorDrawable();
                if (cursorDrawable != null) {
                    Drawable drawable = g0_2.s1(cursorDrawable, tint, tintMode);
                    if (drawable != null) {
                        searchEdit.setTextCursorDrawable(drawable);
                    }
                }
                applyHandleTint(tint, PorterDuff.Mode.SRC_IN);
                searchEdit.setHighlightColor(
                        g0_2.d(tint.getDefaultColor(), 0.35f));
                if (changeCursorTint) {
                    cursorColorStateList = tint;
                }
                cursorColor = tint.getDefaultColor();
            }
        }
    }

    /**
     * Applies the cursor tint only below API level 36. setViewDefaultColor calls applyCursorTint
     * directly instead.
     */
    private void applyCursorTintCompat(ColorStateList tint, PorterDuff.Mode tintMode, boolean tintButton) {
        if (Build.VERSION.SDK_INT < 36) applyCursorTint(tint, tintMode, tintButton);
    }

    /**
     * A null drawable is ignored, so the indicator keeps its current icon.
     */
    private void setIndicatorDrawable(Drawable drawable, String accessibilityHighTextPathName) {
        if (drawable != null) {
            indicatorDrawable = drawable;
            applyHighTextTint(indicatorDrawable, accessibilityHighTextPathName);
            indicatorImage.setImageDrawable(indicatorDrawable);
        }
    }

    /**
     * Under the global theme the icon id is looked up by name through n_2.e. Otherwise the styled
     * searchImg resource is used.
     */
    private void loadIndicatorIcon(String accessibilityHighTextPathName) {
        int iconId = globalTheme
                ? n_2.e(context, "minelin_list_search_icon_light", "drawable", "vivo")
                : searchIconRes;
        Drawable drawable = v_2.l(context, iconId);
        setIndicatorDrawable(drawable, accessibilityHighTextPathName);
    }

    /**
     * The icon is set at once so the indicator is never empty. With newStyle, i_2.b().g also gets
     * a callback that swaps in a replacement through setIndicatorDrawable.
     */
    private void loadSearchIcon(final String accessibilityHighTextPathName) {
        loadIndicatorIcon(accessibilityHighTextPathName);

        if (newStyle) {
            final boolean needHighText = w_2.i(context)
                    && com.torviria.core.utils.f_2.a(context)
                    && !TextUtils.isEmpty(accessibilityHighTextPathName);

            final int highTextColor = v_2.e(context,
                    R.color.torviria_vsearchview_indicator_high_text_color_vos6_0);

            i_2.b().g(
                    context,
                    indicatorImage,
                    searchIconRes,
                    needHighText,
                    highTextColor,
                    globalTheme,
                    new i_2.b() {
                        @Override
                        public void a(Drawable drawable) {
                            setIndicatorDrawable(drawable, accessibilityHighTextPathName);
                        }
                    });
        }
    }

    /**
     * API 29+ only. Each of the three handle drawables is tinted separately, and a handle is
     * replaced only when both it and its tinted copy are non-null.
     */
    private void applyHandleTint(ColorStateList tint, PorterDuff.Mode tintMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable leftHandleDrawable = searchEdit.getTextSelectHandleLeft();
            Drawable rightHandleDrawable = searchEdit.getTextSelectHandleRight();
            Drawable handleDrawable = searchEdit.getTextSelectHandle();

            if (leftHandleDrawable != null) {
                Drawable drawable = g0_2.s1(leftHandleDrawable, tint, tintMode);
                if (drawable != null) {
                    searchEdit.setTextSelectHandleLeft(drawable);
                }
            }
            if (rightHandleDrawable != null) {
                Drawable drawable = g0_2.s1(rightHandleDrawable, tint, tintMode);
                if (drawable != null) {
                    searchEdit.setTextSelectHandleRight(drawable);
                }
            }
            if (handleDrawable != null) {
                Drawable drawable = g0_2.s1(handleDrawable, tint, tintMode);
                if (drawable != null) {
                    searchEdit.setTextSelectHandle(drawable);
                }
            }
        }
    }

    /**
     * When true, every show and hide step leaves the back image untouched.
     */
    private boolean backImageHidden;

    /**
     * Creates the back image and adds it to the root. Under the global theme it is a fixed square
     * with CENTER_INSIDE scaling. Otherwise it wraps its content and uses the styled resource. In
     * large layout it starts hidden and slides in during show. In small layout it is shown only
     * when showSearch2BackImg is true, and then it widens the idle start margin.
     */
    private void initBackImage(TypedArray typedArray) {
        showBackImage = typedArray.getBoolean(R.styleable.VSearchView2_showSearch2BackImg, false);
        backImage = new ImageView(context);
        int backIconSize = 0;
        RelativeLayout.LayoutParams backImageLp;
        if (globalTheme) {
            Context iconContext = context;
            int globalBackIconId = n_2.e(iconContext,
                    "minelin_btn_title_back_center_internet_light", "drawable", "vivo");
            Drawable drawable = v_2.l(iconContext, globalBackIconId);
            backImage.setImageDrawable(drawable);
            int backIconSizeRes = R.dimen.torviria_search2_search_back_image_width_height_rom13_0;
            backIconSize = v_2.i(context, backIconSizeRes);
            backImageLp = new RelativeLayout.LayoutParams(backIconSize, backIconSize);
            backImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            // Stored so refreshTheme can reload the same resource after a theme change.
            backImageRes = typedArray.getResourceId(R.styleable.VSearchView2_search2BackImg, -1);
            backImageLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            setBackImage(backImageRes, false);
        }
        backImage.setId(R.id.torviria_vsearch2_back_img);
        backImage.setOnClickListener(clickListener);
        backImage.setPaddingRelative(0, 0, v_2
                .i(context, R.dimen.torviria_search2_back_padding_end_rom13_5), 0);
        if (!globalTheme) {
            // Under the global theme the fixed icon size stands in for a measured width, which
            // keeps backStartMargin independent of the drawable.
            backImageWidth = measureViewWidth(backImage);
        } else {
            backImageWidth = backIconSize;
        }
        backStartMargin = backImageWidth
                + v_2.i(context, R.dimen.torviria_search2_content_margin_start_rom13_5);
        // Looks up a platform string id by name, so the content description follows the system's
        // language.
        int backToCollapse = context.getResources()
                .getIdentifier("accessibility_system_action_back_label", "string", "android");
        backImage.setContentDescription(v_2.v(context, backToCollapse));
        if (!globalTheme) {
            // The dimen minus the root's top padding, so the image lands at the dimen's offset
            // from the root's outer top edge.
            backImageLp.topMargin =
                    v_2.i(context, R.dimen.torviria_search2_search_back_image_margin_top_rom13_0)
                            - rootLayout.getPaddingTop();
        }
        g0_2.n0(backImage);

        if (largeLayout) {
            backImage.setVisibility(View.GONE);
            backStartMargin = backImageWidth
                    + v_2.i(context, R.dimen.torviria_search2_content_margin_start_rom13_5);
            // The slide distance includes the root's start padding so the image begins fully
            // outside the padded area.
            backImageDelta =
                    backImageWidth + rootLayout.getPaddingStart();
        } else {
            if (showBackImage) {
                backImage.setVisibility(View.VISIBLE);
                // Replaces the start margin set by initStartFuncIcon. Both cannot apply at once,
                // since the function icon exists only in large layout.
                startMargin = backImageWidth
                        + v_2.i(context, R.dimen.torviria_search2_content_margin_start_rom13_5);
            } else {
                backImage.setVisibility(View.GONE);
            }
        }
        rootLayout.addView(backImage, backImageLp);
    }

    /**
     * Creates the end function icon only in large layout with a resource. Then the idle end margin
     * is the icon width plus the normal end gap. Otherwise endMargin is reset to 0, and
     * initSearchButton fills it in for small layout.
     */
    private void initEndFuncIcon(TypedArray typedArray) {
        endFuncIconRes = typedArray.getResourceId(R.styleable.VSearchView2_search2EndFuncIcon, -1);
        if (endFuncIconRes != -1 && largeLayout) {
            endFuncIcon = new ImageView(context);
            setSearch2EndFuncIconResId(endFuncIconRes);
            endFuncIcon.setId(R.id.torviria_vsearch2_end_func_icon);
            endFuncIconWidth = measureViewWidth(endFuncIcon);
            endFuncIcon.setOnClickListener(clickListener);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin =
                    v_2.i(context, R.dimen.torviria_search2_search_func_btn_margin_top_rom13_0)
                            - rootLayout.getPaddingTop();
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            endMargin = endFuncIconWidth + v_2.i(context, R.dimen.torviria_search2_content_margin_end_normal_rom13_5);
            endFuncIcon.setLayoutParams(lp);
            g0_2.t1(endFuncIcon, endFuncIconWidth, endFuncIconWidth, i_2.d);
            rootLayout.addView(endFuncIcon, lp);
        } else {
            endMargin = 0;
        }
    }

    /**
     * Creates the end-side button. A button text color that equals the default right-button color
     * is replaced by VThemeIconUtils.s(context). With newStyle, the button is capped at a third of
     * k_2.e(context). It is visible only in small layout. In large layout it appears during the
     * show animation.
     */
    private void initSearchButton(TypedArray typedArray) {
        searchButton = new Button(context, null,
                R.attr.searchView2SearchButtonStyle);
        searchButton.setId(R.id.minelin_search_btn);
        final String rightButtonText = typedArray.getString(R.styleable.VSearchView2_searchBtnText);
        buttonTextColor = searchButton.getCurrentTextColor();
        if (globalTheme) {
            buttonTextColorRes = n_2.e(context, "minelin_title_btn_text_internet_dark", "color", "vivo");
            buttonTextColor = v_2.e(context, buttonTextColorRes);
        } else {
            if (buttonTextColor == v_2.e(context, R.color.torviria_vsearchview_2_right_button_color_rom13_0)) {
                buttonTextColor = VThemeIconUtils.s(context);
                searchButton.setTextColor(buttonTextColor);
            }
        }
        if (newStyle) {
            if (k_2.f()) {
                // The branch on k_2.f() picks between e0_2.t with 500 and e0_2.r for the button
                // text.
                e0_2.t(searchButton, 500);
            } else {
                e0_2.r(searchButton);
            }
            searchButton.setMaxWidth(k_2.e(context) / 3);
        }
        m_2.m(context, searchButton, fontScaleLevel);
        // Base size after font scaling. setSearchButtonText restores it before re-measuring, so an
        // earlier shrink in updateButtonLayout does not carry over to new text.
        searchButtonTextSize = searchButton.getTextSize();
        searchButton.setOnClickListener(clickListener);
        searchButton.setBackground(null);
        searchButton.setText(rightButtonText);
        searchButton.setVisibility(largeLayout ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        lp.setMarginStart(v_2
                .i(context, R.dimen.torviria_search2_search_btn_margin_start_rom13_0));
        g0_2.n0(searchButton);
        // The button's slide distance: the active end gap plus the root's end padding.
        buttonDelta = v_2
                .i(context, R.dimen.torviria_search2_content_margin_end_active_rom13_5) + rootLayout.getPaddingEnd();
        rootLayout.addView(searchButton, lp);
        // Runs after addView so the button has layout params to read its start margin from.
        updateButtonMargin(measureViewWidth(searchButton));
    }

    /**
     * Adds the clear icon last, so it sits at the row's end. It starts GONE, and textWatcher shows
     * it once text is entered.
     */
    private void initClearIcon(TypedArray typedArray) {
        clearIcon = new ImageView(context);
        final Drawable clearIconDrawable =
                globalTheme ? v_2.l(context, n_2.e(context, "minelin_btn_list_search_delete_light", "drawable", "vivo"))
                        : typedArray.getDrawable(R.styleable.VSearchView2_clearImg);
        setClearDrawable(clearIconDrawable, "ACCESSIBILITY_HIGH_TEXT_PATH_NAME", false);
        clearIcon.setId(R.id.minelin_search_clear_image);
        // Re-read from the view, because setClearDrawable may have shown a callback's replacement
        // instead of the given drawable.
        clearDrawable = clearIcon.getDrawable();
        final int clearIconPaddingStart = typedArray
                .getDimensionPixelOffset(R.styleable.VSearchView2_clearIconPaddingStart, 0);
        final int clearIconPaddingEnd = typedArray
                .getDimensionPixelOffset(R.styleable.VSearchView2_clearIconPaddingStart, 0);
        clearIcon.setOnClickListener(clickListener);
        clearIcon.setVisibility(View.GONE);
        clearIcon.setContentDescription(context.getString(R.string.torviria_vsearchview_accessibility_empty_rom13_0));
        clearIcon.setPaddingRelative(clearIconPaddingStart, 0, clearIconPaddingEnd, 0);
        LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        endParams.gravity = Gravity.CENTER_VERTICAL;
        g0_2.n0(clearIcon);
        contentLayout.addView(clearIcon, endParams);
    }

    /**
     * Creates the rounded content row with its minimum height and applies startMargin and
     * endMargin, which earlier init steps must already have computed. layoutChildrenHeight runs
     * while the row has no children yet, so the vertical centering of the button and icons relies
     * on the row's minimum size.
     */
    private void initContentLayout(TypedArray typedArray) {
        contentLayout = new ContentLayout(context);
        int minContentHeight = context.getResources().getDimensionPixelSize(R.dimen.torviria_search2_content_minHeight_rom13_0);
        contentLayout.setMinimumHeight(minContentHeight);
        int cornerRadius = v_2.i(context, R.dimen.torviria_search2_content_corner_radius_default_rom13_0);
        int contentBackgroundColor = v_2.e(context, R.color.torviria_vsearchview_2_content_background_color_rom13_0);
        contentBackground = new x_2(cornerRadius, contentBackgroundColor);
        contentLayout.setId(R.id.minelin_search_content);
        contentLayout.setBackground(contentBackground);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) layoutParams).setMarginStart(startMargin);
        ((RelativeLayout.LayoutParams) layoutParams).setMarginEnd(endMargin);
        rootLayout.addView(contentLayout, layoutParams);
        layoutChildrenHeight();
    }

    /**
     * Adds the edit text with weight 1, so it takes the width left between the indicator and the
     * clear icon. The search action hides the keyboard and clears focus, but returns false so
     * default editor handling still runs. Its start margin reuses searchIconPaddingStart, so
     * initIndicatorImage must run first.
     */
    private void initEditText(TypedArray typedArray) {
        searchEdit = new VSearchEditText(context, null, R.attr.searchViewEditStyle);
        searchEdit.setBackground(null);
        searchEdit.setId(R.id.minelin_search_edit);
        searchEdit.addTextChangedListener(textWatcher);
        m_2.m(context, searchEdit, fontScaleLevel);
        textWatcherRemoved = false;
        if (typedArray.hasValue(R.styleable.VSearchView2_queryHint)) {
            final CharSequence hint = typedArray.getText(R.styleable.VSearchView2_queryHint);
            if (hint != null) {
                setSearchHint(hint.toString());
            }
        }
        if (globalTheme) {
            int hintTextColor = n_2.e(context, "edittext_hint_color_light", "color", "vivo");
            searchEdit.setHintTextColor(v_2.e(context, hintTextColor));
            // Under the global theme the cursor color comes from n_2.c with a named fallback.
            // Otherwise it is the VThemeIconUtils.s accent, the same one the button uses.
            int cursorColor = n_2.c(context, R.color.torviria_vsearchview_text_cursor_color_rom13_0, globalTheme, "title_btn_text_defualt_normal_light");
            cursorColorStateList = ColorStateList.valueOf(v_2.e(context, cursorColor));
        } else {
            cursorColorStateList = ColorStateList.valueOf(VThemeIconUtils.s(context));
        }
        searchEdit.setOnClickListener(clickListener);
        searchEdit.setOnLongClickListener(longClickListener);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clearFocusAndHideKeyboard();
                }
                return false;
            }
        });
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        if (i_2.c(context)) {
            layoutParams.setMarginStart(searchIconPaddingStart);
        } else {
            layoutParams.setMarginStart(0);
        }
        contentLayout.addView(searchEdit, layoutParams);
        if (newStyle) {
            p4.b.b(rootLayout, searchEdit, contentLayout);
        }
    }

    /**
     * Creates the first image at most once, so later calls with a drawable do nothing once it
     * exists. It reads firstImagePaddingStart/End, which the constructor fills before calling
     * here. When w_2.g is true the params get an exact width of padding plus icon size. Otherwise
     * they wrap the content.
     */
    private void initFirstImage(Drawable drawable) {
        if (firstImage == null) {
            firstImage = new ImageView(context);
            if (drawable != null) {
                // firstImage is already assigned, so the null check in setFirstIconDrawable does
                // not call back into here.
                setFirstIconDrawable(drawable, "ACCESSIBILITY_HIGH_TEXT_PATH_NAME");
                firstDrawable = drawable;
            }
            firstImage.setId(R.id.minelin_search_first_image);
            firstImage.setPaddingRelative(firstImagePaddingStart, 0, firstImagePaddingEnd, 0);
            firstImage.setOnClickListener(clickListener);
            int firstIconImageSize = v_2.i(context,
                    R.dimen.torviria_search_view_search_icon_size_rom16_0);
            LinearLayout.LayoutParams layoutParams;
            if (w_2.g(context)) {
                int totalWidth = firstImagePaddingStart + firstIconImageSize + firstImagePaddingEnd;
                layoutParams = new LinearLayout.LayoutParams(totalWidth, firstIconImageSize);
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            g0_2.n0(firstImage);
            firstImage.setLayoutParams(layoutParams);
            final int totalWidth = firstImagePaddingStart + firstIconImageSize + firstImagePaddingEnd;
            g0_2.t1(firstImage, totalWidth, firstIconImageSize,
                    i_2.d);
            contentLayout.addView(firstImage, layoutParams);
        }
    }

    /**
     * Centers the button, the end function icon and, with newStyle outside the global theme, the
     * back image on the content row's measured height. For example, a 40 px row and a 30 px button
     * give offset 10 and topMargin 5. A taller button is clamped to 0.
     */
    private void layoutChildrenHeight() {
        measureViewWidth(contentLayout);
        int contentHeight = contentLayout.getMeasuredHeight();
        updateButtonTopMargin(contentHeight);
        if (endFuncIcon != null) {
            // The icon width is passed through m_2.d with i_2.d before it is compared with the
            // content height.
            int sizeDp = (int) m_2.d(context, endFuncIconWidth, i_2.d);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) endFuncIcon.getLayoutParams();
            int offset = Math.max(0, contentHeight - sizeDp);
            layoutParams.topMargin = offset / 2;
            endFuncIcon.setLayoutParams(layoutParams);
        }
        if (!globalTheme && newStyle) {
            RelativeLayout.LayoutParams layoutParams;
            if (backImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
            } else {
                layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            measureViewWidth(backImage);
            int offset = contentHeight - backImage.getMeasuredHeight();
            layoutParams.topMargin = offset / 2;
            backImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds the search icon as the row's first child and keeps it out of accessibility, since the
     * row itself is announced. When k_2.o() is true, the start padding is overridden by a dimen.
     * initEditText later reuses that value as the edit text's start margin.
     */
    private void initIndicatorImage(TypedArray typedArray) {
        indicatorImage = new ImageView(context);
        loadSearchIcon("ACCESSIBILITY_HIGH_TEXT_PATH_NAME");
        indicatorImage.setId(R.id.minelin_search_indicator_image);
        indicatorImage.setOnClickListener(clickListener);
        indicatorImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        indicatorDrawable = indicatorImage.getDrawable();
        searchIconPaddingStart = typedArray
                .getDimensionPixelSize(R.styleable.VSearchView2_searchIconPaddingStart, 0);
        int searchIconPaddingEnd = typedArray
                .getDimensionPixelSize(R.styleable.VSearchView2_searchIconPaddingEnd, 0);
        if (k_2.o()) {
            searchIconPaddingStart = v_2
                    .i(context, R.dimen.torviria_search2_search_image_padding_start_pad_rom13_0);
        }
        indicatorImage.setPadding(searchIconPaddingStart, 0, searchIconPaddingEnd, 0);
        LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        endParams.gravity = Gravity.CENTER_VERTICAL;
        g0_2.n0(indicatorImage);
        contentLayout.addView(indicatorImage, endParams);
    }

    /**
     * Prepares the divider paint with a height chosen by k_2.o(). setDividerAlpha(0) needs
     * dividerPaint to exist, and it leaves the divider invisible until a caller raises the alpha.
     * Clearing willNotDraw lets the root run its own draw pass.
     */
    private void initDivider() {
        this.dividerColorRes = R.color.torviria_vsearchview_divider_color_rom13_0;
        dividerColor = v_2.e(context, dividerColorRes);
        if (k_2.o()) {
            dividerHeight = v_2
                    .i(context, R.dimen.torviria_search_divider_height_pad_rom15_0);
        } else {
            dividerHeight = v_2
                    .i(context, R.dimen.torviria_search_divider_height_rom13_0);
        }
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(dividerHeight);
        dividerPaint.setStyle(Paint.Style.FILL);
        setDividerAlpha(0f);
        rootLayout.setWillNotDraw(false);
    }

    /**
     * Slide animations last 250 ms and the list fade 200 ms. SCALE_DELTA shifts the alpha ramps so
     * fading icons vanish 20% before the end, and appearing views reach full alpha 20% early.
     */
    private static final int ANIM_DURATION = 250;
    private static final int ANIM_DURATION_SHORT = 200;
    private static final float SCALE_DELTA = 0.2f;

    /**
     * Built lazily and kept, so repeated shows and hides reuse the same animators and listeners.
     */
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;


    /**
     * Returns the cached show (0 to 1) or hide (1 to 0) slide animator. Per frame, the start side
     * either fades the start function icon or slides the back image from -backImageDelta to 0
     * while the start margin grows by startFuncDelta. The end side does the same with the end
     * function icon or the button. For example, at value 0.5 with backImageDelta 60 the back image
     * sits at -30 (+30 in RTL) with alpha 0.7.
     */
    private ValueAnimator getShowAnimator(boolean show) {
        if (show) {
            if (showAnimator == null) {
                showAnimator = ValueAnimator.ofFloat(0f, 1f);
                showAnimator.setDuration(ANIM_DURATION);
                showAnimator.setInterpolator(interpolator);
                showAnimator
                        .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (float) animation.getAnimatedValue();

                                if (startFuncVisible) {
                                    // Reaches 0 at value 0.8, so the function icon is gone before
                                    // the movement ends.
                                    startFuncIcon.setAlpha(Math.max(0f, 1f - value - SCALE_DELTA));
                                } else {
                                    if (!backImageHidden) {
                                        float translation = -backImageDelta * (1.0f - value);
                                        // Mirrored in RTL, because the start side then lies to the
                                        // right.
                                        backImage.setTranslationX(isRtl ? -translation : translation);
                                    }
                                    // Runs from startMargin at value 0 to startMargin plus
                                    // startFuncDelta at value 1.
                                    setSearchContentMarginStart(startMargin + (int) (startFuncDelta * value));
                                }
                                if (!backImageHidden) {
                                    backImage.setAlpha(Math.min(1f, value + SCALE_DELTA));
                                }

                                if (endFuncVisible) {
                                    endFuncIcon.setAlpha(Math.max(0f, 1f - value - SCALE_DELTA));
                                } else {
                                    float translation = buttonDelta * (1.0f - value);
                                    searchButton.setTranslationX(isRtl ? -translation : translation);
                                }
                                // Grows from endMargin to endMargin plus endDelta, giving the
                                // button room as it slides in.
                                setSearchContentMarginEnd(endMargin + (int) (endDelta * value));
                                searchButton.setAlpha(Math.min(1f, value + SCALE_DELTA));
                            }
                        });
                // applyShowLayout runs at start so the sliding views are visible for the first
                // frame. applyShowState runs at the end to pin the final values.
                showAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        applyShowState();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        applyShowLayout();
                    }
                });
            }
            return showAnimator;
        } else {
            if (hideAnimator == null) {
                // The hide animator runs the same updates in reverse. The back image and button
                // alpha is value minus 0.2, so they become transparent once value drops to 0.2.
                // The function icons fade back from alpha 0.2 upward.
                hideAnimator = ValueAnimator.ofFloat(1f, 0f);
                hideAnimator.setDuration(ANIM_DURATION);
                hideAnimator.setInterpolator(interpolator);
                hideAnimator
                        .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (float) animation.getAnimatedValue();

                                if (startFuncVisible) {
                                    startFuncIcon.setAlpha(Math.max(0f, 1f - value + SCALE_DELTA));
                                } else {
                                    if (!backImageHidden) {
                                        float translation = -backImageDelta * (1.0f - value);
                                        backImage.setTranslationX(isRtl ? -translation : translation);
                                    }
                                    // At value 1 this equals backStartMargin and at value 0 it is
                                    // backStartMargin minus startFuncDelta, which returns the idle
                                    // start margin.
                                    setSearchContentMarginStart(
                                            (int) (backStartMargin - startFuncDelta * (1.0f - value)));
                                }
                                if (!backImageHidden) {
                                    backImage.setAlpha(Math.min(1f, value - SCALE_DELTA));
                                }

                                if (endFuncVisible) {
                                    endFuncIcon.setAlpha(Math.max(0f, 1f - value + SCALE_DELTA));
                                } else {
                                    float translation = buttonDelta * (1.0f - value);
                                    searchButton.setTranslationX(isRtl ? -translation : translation);
                                }
                                setSearchContentMarginEnd(
                                        (int) (buttonEndMargin - endDelta * (1.0f - value)));
                                searchButton.setAlpha(Math.min(1f, value - SCALE_DELTA));
                            }
                        });
                // resetAfterShow runs at start, clearing the text and restoring the function icons
                // so they can fade in. resetAfterHide runs at the end, removing the button and
                // back image.
                hideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        resetAfterHide();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        resetAfterShow();
                    }
                });
            }
            return hideAnimator;
        }
    }

    private ValueAnimator showAlphaAnimator;
    private ValueAnimator hideAlphaAnimator;

    /**
     * Runs first among the icon inits. It sets startMargin to the icon width plus the function
     * icon gap only in large layout with a resource, and to 0 otherwise.
     */
    private void initStartFuncIcon(TypedArray typedArray) {
        startFuncIconRes = typedArray.getResourceId(R.styleable.VSearchView2_search2StartFuncIcon, -1);
        if (startFuncIconRes != -1 && largeLayout) {
            startFuncIcon = new ImageView(context);
            setSearch2StartFuncIconResId(startFuncIconRes);
            startFuncIcon.setId(R.id.torviria_vsearch2_start_func_icon);
            startFuncIcon.setOnClickListener(clickListener);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin =
                    v_2.i(context, R.dimen.torviria_search2_search_func_btn_margin_top_rom13_0)
                            - rootLayout.getPaddingTop();
            startFuncIconWidth = measureViewWidth(startFuncIcon);
            startMargin = startFuncIconWidth + v_2.i(context, R.dimen.torviria_search2_content_margin_func_icon_start_rom13_5);
            rootLayout.addView(startFuncIcon, lp);
        } else {
            startMargin = 0;
        }
    }

    /**
     * Returns the cached fade animator for the result list. The show fade makes the list visible
     * before fading it in. The hide fade sets it GONE only at the end. Each step checks for null,
     * since setSearchList may never have been called.
     */
    private ValueAnimator getFadeAnimator(final boolean show) {
        if (show) {
            if (showAlphaAnimator == null) {
                showAlphaAnimator = ValueAnimator.ofFloat(0f, 1f);
                showAlphaAnimator.setDuration(ANIM_DURATION_SHORT);
                showAlphaAnimator.setInterpolator(interpolator);
                showAlphaAnimator
                        .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (float) animation.getAnimatedValue();

                                if (SearchView.this.searchList != null) {
                                    SearchView.this.searchList.setAlpha(value);
                                }
                            }
                        });
                showAlphaAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                        if (SearchView.this.searchList != null) {
                            SearchView.this.searchList.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            return showAlphaAnimator;
        } else {
            if (hideAlphaAnimator == null) {
                hideAlphaAnimator = ValueAnimator.ofFloat(1f, 0f);
                hideAlphaAnimator.setDuration(ANIM_DURATION_SHORT);
                hideAlphaAnimator.setInterpolator(interpolator);
                hideAlphaAnimator
                        .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (float) animation.getAnimatedValue();

                                if (SearchView.this.searchList != null) {
                                    SearchView.this.searchList.setAlpha(value);
                                }
                            }
                        });
                hideAlphaAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (SearchView.this.searchList != null) {
                            SearchView.this.searchList.setVisibility(View.GONE);
                        }
                    }
                });
            }
            return hideAlphaAnimator;
        }
    }

    public boolean isSearchActive() {
        return searchActive;
    }

    /**
     * Focusability has to be restored first, because clearEditText and collapse switch it off and
     * requestFocus would otherwise fail.
     */
    private void requestEditFocus() {
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        toggleKeyboard(true);
    }

    /**
     * Centers the button vertically on the given content height. When the button is taller than
     * the content, the top margin is 0.
     */
    private void updateButtonTopMargin(int contentHeight) {
        int searchButtonHeight = searchButton.getMeasuredHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchButton.getLayoutParams();
        int offset = Math.max(0, contentHeight - searchButtonHeight);
        layoutParams.topMargin = offset / 2;
        searchButton.setLayoutParams(layoutParams);
    }

    /**
     * 根据大小屏样式，设置圆角
     */
    private void updateCornerRadius() {
        int cornerRadiusResId;
        if (largeLayout) {
            setCornerRadius(VThemeIconUtils.e(context, 101, followSystemFillet));
        } else {
            if (followSystemFillet) {
                cornerRadiusResId = VThemeIconUtils.n(R.dimen.torviria_search2_content_corner_radius_small_rom14_0,
                        R.dimen.torviria_search2_content_corner_radius_default_rom13_0,
                        R.dimen.originui_search2_content_corner_radius_level_2_rom13_0,
                        R.dimen.originui_search2_content_corner_radius_level_3_rom13_0);
            } else {
                cornerRadiusResId = R.dimen.torviria_search2_content_corner_radius_default_rom13_0;
            }
            setCornerRadius(v_2.i(context, cornerRadiusResId));
        }
    }

    @Override
    public void a(Canvas canvas) {
        canvas.drawLine(0, dividerY, viewWidth, dividerY, dividerPaint);
    }

    @Override
    public void b(int visibility) {
        if (visibility == View.VISIBLE) {
            applySystemColor();
            updateCornerRadius();
        }
    }

    /**
     * Passes this object as the ISystemColorRom14 receiver together with the follow flag.
     */
    private void applySystemColor() {
        VThemeIconUtils.C(context, followSystemColor, this);
    }

    /**
     * The hint rotation handler. What 1 shows the next hint, advances hintIndex and schedules
     * itself again after hintSwitchSpace. What 2 drops the pending rotation. The weak reference
     * lets queued delayed messages outlive the SearchView without keeping it reachable, and they
     * then become no-ops.
     */
    public static class SearchHandler extends Handler {
        WeakReference<SearchView> viewRef;

        public SearchHandler(SearchView searchView) {
            this.viewRef = new WeakReference<>(searchView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchView searchView = null;
            if (viewRef.get() != null) {
                searchView = viewRef.get();
            }
            if (searchView == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    if (searchView.searchTextSwitcher != null) {
                        // The index is taken modulo com.torviria.core.utils.i_2.n(hintList), so it
                        // wraps around the list as hintIndex keeps growing.
                        searchView.searchTextSwitcher.setText(
                                searchView.hintList[searchView.hintIndex % com.torviria.core.utils.i_2.n(searchView.hintList)]);
                        searchView.hintIndex++;

                        // Re-posting here keeps the rotation going until message 2 removes the
                        // pending message 1.
                        searchView.handler.sendEmptyMessageDelayed(1, searchView.hintSwitchSpace);

                        searchView.hintShowing = true;
                    }

                    break;
                case 2:
                    searchView.handler.removeMessages(1);
                    searchView.hintShowing = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Measures a view at its natural size with UNSPECIFIED specs in both directions and returns
     * the width. Missing layout params are replaced by WRAP_CONTENT RelativeLayout params. Params
     * of any other class fail the cast.
     */
    private int measureViewWidth(View targetView) {
        RelativeLayout.LayoutParams startBtnImgLp = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
        if (startBtnImgLp == null) {
            startBtnImgLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        targetView.setLayoutParams(startBtnImgLp);
        targetView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return targetView.getMeasuredWidth();
    }

    /**
     * Applies a new radius only when it differs from the cached one, and only x_2 backgrounds
     * receive it. The cache is updated even when the current background is another type.
     */
    private void setCornerRadius(int finalCornerRadius) {
        if (finalCornerRadius != cornerRadius) {
            Drawable drawable = contentLayout.getBackground();
            if (drawable instanceof x_2) {
                ((x_2) drawable).p(finalCornerRadius);
            }
            cornerRadius = finalCornerRadius;
        }
    }

    /**
     * Clearing the text also lets textWatcher hide the clear icon. Focusability is switched off so
     * stray taps do not raise the keyboard until requestEditFocus or expand restores it.
     */
    private void clearEditText() {
        searchEdit.setText("");
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
        toggleKeyboard(false);
    }

    /**
     * 设置搜索框和输入框的无障碍信息
     */
    private void setupAccessibility() {
        contentLayout.setFocusable(true);

        // SearchView layout accessibility.
        contentLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                CharSequence searchEditTxtContent = searchEdit.getText();
                CharSequence hintTxtContent =
                        searchEdit.getHint();
                String editContent = TextUtils.isEmpty(searchEditTxtContent)
                        ? "" : searchEditTxtContent.toString();
                String editHint = TextUtils.isEmpty(hintTxtContent)
                        ? "" : hintTxtContent.toString();
                info.setContentDescription(
                        TextUtils.isEmpty(editContent) ? editHint : editContent);
                info.setClickable(true);
                int role = R.string.torviria_vsearchview_accessibility_edit_rom13_0;
                info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription",
                        v_2.v(SearchView.this.context, role));
                int textEditLabel = v_2
                        .s(SearchView.this.context, "whichEditApplicationLabel", "string",
                                "android");
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK, v_2
                        .v(SearchView.this.context, textEditLabel)));
            }
        });

        // SearchView edit text accessibility.
        searchEdit.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    p_2.b("vsearchview_ex_6.0.2.4_2",
                            "SearchEdit accessibility set hint text null");
                    info.setHintText(null);
                }
            }
        });
    }

    /**
     * Compares the app width (display metrics) with the physical display width as a percentage.
     * Only values above 20 and up to 40 count. For example, 800 px of a 2400 px display gives
     * 33.3, so it returns true.
     */
    private boolean isHalfScreen() {
        Display display = this.rootLayout.getDisplay();

        Rect appBounds = new Rect();
        Point realSize = new Point();
        display.getRealSize(realSize);
        appBounds.set(0, 0, realSize.x, realSize.y);

        Point size = new Point();
        display.getSize(size);
        new Rect().set(0, 0, size.x, size.y);

        int appWidth = appBounds.width();
        float widthRatio = (float) context.getResources().getDisplayMetrics().widthPixels / appWidth * 100;
        return widthRatio > 20 && widthRatio <= 40;
    }

    /**
     * Returns false before the first layout, when there is no Layout. Otherwise it reports whether
     * the last line has ellipsized characters.
     */
    private boolean isTextEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }

        int lineCount = layout.getLineCount();
        if (lineCount <= 0) {
            return false;
        }

        // 获取最后一个显示行的省略号数量，大于0表示该行文本被截断
        int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
        return ellipsisCount > 0;
    }

    /**
     * Initial value from VThemeIconUtils.i(). updateCornerRadius reads it to decide whether the
     * small-layout radius follows the system.
     */
    private boolean followSystemFillet = VThemeIconUtils.i();
    private float searchButtonTextSize;
    private int backImageRes;
    /**
     * Kept so a list set later through setSearchList receives the background given earlier.
     */
    private Drawable resultBackground = null;

    private Drawable firstDrawable;

    /**
     * The forceDisableGlobalTheme attribute wins when true. Otherwise the result is
     * n_2.g(context). Any exception while reading the attributes is swallowed and treated as not
     * forced.
     */
    private boolean isGlobalThemeEnabled(Context context, AttributeSet attrs) {
        boolean forceDisableGlobalTheme = false;

        if (attrs != null) {
            try {
                TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VSearchView2);
                forceDisableGlobalTheme = ta.getBoolean(R.styleable.VSearchView2_forceDisableGlobalTheme, false);
                ta.recycle();
            } catch (Exception e) {
            }
        }
        if (!forceDisableGlobalTheme && n_2.g(context)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean searchButtonVisible = true;

    /**
     * Resolves the theme context and layout modes, styles the root, then runs the init methods in
     * dependency order, so each margin and size is known before the content row and animators use
     * it. The TypedArray is recycled only after its last read.
     */
    public SearchView(Context context, AttributeSet attrs, int defStyleAttr, ViewGroup root) {
        blurEnable = com.torviria.core.utils.h_2.p(context) && com.torviria.core.utils.h_2.f();
        this.rootLayout = (VGridRelativeLayout) root;
        globalTheme = isGlobalThemeEnabled(context, attrs);
        if (globalTheme) {
            // All later resource lookups go through this replaced context, so every init method
            // below must use this.context rather than the argument.
            this.context = ResMapManager.byRomVer(context)
                    .loadIsolateResourceXml(R.xml.resmap_isolate_search);
        } else {
            this.context = ResMapManager.byRomVer(context);
        }
        com.torviria.core.utils.d_2.i(rootLayout, "6.0.2.4");
        // With u_2.u() true both flags need w_2.c ≥ 7. Otherwise large layout needs ≥ 15 and
        // newStyle ≥ 16, so newStyle always implies largeLayout.
        largeLayout =
                !com.torviria.core.utils.u_2.u() && w_2.c(this.context) >= 15
                        || com.torviria.core.utils.u_2.u() && w_2.c(this.context) >= 7;
        newStyle = !com.torviria.core.utils.u_2.u() && w_2.c(this.context) >= 16
                || com.torviria.core.utils.u_2.u() && w_2.c(this.context) >= 7;
        TypedArray typedArray = ResMapManager.obtainTypedArray(this.context, attrs, R.styleable.VSearchView2, R.attr.searchViewStyle2,
                0);
        // Card style applies only when the attribute is present. Even then it takes effect only in
        // large layout.
        if (typedArray.hasValue(R.styleable.VSearchView2_vIsCardStyle)) {
            this.cardStyleFlag = typedArray.getBoolean(R.styleable.VSearchView2_vIsCardStyle, false);
            this.cardStyleActive = cardStyleFlag && largeLayout;
        }
        isRtl = l_2.g(this.context);
        bgColorRes =
                cardStyleActive ? R.color.torviria_vsearchview_bg_card_style_color_rom13_0
                        : R.color.torviria_vsearchview_bg_color_rom13_0;
        int paddingTop = typedArray.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingTop, 0);
        int paddingBottom = typedArray.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingBottom, 0);
        int paddingStart = typedArray.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingStart, 0);
        int paddingEnd = typedArray.getDimensionPixelSize(R.styleable.VSearchView2_android_paddingEnd, 0);
        // With newStyle, when rootLayout.i() is true the root keeps its existing horizontal
        // padding instead of the styled values.
        if (newStyle && rootLayout.i()) {
            paddingStart = rootLayout.getPaddingStart();
            paddingEnd = rootLayout.getPaddingEnd();
        }
        rootLayout.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        int minHeight = v_2
                .i(this.context, R.dimen.torviria_search_view_min_height_rom13_0);
        rootLayout.setMinimumHeight(
                typedArray.getDimensionPixelOffset(R.styleable.VSearchView2_android_minHeight, minHeight));

        // Detect the font size type.
        if (newStyle) {
            // Under newStyle the level is 2 or 4 when k_2.f() is true, else 5. Otherwise v_2.A
            // picks 5 or 6.
            if (k_2.f()) {
                this.fontScaleLevel = v_2.B(this.context) ? 2 : 4;
            } else {
                this.fontScaleLevel = 5;
            }
        } else {
            if (v_2.A(this.context)) {
                this.fontScaleLevel = 5;
            } else {
                this.fontScaleLevel = 6;
            }
        }

        // Start icon and back image set startMargin, the end icon and button set endMargin and
        // buttonEndMargin, and the content row then consumes them. The indicator goes before the
        // edit text, which reuses its start padding, and the clear icon is added last to end the
        // row.
        initStyles(attrs, typedArray);
        initStartFuncIcon(typedArray);
        initBackImage(typedArray);
        initEndFuncIcon(typedArray);
        initSearchButton(typedArray);
        initContentLayout(typedArray);
        initIndicatorImage(typedArray);
        initEditText(typedArray);
        initClearIcon(typedArray);

        // Input content start space.
        if (typedArray.hasValue(R.styleable.VSearchView2_searchFirstImgPaddingStart)) {
            firstImagePaddingStart =
                    typedArray.getDimensionPixelOffset(R.styleable.VSearchView2_searchFirstImgPaddingStart, 0);
        }
        if (typedArray.hasValue(R.styleable.VSearchView2_searchFirstImgPaddingEnd)) {
            firstImagePaddingEnd =
                    typedArray.getDimensionPixelOffset(R.styleable.VSearchView2_searchFirstImgPaddingEnd, 0);
        }
        if (typedArray.hasValue(R.styleable.VSearchView2_searchFirstImg)) {
            firstImageRes = typedArray.getResourceId(R.styleable.VSearchView2_searchFirstImg, -1);
            initFirstImage(typedArray.getDrawable(R.styleable.VSearchView2_searchFirstImg));
        }

        resultBackground = typedArray.getDrawable(R.styleable.VSearchView2_search2ResultBg);
        // Runs after all icons and the button exist, so the visibility snapshots and deltas match
        // the final widths.
        updateMargins();

        initDivider();
        // Must be read before setBlurEnable at the end of the constructor, which branches on it.
        optimizeBlur = typedArray.getBoolean(R.styleable.VSearchView2_optimizeBlurEnable, false);
        typedArray.recycle();
        if (globalTheme) {
            int statusBarColorResId = n_2.e(this.context,
                    "vivo_window_statusbar_bg_color", "color", "vivo");
            int statusBarColor = v_2
                    .e(this.context, statusBarColorResId);
            rootLayout.setBackgroundColor(statusBarColor);
        }
        // Baseline night mode for d(). Only a later change of these bits triggers a theme refresh.
        this.uiMode = this.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        com.torviria.core.utils.u_2.y(rootLayout, 0);
        setupAccessibility();
        setBlurEnable(blurEnable);

        // 给搜索框设置一个空的点击监听
        g0_2.S0(rootLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        p_2.b("vsearchview_ex_6.0.2.4_2", "vsearchview_ex_6.0.2.4");
    }

    /**
     * Snapshots which function icons are showing and recomputes both margin deltas.
     */
    private void updateMargins() {
        startFuncVisible = startFuncIcon != null && startFuncIcon.getVisibility() == View.VISIBLE;
        endFuncVisible = endFuncIcon != null && endFuncIcon.getVisibility() == View.VISIBLE;
        startFuncDelta = Math.abs(backStartMargin - startMargin);
        endDelta = Math.abs(buttonEndMargin - endMargin);
    }

    /**
     * Stores resource ids that refreshTheme and setViewDefaultColor later turn into colors. The
     * edit text and button colors are read with their own default style attributes, so they come
     * from those widget styles rather than the search view style.
     */
    private void initStyles(AttributeSet attrs, TypedArray a) {
        // Search start icon.
        searchIconRes = a.getResourceId(R.styleable.VSearchView2_searchImg, 0);

        // Clear icon.
        clearIconRes = a.getResourceId(R.styleable.VSearchView2_clearImg, 0);

        // Search input edit text.
        TypedArray editTextTa = this.context.obtainStyledAttributes(attrs,
                R.styleable.VSearchView2, R.attr.searchViewEditStyle, 0);
        // Edit text hint color.
        hintColorRes = editTextTa.getResourceId(R.styleable.VSearchView2_android_textColorHint, 0);
        textColorRes = editTextTa.getResourceId(R.styleable.VSearchView2_android_textColor, 0);
        editTextTa.recycle();

        // Search button.
        TypedArray btnTypeA = this.context.obtainStyledAttributes(attrs,
                R.styleable.VSearchView2, R.attr.searchView2SearchButtonStyle, 0);
        buttonTextColorRes = btnTypeA.getResourceId(R.styleable.VSearchView2_android_textColor, 0);
        btnTypeA.recycle();
    }

    /**
     * True while any of the four animators is started, including any start delay. Callers use it
     * to ignore taps and back presses mid-animation.
     */
    private boolean isAnimating() {
        if (showAnimator != null && showAnimator.isStarted()) {
            return true;
        }
        if (hideAnimator != null && hideAnimator.isStarted()) {
            return true;
        }
        if (showAlphaAnimator != null && showAlphaAnimator.isStarted()) {
            return true;
        }
        if (hideAlphaAnimator != null && hideAlphaAnimator.isStarted()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike clearEditText, it keeps focus and asks for the keyboard, so the user can keep typing
     * after clearing.
     */
    private void clearText() {
        searchEdit.setText("");
        toggleKeyboard(true);
        clearIcon.setVisibility(View.GONE);
    }

    private void clearFocusAndHideKeyboard() {
        toggleKeyboard(false);
        searchEdit.clearFocus();
    }

    /**
     * Leaves search mode only when active and not animating. Large layout animates out, small
     * layout collapses at once.
     */
    public void exitSearch() {
        if (!hideInProgress && isSearchActive() && !isAnimating()) {
            if (largeLayout) {
                startCollapseAnimation();
            } else {
                collapse();
            }
        }
    }

    /**
     * Does nothing under the global theme. It re-applies every stored icon resource (ids of -1 are
     * rejected by the setters) and then refreshes only the parts whose flag is true.
     * buttonTextColor is only recomputed here. setViewDefaultColor is what applies it to the
     * button.
     */
    public void refreshTheme(boolean refreshIndicatorIcon, boolean refreshClearIcon, boolean refreshBg,
                             boolean refreshHintTextColor, boolean refreshTextColor, boolean refreshButtonTextColor) {
        if (!globalTheme) {
            setSearch2StartFuncIconResId(startFuncIconRes);
            setSearch2EndFuncIconResId(endFuncIconRes);
            setBackImage(backImageRes, false);
            setSearchFirstIconResId(firstImageRes);

            if (refreshIndicatorIcon) {
                loadSearchIcon("ACCESSIBILITY_HIGH_TEXT_PATH_NAME");
            }
            if (refreshClearIcon) {
                Drawable userConfiguredDrawable = v_2.l(context, clearIconRes);
                if (userConfiguredDrawable != null) {
                    setClearDrawable(userConfiguredDrawable, "ACCESSIBILITY_HIGH_TEXT_PATH_NAME", false);
                }
            }
            if (refreshHintTextColor) {
                setSearchHintTextColor(v_2.e(context, hintColorRes));
            }
            if (refreshTextColor) {
                setSearchTextColor(v_2.e(context, textColorRes));
            }
            // Only an x_2 background is recolored. A caller-supplied background keeps its own
            // colors.
            if (refreshBg && contentBackground instanceof x_2) {
                int viewBackgroundSolidColor = v_2
                        .e(context, R.color.torviria_vsearchview_2_content_background_color_rom13_0);
                ((x_2) this.contentBackground).j(viewBackgroundSolidColor);
            }
            if (refreshButtonTextColor) {
                if (buttonTextColorRes == R.color.torviria_vsearchview_2_right_button_color_rom13_0) {
                    buttonTextColor = VThemeIconUtils.s(context);
                } else {
                    buttonTextColor = v_2
                            .e(context, buttonTextColorRes);
                }
            }
            if (refreshBg || refreshButtonTextColor) {
                // When w_2.b() is below 14, system colors are re-applied after a 100 ms post
                // instead of at once.
                if (w_2.b() < 14.0f) {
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
    public void setSearchTextColor(int color) {
        if (!globalTheme) {
            searchEdit.setTextColor(color);
        }
    }

    @Override
    public void setSearchHintTextColor(int color) {
        if (!globalTheme) {
            searchEdit.setHintTextColor(color);
        }
    }

    @Override
    public void setClearIcon(Drawable drawable) {
        setClearDrawableWithText(drawable, null);
    }

    /**
     * The true flag forces setClearDrawable's direct branch, so the caller's drawable is never
     * replaced by a callback.
     */
    public void setClearDrawableWithText(Drawable drawable, String iconRingPath) {
        clearDrawable = drawable;
        setClearDrawable(drawable, iconRingPath, true);
    }

    /**
     * Creates the first image on demand, so the icon can be set before or without the
     * searchFirstImg attribute.
     */
    public void setFirstIconDrawable(Drawable drawable, String iconRingPath) {
        firstDrawable = drawable;
        if (firstImage == null) {
            initFirstImage(null);
        }
        applyHighTextTint(firstDrawable, "ACCESSIBILITY_HIGH_TEXT_PATH_NAME");
        firstImage.setImageDrawable(drawable);
    }

    @Override
    public void setSearchFirstIcon(Drawable iconDrawable) {
        setFirstIconDrawable(iconDrawable, null);
    }

    /**
     * A null drawable leaves the current indicator icon in place.
     */
    public void setIndicatorIcon(Drawable drawable, String iconRingPath) {
        i_2.b().h();
        setIndicatorDrawable(drawable, iconRingPath);
    }

    @Override
    public void setSearchIndicatorIcon(Drawable iconDrawable) {
        setIndicatorIcon(iconDrawable, null);
    }

    /**
     * Negative values are ignored. Zero hides the divider. The paint alpha is recomputed from the
     * stored color and the root is invalidated so a(Canvas) redraws.
     */
    @Override
    public void setDividerAlpha(float alpha) {
        if (alpha < 0) {
            return;
        }
        if (p_2.b) {
            p_2.b("vsearchview_ex_6.0.2.4_2", "setDividerAlpha " + alpha);
        }
        dividerAlpha = alpha;
        setDividerColor(dividerColor);
        rootLayout.invalidate();
    }

    @Override
    public void setEnabledImpl(boolean isEnabled) {
        searchEdit.setEnabled(isEnabled);
        contentLayout.setEnabled(isEnabled);
        searchButton.setEnabled(isEnabled);
        indicatorImage.setEnabled(isEnabled);
        if (firstImage != null) {
            firstImage.setEnabled(isEnabled);
        }
    }

    /**
     * Swaps the edit text for the hint switcher and starts rotation at once, but only when
     * com.torviria.core.utils.i_2.n(hintList) is positive.
     */
    public void startHintSwitch() {
        if (com.torviria.core.utils.i_2.n(hintList) > 0) {
            g0_2.o1(searchEdit, View.GONE);
            g0_2.o1(searchTextSwitcher, View.VISIBLE);
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void setBlurEnable(boolean blurEnable) {
        this.blurEnable = blurEnable;
        if (!optimizeBlur) {
            com.torviria.core.utils.h_2.y(rootLayout, 2, false, blurEnable, globalTheme, false, 1, new m3.c_2() {
                @Override
                public void a(boolean isBlurSuccessed) {
                    SearchView.this.needShowBackground = !isBlurSuccessed;
                    if (!SearchView.this.needShowBackground) {
                        return;
                    }
                    if (!globalTheme && !com.torviria.core.utils.u_2.u()) {
                        rootLayout.setBackgroundColor(v_2
                                .e(context, bgColorRes));
                    }
                }
            });
        } else {
            if (!com.torviria.core.utils.u_2.u() && com.torviria.core.utils.h_2.e(context) && com.torviria.core.utils.h_2.f()
                    && blurEnable && !globalTheme && k_2.q()) {
                rootLayout.setBackgroundResource(android.R.color.transparent);
            } else {
                needShowBackground = true;
                if (!globalTheme) {
                    rootLayout.setBackgroundColor(v_2
                            .e(context, bgColorRes));
                }
            }
        }
    }

    @Override
    public void setMyDynamicColor() {
        int finalColor = VThemeIconUtils.j(context, VThemeIconUtils.G, VThemeIconUtils.J);
        setSearchTextColor(finalColor);
        setSearchHintTextColor(VThemeIconUtils.j(context, VThemeIconUtils.G, VThemeIconUtils.P));
        int finalbgColor = g0_2.g(finalColor, 0.05F);
        if (finalbgColor != backgroundColorValue && !isSearchActive()) {
            ColorStateList colorList = ColorStateList.valueOf(finalbgColor);
            applyBackgroundTint(colorList, PorterDuff.Mode.SRC, false);
        }

        // Primary color
        int finaltintColor = VThemeIconUtils.j(context, VThemeIconUtils.D, VThemeIconUtils.M);
        applyCursorTintCompat(ColorStateList.valueOf(finaltintColor), PorterDuff.Mode.SRC_IN, false);
        if (finaltintColor != buttonTextColor) {
            searchButton.setTextColor(finaltintColor);
        }
        //设置rootlayout颜色
        int systemRootViewColor = !cardStyleFlag ? VThemeIconUtils.j(context, VThemeIconUtils.G,
                VThemeIconUtils.T) : VThemeIconUtils.j(context, VThemeIconUtils.G, VThemeIconUtils.S);
        rootLayout.setBackgroundColor(systemRootViewColor);
    }

    @Override
    public void setMyDynamicColorNightMode() {
        int finalColor = VThemeIconUtils.j(context, VThemeIconUtils.G, VThemeIconUtils.R);
        setSearchTextColor(finalColor);
        setSearchHintTextColor(VThemeIconUtils.j(context, VThemeIconUtils.G, VThemeIconUtils.N));
        int finalbgColor = g0_2.g(finalColor, 0.2F);
        if (finalbgColor != backgroundColorValue && !isSearchActive()) {
            ColorStateList colorList = ColorStateList.valueOf(finalbgColor);
            applyBackgroundTint(colorList, PorterDuff.Mode.SRC, false);
        }

        // Primary color
        int finaltintColor = VThemeIconUtils.j(context, VThemeIconUtils.D, VThemeIconUtils.Q);
        applyCursorTintCompat(ColorStateList.valueOf(finaltintColor), PorterDuff.Mode.SRC_IN, false);
        if (finaltintColor != buttonTextColor) {
            searchButton.setTextColor(finaltintColor);
        }
        setBackgroundColorResId(bgColorRes);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] systemColor) {
        int finalColor = systemColor[2];
        if (finalColor != buttonTextColor)
            searchButton.setTextColor(finalColor);
        applyCursorTintCompat(ColorStateList.valueOf(finalColor), PorterDuff.Mode.SRC_IN, false);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] systemColor) {
        int finalColor = VThemeIconUtils.B(systemColor[2]);
        if (finalColor != buttonTextColor)
            searchButton.setTextColor(finalColor);
        applyCursorTintCompat(ColorStateList.valueOf(finalColor), PorterDuff.Mode.SRC_IN, false);
    }

    @Override
    public void setSystemColorRom13AndLess(float colorBrightness) {
        contentLayout.setBackground(contentBackground);
        int systemColor = VThemeIconUtils.o();
        if (systemColor != -1 && systemColor != buttonTextColor)
            searchButton.setTextColor(systemColor);
        if (systemColor != -1) {
            applyCursorTintCompat(ColorStateList.valueOf(systemColor), PorterDuff.Mode.SRC_IN, false);
        }
    }

    @Override
    public void setViewDefaultColor() {
        contentLayout.setBackground(contentBackground);
        searchButton.setTextColor(buttonTextColor);
        applyCursorTint(cursorColorStateList, PorterDuff.Mode.SRC_IN, false);
        setSearchTextColor(v_2.e(context, textColorRes));
        setSearchHintTextColor(v_2.e(context, hintColorRes));
        setBackgroundColorResId(bgColorRes);
    }

    @Override
    public void setFollowSystemColor(boolean followSystemColor) {
        if (this.followSystemColor != followSystemColor) {
            this.followSystemColor = followSystemColor;
            applySystemColor();
        }
    }

    @Override
    public void setFollowSystemFillet(boolean followSystem) {
        if (followSystemFillet != followSystem) {
            followSystemFillet = followSystem;
            updateCornerRadius();
        }
    }

    @Override
    @Deprecated
    public void setFollowSystemRadius(boolean followSystem) {
        setFollowSystemFillet(followSystem);
    }

    @Override
    public void setFontScaleLevel(int fontScaleLevel) {
        m_2.m(context, searchEdit, fontScaleLevel);
        m_2.m(context, searchButton, fontScaleLevel);
    }

    @Override
    public void setSearchResultBackground(Drawable drawable) {
        this.resultBackground = drawable;
        if (searchList != null) {
            searchList.setBackground(drawable);
        }
    }

    @Override
    @Deprecated
    public EditText getSearchEditor() {
        return searchEdit;
    }

    @Override
    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    @Override
    public void setSearchText(CharSequence text) {
        this.searchEdit.setText(text);
        try {
            int position = this.searchEdit.getText().length();
            this.searchEdit.setSelection(TextUtils.isEmpty(text) ? 0 : position);
        } catch (Exception e) {
            p_2.f("vsearchview_ex_6.0.2.4_2", "Set search edit selection failed", e);
        }
    }

    @Override
    public void setSearchButtonText(CharSequence text) {
        if (this.searchButton != null) {
            this.searchButton.setText(text);
            if (newStyle) {
                searchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        searchButtonTextSize);
            }
            updateButtonLayout();
        }
    }

    @Override
    public void setSearchButtonText(int textId) {
        setSearchButtonText(v_2.v(context, textId));
    }

    /**
     * When newStyle is on and the text is ellipsized at the button's max width, it shrinks the
     * text to the minimum dimen once and re-measures. The second pass cannot shrink again, because
     * the size already equals the minimum. It then updates the end margins and vertical offset
     * from the final width.
     */
    private void updateButtonLayout() {
        int measureWidth = measureViewWidth(searchButton);
        if (newStyle && isTextEllipsized(searchButton)) {
            float newFontSize = v_2.i(context,
                    R.dimen.torviria_search_view_button_min_text_size_rom16_0);
            if (measureWidth == searchButton.getMaxWidth()
                    && newFontSize != searchButton.getTextSize()) {
                searchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
                updateButtonLayout();
                return;
            }
        }
        updateButtonMargin(measureWidth);
        updateButtonTopMargin(contentLayout.getMeasuredHeight());
        searchButton.requestLayout();
    }

    @Override
    public void setSearchButtonTextColor(ColorStateList colors) {
        buttonTextColor = colors.getDefaultColor();
        searchButton.setTextColor(buttonTextColor);
    }

    @Override
    public void setSearchButtonVisibility(boolean visible) {
        if (!visible && contentMarginEnd == 0) {
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.setMarginEnd(0);
        }
        this.searchButtonVisible = visible;
        searchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateEndMarginDelta(visible ? buttonWidth + v_2
                .i(context, R.dimen.torviria_search2_content_margin_end_active_rom13_5) : 0);
    }

    @Override
    public void setCardStyle(boolean active) {
        if (p_2.b) {
            p_2.b("vsearchview_ex_6.0.2.4_2", "setCardStyle:" + active + " mNeedShowBackground:" + needShowBackground);
        }
        if (!needShowBackground || cardStyleFlag == active) {
            return;
        }
        this.cardStyleFlag = active;
        this.cardStyleActive = active && largeLayout;

        if (k_2.f() && this.followSystemColor && VThemeIconUtils
                .z(context) && !VThemeIconUtils.x(context)) {
            int cardRootVieColor = !cardStyleFlag ? VThemeIconUtils.j(context, VThemeIconUtils.G,
                    VThemeIconUtils.T) : VThemeIconUtils.j(context, VThemeIconUtils.G, VThemeIconUtils.S);
            rootLayout.setBackgroundColor(cardRootVieColor);
        } else {
            bgColorRes =
                    cardStyleActive ? R.color.torviria_vsearchview_bg_card_style_color_rom13_0
                            : R.color.torviria_vsearchview_bg_color_rom13_0;
            setBackgroundColorResId(bgColorRes);
        }
    }

    @Override
    public void setSearchContentMarginEnd(int margin) {
        if (contentMarginEnd == margin) {
            return;
        }
        contentMarginEnd = margin;
        if (contentLayout != null && contentLayout.getLayoutParams() != null) {
            RelativeLayout.LayoutParams contentLp =
                    (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            contentLp.setMarginEnd(margin);
            contentLayout.setLayoutParams(contentLp);
        }
    }

    @Override
    public void setSearchContentMarginStart(int margin) {
        if (contentMarginStart == margin) {
            return;
        }
        contentMarginStart = margin;
        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLp.setMarginStart(margin);
        contentLayout.setLayoutParams(contentLp);
    }

    @Override
    public void setSearchList(View search) {
        this.searchList = search;
        searchList.setBackground(resultBackground);
    }

    @Override
    public void setHintList(String[] hintList) {
        this.hintList = hintList;
        g0_2.o1(searchEdit, View.GONE);
        g0_2.o1(searchTextSwitcher, View.VISIBLE);
        handler.sendEmptyMessage(1);
    }

    @Override
    public void setSearchHint(String searchHint) {
        this.searchEdit.setHint(searchHint);
    }

    @Override
    public void setHintSwitchSpace(long space) {
        this.hintSwitchSpace = space;
    }

    @Override
    public void setSearchContentDisableBackground(Drawable background) {
        contentDisableBackground = background;
    }

    @Override
    public void setSearchContentDisableBackground(Bitmap bitmap) {
        contentDisableBackground = new BitmapDrawable(bitmap);
    }

    @Override
    public void setSearchFirstIconContentDescription(String description) {
        if (description == null || description.isEmpty()) return;
        if (firstImage == null) {
            initFirstImage(null);
        }
        firstImage.setContentDescription(description);
    }

    @Override
    public void setSearchFirstIconOnClickListener(View.OnClickListener listener) {
        this.firstIconClickListener = listener;
    }

    @Override
    public void setSearchListener(b.a_2 listener) {

    }

    @Override
    public void setSearchContentBackground(Drawable background) {
        contentLayout.setBackground(background);
        contentBackground = background;
    }

    @Override
    public void setSearchContentBackground(Bitmap bitmap) {
        contentBackground = new BitmapDrawable(bitmap);
        contentLayout.setBackground(contentBackground);
    }

    @Override
    public void setSearchContentBackground(int drawableId) {
        contentLayout.setBackgroundResource(drawableId);
        contentBackground = contentLayout.getBackground();
    }

    @Override
    public void setSearchBackImageResId(int drawableId) {
        if (drawableId == -1) {
            p_2.b("vsearchview_ex_6.0.2.4_2", "setSearchBackImage drawableId == -1 return");
            return;
        }
        this.backImageRes = drawableId;
        setBackImage(drawableId, true);
    }

    @Override
    public void setSearchFirstIconResId(int drawableId) {
        if (drawableId == -1) {
            p_2.b("vsearchview_ex_6.0.2.4_2", "setSearchFirstIcon drawableId == -1 return");
            return;
        }
        this.firstImageRes = drawableId;
        if (firstImage != null) {
            Drawable drawable = v_2.l(context, drawableId);
            firstImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void setSearchFirstImageVisible(boolean visible) {
        this.firstImageVisible = visible;
        if (firstImage == null) {
            initFirstImage(null);
        }
        firstImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void h() {
        i_2.b().h();
        if (searchEdit != null) {
            searchEdit.removeTextChangedListener(textWatcher);
            textWatcherRemoved = true;
            if (p_2.b) {
                p_2.b("vsearchview_ex_6.0.2.4_2", "onDetachedFromWindow");
            }
        }
    }

    @Override
    public void e() {
        if (searchEdit != null && textWatcherRemoved) {
            searchEdit.addTextChangedListener(textWatcher);
            textWatcherRemoved = false;
            if (p_2.b) {
                p_2.b("vsearchview_ex_6.0.2.4_2", "onAttachedToWindow");
            }
        }
    }

    @Override
    public boolean g(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            if (searchEdit.hasFocus() && switchToNormalWithBack) {
                exitSearch();
                return true;
            }
        }
        return false;
    }

    @Override
    public void f(boolean changed, int left, int top, int right, int bottom) {
        this.viewWidth = rootLayout.getWidth();
        int viewHeight = rootLayout.getHeight();
        dividerY = viewHeight - dividerHeight;
    }

    /**
     * An inner class so onDraw can read the outer disable background and reuse drawingRect.
     */
    private class ContentLayout extends LinearLayout {
        ContentLayout(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Drawn after the children, so the disable background covers the whole row.
            if (!isEnabled()) {
                getDrawingRect(drawingRect);

                if (contentDisableBackground != null) {
                    contentDisableBackground.setBounds(drawingRect);
                    contentDisableBackground.draw(canvas);
                }
            }
        }
    }

    /**
     * Plays the reverse slide and the list fade together. exitSearch provides the guard against an
     * active animation.
     */
    public void startCollapseAnimation() {
        hideAnimator = getShowAnimator(false);
        hideAlphaAnimator = getFadeAnimator(false);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(hideAnimator, hideAlphaAnimator);
        animatorSet.start();
    }

    @Override
    public void setBackgroundColorResId(int bgColorRes) {
        this.bgColorRes = bgColorRes;
        if (globalTheme || blurEnable) {
            p_2.b("vsearchview_ex_6.0.2.4_2", "setBackgroundColorResId mIsBlurEnable:" + blurEnable + " mIsGlobalTheme:" + globalTheme);
            return;
        }
        rootLayout.setBackgroundColor(v_2.e(context, bgColorRes));
    }

    @Override
    public void j() {
        showAnimator = getShowAnimator(true);
        showAlphaAnimator = getFadeAnimator(true);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(showAnimator, showAlphaAnimator);
        animatorSet.start();
    }

    /**
     * Large layout jumps straight to the active state: views revealed, final offsets pinned and
     * the margins set to their active values. Small layout only focuses the edit text, raises the
     * keyboard and marks the view active.
     */
    public void expand() {
        if (largeLayout) {
            applyShowLayout();
            applyShowState();
            setSearchContentMarginStart(backStartMargin);
            setSearchContentMarginEnd(buttonEndMargin);
            if (searchList != null) {
                searchList.setVisibility(View.VISIBLE);
            }
        } else {
            searchEdit.setFocusable(true);
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            toggleKeyboard(true);
            searchActive = true;
        }
        if (searchList != null) {
            searchList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the rotation and gives the edit text the hint last shown. hintIndex was advanced after
     * display, so hintIndex - 1 points at it. For example, after item 0 was shown, hintIndex is 1
     * and (1 - 1) % length selects item 0.
     */
    public void showNextHint() {
        if (searchTextSwitcher.getVisibility() == View.VISIBLE && hintList.length > 0) {
            g0_2.o1(searchEdit, View.VISIBLE);
            g0_2.o1(searchTextSwitcher, View.GONE);
            handler.sendEmptyMessage(2);
            searchEdit.setHint(hintList[(hintIndex - 1) % hintList.length]);
        }
    }

    /**
     * Large layout jumps back to the idle state: text cleared, icons restored, button and back
     * image removed, margins returned to idle values. Small layout unfocuses and empties the edit
     * text, hides the keyboard and restarts hint rotation.
     */
    public void collapse() {
        if (largeLayout) {
            resetAfterShow();
            resetAfterHide();
            setSearchContentMarginStart(startMargin);
            setSearchContentMarginEnd(endMargin);
            if (searchList != null) {
                searchList.setVisibility(View.GONE);
            }
        } else {
            searchEdit.setFocusable(false);
            if (firstImage != null) {
                firstImage.setVisibility(View.VISIBLE);
            }
            searchEdit.setText("");
            toggleKeyboard(false);
            startHintSwitch();
            searchActive = false;
        }
        if (searchList != null) {
            searchList.setVisibility(View.GONE);
        }
    }

    /**
     * One listener shared by every child view, dispatching on the clicked view's identity.
     */
    private final View.OnClickListener clickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((v == searchEdit) || (v == indicatorImage)) {
                        toggleSearchState();
                    } else if (v == searchButton) {
                        clearFocusAndHideKeyboard();
                    } else if (v == clearIcon) {
                        clearText();
                    } else if (v == firstImage) {
                        if (!firstImageVisible) return;
                        if (firstIconClickListener != null) {
                            firstIconClickListener.onClick(firstImage);
                        }
                    } else if (v == searchTextSwitcher) {
                        showNextHint();
                        if (!isSearchActive() && !isAnimating()) {
                            if (largeLayout) {
                                j();
                            } else {
                                expand();
                            }
                        }
                    } else if (v == backImage) {
                        exitSearch();
                    }
                }
            };

    /**
     * Returning false leaves long presses to the edit text's default handling.
     */
    private final View.OnLongClickListener longClickListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            };

    /**
     * Swaps the clear icon and the first image only when the text flips between empty and
     * non-empty. The current visibility check avoids redundant work on each keystroke.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable) && clearIcon.getVisibility() != View.GONE) {
                clearIcon.setVisibility(View.GONE);
                if (firstImage != null) {
                    firstImage.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(editable) && clearIcon.getVisibility() == View.GONE) {
                if (firstImage != null) {
                    firstImage.setVisibility(View.GONE);
                }
                clearIcon.setVisibility(View.VISIBLE);
            }

            onSearchTextChanged(editable.toString());
        }
    };

    @Override
    public ImageView getSearchBackImage() {
        return backImage;
    }

    @Override
    public Button getSearchButton() {
        return searchButton;
    }

    @Override
    public EditText getSearchEdit() {
        return searchEdit;
    }

    @Override
    public void setSwitchToNormalWithBack(boolean switchToNormalWithBack) {
        this.switchToNormalWithBack = switchToNormalWithBack;
    }
}
