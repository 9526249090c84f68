/*
 * Numeric and geometry helpers: clamping, range checks, linear interpolation, integer floor
 * modulo, converting shape data into an Android Path, and one step of key-path matching.
 */
package lottie.util;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.model.KeyPath;

import d.k_2;

import i.i_2;

import java.util.List;

public class MathUtils {

    private static final PointF tempPoint = new PointF();

    /**
     * When min exceeds max the result is min. clamp(5, 0, 3) computes min(3, 5) = 3, then max(0,
     * 3) = 3.
     */
    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean isInRange(float value, float min, float max) {
        return value >= min && value <= max;
    }

    /**
     * Rounds toward negative infinity. For x = -7 and y = 2, x / y truncates to -3; the signs
     * differ and 2 does not divide -7, so the result is -4. A y of 0 throws ArithmeticException.
     */
    private static int floorDiv(int x, int y) {
        int r = x / y;
        boolean ar = ((x ^ y) < 0);
        boolean divisible = (x % y) == 0;
        if (!ar || divisible) {
            return r;
        } else {
            return r - 1;
        }
    }

    /**
     * Both floats are truncated toward zero first, so floorMod(-7.5f, 2f) works on -7 and 2 and
     * gives -7 - 2 * -4 = 1.
     */
    static int floorMod(float x, float y) {
        return floorMod((int) x, (int) y);
    }

    private static int floorMod(int x, int y) {
        return x - y * floorDiv(x, y);
    }

    /**
     * Resets path and moves to shape.b(), then walks shape.a(). A segment whose first control
     * point equals the previous point and whose second equals its vertex becomes a straight line;
     * any other segment becomes a cubic. tempPoint, one static object reused by every call, holds
     * the previous point. The path is closed when shape.d() is true.
     */
    public static void applyShapeToPath(i_2 shape, Path path) {
        path.reset();
        PointF initialPoint = shape.b();
        path.moveTo(initialPoint.x, initialPoint.y);
        tempPoint.set(initialPoint.x, initialPoint.y);

        for (int i = 0; i < shape.a().size(); i++) {
            g.a_2 curveData = (g.a_2) shape.a().get(i);
            PointF cp1 = curveData.a();
            PointF cp2 = curveData.b();
            PointF vertex = curveData.c();
            if (cp1.equals(tempPoint) && cp2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            }
            tempPoint.set(vertex.x, vertex.y);
        }

        if (shape.d()) {
            path.close();
        }
    }

    public static float lerp(float a, float b, @FloatRange(from = 0f, to = 1f) float percentage) {
        return a + percentage * (b - a);
    }

    /**
     * The cast truncates toward zero, so lerp(0, 3, 0.5f) computes 1.5 and returns 1.
     */
    public static int lerp(int a, int b, @FloatRange(from = 0f, to = 1f) float percentage) {
        return (int) (a + percentage * (b - a));
    }

    public static double lerp(
            double a, double b, @FloatRange(from = 0f, to = 1f) double percentage) {
        return a + percentage * (b - a);
    }

    public static PointF add(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    /**
     * Appends to accumulator only when keyPath.c accepts the group's name at this depth.
     */
    public static void addMatchingKeyPath(
            KeyPath keyPath,
            int depth,
            List<KeyPath> accumulator,
            KeyPath currentPartialKeyPath,
            k_2 contentGroup) {
        if (keyPath.c(contentGroup.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.a(contentGroup.getName()).i(contentGroup));
        }
    }

}
