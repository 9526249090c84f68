/*
 * Deprecated shader whose source is read from a raw resource at construction. Its setters forward
 * an alpha, a three-stop position and alpha profile, and the view size to named uniforms through
 * two static helpers.
 */
package app.shader2;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;

import t5.FileUtils;

@Deprecated
public class BubbleAmbientShader extends RuntimeShader {
    public BubbleAmbientShader(Context context) {
        super(FileUtils.readRawResource(context, R.raw.bubble_ambient_light));
    }

    public void setAlpha(float alpha) {
        BubbleAmbientUniformFloat.setUniform(this, "alpha", alpha);
    }

    /**
     * Six separate float uniforms are written: three positions, then the alpha at each of those
     * positions in the same order.
     */
    public void setPositions(float startPos, float midPos, float endPos, float startAlpha, float midAlpha, float endAlpha) {
        BubbleAmbientUniformFloat.setUniform(this, "startPos", startPos);
        BubbleAmbientUniformFloat.setUniform(this, "midPos", midPos);
        BubbleAmbientUniformFloat.setUniform(this, "endPos", endPos);
        BubbleAmbientUniformFloat.setUniform(this, "startAlpha", startAlpha);
        BubbleAmbientUniformFloat.setUniform(this, "midAlpha", midAlpha);
        BubbleAmbientUniformFloat.setUniform(this, "endAlpha", endAlpha);
    }

    public void setSize(float w, float h) {
        BubbleAmbientUniformVec2.setUniform(this, "size", w, h);
    }
}
