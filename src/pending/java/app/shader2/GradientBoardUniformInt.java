/*
 * Static helper that writes the int array as the uniform named by gradientTypeString.
 */
package app.shader2;

public final class GradientBoardUniformInt {
    public static void setUniform(GradientBoardShader receiver, String gradientTypeString, int array) {
        receiver.setIntUniform(gradientTypeString, array);
    }
}
