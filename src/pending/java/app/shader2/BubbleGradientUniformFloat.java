/*
 * Static helper that writes one named float uniform on a BubbleGradientShader.
 */
package app.shader2;

public final class BubbleGradientUniformFloat {
    public static void setUniform(BubbleGradientShader receiver, String uniformName, float value) {
        receiver.setFloatUniform(uniformName, value);
    }
}
