/*
 * Holds the style state of one VEditText. It reads the view's attributes once, resolving ids
 * through EditTextResolver, and stores the background description in a BackgroundAttrInfo plus one
 * BackgroundHelperBase each for the text, hint, highlight, cursor and keyboard-focus resources.
 * Most setters and getters forward to the background object, while applyTextColor, applyHintColor
 * and refreshColors push the stored ids back onto the view as color lists. applyAttributes must
 * run before the apply and refresh methods, because they act on the ids it stores.
 * animateStrokeColors reuses one ValueAnimator to cross-fade stroke, solid and cursor colors
 * between two sets.
 */
package com.torviria.widget.edittext;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.annotation.IdRes;
import androidx.annotation.RestrictTo;

import com.torviria.core.utils.FontUtils;
import com.torviria.core.utils.InterpolatorFactory;
import com.torviria.core.utils.ListUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.ValueUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.resmap.ResMapManager;

import java.util.ArrayList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
class VEditTextStyleHelper {

    private final VEditText editText;
    private final Context context;
    /**
     * Shared by every instance; the four values are handed to InterpolatorFactory to shape the
     * timing of the color cross-fade.
     */
    private static final Interpolator interpolator = InterpolatorFactory.create(0.25f, 0.1f, 0.25f, 1f);
    private final BackgroundAttrInfo strokeStyle;
    private final BackgroundHelperBase highlightHolder;
    private final BackgroundHelperBase textColorHolder;
    private final BackgroundHelperBase hintColorHolder;
    private final BackgroundHelperBase cursorHolder;
    private final BackgroundHelperBase focusHolder;
    /**
     * Created on the first animateStrokeColors call and reused by later calls.
     */
    private ValueAnimator animator;

    /**
     * Each holder is bound to the view's context, and none has a resource id until applyAttributes
     * sets it.
     */
    VEditTextStyleHelper(VEditText editText) {
        this.editText = editText;
        context = editText.getContext();
        strokeStyle = new BackgroundAttrInfo(editText.getContext());
        textColorHolder = new BackgroundHelperBase(editText.getContext());
        hintColorHolder = new BackgroundHelperBase(editText.getContext());
        highlightHolder = new BackgroundHelperBase(editText.getContext());
        cursorHolder = new BackgroundHelperBase(editText.getContext());
        focusHolder = new BackgroundHelperBase(editText.getContext());
    }

    /**
     * Both this and useRomStyle ask the view on every call, so the resolver calls in
     * applyAttributes see the view's current values.
     */
    private float getRomVersion() {
        return this.editText.getRomVersion();
    }

    private boolean useRomStyle() {
        return this.editText.isStyleEnabled();
    }


    void markTextColorDirty() {
        textColorHolder.dirty = true;
    }

    void markHintColorDirty() {
        hintColorHolder.dirty = true;
    }

    void markCursorDirty() {
        cursorHolder.dirty = true;
    }

    public void setStrokeColor(int color) {
        strokeStyle.setFillColor(color, false);
    }

    void setStrokeWidth(int strokeWidth) {
        strokeStyle.applyFillColor(strokeWidth);
    }

    public void setSolidColor(int color) {
        strokeStyle.setFillColor(color, false);
    }

    void setStrokeBoundHide(int flags) {
        strokeStyle.setEdgeFlags(flags);
    }

    int getStrokeWidth() {
        return strokeStyle.strokeWidth;
    }


    void setStrokeColorList(ColorStateList stateList) {
        strokeStyle.applyStrokeColor(strokeStyle.getStrokeColor(), stateList);
    }

    /**
     * Index 0 of each array is the color faded out and index 1 the color faded in; an array with
     * fewer than two entries leaves that part unchanged. The duration is set only when the
     * animator is first built, so hasUpdateAnimator on later calls does not change it. A duration
     * of 0 ms still runs the start and end callbacks and lands on the index-1 colors.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public void animateStrokeColors(Integer[] strokeColors, Integer[] solidColors, Integer[] textCursorDrawables, boolean hasUpdateAnimator, boolean isWarning, final ColorAnimatorListener listener) {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setDuration(hasUpdateAnimator ? 250L : 0L);
            animator.setInterpolator(interpolator);
        }
        // Drops the old listeners so only this call's arrays and warning flag are applied. Because
        // the listeners are replaced before the cancel below, a running fade's cancel and end
        // callbacks already use the new arrays.
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Missing animated values fall back to the 1.0 passed to ValueUtils.toFloat, which
                // shows the index-0 colors at full alpha.
                float strokeColorAlpha = ValueUtils.toFloat(valueAnimator.getAnimatedValue("strokeColor"), 1.0f);
                float solidColorAlpha = ValueUtils.toFloat(valueAnimator.getAnimatedValue("solidColor"), 1.0f);
                applyAnimatedColors(isWarning, strokeColorAlpha, solidColorAlpha, strokeColors, solidColors, textCursorDrawables);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // At the start, the index-0 colors are shown at full alpha.
                applyAnimatedColors(isWarning, 1.0f, 1.0f, strokeColors, solidColors, textCursorDrawables);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A value of -1 shows the index-1 colors at full alpha, so every finished run ends
                // on the second set.
                applyAnimatedColors(isWarning, -1.0f, -1.0f, strokeColors, solidColors, textCursorDrawables);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                // Shows the index-0 colors at full alpha. ValueAnimator then calls onAnimationEnd,
                // which still switches to the index-1 colors.
                applyAnimatedColors(isWarning, 1.0f, 1.0f, strokeColors, solidColors, textCursorDrawables);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        if (animator.isRunning()) {
            animator.cancel();
        }
        List<PropertyValuesHolder> propertyValuesHolder = new ArrayList<>();
        // Both properties run from 1 through 0 to -1. A value of 0.5 shows the index-0 color at
        // half alpha, and -0.5 shows the index-1 color at half alpha, so the first color fades out
        // before the second fades in.
        propertyValuesHolder.add(PropertyValuesHolder.ofFloat("strokeColor", 1.0f, 0.0f, -1.0f));
        propertyValuesHolder.add(PropertyValuesHolder.ofFloat("solidColor", 1.0f, 0.0f, -1.0f));
        animator.setValues(ListUtils.toArray(propertyValuesHolder, new PropertyValuesHolder[0]));
        // Only when LogUtils.isDebug is set, logs the first two stroke and solid colors in hex.
        if (LogUtils.isDebug) {
            StringBuffer buffer = new StringBuffer();
            if (strokeColors != null && strokeColors.length >= 2) {
                buffer.append(" strokeColor = 【" + Integer.toHexString(ListUtils.getOrDefault(strokeColors, 0, 0)) + "，" + Integer.toHexString(ListUtils.getOrDefault(strokeColors, 1, 0)) + "】;");
            }
            if (solidColors != null && solidColors.length >= 2) {
                buffer.append(" strokeColor = 【" + Integer.toHexString(ListUtils.getOrDefault(solidColors, 0, 0)) + "，" + Integer.toHexString(ListUtils.getOrDefault(solidColors, 1, 0)) + "】;");
            }
            LogUtils.debug("VEditTextStyleHelper", ":setVbackgroundStrokeSolidColor: " + buffer);
        }
        animator.start();
    }

    /**
     * The cursor tint uses the stroke fraction, so it fades in step with the stroke. The stroke
     * and solid colors go to strokeStyle along with the warning flag.
     */
    private void applyAnimatedColors(boolean isWarning, float strokeColorAlpha, float solidColorAlpha, Integer[] strokeColors, Integer[] solidColors, Integer[] textCursorDrawables) {
        if (ListUtils.size(strokeColors) >= 2) {
            int strokeColor = blendColor(strokeColors[0], strokeColors[1], strokeColorAlpha);
            strokeStyle.setStrokeColorList(ColorStateList.valueOf(strokeColor), isWarning);
        }
        if (ListUtils.size(solidColors) >= 2) {
            int solidColor = blendColor(solidColors[0], solidColors[1], solidColorAlpha);
            strokeStyle.setFillColor(solidColor, isWarning);
        }
        if (ListUtils.size(textCursorDrawables) >= 2) {
            int cursorDrawable = blendColor(textCursorDrawables[0], textCursorDrawables[1], strokeColorAlpha);
            editText.setEditTextCursorDrawableTint(ColorStateList.valueOf(cursorDrawable));
        }
    }

    // a positive fraction fades the first color, otherwise the second one by its magnitude
    private int blendColor(int warningColor, int normalColor, float fraction) {
        if (fraction > 0.0f) {
            return ViewUtils.scaleColorAlpha(warningColor, fraction);
        }
        // Negating the fraction maps the negative half of the range onto 0 to 1, so -1 gives the
        // second color at full alpha.
        return ViewUtils.scaleColorAlpha(normalColor, -fraction);
    }

    public void setStrokeBoundRes(int i) {
        strokeStyle.setStrokeColorOverride(i);
    }

    public void setViewRadius(int radius) {
        strokeStyle.setCornerRadiusOnce(editText, radius);
    }

    public void refreshStroke() {
        strokeStyle.updateInsets(editText);
    }

    boolean isHighlightEnabled() {
        return highlightHolder.isEnabled();
    }

    boolean isTextColorEnabled() {
        return textColorHolder.isEnabled();
    }

    boolean isHintColorEnabled() {
        return hintColorHolder.isEnabled();
    }

    public void updateBackground() {
        strokeStyle.updateCornerRadius(editText);
    }

    public BackgroundAttrInfo getBackgroundStyle() {
        return this.strokeStyle;
    }

    int getFocusViewId() {
        return focusHolder.getResId();
    }

    public int getBackgroundStrokeWidth() {
        // The style type: VEditText.setViewDefaultColor passes it to fillDefaultColors as the warning type.
        return strokeStyle.getStyleType();
    }

    public ColorStateList getStrokeColorList() {
        return strokeStyle.getFillColor();
    }

    public int getStrokeBoundHideFlag() {
        return strokeStyle.getEdgeFlags();
    }

    public ColorStateList getSolidColorList() {
        return strokeStyle.getStrokeColorList();
    }

    public int getSolidColor() {
        return strokeStyle.getStrokeColor();
    }

    public float getViewRadius() {
        return strokeStyle.getCornerRadius();
    }

    public boolean isStrokeBoundHidden() {
        return strokeStyle.hasFocusColor();
    }

    public boolean isBackgroundSelected() {
        return strokeStyle.hasLineColor();
    }

    public void refreshBackground() {
        strokeStyle.createBackground(editText);
    }


    /**
     * Gets the typed array from ResMapManager, keyed by ROM version, and finishes every read
     * before recycling it. initAll then runs over the background and four of the holders once
     * their ids are set; focusHolder is not passed to it.
     */
    void applyAttributes(Context context,
                         AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray styledAttributes = ResMapManager.obtainTypedArray(ResMapManager.byRomVer(context),
                attrs, R.styleable.VEditText, defStyleAttr, defStyleRes);
        focusHolder.resId = styledAttributes.getResourceId(
                R.styleable.VEditText_veditKeyBoardFocusViewResId,
                -1
        );
        // Text and hint ids go through the resolver so the library defaults become specific to the
        // ROM version and device. A missing attribute reads as -1 and comes back unchanged.
        textColorHolder.resId = EditTextResolver.getTextColorRes(context, getRomVersion(), useRomStyle(), styledAttributes.getResourceId(
                R.styleable.VEditText_android_textColor,  -1
        ));
        hintColorHolder.resId = EditTextResolver.getHintColorRes(this.context, getRomVersion(), useRomStyle(), styledAttributes.getResourceId(
                R.styleable.VEditText_android_textColorHint,  -1
        ));
        // Highlight and cursor ids are stored as read, with no remapping.
        highlightHolder.resId = styledAttributes.getResourceId(
                R.styleable.VEditText_android_textColorHighlight,
                -1
        );
        cursorHolder.resId = styledAttributes.getResourceId(
                R.styleable.VEditText_android_textCursorDrawable,
                -1
        );
        // For an id that is not valid, createStateListFromAttr returns null, and that null is what
        // reaches the view.
        ViewUtils.setTextColorList(editText, EditTextColors.createStateListFromAttr(this.context, textColorHolder.resId));
        editText.setHintTextColor(EditTextColors.createStateListFromAttr(this.context, hintColorHolder.resId));

        boolean isLinearInput = styledAttributes.getBoolean(R.styleable.VEditText_isLinearInput, true);
        // The fallback is the 13.5 default size id, so an unset attribute is still remapped by the
        // resolver.
        int textSizeRes = EditTextResolver.getTextSizeRes(getRomVersion(),
                styledAttributes.getResourceId(R.styleable.VEditText_android_textSize,R.dimen.torviria_vedittext_text_size_rom13_5),
                isLinearInput
        );
        if (ViewUtils2.isValidResId(textSizeRes)) {
            ViewUtils.setTextSizeResource(editText, textSizeRes);
        }

        // On tablets the minimum height depends on getMaxLines, so the view's max lines must
        // already be set when this runs.
        if (RomVersionUtils.isPad()) {
            applySingleLineMinHeight(context, styledAttributes, isLinearInput, 0);
        }

        int fontWeight = styledAttributes.getInteger(R.styleable.VEditText_android_textFontWeight, 0);
        FontUtils.setFontWeight(editText, fontWeight);

        strokeStyle.resId = styledAttributes.getResourceId(R.styleable.VEditText_android_background, -1);

        // The other background attributes are read only when the background reports itself enabled
        // after its id is set; otherwise those fields keep their earlier values.
        if (strokeStyle.isEnabled()) {
            strokeStyle.styleType = styledAttributes.getResourceId(
                    R.styleable.VEditText_vedittext_warningType,
                    0
            );
            strokeStyle.customPadding = styledAttributes.getBoolean(
                    R.styleable.VEditText_vbackgroundIsFitContentPadding,
                    false
            );
            strokeStyle.edgeFlags = styledAttributes.getInt(
                    R.styleable.VEditText_vbackgroundStrokeBoundHide,
                    0
            );
            strokeStyle.topInset = styledAttributes.getDimensionPixelSize(
                    R.styleable.VEditText_vbackgroundPaddingTop,
                    0
            );
            // Reads both the resource id and the pixel size of the attribute: the resolver may
            // remap the id, and the pixel size is returned when the id is not valid.
            strokeStyle.verticalInset = EditTextResolver.getBackgroundPaddingBottom(context, getRomVersion(), styledAttributes.getResourceId(
                    R.styleable.VEditText_vbackgroundPaddingBottom, 0),
                    styledAttributes.getDimensionPixelSize(
                            R.styleable.VEditText_vbackgroundPaddingBottom,
                            0
                    ));
            // One radius serves both axes.
            strokeStyle.cornerRadiusX = strokeStyle.cornerRadiusY = styledAttributes.getDimensionPixelSize(
                    R.styleable.VEditText_vbackgroundCornersRadius,
                    0
            );
            // -1 marks a height that was not set.
            strokeStyle.lineHeight = styledAttributes.getDimensionPixelSize(
                    R.styleable.VEditText_vbackgroundSizeHeight,
                    -1
            );
            // Uses the same id-plus-pixel-size pattern as the bottom padding, so only the default
            // bottom-line or round height ids are remapped.
            strokeStyle.strokeWidth = EditTextResolver.getBackgroundStrokeHeight(context, getRomVersion(), styledAttributes.getResourceId(
                    R.styleable.VEditText_vbackgroundStrokeWidth, 0),
                    styledAttributes.getDimensionPixelSize(
                            R.styleable.VEditText_vbackgroundStrokeWidth,
                            0
                    ));
            // Color attributes default to transparent, which the resolver returns unchanged
            // because it matches none of the default ids.
            strokeStyle.lineColorRes = EditTextResolver.getStrokeColorRes(context, getRomVersion(), useRomStyle(), styledAttributes.getResourceId(
                    R.styleable.VEditText_vbackgroundStrokeColor,
                    android.R.color.transparent
            ));
            strokeStyle.strokeColorRes = EditTextResolver.getSolidColorRes(context, getRomVersion(), useRomStyle(), styledAttributes.getResourceId(
                    R.styleable.VEditText_vbackgroundSolidColor,
                    android.R.color.transparent
            ));
            strokeStyle.focusColorRes = EditTextResolver.getSolidDisableColorRes(context, getRomVersion(), useRomStyle(), styledAttributes.getResourceId(
                    R.styleable.VEditText_vbackgroundSolidColorDisenable,
                    android.R.color.transparent
            ));
        }
        // Recycled only after the last read, since a recycled typed array must not be read again.
        styledAttributes.recycle();
        BackgroundHelperBase.initAll(strokeStyle, textColorHolder, hintColorHolder, highlightHolder, cursorHolder);
    }

    /**
     * Only a linear field with exactly one max line gets the tablet minimum height.
     */
    private void applySingleLineMinHeight(Context context, TypedArray styledAttributes, boolean isLinearInput, int rom) {
        int maxLines = editText.getMaxLines();
        boolean isStructuredGrouping = styledAttributes.getBoolean(
                R.styleable.VEditText_isStructuredGrouping, false
        );
        int tempFontWeight;
        if((isLinearInput && maxLines == 1 && !isStructuredGrouping) || (!isLinearInput && maxLines > 1)) {
            tempFontWeight = context.getResources().getInteger(R.integer.torviria_vedittext_pad_text_fontweight_500_rom16_0);
        } else {
            tempFontWeight = context.getResources().getInteger(R.integer.torviria_vedittext_pad_text_fontweight_400_rom16_0);
        }
        if (isLinearInput && maxLines == 1) {
            int minHeightDimen = context.getResources().getDimensionPixelSize(R.dimen.torviria_vedittext_pad_single_line_min_height_rom16_0);
            editText.setMinHeight(minHeightDimen);
        }
    }

    /**
     * Resolves the color from the stored id on every call and wraps it so that the second slot
     * holds the same color at 30% alpha.
     */
    void applyTextColor() {
        if (textColorHolder.isEnabled()) {
            editText.setTextColorInternal(EditTextColors
                    .createDisabledStateList(ViewUtils2.getColor(editText.getContext(), textColorHolder.resId)));
        }
    }

    /**
     * Follows the same pattern as applyTextColor, for the hint color.
     */
    void applyHintColor() {
        if (hintColorHolder.isEnabled()) {
            editText.setHintTextColorInternal(EditTextColors
                    .createDisabledStateList(ViewUtils2.getColor(editText.getContext(), hintColorHolder.resId)));
        }
    }

    /**
     * Applies the text and hint colors first, then rebuilds the background before updating its
     * corner radius.
     */
    void refreshColors() {
        applyTextColor();
        applyHintColor();
        refreshBackground();
        updateBackground();
    }

    void markBackgroundDirty() {
        strokeStyle.dirty = true;
    }

    public void setFitContentPadding(boolean selected) {
        strokeStyle.setCustomPaddingEnabled(editText, selected);
    }

    public void setFollowSystemFillet(boolean hovered) {
        strokeStyle.setFollowSystem(editText, hovered);
    }

    void markHighlightDirty() {
        highlightHolder.dirty = true;
    }

    void setFocusViewId(@IdRes int resId) {
        this.focusHolder.setResId(resId);
    }
}
