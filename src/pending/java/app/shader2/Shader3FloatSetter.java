/*
 * Static helper forwarding one named float uniform to a FlowWaveShader.
 */
package app.shader2;

public final class Shader3FloatSetter {

    public static void setFloatUniform(FlowWaveShader shader, String name, float val1) {
        shader.setFloatUniform(name, val1);
    }
}
