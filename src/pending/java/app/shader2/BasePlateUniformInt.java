/*
 * Static helper that writes one named int uniform on a BasePlateShader.
 */
package app.shader2;

public final class BasePlateUniformInt {
    public static void setUniform(BasePlateShader receiver, String uniformName, int value) {
        receiver.setIntUniform(uniformName, value);
    }
}
