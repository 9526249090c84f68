/*
 * Static helper sending x and y as one vec2 uniform on DiffusionShader.
 */
package app.shader2;

public final class DiffusionVec2Setter {

    public static void setVec2Uniform(DiffusionShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
