/*
 * Configures the fluctuating board light shader, which splits its height into stacked areas whose
 * bottom edges and alphas are set here. Layout comes from setExpandedAreas or setCompactAreas;
 * each writes the uIsExpand flag and the area bottoms it computes, next to the gradient, size and
 * alpha setters.
 */
package app.shader2;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import shader.ShaderBase;

public class FluctuateBoardShader extends ShaderBase {
    public FluctuateBoardShader(Context context) {
        super(context, R.raw.fluctuate_board_light);
    }

    public void setBlankWidth(float uBlankWidth) {
        FluctuateFloatSetter.setFloatUniform(this, "uBlankWidth", uBlankWidth);
    }

    /**
     * E.g. total 1000, text 100, mask 200: area bottoms 100, 300 and 300 + 700 × 0.6 = 720.
     */
    public void setExpandedAreas(float totalHeight, float textAreaHeight, float maskHighestHeight) {
        // The second area ends below the text area plus the mask's highest extent.
        float score = maskHighestHeight + textAreaHeight;
        // Expanded layout sends flag 0; setCompactAreas sends 1.
        FluctuateIntSetter.setIntUniform(this, "uIsExpand", 0);
        FluctuateFloatSetter.setFloatUniform(this, "uArea1Bottom", textAreaHeight);
        FluctuateFloatSetter.setFloatUniform(this, "uArea2Bottom", score);

        // 第二个 area 底部到 传过来的整体高度 的60%；
        FluctuateFloatSetter.setFloatUniform(this, "uArea3Bottom", score + (totalHeight - score) * 0.6f);
    }

    /**
     * Compact layout sets only the first two bottoms; uArea3Bottom is not written here.
     */
    public void setCompactAreas(float textAreaHeight, float maskHighestHeight) {
        float score;
        FluctuateIntSetter.setIntUniform(this, "uIsExpand", 1);
        FluctuateFloatSetter.setFloatUniform(this, "uArea1Bottom", textAreaHeight);
        score = maskHighestHeight + textAreaHeight;
        FluctuateFloatSetter.setFloatUniform(this, "uArea2Bottom", score);
    }

    /**
     * Array length is not checked here; it is sent to uGradientDir as is.
     */
    public void setGradientDir(float[] gradientDir) {
        FluctuateFloatArraySetter.setFloatArrayUniform(this, "uGradientDir", gradientDir);
    }

    public void setGradientType(int gradientType) {
        FluctuateIntSetter.setIntUniform(this, "uGradientType", gradientType);
    }

    public void setGradientWidth(float gradientWidth) {
        FluctuateFloatSetter.setFloatUniform(this, "uGradientWidth", gradientWidth);
    }

    public void setAreaBottomAlphas(float uArea2BottomAlpha, float uArea3BottomAlpha, float uArea4BottomAlpha) {
                        // 第二块插值区域的底部透明度
        FluctuateFloatSetter.setFloatUniform(this, "uArea2BottomAlpha", uArea2BottomAlpha);
                        // 第三块插值区域的底部透明度
        FluctuateFloatSetter.setFloatUniform(this, "uArea3BottomAlpha", uArea3BottomAlpha);
        // 第四块插值区域的底部透明度
        FluctuateFloatSetter.setFloatUniform(this, "uArea4BottomAlpha", uArea4BottomAlpha);
    }

    public void setAlpha(float uAlpha) {
        FluctuateFloatSetter.setFloatUniform(this, "uAlpha", uAlpha);
    }

    /**
     * Width and height go to the uSize vec2 in that order.
     */
    public void setSize(float width, float height) {
        FluctuateVec2Setter.setVec2Uniform(this, "uSize", width, height);
    }
}
