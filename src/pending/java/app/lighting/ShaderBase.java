package app.lighting;

import android.content.Context;
import android.graphics.RuntimeShader;

import t5.FileUtils;

/**
 * Base runtime shader built from shader source given directly
 * or read from a raw resource.
 */
public abstract class ShaderBase extends RuntimeShader {
    protected final Context context;

    public ShaderBase(Context context, int rawResourceId) {
        // Whitespace around the resource text is trimmed before the shader source is compiled.
        this(context, FileUtils.readRawResource(context, rawResourceId).trim());
    }

    public ShaderBase(Context context, String shaderSource) {
        super(shaderSource);
        this.context = context;
    }
}
