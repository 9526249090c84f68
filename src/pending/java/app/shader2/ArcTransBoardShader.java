/*
 * Wraps the arc board light shader, writing its uniforms through the Arc setter helpers: floats
 * for brightness, radii, speed and time, a vec2 resolution, a three-float color and an int flag.
 */
package app.shader2;

import android.content.Context;

import androidx.annotation.Size;

import com.vivo.systemlighteffect.R;

import shader.ShaderBase;

public class ArcTransBoardShader extends ShaderBase {
    public ArcTransBoardShader(Context context) {
        super(context, R.raw.arc_trans_board_light);
    }

    public void setArcMoving(boolean arcMoving) {
        // Sent as an int: true becomes 1, false 0.
        ArcIntSetter.setIntUniform(this, "isArcMoving", arcMoving ? 1 : 0);
    }

    public void setBrightness(float brightness) {
        ArcFloatSetter.setFloatUniform(this, "brightness", brightness);
    }

    public void setColor(@Size(value = 3) float[] color) {
        ArcFloatArraySetter.setFloatArrayUniform(this, "color", color);
    }

    public void setInsideRadius(float radius) {
        ArcFloatSetter.setFloatUniform(this, "insideRadius", radius);
    }

    public void setOuterRadius(float radius) {
        ArcFloatSetter.setFloatUniform(this, "outerRadius", radius);
    }


    public void setResolution(float width, float height) {
        ArcVec2Setter.setVec2Uniform(this, "iResolution", width, height);
    }

    public void setDisplacementSpeed(float speed) {
        ArcFloatSetter.setFloatUniform(this, "displacementSpeed", speed);
    }

    public void setTime(float time) {
        ArcFloatSetter.setFloatUniform(this, "iTime", time);
    }
}
