/*
 * Static helper forwarding one named float uniform to MoonGradientShader.
 */
package app.shader2;

public final class MoonFloatSetter {

    public static void setFloatUniform(MoonGradientShader shader, String name, float val1) {
        shader.setFloatUniform(name, val1);
    }
}
