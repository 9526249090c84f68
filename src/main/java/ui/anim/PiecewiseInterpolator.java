/*
 * Interpolator defined by evenly spaced sample values, blended linearly between neighbouring
 * samples.
 */
package ui.anim;

import android.view.animation.Interpolator;

abstract class PiecewiseInterpolator implements Interpolator {
    private final float[] values;
    private final float step;

    protected PiecewiseInterpolator(float[] values) {
        this.values = values;
        // Requires at least two values; step is the input width of one segment, for example 0.25
        // for five values.
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // Inputs outside (0,1) clamp to exactly 0 and 1, whatever the first and last table values
        // are.
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // The segment index is clamped so that min+1 stays in range. With five values and input
        // 0.6, min = (int)(4*0.6) = 2, so the result is v[2] + ((0.6-0.5)/0.25)*(v[3]-v[2]), which
        // is v[2] + 0.4*(v[3]-v[2]).
        int min = Math.min((int) ((values.length - 1) * input), values.length - 2);
        float step = this.step;
        float[] table = this.values;
        float start = table[min];
        return start + (((input - (min * step)) / step) * (table[min + 1] - start));
    }
}
