/*
 * Holds one mutable static frame count, starting at 60.
 */
package app.smear;

public class SmearTiming {

    public static int durationFrames = 60;
}
