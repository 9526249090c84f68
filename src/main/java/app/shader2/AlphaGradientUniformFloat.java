/*
 * Static helper that writes one named float uniform on an AlphaGradientShader.
 */
package app.shader2;

public final class AlphaGradientUniformFloat {
    public static void setUniform(AlphaGradientShader receiver, String uniformName, float value) {
        receiver.setFloatUniform(uniformName, value);
    }
}
