/*
 * Raw-resource shader for a gradient board mask. Its setters write a gradient type, two or three
 * per-area bottom alphas, two area edges derived from one height, and the size.
 */
package app.shader2;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import app.shader.RawResourceShader;

public class GradientBoardShader extends RawResourceShader {
    public GradientBoardShader(Context context) {
        super(context, R.raw.gradient_board_mask_light);
    }

    public void setGradientType(int type) {
        GradientBoardUniformInt.setUniform(this, "uGradientType", type);
    }

    /**
     * Only the first two area alphas are written, so uArea3BottomAlpha keeps whatever value it was
     * last given.
     */
    public void setBottomAlpha2(float area1BottomAlpha, float area2BottomAlpha) {
        GradientBoardUniformFloat.setUniform(this, "uArea1BottomAlpha", area1BottomAlpha);
        GradientBoardUniformFloat.setUniform(this, "uArea2BottomAlpha", area2BottomAlpha);
    }

    public void setBottomAlpha3(float area1BottomAlpha, float area2BottomAlpha, float area3BottomAlpha) {
        GradientBoardUniformFloat.setUniform(this, "uArea1BottomAlpha", area1BottomAlpha);
        GradientBoardUniformFloat.setUniform(this, "uArea2BottomAlpha", area2BottomAlpha);
        GradientBoardUniformFloat.setUniform(this, "uArea3BottomAlpha", area3BottomAlpha);
    }

    public void setBottomAreas(float bottomAreaHeight, float proportion, float trampolineValue) {
        // The area edges stack. Height 400 with proportion 0.5 and trampoline 0.1 puts area 1 at
        // 200 and area 2 at 200 + 40 = 240.
        GradientBoardUniformFloat.setUniform(this, "uArea1Bottom", proportion * bottomAreaHeight);
        GradientBoardUniformFloat.setUniform(this, "uArea2Bottom", proportion * bottomAreaHeight + trampolineValue * bottomAreaHeight);
    }

    public void setSize(float w, float h) {
        GradientBoardUniformVec2.setUniform(this, "uSize", w, h);
    }
}
