/*
 * Static helper that writes one named float uniform on a DiffusionShader receiver.
 */
package app.shader2;

public final class ShaderFloatUniform {
    public static void setUniform(DiffusionShader receiver, String uniformName, float value) {
        receiver.setFloatUniform(uniformName, value);
    }
}
