/*
 * Raw-resource shader for a bubble gradient that takes size, two bottom alphas and a bottom area
 * edge. The edge is derived from a height and a scale rather than passed in directly.
 */
package app.shader2;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import app.shader.RawResourceShader;

public class BubbleGradientShader extends RawResourceShader {

    public BubbleGradientShader(Context context) {
        super(context, R.raw.bubble_gradient_light);
    }

    public void setArea1Bottom(float bottomAreaHeight, float scale) {
        // The edge shrinks as scale grows. Height 200 with scale 0.25 gives 150, and scale 1 gives
        // 0.
        float val = bottomAreaHeight * (1.0f - scale);
        BubbleGradientUniformFloat.setUniform(this, "uArea1Bottom", val);
    }

    public void setBottomAlphas(float area1BottomAlpha, float area2BottomAlpha) {
        BubbleGradientUniformFloat.setUniform(this, "uArea1BottomAlpha", area1BottomAlpha);
        BubbleGradientUniformFloat.setUniform(this, "uArea2BottomAlpha", area2BottomAlpha);
    }

    public void setSize(float w, float h) {
        BubbleGradientUniformVec2.setUniform(this, "uSize", w, h);
    }
}
