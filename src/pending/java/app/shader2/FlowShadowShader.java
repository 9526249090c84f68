/*
 * Builds a RuntimeShader directly from the random shadow shader source read from a raw resource,
 * then sets its shadow intensity and size float uniforms by name.
 */
package app.shader2;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;

import t5.FileUtils;

public class FlowShadowShader extends RuntimeShader {
    public FlowShadowShader(Context context) {
        super(FileUtils.readRawResource(context, R.raw.flow_full_random_shadow));
    }

    public void setShadowIntensity(float intensity) {
        FlowShadowFloatSetter.setFloatUniform(this, "uShadowIntensity", intensity);
    }

    public void setShadowSize(float size) {
        FlowShadowFloatSetter.setFloatUniform(this, "uShadowSize", size);
    }
}
