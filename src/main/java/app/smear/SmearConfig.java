/*
 * Holds tuning values for a smear trail effect: counts, sizes, ratios, a duration and color ints.
 * Every field is public, static and non-final, so any code may change them at run time and later
 * readers see the new value.
 */
package app.smear;

public class SmearConfig {
    public static int trailCount = 8;
    public static int segmentCount = 10;
    public static float fadeRatio = 0.6F;
    public static int particleLife = 20;
    public static int particleSize = 20;
    public static float alphaRatio = 0.8F;
    public static float strokeWidth = 6.0F;
    public static int durationMs = 4000;
    public static int colorStart = -35724;
    public static int colorMid = -17017;
    public static int colorEnd = -8399620;
    public static int glowColor = -10779905;
    public static int shadowColor = -4417025;
    public static float glowScale = 1.0F;
    public static float brightness = 1.0F;
    public static float spreadScale = 2.0F;
}
