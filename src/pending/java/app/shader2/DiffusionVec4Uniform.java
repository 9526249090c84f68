/*
 * Static helper that writes a named four-float uniform on a DiffusionShader receiver.
 */
package app.shader2;

public final class DiffusionVec4Uniform {
    public static void setUniform(DiffusionShader receiver, String uniformName, float x, float y, float z, float w) {
        receiver.setFloatUniform(uniformName, x, y, z, w);
    }
}
