/*
 * Static helper that writes one named float uniform on a BubbleAmbientShader.
 */
package app.shader2;

public final class BubbleAmbientUniformFloat {
    public static void setUniform(BubbleAmbientShader receiver, String uniformName, float value) {
        receiver.setFloatUniform(uniformName, value);
    }
}
