/*
 * Raw-resource shader whose setters turn an ARGB color, scalar position values and three pairs of
 * curve control points into uniforms.
 */
package app.shader2;

import android.content.Context;

import androidx.annotation.ColorInt;

import app.shader.RawResourceShader;

public class FlowTrialShader extends RawResourceShader {
    public FlowTrialShader(Context context) {
        super(context, com.vivo.systemlighteffect.R.raw.flow_trial_color);
    }

    public void setAlpha(float alpha) {
        FlowTrialUniformFloat.setUniform(this, "uAlpha", alpha);
    }

    public void setColor(@ColorInt int color) {
        // Unpacks 0xAARRGGBB. For example, 0x80FF0000 gives red 255, green 0, blue 0 and alpha
        // 128. The mask after the 24-bit shift drops the sign-extended high bits.
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        int alpha = (color >> 24) & 0xFF;
        setColorRgba(red, green, blue, alpha);
    }

    public void setColorRgba(int r, int g, int b, int a) {
        // Each channel is divided by 255 to fall in 0 to 1, so 128 becomes about 0.502.
        FlowTrialUniformVec4.setUniform(this, "uColor", r / 255f, g / 255f, b / 255f, a / 255f);
    }

    public void setHorizontalControlPoints(float[] t) {
        // The array needs at least four floats: indices 0 and 1 form the first point and 2 and 3
        // the second. A shorter array throws ArrayIndexOutOfBoundsException.
        FlowTrialUniformVec2.setUniform(this, "uHorCP1", t[0], t[1]);
        FlowTrialUniformVec2.setUniform(this, "uHorCP2", t[2], t[3]);
    }

    public void setLength(float length) {
        FlowTrialUniformFloat.setUniform(this, "uLength", length);
    }

    public void setPosition(float pos) {
        FlowTrialUniformFloat.setUniform(this, "uPos", pos);
    }

    public void setVerticalControlPoints(float[] t) {
        // The same four-float layout applies here and in setVerticalIndentControlPoints.
        FlowTrialUniformVec2.setUniform(this, "uVerCP1", t[0], t[1]);
        FlowTrialUniformVec2.setUniform(this, "uVerCP2", t[2], t[3]);
    }

    public void setVerticalIndentControlPoints(float[] t) {
        FlowTrialUniformVec2.setUniform(this, "uVerIndentCP1", t[0], t[1]);
        FlowTrialUniformVec2.setUniform(this, "uVerIndentCP2", t[2], t[3]);
    }
}
