/*
 * Draws a transition from a source bitmap to a destination bitmap, driven by animaValue. The
 * constructor compiles an AGSL runtime shader and passes its paint to a TransitionRenderer, which
 * is registered with the base class. onDraw takes one of three paths: at or below 0 it draws the
 * source bitmap as is, at or above 1 the destination, and in between it feeds the shader both
 * bitmap shaders, their sizes, the progress and the canvas size, then fills the canvas. Both
 * bitmaps must be non-null before progress enters the open range, since that path reads their
 * sizes.
 */
package com.vivo.systemlighteffect.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RuntimeShader;

import app.effect.BaseCanvasEffect;
import t5.FreLogger;
import render.ModelRegistry;
import shader.ShaderUniforms;
import app.shader.RuntimeShaderHelper;
import shaderutil.FloatUniforms;
import shaderutil.ShaderFactory;

public class TextTransitionEffect extends BaseCanvasEffect {
    private Bitmap srcBitmap;
    private Bitmap dstBitmap;
    /**
     * Progress value: 0 or less shows the source, 1 or more shows the destination.
     */
    private float animaValue = 0;
    private BitmapShader srcShader;
    private BitmapShader dstShader;
    private RuntimeShader transitionShader;
    private final TransitionRenderer renderer;

    public TextTransitionEffect(Context context) {
        super(context);

        Paint shaderPaint = new Paint();
        // Blends the source text into the destination text with a wave driven by uAnimaValue
        shaderPaint.setShader(ShaderFactory.createShader("""
                uniform shader uInputSrc;
                uniform shader uInputDst;
                uniform vec2 uBitmapSizeSrc;
                uniform vec2 uBitmapSizeDst;
                uniform float uAnimaValue;
                uniform vec2 uResolution;

                const float PI = 3.1415926535897932384626433832795;

                vec4 textureSrc(float2 uv) {
                    return uInputSrc.eval(uv*uBitmapSizeSrc.xy).rgba;
                }

                vec4 textureDst(float2 uv) {
                    return uInputDst.eval(uv*uBitmapSizeDst.xy).rgba;
                }

                half4 main(in float2 fragCoord) {
                    vec2 uv = fragCoord.xy / uResolution.xy;
                    uv.y -= sin(uAnimaValue*PI) * 0.1 * (uv.y + 0.1);
                    float a1 = 1. - smoothstep(uAnimaValue - 0.2, uAnimaValue, uv.y);
                    float a2 = 1. - smoothstep(uAnimaValue - 0.5, uAnimaValue - 0.3, uv.y);
                    // return textureSrc(uv) * (1.0 - uAnimaValue)  + textureDst(uv) * uAnimaValue;
                    return textureSrc(uv) * (1.0 - a1)  + textureDst(uv) * a2;
                }"""));

        // The cast assumes ShaderFactory returned a RuntimeShader; onDraw sets uniforms and inputs
        // on this same object.
        transitionShader = (RuntimeShader) shaderPaint.getShader();
        this.renderer = new TransitionRenderer(shaderPaint);
        setRenderer(renderer);
    }

    /**
     * Inner, non-static class, so onDraw reads the enclosing effect's bitmaps, shaders and
     * progress directly.
     */
    class TransitionRenderer extends ModelRegistry.PaintRenderer {
        private final Paint blankPaint = new Paint();
        private final Paint shaderPaint = new Paint();

        public TransitionRenderer(Paint shaderPaint) {
            super(shaderPaint);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Records which path ran, for the log line: 0 nothing drawn, 1 source, 2 destination,
            // 3 shader.
            int drawSwitch = 0;
            long du = System.currentTimeMillis();
            // The end states draw the bitmap unscaled at the top-left. If that bitmap is null
            // nothing is drawn and drawSwitch stays 0.
            if (animaValue <= 0) {
                blankPaint.setColor(0x8000FF00);
                if (srcBitmap != null) {
                    canvas.drawBitmap(srcBitmap, 0, 0, null);
                    drawSwitch = 1;
                }
            } else if (animaValue >= 1) {
                blankPaint.setColor(0x800000FF);
                if (dstBitmap != null) {
                    canvas.drawBitmap(dstBitmap, 0, 0, null);
                    drawSwitch = 2;
                }
            } else {
                RuntimeShaderHelper.bindInputShader(transitionShader, "uInputSrc", srcShader);
                RuntimeShaderHelper.bindInputShader(transitionShader, "uInputDst", dstShader);
                // Example at 0.5: uv.y is first lowered by sin(0.5π)·0.1·(uv.y+0.1). Then a1 = 1 −
                // smoothstep(0.3, 0.5, y) hides the source for rows above 0.3 and keeps it fully
                // below 0.5. a2 = 1 − smoothstep(0.0, 0.2, y) gives full destination at 0 and none
                // past 0.2.
                FloatUniforms.setUniform1f(transitionShader, "uAnimaValue", animaValue);
                // The shader multiplies uv in 0..1 by these sizes to get pixel coordinates, so
                // each bitmap is sampled stretched across the canvas.
                ShaderUniforms.setUniform2f(transitionShader, "uBitmapSizeSrc", srcBitmap.getWidth(), srcBitmap.getHeight());
                ShaderUniforms.setUniform2f(transitionShader, "uBitmapSizeDst", dstBitmap.getWidth(), dstBitmap.getHeight());
                ShaderUniforms.setUniform2f(transitionShader, "uResolution", canvas.getWidth(), canvas.getHeight());

                float width = canvas.getWidth();
                float height = canvas.getHeight();
                // The renderer's own paint receives the transition shader before the rect fills
                // the whole canvas.
                shaderPaint.setShader(transitionShader);
                canvas.drawRect(0, 0, width, height, shaderPaint);
                drawSwitch = 3;
            }
            // Logs the milliseconds this draw took, the effect's size and the chosen path.
            FreLogger.logInfo("TextTransitionEffect", "onDraw: du=" + (System.currentTimeMillis() - du) + ", w=" + getWidth() + ", h=" + getHeight() + ", drawSwitch=" + drawSwitch);
        }
    }
}
