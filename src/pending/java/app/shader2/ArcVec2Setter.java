/*
 * Static helper sending two floats as one vec2 uniform on ArcTransBoardShader.
 */
package app.shader2;

public final class ArcVec2Setter {

    public static void setVec2Uniform(ArcTransBoardShader shader, String name, float val1, float val2) {
        shader.setFloatUniform(name, val1, val2);
    }
}
