/*
 * Reads a progress indicator's styled attributes once, in the constructor, into public fields for
 * colors, track thickness, sizes, directions and show/hide animation behaviours. Track thickness
 * is read first because the corner radius and the indicator size are both clamped against it. The
 * indicator colors are filled before the track color, since the track color can fall back to the
 * first indicator color. The init helpers share the constructor's TypedArray, which is recycled
 * only after all of them have run, so they must not keep it.
 */
package com.torviria.widget.components.progressindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;

import com.torviria.widget.components.R;

public class IndicatorSpec {
    public boolean indeterminate = false;
    public int indicatorSize;
    public int indicatorInset;
    public int[] indicatorColors = new int[0];
    public int trackColor;
    public int trackThickness;
    public int circularDirection;
    public int linearDirection;
    public boolean linearDirectionReversed;
    public int trackCornerRadius;
    public int showAnimation;
    public int hideAnimation;

    protected IndicatorSpec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.torviria_vcomponents_vprogressbar_horizontal_height);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.VBaseProgressIndicator, defStyleAttr, defStyleRes);
        this.trackThickness = obtainStyledAttributes.getDimensionPixelSize(R.styleable.VBaseProgressIndicator_vtrackThickness, dimensionPixelSize);
        this.indeterminate = obtainStyledAttributes.getBoolean(R.styleable.VBaseProgressIndicator_android_indeterminate, false);
        // The radius is capped at half the thickness so the rounded ends cannot exceed the track;
        // for example, a thickness of 8 with a radius of 10 gives 4.
        this.trackCornerRadius = Math.min(obtainStyledAttributes.getDimensionPixelSize(R.styleable.VBaseProgressIndicator_vtrackCornerRadius, 0), this.trackThickness / 2);
        this.showAnimation = obtainStyledAttributes.getInt(R.styleable.VBaseProgressIndicator_vshowAnimationBehavior, 0);
        this.hideAnimation = obtainStyledAttributes.getInt(R.styleable.VBaseProgressIndicator_vhideAnimationBehavior, 0);
        initIndicatorColors(context, obtainStyledAttributes);
        initTrackColor(context, obtainStyledAttributes);
        initDirections(context, obtainStyledAttributes);
        initSizes(context, obtainStyledAttributes);
        obtainStyledAttributes.recycle();
    }

    /**
     * Picks one of three cases: with no attribute it uses the default color resource; with a value
     * that is not a reference (TypedValue type 1) it uses that single color; with a reference it
     * loads an int array resource of colors.
     */
    private void initIndicatorColors(Context context, TypedArray typedArray) {
        if (!typedArray.hasValue(R.styleable.VBaseProgressIndicator_vindicatorColor)) {
            this.indicatorColors = new int[]{context.getResources().getColor(R.color.torviria_vprogressbar_horizontal_progress_fos14_0)};
        } else if (typedArray.peekValue(R.styleable.VBaseProgressIndicator_vindicatorColor).type != 1) {
            this.indicatorColors = new int[]{typedArray.getColor(R.styleable.VBaseProgressIndicator_vindicatorColor, -1)};
        } else {
            int[] intArray = context.getResources().getIntArray(typedArray.getResourceId(R.styleable.VBaseProgressIndicator_vindicatorColor, -1));
            this.indicatorColors = intArray;
            // An empty array is rejected because initTrackColor reads indicatorColors[0] when no
            // track color is set.
            if (intArray.length == 0) {
                throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
            }
        }
    }

    /**
     * Uses an explicit track color when one is given. Otherwise it takes the first indicator color
     * and replaces its alpha with the theme's disabledAlpha, which defaults to 0.2.
     */
    private void initTrackColor(Context context, TypedArray typedArray) {
        if (typedArray.hasValue(R.styleable.VBaseProgressIndicator_vtrackColor)) {
            this.trackColor = typedArray.getColor(R.styleable.VBaseProgressIndicator_vtrackColor, -1);
            return;
        }
        this.trackColor = this.indicatorColors[0];
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
        float disabledAlpha = obtainStyledAttributes.getFloat(0, 0.2f);
        obtainStyledAttributes.recycle();
        // A disabledAlpha of 0.2 gives (int)(0.2 * 255) = 51 as the alpha byte.
        this.trackColor = ColorUtils.setAlphaComponent(this.trackColor, (int) (disabledAlpha * 255.0f));
    }

    /**
     * Zero, the constructor's default, means no behaviour is set; any other value counts as having
     * an animation.
     */
    public boolean hasHideAnimation() {
        if (this.hideAnimation != 0) {
            return true;
        }
        return false;
    }

    public boolean hasShowAnimation() {
        if (this.showAnimation != 0) {
            return true;
        }
        return false;
    }

    public void initSizes(Context context, TypedArray typedArray) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.torviria_progress_mtrl_progress_track_thickness);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.torviria_progress_mtrl_progress_indicator_inset);
        // The size is kept at least twice the track thickness; for example, a thickness of 6 with
        // a size of 10 yields 12.
        this.indicatorSize = Math.max(typedArray.getDimensionPixelSize(R.styleable.VBaseProgressIndicator_vindicatorSize, dimensionPixelSize), this.trackThickness * 2);
        this.indicatorInset = typedArray.getDimensionPixelSize(R.styleable.VBaseProgressIndicator_vindicatorInset, dimensionPixelSize2);
        this.circularDirection = typedArray.getInt(R.styleable.VBaseProgressIndicator_vindicatorDirectionCircular, 0);
    }

    public void initDirections(Context context, TypedArray typedArray) {
        int direction = typedArray.getInt(R.styleable.VBaseProgressIndicator_vindicatorDirectionLinear, 0);
        this.linearDirection = direction;
        // Only the value 1 marks the linear direction as reversed; every other value, including
        // the default 0, leaves it unreversed.
        this.linearDirectionReversed = direction == 1;
    }
}
