/*
 * Builds a title bar from an inflated layout. It holds a status-bar spacer, a title text that
 * swaps with a search entry, three icon buttons each with a number badge and a dot badge, and a
 * divider line. The constructor inflates the layout, and initViews looks up the views, sets the
 * title size, font and content height, and sizes the icons from the font scale. setScaleTitle
 * feeds applyScale, which grows the title, the icons and a spacer view in proportion, and hides
 * the line at DimenUtils.largeScale. On every layout, syncFirstButtonSize copies the second or
 * third button's size onto the first, unless setFirstButtonBadge has locked it.
 */
package com.vivo.website.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.view.VFontLimitedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torviria.core.utils.v_2;
import com.torviria.core.utils.w_2;
import com.vivo.website.core.utils.DimenUtils;
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.utils.ScreenModeUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.search.searchenter.SearchEnterView;

import symbol.SymbolManager;

public class TitleViewTabWidget extends ConstraintLayout {
    private ImageView firstButton;
    private TextView firstNumRedPoint;
    private TextView firstCircleRedPoint;
    private ImageView secondButton;
    private TextView secondCircleRedPoint;
    private TextView secondNumRedPoint;
    private ImageView thirdButton;
    private Space startSpace;
    private TextView thirdCircleRedPoint;
    private TextView thirdNumRedPoint;
    private SearchEnterView searchEnterView;
    private VFontLimitedTextView titleText;
    private View statusBarView;
    private View collapsedDilatorView;
    private View lineView;
    /**
     * Set by setFirstButtonBadge and never cleared here. Once true, layout passes stop resizing
     * the first button.
     */
    private boolean firstButtonLocked = false;
    /**
     * Upper end of the spacer growth in applyScale; the spacer's height reaches statusBarHeight -
     * collapsedHeight at largeScale.
     */
    private int statusBarHeight = 0;
    /**
     * Height given to the title content container. The w_2.i check picks between the dp61 and px64
     * sizes.
     */
    private int collapsedHeight = 0;
    /**
     * Base title size in sp. applyScale always multiplies from this value, so repeated calls do
     * not compound.
     */
    private float titleTextSize = 0;

    public TitleViewTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.main_view_title_tab, this, true);
        initViews();
    }

    /**
     * Does nothing unless w_2.i is true. The scale is expected to run from 1 up to
     * DimenUtils.largeScale.
     */
    private void applyScale(float scale) {
        if (!w_2.i(getContext())){
            return;
        }
        float titleScale;
        if (titleText != null) {
            titleScale = scale;
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize * titleScale);
        }
        // Maps the scale onto an 18-to-20 unit icon size, then divides by 18. At scale 1 the
        // result is 18/18 = 1. At largeScale it is 20/18, about 1.11. Halfway it is 19/18.
        float iconScale = (18.0f + (scale - 1f) / (DimenUtils.largeScale - 1f) * 2) / 18.0f;
        if (firstButton.getVisibility() == View.VISIBLE) {
            // The pivot sits at the button's centre, so it grows evenly on all sides. Halving by
            // shift is integer division, so a width of 45 gives 22.
            firstButton.setPivotX(firstButton.getWidth() >> 1);
            firstButton.setPivotY(firstButton.getHeight() >> 1);
            firstButton.setScaleX(iconScale);
            firstButton.setScaleY(iconScale);
        }
        if (secondButton.getVisibility() == View.VISIBLE) {
            secondButton.setPivotX(secondButton.getWidth() >> 1);
            secondButton.setPivotY(secondButton.getHeight() >> 1);
            secondButton.setScaleX(iconScale);
            secondButton.setScaleY(iconScale);
        }
        if (thirdButton.getVisibility() == View.VISIBLE) {
            thirdButton.setPivotX(thirdButton.getWidth() >> 1);
            thirdButton.setPivotY(thirdButton.getHeight() >> 1);
            thirdButton.setScaleX(iconScale);
            thirdButton.setScaleY(iconScale);
        }
        if (collapsedDilatorView != null) {
            // The same fraction of the scale range is applied to the gap between statusBarHeight
            // and collapsedHeight. For example, a fraction of 0.5 on a gap of 40 gives 20. The int
            // cast truncates any remainder.
            int delHeight = (int) ((scale - 1.0f) / (DimenUtils.largeScale - 1.0f) * (statusBarHeight - collapsedHeight));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) collapsedDilatorView.getLayoutParams();
            layoutParams.height = delHeight;
            collapsedDilatorView.setLayoutParams(layoutParams);
        }
        // The divider shows below largeScale and is hidden (space kept) from largeScale up.
        if (scale < DimenUtils.largeScale) {
            setLineVisibility(View.VISIBLE);
        } else {
            setLineVisibility(View.INVISIBLE);
        }
    }


    private void initViews() {
        if (w_2.i(getContext())) {
            // The title size and container height are fixed here, before any view lookups, because
            // the end of this method applies both.
            titleTextSize = ResourcesUtils.limitToScale(getContext(), 20f, 1.5f);
            collapsedHeight = DimenUtils.getDp61Size(getContext());
        } else {
            titleTextSize = ResourcesUtils.limitToScale(getContext(), 26f, 1.5f);
            collapsedHeight = DimenUtils.getPx64Size(getContext());
        }
        statusBarView = findViewById(R.id.status_bar);
        // Read once at construction, for use by applyScale.
        statusBarHeight = DimenUtils.getScaledDimen(getContext());

        collapsedDilatorView = findViewById(R.id.collapsed_dilator_view);
        titleText = findViewById(R.id.titletext_textView);
        searchEnterView = findViewById(R.id.search_enter_view);
        startSpace = findViewById(R.id.start_space);
        thirdButton = findViewById(R.id.third_button);
        thirdNumRedPoint = findViewById(R.id.third_num_red_point);
        thirdCircleRedPoint = findViewById(R.id.third_circle_red_point);
        secondButton = findViewById(R.id.second_button);
        secondNumRedPoint = findViewById(R.id.second_num_red_point);
        secondCircleRedPoint = findViewById(R.id.second_circle_red_point);
        firstButton = findViewById(R.id.first_button);
        firstNumRedPoint = findViewById(R.id.first_num_red_point);
        firstCircleRedPoint = findViewById(R.id.first_circle_red_point);
        lineView = findViewById(R.id.line);
        // Outside large-screen mode each icon gets 22 × font scale, with the font scale clamped to
        // 1.0–1.3. For example, 1.15 gives 25.3, 1.5 is clamped to give 28.6, and 0.85 is raised
        // to give 22. The value passes through v_2.a before becoming the width and height.
        if (!ScreenModeUtils.isLargeScreenMode()) {
            float fontScale = getContext().getResources().getConfiguration().fontScale;
            if (fontScale > 1.3f) {
                fontScale = 1.3f;
            } else if (fontScale <= 1.0f) {
                fontScale = 1.0f;
            }
            float titleIconSize = 22.0f * fontScale;
            int iconTitleSize = v_2.a(titleIconSize);
            ConstraintLayout.LayoutParams firstLayoutParams = (ConstraintLayout.LayoutParams) firstButton.getLayoutParams();
            firstLayoutParams.width = iconTitleSize;
            firstLayoutParams.height = iconTitleSize;
            firstButton.setLayoutParams(firstLayoutParams);
            ConstraintLayout.LayoutParams secondLayoutParams = (ConstraintLayout.LayoutParams) secondButton.getLayoutParams();
            secondLayoutParams.width = iconTitleSize;
            secondLayoutParams.height = iconTitleSize;
            secondButton.setLayoutParams(secondLayoutParams);
            ConstraintLayout.LayoutParams thirdLayoutParams = (ConstraintLayout.LayoutParams) thirdButton.getLayoutParams();
            thirdLayoutParams.width = iconTitleSize;
            thirdLayoutParams.height = iconTitleSize;
            thirdButton.setLayoutParams(thirdLayoutParams);
        }
        ClickEffectUtils.clearClickEffect(firstButton);
        ClickEffectUtils.clearClickEffect(secondButton);
        ClickEffectUtils.clearClickEffect(thirdButton);
        ConstraintLayout constraintLayout = findViewById(R.id.cl_title_content);
        if (w_2.i(getContext())) {
            setTitleFontFamily("sans-serif-semibold");
        } else {
            setTitleFontFamily("roboto-regular");
        }
        // The height is changed in place without setLayoutParams. This runs from the constructor,
        // before the first layout pass, which will pick it up.
        constraintLayout.getLayoutParams().height = collapsedHeight;
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
    }

    /**
     * Only forwards to applyScale. It exists as the target of the runnable that setScaleTitle
     * posts.
     */
    private void applyScaleDeferred(final float scale) {
        applyScale(scale);
    }

    /**
     * Runs on every layout. It is skipped when the first button is hidden or locked. Sizes come
     * from the second button if it is visible, otherwise from the third. Layout params are written
     * only when the sizes differ, because setLayoutParams requests another layout; writing them
     * every pass would repeat layouts without end.
     */
    private void syncFirstButtonSize() {
        if (firstButton.getVisibility() != View.VISIBLE) {
            return;
        }
        if (firstButtonLocked) {
            return;
        }
        int firstHeight = firstButton.getHeight();
        int firstWidth = firstButton.getWidth();
        if (secondButton.getVisibility() == View.VISIBLE) {
            int secondHeight = secondButton.getHeight();
            int secondWidth = secondButton.getWidth();
            if (firstHeight != secondHeight || firstWidth != secondWidth) {
                ConstraintLayout.LayoutParams firstLayoutParams = (ConstraintLayout.LayoutParams) firstButton.getLayoutParams();
                firstLayoutParams.width = secondWidth;
                firstLayoutParams.height = secondHeight;
                firstButton.setLayoutParams(firstLayoutParams);
            }
        } else if (thirdButton.getVisibility() == View.VISIBLE) {
            int thirdHeight = thirdButton.getHeight();
            int thirdWidth = thirdButton.getWidth();
            if (firstHeight != thirdHeight || firstWidth != thirdWidth) {
                ConstraintLayout.LayoutParams firstLayoutParams = (ConstraintLayout.LayoutParams) firstButton.getLayoutParams();
                firstLayoutParams.width = thirdWidth;
                firstLayoutParams.height = thirdHeight;
                firstButton.setLayoutParams(firstLayoutParams);
            }
        }
    }

    // Applies the animation options to the given title button.
    private void playBadgeAnimation(ImageView view, int right, int top, int translateX) {
        // The symbol icon: colour of layer 0, size from sp_px_18, weight 500, its code and the
        // drawable shown where the symbol font is missing.
        SymbolManager.Builder options = new SymbolManager.Builder()
                .setColor(0, translateX)
                .setSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_px_18))
                .setWeight(500)
                .setUnicode(right)
                .setDefaultRes(top);

        // The parameter right carries the symbol code, top the fallback drawable and translateX
        // the layer-0 colour. Each button's badge setter passes its arguments through in that
        // order.
        SymbolManager.getInstance()
                .apply(view, options);
    }


    public void setStatusBarVisible(boolean visible) {
        if (visible) {
            // When visible, the spacer takes its height from WindowInsetsUtils.
            WindowInsetsUtils.syncStatusBarHeight(statusBarView);
        } else {
            // The height is changed in place, so requestLayout is needed for it to take effect.
            statusBarView.getLayoutParams().height = 0;
            statusBarView.requestLayout();
        }
    }

    public ImageView getFirstBtn() {
        return firstButton;
    }

    public SearchEnterView getSearchEnterView() {
        return searchEnterView;
    }

    /**
     * fontSize becomes the button's alpha. Only this setter locks the button's size, so the icon
     * keeps its own dimensions on later layouts; the second and third setters do not lock.
     */
    public void setFirstButtonBadge(int right, int top, float fontSize, int translateX) {
        if (firstButton != null) {
            playBadgeAnimation(firstButton, right, top, translateX);
            firstButton.setAlpha(fontSize);
            firstButtonLocked = true;
        }
    }

    public void setFirstBadgeCount(int count, boolean dotStyle) {
        setBadgeCount(firstNumRedPoint, firstCircleRedPoint, count, dotStyle);
    }


    /**
     * The dot style wins whatever the count is. In number style, a count of 0 or less hides the
     * badge, 7 shows "7" and 150 shows "99+". If either view is null, nothing changes.
     */
    public void setBadgeCount(TextView redPointNum, TextView redCirclePoint, int count, boolean dotStyle) {
        if (redPointNum != null && redCirclePoint != null) {
            if (dotStyle) {
                redCirclePoint.setVisibility(View.VISIBLE);
                redPointNum.setVisibility(View.GONE);
            } else {
                redCirclePoint.setVisibility(View.GONE);
                if (count <= 0) {
                    redPointNum.setVisibility(View.GONE);
                } else {
                    redPointNum.setVisibility(View.VISIBLE);
                    if (count > 99) {
                        redPointNum.setText(99 + "+");
                    } else {
                        redPointNum.setText(String.valueOf(count));
                    }
                }
            }
        }
    }

    public void setSecondButtonBadge(int right, int top, float fontSize, int translateX) {
        if (secondButton != null) {
            playBadgeAnimation(secondButton, right, top, translateX);
            secondButton.setAlpha(fontSize);
        }
    }

    public void setSecondBadgeCount(int count, boolean dotStyle) {
        setBadgeCount(secondNumRedPoint, secondCircleRedPoint, count, dotStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Called after super.onLayout, so the second and third buttons have their sizes from this
        // pass. A size copied onto the first button takes effect on the next layout.
        super.onLayout(changed, left, top, right, bottom);
        syncFirstButtonSize();
    }

    public void setThirdButtonBadge(int right, int top, float fontSize, int translateX) {
        if (thirdButton != null) {
            playBadgeAnimation(thirdButton, right, top, translateX);
            thirdButton.setAlpha(fontSize);
        }
    }

    public void setThirdBadgeCount(int count, boolean dotStyle) {
        setBadgeCount(thirdNumRedPoint, thirdCircleRedPoint, count, dotStyle);
    }

    public void setLineVisibility(int visibility) {
        // Visibility is set only when it actually changes.
        if (lineView != null && visibility != lineView.getVisibility()) {
            lineView.setVisibility(visibility);
        }
    }

    /**
     * Shows the search entry and hides the title, the reverse of setTitleText and setTitleAlpha.
     */
    public void showTitleView() {
        if (searchEnterView != null && searchEnterView.getVisibility() != View.VISIBLE) {
            searchEnterView.setVisibility(View.VISIBLE);
        }
        if (titleText != null && titleText.getVisibility() != View.GONE) {
            titleText.setVisibility(View.GONE);
        }
    }

    public void setFirstButtonAlpha(float fontSize) {
        if (firstButton != null) {
            firstButton.setAlpha(fontSize);
        }
    }

    public void setFirstButtonContentDescription(String label) {
        if (firstButton != null) {
            firstButton.setContentDescription(label);
        }
    }

    public void setFirstButtonOnClickListener(OnClickListener listener) {
        if (firstButton != null) {
            firstButton.setOnClickListener(listener);
        }
    }

    public void setFirstButtonVisible(int visibility) {
        if (firstButton != null) {
            firstButton.setVisibility(visibility);
            // Hiding the button also hides both of its badges. Showing it again does not bring
            // them back, so the badge count must be set again.
            if (visibility != View.VISIBLE) {
                firstNumRedPoint.setVisibility(GONE);
                firstCircleRedPoint.setVisibility(GONE);
            }
        }
    }

    public void setLineAlpha(float fontSize) {
        if (lineView != null) {
            lineView.setAlpha(fontSize);
        }
    }

    public void setScaleTitle(final float scale) {
        if (titleText != null && titleText.getVisibility() != View.GONE) {
            // A height of 0 means the title has not been laid out yet. The work is posted so that
            // applyScale reads real button sizes for its pivots. A GONE title skips scaling
            // entirely.
            if (titleText.getHeight() == 0) {
                titleText.post(() -> applyScaleDeferred(scale));
            } else {
                applyScale(scale);
            }
        }
    }

    public void setSecondButtonAlpha(float fontSize) {
        if (secondButton != null) {
            secondButton.setAlpha(fontSize);
        }
    }

    public void setSecondButtonContentDescription(String label) {
        if (secondButton != null) {
            secondButton.setContentDescription(label);
        }
    }

    public void setSecondButtonOnClickListener(OnClickListener listener) {
        if (secondButton != null) {
            secondButton.setOnClickListener(listener);
        }
    }

    public void setSecondButtonVisible(int visibility) {
        if (secondButton != null) {
            secondButton.setVisibility(visibility);
            if (visibility != View.VISIBLE) {
                secondNumRedPoint.setVisibility(GONE);
                secondCircleRedPoint.setVisibility(GONE);
            }
        }
    }

    public void setThirdButtonAlpha(float fontSize) {
        if (thirdButton != null) {
            thirdButton.setAlpha(fontSize);
        }
    }

    public void setThirdButtonContentDescription(String label) {
        if (thirdButton != null) {
            thirdButton.setContentDescription(label);
        }
    }

    public void setThirdButtonOnClickListener(OnClickListener listener) {
        if (thirdButton != null) {
            thirdButton.setOnClickListener(listener);
        }
    }

    public void setThirdButtonVisible(int visibility) {
        if (thirdButton != null) {
            // startSpace is shown and hidden together with the third button.
            startSpace.setVisibility(visibility);
            thirdButton.setVisibility(visibility);
            if (visibility != View.VISIBLE) {
                thirdNumRedPoint.setVisibility(GONE);
                thirdCircleRedPoint.setVisibility(GONE);
            }
        }
    }

    /**
     * Makes the title visible before setting its alpha and hides the search entry, so the two
     * never show at once through this path.
     */
    public void setTitleAlpha(float fontSize) {
        if (titleText != null) {
            if (titleText.getVisibility() != View.VISIBLE) {
                titleText.setVisibility(View.VISIBLE);
            }
            titleText.setAlpha(fontSize);
        }
        if (searchEnterView != null && searchEnterView.getVisibility() != View.GONE) {
            searchEnterView.setVisibility(View.GONE);
        }
    }

    public void setTitleFontFamily(String fontName) {
        // Looks the family up by name with normal style. There is no null check, so titleText must
        // already be found; initViews calls this after the lookup.
        Typeface font = Typeface.create(fontName, Typeface.NORMAL);
        titleText.setTypeface(font);
    }

    public void setTitleText(int resId) {
        if (titleText != null) {
            if (titleText.getVisibility() != View.VISIBLE) {
                titleText.setVisibility(View.VISIBLE);
            }
            titleText.setText(resId);
        }
        if (searchEnterView != null && searchEnterView.getVisibility() != View.GONE) {
            searchEnterView.setVisibility(View.GONE);
        }
    }

}
