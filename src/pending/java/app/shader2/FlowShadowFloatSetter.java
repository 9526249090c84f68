/*
 * Static helper forwarding one named float uniform to a FlowShadowShader.
 */
package app.shader2;

public final class FlowShadowFloatSetter {

    public static void setFloatUniform(FlowShadowShader shader, String name, float val1) {
        shader.setFloatUniform(name, val1);
    }
}
