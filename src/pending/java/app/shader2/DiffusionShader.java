/*
 * Sets the background diffusion shader's uniforms: a normalized RGBA color, position and size
 * vec2s, width and height scales, an inner gradient width, outer alpha and an int effect type.
 */
package app.shader2;

import android.content.Context;

import com.vivo.systemlighteffect.R;

import shader.ShaderBase;

public class DiffusionShader extends ShaderBase {
    public DiffusionShader(Context context) {
        super(context, R.raw.background_diffusion_in);
    }

    public void setArgbColor(int color) {
        // Each shift-and-mask pulls one byte; the mask also drops sign extension, so 0x80FF0000
        // gives a=128, r=255, g=0, b=0.
        int a = (color >> 24) & 0xFF;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        // uniform rgb 这里指定 r[0,1] g[0,1] b[0,1] a alpha[0,1];
        setRgbaColor(r, g, b, a);
    }

    public void setRgbaColor(int r, int g, int b, int a) {
        // Channels 0..255 become 0..1, so (255, 0, 0, 128) is sent as (1, 0, 0, 0.502); values
        // outside 0..255 are not clamped.
        ShaderVec4UniformB.setUniform(this, "uColor",
                r / 255f,
                g / 255f,
                b / 255f,
                a / 255f);
    }

    public void setHeightScale(float scale) {
        ShaderFloatUniform.setUniform(this, "uDiffusionHeightScale", scale);
    }

    public void setInGradientWidth(float width) {
        ShaderFloatUniform.setUniform(this, "uDiffusionInGradientWidth", width);
    }

    public void setPos(float x, float y) {
        DiffusionVec2Setter.setVec2Uniform(this, "uDiffusionPos", x, y);
    }

    public void setDiffusionSize(float width, float height) {
        DiffusionVec2Setter.setVec2Uniform(this, "uDiffusionSize", width, height);
    }

    public void setWidthScale(float scale) {
        ShaderFloatUniform.setUniform(this, "uDiffusionWidthScale", scale);
    }

    public void setEffectType(int effectType) {
        DiffusionIntSetter.setIntUniform(this, "uEffectType", effectType);
    }

    public void setOuterAlpha(float alpha) {
        ShaderFloatUniform.setUniform(this, "uOuterAlpha", alpha);
    }
}
