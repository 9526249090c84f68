/*
 * Static helper forwarding a named float array uniform to ArcTransBoardShader.
 */
package app.shader2;

public final class ArcFloatArraySetter {

    public static void setFloatArrayUniform(ArcTransBoardShader shader, String name, float[] val1) {
        shader.setFloatUniform(name, val1);
    }
}
