/*
 * Sets the moon gradient shader's angle, gradient ratio, ratio and size uniforms.
 */
package app.shader2;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import shader.ShaderBase;

public class MoonGradientShader extends ShaderBase {
    public MoonGradientShader(Context context) {
        super(context, R.raw.moon_gradient_light);
    }

    /**
     * Shifts by 270° and then converts to radians: 270 gives 0, 360 gives about 1.571, 0 gives
     * about -4.712.
     */
    public void setAngle(float degrees) {
        // 圆盘特效旋转角度 0'=270°
        float angle = (float) Math.toRadians(degrees - 270f);
        MoonFloatSetter.setFloatUniform(this, "uAngle", angle);
    }

    public void setGradientRatio(float ratio) {
        MoonFloatSetter.setFloatUniform(this, "uGradientRatio", ratio);
    }

    public void setRatio(float ratio) {
        MoonFloatSetter.setFloatUniform(this, "uRatio", ratio);
    }

    public void setSize(float width, float height) {
        // Size goes through ShaderVec2Uniform rather than MoonFloatSetter.
        ShaderVec2Uniform.setUniform(this, "uSize", width, height);
    }
}
