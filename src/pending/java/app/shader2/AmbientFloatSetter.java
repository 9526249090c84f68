/*
 * Static helper forwarding one named float uniform to an AmbientEdgeShader.
 */
package app.shader2;

public final class AmbientFloatSetter {

    public static void setFloatUniform(AmbientEdgeShader shader, String name, float val1) {
        shader.setFloatUniform(name, val1);
    }
}
