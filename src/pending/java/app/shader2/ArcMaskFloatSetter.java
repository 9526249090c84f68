/*
 * Static helper forwarding one named float uniform to an ArcMaskShader.
 */
package app.shader2;

public final class ArcMaskFloatSetter {

    public static void setFloatUniform(ArcMaskShader shader, String name, float val1) {
        shader.setFloatUniform(name, val1);
    }
}
