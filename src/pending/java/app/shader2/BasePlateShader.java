/*
 * Pairs a raw-resource shader with a BaseColorPlate model: the plate holds ball layout, colors and
 * color parameters, and this class copies them into shader uniforms. The constructor fixes the
 * ball count at eight and pushes the plate's saturation and brightness. setBallState and
 * setPlateMode first change the plate, then push those two values again. refreshBalls reseeds the
 * plate from the shared manager's random source and uploads positions, colors, back color and ball
 * count together. setPlateColor and setPlateLevel change only the plate and set no uniforms
 * themselves.
 */
package app.shader2;

import android.content.Context;

import androidx.annotation.Size;

import com.vivo.systemlighteffect.R;
import com.vivo.systemlighteffect.basecolorplate.BallColorShaderManager;
import com.vivo.systemlighteffect.basecolorplate.BaseColorPlate;

import app.shader.RawResourceShader;

public class BasePlateShader extends RawResourceShader {
    private final BaseColorPlate plate;

    public BasePlateShader(Context context, int displayMode, float density) {
        super(context, R.raw.base_color_plate_effect);
        plate = new BaseColorPlate(context, displayMode, density);
        // The count starts at 8 until refreshBalls replaces it with the plate's own count.
        setBallNum(8);
        BallColorShaderManager.ColorParams params = plate.getColorParams();
        setSaturation(params.saturation);
        setBrightness(params.brightness);
        // Self hard-light starts off, so its int uniform starts at 0.
        setSelfHardLight(false);
    }

    private void setBallNum(int actualBallNum) {
        BasePlateUniformInt.setUniform(this, "uActualBallNum", actualBallNum);
    }

    private void setBackColor(@Size(3) float[] backColor) {
        BasePlateFloatArraySetter.setFloatArrayUniform(this, "uBackColor", backColor);
    }

    private void setBallColor(@Size(24) float[] ballColor) {
        BasePlateFloatArraySetter.setFloatArrayUniform(this, "uBallColor", ballColor);
    }

    private void setBallPosAndRadius(@Size(24) float[] ballPosAndRadius) {
        BasePlateFloatArraySetter.setFloatArrayUniform(this, "uBallPosAndR", ballPosAndRadius);
    }

    public void setBallState(int coreID, boolean isActive) {
        if (plate != null) {
            // Saturation and brightness are read back after the change so the shader follows any
            // new color parameters the plate derives.
            plate.setBallState(coreID, isActive);
            BallColorShaderManager.ColorParams params = plate.getColorParams();
            setSaturation(params.saturation);
            setBrightness(params.brightness);
        }
    }

    public float getBrightness() {
        // This returns the plate's value, not the last value written to uBrightness, so the two
        // differ after a direct setBrightness call.
        return plate.getBrightness();
    }

    public void setPlateColor(int colorIndex, int color) {
        plate.setPlateColor(colorIndex, color);
    }

    public void setBrightness(float brightness) {
        BasePlateUniformFloat.setUniform(this, "uBrightness", brightness);
    }

    public void setPlateLevel(float plateLevel) {
        plate.setPlateLevel(plateLevel);
    }

    public void setPlateMode(boolean isStatic, boolean isInEdit, int displayMode) {
        if (plate != null) {
            plate.setPlateMode(isStatic, isInEdit, displayMode);
            BallColorShaderManager.ColorParams params = plate.getColorParams();
            setSaturation(params.saturation);
            setBrightness(params.brightness);
        }
    }

    public void setSelfHardLight(boolean enableSelfHardLight) {
        // The uniform is an int, so true becomes 1 and false becomes 0.
        BasePlateUniformInt.setUniform(this, "uEnableSelfHardLight", enableSelfHardLight ? 1 : 0);
    }

    public void setGlobalPos(float x, float y) {
        BasePlateUniformVec2.setUniform(this, "uGlobalPos", x, y);
    }

    public void setSaturation(float saturation) {
        BasePlateUniformFloat.setUniform(this, "uSaturation", saturation);
    }

    public void setViewSize(float width, float height) {
        BasePlateUniformVec2.setUniform(this, "uViewSize", width, height);
    }

    public void refreshBalls() {
        // The seed comes from the shared manager's random source with bound 200000, so every
        // refresh can produce a different layout.
        int seed = BallColorShaderManager.getInstance().nextRandomInt(200000);
        plate.regenerate(seed);
        setBallPosAndRadius(plate.getBallPosAndRadius());
        setBallColor(plate.getBallColors());
        setBackColor(plate.getBackColor());
        // The count comes from the regenerated plate and replaces the fixed 8 set at construction.
        setBallNum(plate.getBallCount());
    }
}
