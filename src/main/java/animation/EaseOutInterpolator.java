/*
 * Maps progress t to scale × (1 − (1 − t)^4.5), so motion starts fast and settles; t = 0.5 gives
 * about 0.96.
 */
package animation;

import android.view.animation.Interpolator;

public class EaseOutInterpolator implements Interpolator {
    private final float tension = 1.5f;
    private float scale = 1.0f;

    public EaseOutInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        return this.scale * (1.0f - ((float) Math.pow(1.0f - input, 4.5)));
    }
}
