/*
 * Shader whose source is read from a raw resource at construction, with one tunable float uniform,
 * feather, written through a static helper.
 */
package app.shader2;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;

import t5.FileUtils;

public class CircleGradientShader extends RuntimeShader {
    public CircleGradientShader(Context context) {
        super(FileUtils.readRawResource(context, R.raw.circle_gradient));
    }

    public void setFeather(float feather) {
        CircleGradientUniformFloat.setUniform(this, "feather", feather);
    }
}
