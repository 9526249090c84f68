/*
 * Static helper that writes one named float uniform on a FlowTrialShader.
 */
package app.shader2;

public final class FlowTrialUniformFloat {
    public static void setUniform(FlowTrialShader receiver, String uniformName, float value) {
        receiver.setFloatUniform(uniformName, value);
    }
}
