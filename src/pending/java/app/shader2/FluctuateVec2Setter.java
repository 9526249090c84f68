/*
 * Static helper sending two floats as one vec2 uniform on FluctuateBoardShader.
 */
package app.shader2;

public final class FluctuateVec2Setter {

    public static void setVec2Uniform(FluctuateBoardShader shader, String name, float val1, float val2) {
        shader.setFloatUniform(name, val1, val2);
    }
}
