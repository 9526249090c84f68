/*
 * Static helper forwarding one named float uniform to a FlowFullShader.
 */
package app.shader2;

public final class FlowFloatSetter {

    public static void setFloatUniform(FlowFullShader shader, String name, float val1) {
        shader.setFloatUniform(name, val1);
    }
}
