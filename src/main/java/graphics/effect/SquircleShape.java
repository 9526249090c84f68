/*
 * Builds an Android Path for a rectangle whose corners are superellipse arcs rather than circular
 * ones, optionally recording every vertex as flat x,y pairs in a caller-supplied list.
 * createSquircle chooses the corner radius and exponent, with computeSmoothness lowering the
 * exponent when the scaled corner would not fit. It then joins four arcs from addSuperellipseArc
 * with straight edges, going clockwise on screen from the left edge.
 */
package graphics.effect;

import android.graphics.Path;

import java.util.ArrayList;

public class SquircleShape {
    private static final float DEFAULT_SMOOTHNESS = 3.0F;
    /**
     * Scale applied to the requested corner radius before fitting; because it is static and
     * non-final, any change affects every later shape.
     */
    private static float cornerSmoothRatio = 1.4F;

    // Traces a quarter of a superellipse (exponent = "exponent") around the given corner center in 90 steps
    private static void addSuperellipseArc(Path path, float centerX, float centerY, int directionX, int directionY, float radius, float exponent, boolean isClockwise, ArrayList<Float> points) {
        // Clockwise mode walks the angle from 0 to 90 degrees: step 0 lands at (centerX +
        // directionX*radius, centerY) and step 90 at (centerX, centerY + directionY*radius).
        if (isClockwise) {
            for (int step = 0; step <= 90; step++) {
                double t = (((double) step) * 1.5707963267948966d) / 90.0d;
                double cosVal = Math.cos(t);
                // Raising |cos| and |sin| to the power 2/exponent puts the point on |x|^n + |y|^n
                // = 1; n = 2 gives a circle, and n = 3 gives a squarer corner.
                double unitX = Math.signum(cosVal) * Math.pow(Math.abs(cosVal), (double) (2.0F / exponent));
                double sinVal = Math.sin(t);
                float pointX = centerX + ((float) (((double) (directionX * radius)) * unitX));
                float pointY = centerY + ((float) (((double) (radius * directionY)) * (Math.signum(sinVal) * Math.pow((double) Math.abs(sinVal), (double) (2.0F / exponent)))));
                path.lineTo(pointX, pointY);
                if (points != null) {
                    points.add(Float.valueOf(pointX));
                    points.add(Float.valueOf(pointY));
                }
            }
            return;
        }
        // Reverse mode visits the same 91 points from step 90 down to 0, so an arc can start where
        // the previous straight edge ended.
        int step = 90;
        while (step >= 0) {
            double cosVal = Math.cos((((double) step) * 1.5707963267948966d) / 90.0d);
            double unitX = Math.signum(cosVal) * Math.pow(Math.abs(cosVal), (double) (2.0F / exponent));
            double sinVal = Math.sin((((double) step) * 1.5707963267948966d) / 90.0d);
            float pointX = centerX + ((float) (((double) (directionX * radius)) * unitX));
            float pointY = centerY + ((float) (((double) (radius * directionY)) * (Math.signum(sinVal) * Math.pow((double) Math.abs(sinVal), (double) (2.0F / exponent)))));
            path.lineTo(pointX, pointY);
            if (points != null) {
                points.add(Float.valueOf(pointX));
                points.add(Float.valueOf(pointY));
            }
            step = step - 1;
        }
    }

    public static Path createSquircle(float left, float top, float right, float bottom, float cornerRadius, ArrayList<Float> points) {
        Path path = new Path();
        float width = right - left;
        float height = bottom - top;
        // A square whose corner radius is within 3 units of half its side falls back to a plain
        // rounded rectangle, and no points are recorded in that case; the sides must be exactly
        // equal as floats.
        if (width == height && cornerRadius >= (width / 2.0F) - 3.0F) {
            path.addRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, Path.Direction.CW);
            path.close();
            return path;
        }
        // Example: a 200x100 box with cornerRadius 30 gives a target of 42, which fits under 50,
        // so radius becomes 42 with exponent 3; with cornerRadius 50 the target of 70 exceeds 50,
        // so radius stays 50 and the exponent drops.
        float radius = Math.min(width, height) / 2.0F;
        float targetCornerRadius = cornerRadius * cornerSmoothRatio;
        float smoothness = DEFAULT_SMOOTHNESS;
        if (targetCornerRadius > radius) {
            smoothness = computeSmoothness(targetCornerRadius, radius);
        } else {
            radius = targetCornerRadius;
        }
        // Each arc starts exactly where the previous edge ends (the top-left arc runs from (left,
        // startY) to (startX, top)), so the outline has no gaps and the points list ends with 369
        // x,y pairs.
        float startY = top + radius;
        path.moveTo(left, startY);
        if (points != null) {
            points.add(Float.valueOf(left));
            points.add(Float.valueOf(startY));
        }
        float startX = left + radius;
        addSuperellipseArc(path, startX, startY, -1, -1, radius, smoothness, true, points);
        float endX = right - radius;
        path.lineTo(endX, top);
        if (points != null) {
            points.add(Float.valueOf(endX));
            points.add(Float.valueOf(top));
        }
        addSuperellipseArc(path, endX, startY, 1, -1, radius, smoothness, false, points);
        float endY = bottom - radius;
        path.lineTo(right, endY);
        if (points != null) {
            points.add(Float.valueOf(right));
            points.add(Float.valueOf(endY));
        }
        addSuperellipseArc(path, endX, endY, 1, 1, radius, smoothness, true, points);
        path.lineTo(startX, bottom);
        if (points != null) {
            points.add(Float.valueOf(startX));
            points.add(Float.valueOf(bottom));
        }
        addSuperellipseArc(path, startX, endY, -1, 1, radius, smoothness, false, points);
        path.lineTo(left, startY);
        if (points != null) {
            points.add(Float.valueOf(left));
            points.add(Float.valueOf(startY));
        }
        path.close();
        return path;
    }

    // Lowers the exponent as the requested corner exceeds the available radius, clamped to [2.1, DEFAULT_SMOOTHNESS]
    private static float computeSmoothness(float targetCornerRadius, float radius) {
        float smoothness = DEFAULT_SMOOTHNESS;
        if (targetCornerRadius > radius) {
            float diffRatio = (targetCornerRadius - radius) / radius;
            float roundedRatio = ((float) Math.round(diffRatio * 100.0F)) / 100.0F;
            // Example: radius 50 and target 60 give a ratio of 0.20 and an exponent of 3 -
            // 20*0.025 = 2.5; target 70 gives 0.40 and 2.0, which the clamp raises to 2.1.
            float candidate = (float) (DEFAULT_SMOOTHNESS - ((roundedRatio * 100.0F) * 0.025d));
            if (candidate > DEFAULT_SMOOTHNESS) {
                return DEFAULT_SMOOTHNESS;
            }
            if (candidate < 2.1f) {
                return 2.1f;
            }
            return candidate;
        }
        return smoothness;
    }
}
