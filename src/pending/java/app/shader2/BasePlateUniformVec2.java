/*
 * Static helper that writes a named two-float uniform on a BasePlateShader.
 */
package app.shader2;

public final class BasePlateUniformVec2 {
    public static void setUniform(BasePlateShader receiver, String uniformName, float x, float y) {
        receiver.setFloatUniform(uniformName, x, y);
    }
}
