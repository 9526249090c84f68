/*
 * Static helper that writes a named two-float uniform on a FlowTrialShader.
 */
package app.shader2;

public final class FlowTrialUniformVec2 {
    public static void setUniform(FlowTrialShader receiver, String uniformName, float x, float y) {
        receiver.setFloatUniform(uniformName, x, y);
    }
}
