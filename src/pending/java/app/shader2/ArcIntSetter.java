/*
 * Static helper forwarding one named int uniform to ArcTransBoardShader.
 */
package app.shader2;

public final class ArcIntSetter {

    public static void setIntUniform(ArcTransBoardShader shader, String name, int val1) {
        shader.setIntUniform(name, val1);
    }
}
