/*
 * Static helper forwarding one named int uniform to FluctuateBoardShader.
 */
package app.shader2;

public final class FluctuateIntSetter {

    public static void setIntUniform(FluctuateBoardShader shader, String name, int val1) {
        shader.setIntUniform(name, val1);
    }
}
