/*
 * Static helper that writes a float array uniform by name. The array's length decides how many
 * floats are passed.
 */
package app.shader2;

public final class WaveScanUniformArray {
    public static void setUniform(WaveScanShader receiver, String uniformName,
                                  float[] value) {
        receiver.setFloatUniform(uniformName, value);
    }
}
