/*
 * Static helper that writes a named two-float uniform on a WaveScanShader.
 */
package app.shader2;

public final class WaveScanUniformVec2 {
    public static void setUniform(WaveScanShader receiver, String uniformName, float x, float y) {
        receiver.setFloatUniform(uniformName, x, y);
    }
}
