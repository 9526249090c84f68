/*
 * Static helper that writes a named four-float uniform on a Vec4UniformTarget receiver.
 */
package app.shader2;

public final class TargetVec4Uniform {
    public static void setUniform(Vec4UniformTarget receiver, String uniformName, float x, float y, float z, float w) {
        receiver.setFloatUniform(uniformName, x, y, z, w);
    }
}
