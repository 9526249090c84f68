/*
 * Static, non-final defaults for smear widths, particle count, blur, frame rate and spacing; any
 * code can overwrite them, and baseWidth, maxWidth and minWidth all start at 15.
 */
package app.smear;

public class SmearDefaults {
    public static float baseWidth = 15.0F;
    public static float maxWidth = 15.0F;
    public static float minWidth = 15.0F;
    public static int particleCount = 10;
    public static float blurRadius = 5.0F;
    public static float frameRate = 60.0F;
    public static float scaleFactor = 1.5F;
    public static float emitterSpacing = 3.0F;
    public static float glowSpread = 4.0F;
    public static float edgeSoftness = 8.0F;
    public static float overlapRatio = 2.0F;
}
