/*
 * Static helper sending two floats as one vec2 uniform on AmbientEdgeShader.
 */
package app.shader2;

public final class AmbientVec2Setter {

    public static void setVec2Uniform(AmbientEdgeShader shader, String name, float val1, float val2) {
        shader.setFloatUniform(name, val1, val2);
    }
}
