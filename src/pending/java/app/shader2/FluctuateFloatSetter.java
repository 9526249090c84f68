/*
 * Static helper forwarding one named float uniform to FluctuateBoardShader.
 */
package app.shader2;

public final class FluctuateFloatSetter {

    public static void setFloatUniform(FluctuateBoardShader shader, String name, float val1) {
        shader.setFloatUniform(name, val1);
    }
}
