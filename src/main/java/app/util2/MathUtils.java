/*
 * Float interpolation helpers, one of which takes the shorter way round for angles, and an int
 * clamp.
 */
package app.util2;

public final class MathUtils {
    public static float lerp(float start, float end, float fraction) {
        return start + ((end - start) * fraction);
    }

    public static float lerpDegrees(float start, float end, float fraction) {
        // Wraps the difference into [-180, 180) so the shorter arc is used. For example, 350 to 10
        // gives -340, which wraps to 20, so fraction 0.5 yields 360.
        return start + (((((end - start) + 180.0f) % 360.0f + 360.0f) % 360.0f - 180.0f) * fraction);
    }

    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
