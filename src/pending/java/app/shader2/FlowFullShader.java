/*
 * Loads the full flow shader resource through ShaderBase and exposes only its uAlpha uniform.
 */
package app.shader2;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import shader.ShaderBase;

public class FlowFullShader extends ShaderBase {
    public FlowFullShader(Context context) {
        super(context, R.raw.flow_full);
    }

    public void setAlpha(float alpha) {
        FlowFloatSetter.setFloatUniform(this, "uAlpha", alpha);
    }
}
