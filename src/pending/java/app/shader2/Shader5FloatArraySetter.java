/*
 * Static helper forwarding a named float array uniform to BasePlateShader.
 */
package app.shader2;

public final class Shader5FloatArraySetter {

    public static void setFloatArrayUniform(BasePlateShader shader, String name, float[] val1) {
        shader.setFloatUniform(name, val1);
    }
}
