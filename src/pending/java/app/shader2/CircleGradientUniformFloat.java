/*
 * Static helper that writes one named float uniform on a CircleGradientShader.
 */
package app.shader2;

public final class CircleGradientUniformFloat {
    public static void setUniform(CircleGradientShader receiver, String uniformName, float value) {
        receiver.setFloatUniform(uniformName, value);
    }
}
