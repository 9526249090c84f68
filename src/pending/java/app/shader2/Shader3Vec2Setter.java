/*
 * Static helper sending two floats as one vec2 uniform on FlowWaveShader.
 */
package app.shader2;

public final class Shader3Vec2Setter {

    public static void setVec2Uniform(FlowWaveShader shader, String name, float val1, float val2) {
        shader.setFloatUniform(name, val1, val2);
    }
}
