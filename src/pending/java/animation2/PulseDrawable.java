/*
 * A paint layer that masks content with a diffusion shader and animates it. The constructor sets
 * an opaque black shader color and DST_IN blending, so existing pixels are kept only where the
 * shader draws alpha. playAnimation binds four animators to one group on the given effect. Two of
 * them drive the shader's width and height scales in two stages, two grow the inner gradient width
 * in two stages, and the last scale stage reports the end to the listener.
 */
package animation2;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Paint;
import android.view.animation.PathInterpolator;

import app.anim.Animator;
import app.effect.BaseCanvasEffect;
import app.render.ModelRegistry;
import app.shader2.DiffusionShader;

public class PulseDrawable extends ModelRegistry.PaintLayer {

    private final DiffusionShader shader;
    /**
     * Inner gradient widths for the radius stages: the first goes from minRadius to midRadius, the
     * second from midRadius to maxRadius.
     */
    private float minRadius = 200;
    private float midRadius = 200;
    private float maxRadius = 400;

    public PulseDrawable(Context context) {
        super(new Paint());

        shader = new DiffusionShader(context);
        shader.setArgbColor(0xFF000000);

        paint.setShader(shader);
        paint.setBlendMode(BlendMode.DST_IN);
    }

    private void applyRadius(float k) {
        shader.setInGradientWidth(k);
    }

    /**
     * The value is handed to the shader as its effect type.
     */
    public void setColor(int getType) {
        shader.setEffectType(getType);
    }

    public void setAlpha(float alpha) {
        shader.setOuterAlpha(alpha);
    }

    public void playAnimation(BaseCanvasEffect effect, Animator.EndListener listener) {
        PathInterpolator pathInterpolator;

        pathInterpolator = new PathInterpolator(0.78f, 0.00f, 0.92f, 0.47f);
        effect.bindGroupListener(1003,
                new Animator(0, 500, pathInterpolator, new Animator.UpdateListener() {
                    @Override
                    public void onUpdate(float fraction) {
                        // Both scales rise from 0 to 0.5 in this stage; the later scale stage
                        // continues from 0.5 to 1.0.
                        setRotation(0.5f * fraction);
                        setScale(0.5f * fraction);
                    }
                }));
        pathInterpolator = new PathInterpolator(0.44f, 0.00f, 0.76f, 0.00f);
        effect.bindGroupListener(1003,
                new Animator(0, 250, pathInterpolator, new Animator.UpdateListener() {
                    @Override
                    public void onUpdate(float fraction) {
                        float scale = midRadius - minRadius;
                        // With minRadius and midRadius both 200, the width stays at 200 in this
                        // stage; it moves only if those fields differ.
                        applyRadius(minRadius + scale * fraction);
                    }
                }));
        pathInterpolator = new PathInterpolator(0.07f, 0.14f, 0.25f, 1.00f);
        effect.bindGroupListener(1003,
                new Animator(500, 750, pathInterpolator, null, new Animator.UpdateListener() {
                    @Override
                    public void onUpdate(float fraction) {
                        // Updates at fraction 0 are ignored, so values set by the other animators
                        // stay until this one advances.
                        if (fraction > 0f) {
                            setRotation(0.5f + 0.5f * fraction);
                            setScale(0.5f + 0.5f * fraction);
                        }
                    }
                }, new Animator.EndListener() {
                    @Override
                    public void onEnd() {
                        // Only this scale stage carries the end listener, and a null listener is
                        // skipped.
                        if (listener != null) {
                            listener.onEnd();
                        }
                    }
                }));
        pathInterpolator = new PathInterpolator(0.51f, 0.33f, 0.74f, 0.87f);
        effect.bindGroupListener(1003,
                new Animator(250, 250, pathInterpolator, new Animator.UpdateListener() {
                    @Override
                    public void onUpdate(float fraction) {
                        if (fraction > 0f) {
                            // Example: at fraction 0.5 the width is 200 + (400 - 200) * 0.5 = 300,
                            // and it reaches 400 at fraction 1.
                            applyRadius(midRadius + (maxRadius - midRadius) * fraction);
                        }
                    }
                }));
    }

    /**
     * setScale sets the shader's height scale; setRotation below sets its width scale, not an
     * angle.
     */
    public void setScale(float value) {
        shader.setHeightScale(value);
    }

    public void setPosition(float x, float y) {
        shader.setPos(x, y);
    }

    public void setSize(float x, float y) {
        shader.setDiffusionSize(x, y);
    }

    public void setRotation(float value) {
        shader.setWidthScale(value);
    }
}
