/*
 * Static helper forwarding a named float array uniform to FluctuateBoardShader.
 */
package app.shader2;

public final class FluctuateFloatArraySetter {

    public static void setFloatArrayUniform(FluctuateBoardShader shader, String name, float[] val1) {
        shader.setFloatUniform(name, val1);
    }
}
