/*
 * Interpolator that returns its input clamped to the range 0 to 1, so 1.2 gives 1 and -0.5 gives
 * 0.
 */
package view.interpolator;

import android.view.animation.Interpolator;

import androidx.core.math.MathUtils;

public class InterpolatorBase implements Interpolator {
    
    @Override
    public float getInterpolation(float input) {
        return MathUtils.clamp(input, 0, 1);
    }
}
