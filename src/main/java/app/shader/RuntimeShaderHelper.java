/*
 * Binds an input shader to the named shader uniform of a RuntimeShader by passing both straight to
 * setInputShader.
 */
package app.shader;

import android.graphics.RuntimeShader;
import android.graphics.Shader;

public final class RuntimeShaderHelper {

    public static void bindInputShader(RuntimeShader shader, String name, Shader inputShader) {
        shader.setInputShader(name, inputShader);
    }
}
