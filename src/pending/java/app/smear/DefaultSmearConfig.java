/*
 * Same layout as the circle-search settings but with an emitter size of 500: five colors run once
 * through SmearColors.adjustColor with the two ratios at class load, so later edits to the ratios
 * leave the colors as they were.
 */
package app.smear;

import graphics.effect.SmearColors;

public class DefaultSmearConfig {
    public static float innerRatio = 1.6F;
    public static float outerRatio = 4.0F;
    public static int colorBlue = SmearColors.adjustColor(-14430465, innerRatio, outerRatio);
    public static int colorCyan = SmearColors.adjustColor(-14448129, innerRatio, outerRatio);
    public static int colorGreen = SmearColors.adjustColor(-5867009, innerRatio, outerRatio);
    public static int colorYellow = SmearColors.adjustColor(-235903, innerRatio, outerRatio);
    public static int colorRed = SmearColors.adjustColor(-98731, innerRatio, outerRatio);
    public static float emitterSize = 500.0F;
}
