/*
 * Static helper that writes a named two-float uniform on a BubbleGradientShader.
 */
package app.shader2;

public final class BubbleGradientUniformVec2 {
    public static void setUniform(BubbleGradientShader receiver, String uniformName, float x, float y) {
        receiver.setFloatUniform(uniformName, x, y);
    }
}
