/*
 * Static helper sending two floats as one vec2 uniform on HighlightShader.
 */
package app.shader2;

public final class HighlightVec2Setter {

    public static void setVec2Uniform(HighlightShader shader, String name, float val1, float val2) {
        shader.setFloatUniform(name, val1, val2);
    }
}
