/*
 * Loads the ambient edge highlight shader resource through ShaderBase and exposes typed setters
 * that each write one named uniform via the Ambient setter helpers. Each string passed is a
 * uniform name looked up in that shader source.
 */
package app.shader2;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import shader.ShaderBase;

public class AmbientEdgeShader extends ShaderBase {
    public AmbientEdgeShader(Context context) {
        super(context, R.raw.ambient_edge_high_light);
    }

    public void setCenter(float uCenterX, float uCenterY) {
        AmbientVec2Setter.setVec2Uniform(this, "uCenter", uCenterX, uCenterY);
    }

    public void setOpacity(float uOpacity) {
        AmbientFloatSetter.setFloatUniform(this, "uOpacity", uOpacity);
    }

    public void setRadius(float uRadius) {
        AmbientFloatSetter.setFloatUniform(this, "uRadius", uRadius);
    }

    /**
     * Degrees are passed through unconverted, unlike MoonGradientShader, which converts to
     * radians.
     */
    public void setStartAngle(float uStartAngleDegrees) {
        AmbientFloatSetter.setFloatUniform(this, "uStartAngle", uStartAngleDegrees);
    }

    public void setStrokeWidth(float uStrokeWidth) {
        AmbientFloatSetter.setFloatUniform(this, "uStrokeWidth", uStrokeWidth);
    }

    public void setSweepAngle(float uSweepAngleDegrees) {
        AmbientFloatSetter.setFloatUniform(this, "uSweepAngle", uSweepAngleDegrees);
    }
}
