/*
 * Static helper forwarding one named float uniform to a HighlightShader.
 */
package app.shader2;

public final class HighlightFloatSetter {

    public static void setFloatUniform(HighlightShader shader, String name, float val1) {
        shader.setFloatUniform(name, val1);
    }
}
