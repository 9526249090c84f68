/*
 * Builds a RuntimeShader from the flow trial2 shader source and sets its alpha, length, position
 * and three control point pairs. Each control point setter reads a four-float array as two vec2
 * uniforms.
 */
package app.shader2;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;

import t5.FileUtils;

public class Trial2Shader extends RuntimeShader {
    public Trial2Shader(Context context) {
        super(FileUtils.readRawResource(context, R.raw.flow_trial2));
    }

    public void setAlpha(float alpha) {
        Trial2FloatSetter.setFloatUniform(this, "uAlpha", alpha);
    }

    /**
     * Indices 0–1 fill the first point and 2–3 the second; fewer than four elements throws
     * ArrayIndexOutOfBoundsException, and later ones are unused.
     */
    public void setHorizontalControlPoints(float[] controlPoints) {
        Trial2Vec2Setter.setVec2Uniform(this, "uHorCP1", controlPoints[0], controlPoints[1]);
        Trial2Vec2Setter.setVec2Uniform(this, "uHorCP2", controlPoints[2], controlPoints[3]);
    }

    public void setLength(float length) {
        Trial2FloatSetter.setFloatUniform(this, "uLength", length);
    }

    public void setPos(float pos) {
        Trial2FloatSetter.setFloatUniform(this, "uPos", pos);
    }

    public void setVerticalControlPoints(float[] controlPoints) {
        // Same four-float layout as the horizontal control points.
        Trial2Vec2Setter.setVec2Uniform(this, "uVerCP1", controlPoints[0], controlPoints[1]);
        Trial2Vec2Setter.setVec2Uniform(this, "uVerCP2", controlPoints[2], controlPoints[3]);
    }

    public void setVerticalIndentControlPoints(float[] controlPoints) {
        Trial2Vec2Setter.setVec2Uniform(this, "uVerIndentCP1", controlPoints[0], controlPoints[1]);
        Trial2Vec2Setter.setVec2Uniform(this, "uVerIndentCP2", controlPoints[2], controlPoints[3]);
    }
}
