/*
 * Static helper sending two floats as one vec2 uniform on ArcMaskShader.
 */
package app.shader2;

public final class ArcMaskVec2Setter {

    public static void setVec2Uniform(ArcMaskShader shader, String name, float val1, float val2) {
        shader.setFloatUniform(name, val1, val2);
    }
}
