/*
 * Configures the arc mask shader's uniforms; setArcRange turns a start and end angle pair into a
 * unit direction toward the arc's middle plus a half-width angle.
 */
package app.shader2;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import shader.ShaderBase;

public class ArcMaskShader extends ShaderBase {
    public ArcMaskShader(Context context) {
        super(context, R.raw.arc_mask);
    }

    public void setAlpha(float alpha) {
        ArcMaskFloatSetter.setFloatUniform(this, "uAlpha", alpha);
    }

    public void setCenter(float x, float y) {
        ArcMaskVec2Setter.setVec2Uniform(this, "uCenter", x, y);
    }

    /**
     * E.g. 0 to 90: middle 45°, uDir (0.707, -0.707), or (-0.707, -0.707) when clockwise, and
     * uHalfAngle 45 stays in degrees.
     */
    public void setArcRange(int startAngle, int endAngle, boolean clockwise) {
        // 计算中线方向
        double midAngle = (float) Math.toRadians((startAngle + endAngle) / 2f);
        // The y component is -sin, negated regardless of direction.
        float dirX = (float) Math.cos(midAngle);

        // clockwise 为 true 时 x 方向取反
        ArcMaskVec2Setter.setVec2Uniform(this, "uDir", clockwise ? -dirX : dirX, (float) -Math.sin(midAngle));
        ArcMaskFloatSetter.setFloatUniform(this, "uHalfAngle", (endAngle - startAngle) / 2f);
    }

    public void setRadius(float radius) {
        ArcMaskFloatSetter.setFloatUniform(this, "uRadius", radius);
    }

    public void setSize(float size) {
        ArcMaskFloatSetter.setFloatUniform(this, "uSize", size);
    }
}
