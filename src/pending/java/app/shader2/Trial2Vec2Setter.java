/*
 * Static helper sending two floats as one vec2 uniform on Trial2Shader.
 */
package app.shader2;

public final class Trial2Vec2Setter {

    public static void setVec2Uniform(Trial2Shader shader, String name, float val1, float val2) {
        shader.setFloatUniform(name, val1, val2);
    }
}
