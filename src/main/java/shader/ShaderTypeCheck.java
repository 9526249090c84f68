/*
 * Reports whether an object is a RuntimeShader; null gives false.
 */
package shader;

import android.graphics.RuntimeShader;

public final class ShaderTypeCheck {
    public static boolean isRuntimeShader(Object shader) {
        return shader instanceof RuntimeShader;
    }
}
