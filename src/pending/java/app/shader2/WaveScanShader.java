/*
 * Raw-resource shader for a wave scan effect. Its setters pass scalar levels and factors,
 * five-entry hump arrays and the size straight to named uniforms.
 */
package app.shader2;

import android.content.Context;

import androidx.annotation.Size;

import com.vivo.systemlighteffect.R;

import app.shader.RawResourceShader;

public class WaveScanShader extends RawResourceShader {
    public WaveScanShader(Context context) {
        super(context, R.raw.waves_scan_light_effect);
    }

    public void setAlpha(float val) {
        WaveScanFloatSetter.setFloatUniform(this, "uAlpha", val);
    }

    public void setBaseLevel(float val) {
        WaveScanFloatSetter.setFloatUniform(this, "uBaseLevel", val);
    }

    public void setDownGradientFactor(float val) {
        // This uniform name has no u prefix, and it must match the name in the shader source
        // exactly.
        WaveScanFloatSetter.setFloatUniform(this, "downGradientFactor", val);
    }

    public void setGradientFactor(float val) {
        WaveScanFloatSetter.setFloatUniform(this, "uGradientFactor", val);
    }

    public void setHump(@Size(5) float[] humpX, @Size(5) float[] humpHeight) {
        // Positions and heights are written together, index by index, for the same humps. @Size(5)
        // states the expected length but nothing here checks it.
        WaveScanUniformArray.setUniform(this, "uHumpX", humpX);
        WaveScanUniformArray.setUniform(this, "uHumpHeight", humpHeight);
    }

    public void setHumpSigma(@Size(5) float[] humpSigma) {
        // Widths for the same five humps, written separately from positions and heights.
        WaveScanUniformArray.setUniform(this, "uHumpSigma", humpSigma);
    }

    public void setSize(float width, float height) {
        WaveScanUniformVec2.setUniform(this, "uSize", width, height);
    }
}
