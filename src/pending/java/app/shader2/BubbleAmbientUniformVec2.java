/*
 * Static helper that writes a named two-float uniform on a BubbleAmbientShader.
 */
package app.shader2;

public final class BubbleAmbientUniformVec2 {
    public static void setUniform(BubbleAmbientShader receiver, String uniformName, float x, float y) {
        receiver.setFloatUniform(uniformName, x, y);
    }
}
