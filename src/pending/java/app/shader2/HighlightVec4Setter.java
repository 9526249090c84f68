/*
 * Static helper sending four floats as one vec4 uniform on a HighlightShader.
 */
package app.shader2;

public final class HighlightVec4Setter {

    public static void setVec4Uniform(HighlightShader shader, String name, float val1, float val2, float val3, float val4) {
        shader.setFloatUniform(name, val1, val2, val3, val4);
    }
}
