/*
 * Casts any object to RuntimeShader, throwing ClassCastException for other types.
 */
package shader;

import android.graphics.RuntimeShader;

public final class ShaderCast {
    public static RuntimeShader asRuntimeShader(Object shader) {
        return (RuntimeShader) shader;
    }
}
