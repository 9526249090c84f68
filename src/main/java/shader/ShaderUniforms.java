/*
 * Sets a two-component float uniform by name on a RuntimeShader.
 */
package shader;

import android.graphics.RuntimeShader;

public final class ShaderUniforms {
    public static void setUniform2f(RuntimeShader shader, String name, float x, float y) {
        shader.setFloatUniform(name, x, y);
    }
}
