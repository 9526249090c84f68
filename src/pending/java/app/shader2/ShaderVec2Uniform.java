/*
 * Static helper that writes a named two-float uniform on a MoonGradientShader receiver.
 */
package app.shader2;

public final class ShaderVec2Uniform {
    public static void setUniform(MoonGradientShader receiver, String uniformName, float x, float y) {
        receiver.setFloatUniform(uniformName, x, y);
    }
}
