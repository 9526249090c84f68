/*
 * Static helper forwarding one named float uniform to a Trial2Shader.
 */
package app.shader2;

public final class Trial2FloatSetter {

    public static void setFloatUniform(Trial2Shader shader, String name, float val1) {
        shader.setFloatUniform(name, val1);
    }
}
