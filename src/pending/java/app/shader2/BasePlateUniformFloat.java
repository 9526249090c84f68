/*
 * Static helper that writes one named float uniform on a BasePlateShader.
 */
package app.shader2;

public final class BasePlateUniformFloat {
    public static void setUniform(BasePlateShader receiver, String uniformName, float value) {
        receiver.setFloatUniform(uniformName, value);
    }
}
