/*
 * Static helper that writes a named two-float uniform on a GradientBoardShader.
 */
package app.shader2;

public final class GradientBoardUniformVec2 {
    public static void setUniform(GradientBoardShader receiver, String uniformName, float x, float y) {
        receiver.setFloatUniform(uniformName, x, y);
    }
}
