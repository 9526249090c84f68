/*
 * Shared tuning values held in non-final static fields. The public floats can be changed at
 * runtime by any caller, while the package-private ones are visible only inside ui.spring.
 */
package ui.spring;

public class SpringConstants {
    public static float maxPullDistance = 230.0F;
    public static float minPullDistance = 27.0F;
    public static float pullScale = 1.0F;
    public static float releaseDistance = 145.0F;
    public static float edgeOffset = 20.0F;
    public static float frictionFactor = 2.0F;
    public static float springBackOffset = 20.0F;
    static int animationTimeoutMs = 180000;
    static int fadeDurationMs = 2300;
    static int maxWaitMs = 12000;
    static long flingDurationMs = 700L;
    static float velocityThreshold = 1.5F;
    static float velocityScale = 2.0F;
}
