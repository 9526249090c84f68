/*
 * Holds a shared default interpolator and an integer linear blend.
 */
package ui.anim;

import android.animation.TimeInterpolator;

public class AnimInterpolators {

    public static final TimeInterpolator defaultInterpolator = new DefaultInterpolator();

    public static int lerp(int startValue, int endValue, float fraction) {
        // Rounds the scaled difference: lerp(10, 20, 0.25) gives 10 + round(2.5) = 13.
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
