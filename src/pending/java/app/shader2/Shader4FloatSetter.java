/*
 * Static helper forwarding one named float uniform to a WaveScanShader.
 */
package app.shader2;

public final class Shader4FloatSetter {

    public static void setFloatUniform(WaveScanShader shader, String name, float val1) {
        shader.setFloatUniform(name, val1);
    }
}
