/*
 * Mutable static parameters for the circle-search smear: five colors, each passed once through
 * SmearColors.adjustColor with innerRatio and outerRatio, and an emitter size of 300. The ratios
 * are declared first so they hold their values when the colors are computed at class load;
 * changing them later does not recompute the colors.
 */
package app.smear;

import graphics.effect.SmearColors;

public class CircleSearchSmearConfig {
    public static float innerRatio = 1.6F;
    public static float outerRatio = 4.0F;
    public static int colorBlue = SmearColors.adjustColor(-14430465, innerRatio, outerRatio);
    public static int colorCyan = SmearColors.adjustColor(-14448129, innerRatio, outerRatio);
    public static int colorGreen = SmearColors.adjustColor(-5867009, innerRatio, outerRatio);
    public static int colorYellow = SmearColors.adjustColor(-235903, innerRatio, outerRatio);
    public static int colorRed = SmearColors.adjustColor(-98731, innerRatio, outerRatio);
    public static float emitterSize = 300.0F;
}
