/*
 * Static helper forwarding one named int uniform to a DiffusionShader.
 */
package app.shader2;

public final class DiffusionIntSetter {

    public static void setIntUniform(DiffusionShader shader, String name, int val1) {
        shader.setIntUniform(name, val1);
    }
}
