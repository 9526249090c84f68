/*
 * Static helper that writes one named float uniform on a GradientBoardShader.
 */
package app.shader2;

public final class GradientBoardUniformFloat {
    public static void setUniform(GradientBoardShader receiver, String uniformName, float value) {
        receiver.setFloatUniform(uniformName, value);
    }
}
