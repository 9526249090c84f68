/*
 * Static helper that writes a named four-float uniform on a FlowTrialShader.
 */
package app.shader2;

public final class FlowTrialUniformVec4 {
    public static void setUniform(FlowTrialShader receiver, String uniformName, float x, float y, float z, float w) {
        receiver.setFloatUniform(uniformName, x, y, z, w);
    }
}
