/*
 * Static helper forwarding one named float uniform to ArcTransBoardShader.
 */
package app.shader2;

public final class ArcFloatSetter {

    public static void setFloatUniform(ArcTransBoardShader shader, String name, float val1) {
        shader.setFloatUniform(name, val1);
    }
}
