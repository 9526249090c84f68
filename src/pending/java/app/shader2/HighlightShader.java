/*
 * Builds a RuntimeShader from the trial highlight shader source and sets its uniforms: alpha, a
 * normalized RGBA color, highlight alpha and width ratio, length, position and three control point
 * pairs. Each control point setter turns one four-float array into two vec2 uniforms.
 */
package app.shader2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RuntimeShader;

import androidx.annotation.ColorInt;

import com.vivo.systemlighteffect.R;

import t5.FileUtils;

public class HighlightShader extends RuntimeShader {
    public HighlightShader(Context context) {
        super(FileUtils.readRawResource(context, R.raw.flow_trial_highlight));
    }

    public void setAlpha(float alpha) {
        HighlightFloatSetter.setFloatUniform(this, "uAlpha", alpha);
    }

    public void setColor(@ColorInt int color) {
        // Color helpers split the packed ARGB int, e.g. 0x80FF8000 gives r=255, g=128, b=0, a=128.
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int a = Color.alpha(color);

        setRgbaColor(r, g, b, a);
    }

    public void setRgbaColor(int r, int g, int b, int a) {
        // Dividing by 255 maps each channel into 0..1; inputs are not clamped.
        HighlightVec4Setter.setVec4Uniform(this, "uColor",
                r / 255f,
                g / 255f,
                b / 255f,
                a / 255f);
    }

    public void setHighlightAlpha(float alpha) {
        HighlightFloatSetter.setFloatUniform(this, "uHlAlpha", alpha);
    }

    public void setHighlightWidthRatio(float ratio) {
        HighlightFloatSetter.setFloatUniform(this, "uHlWidthRatio", ratio);
    }

    public void setHorizontalControlPoints(float[] controlPoints) {
        // Needs at least four elements, [x1, y1, x2, y2] filling the two points; fewer throws
        // ArrayIndexOutOfBoundsException, extras are ignored.
        HighlightVec2Setter.setVec2Uniform(this, "uHorCP1", controlPoints[0], controlPoints[1]);
        HighlightVec2Setter.setVec2Uniform(this, "uHorCP2", controlPoints[2], controlPoints[3]);
    }

    public void setLength(float length) {
        HighlightFloatSetter.setFloatUniform(this, "uLength", length);
    }

    public void setPos(float pos) {
        HighlightFloatSetter.setFloatUniform(this, "uPos", pos);
    }

    public void setVerticalControlPoints(float[] controlPoints) {
        // Same layout as the horizontal points: indices 0–1, then 2–3.
        HighlightVec2Setter.setVec2Uniform(this, "uVerCP1", controlPoints[0], controlPoints[1]);
        HighlightVec2Setter.setVec2Uniform(this, "uVerCP2", controlPoints[2], controlPoints[3]);
    }

    public void setVerticalIndentControlPoints(float[] controlPoints) {
        HighlightVec2Setter.setVec2Uniform(this, "uVerIndentCP1", controlPoints[0], controlPoints[1]);
        HighlightVec2Setter.setVec2Uniform(this, "uVerIndentCP2", controlPoints[2], controlPoints[3]);
    }
}
