/*
 * Drawable that hosts a BaseCanvasEffect in a view layer, drawing it and passing size changes to
 * it; alpha and colour filters are ignored and it always reports itself opaque.
 */
package app.effect;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EffectDrawable extends Drawable {
    private BaseCanvasEffect effect;
    private int lastWidth;
    private int lastHeight;


    public void setEffect(BaseCanvasEffect effect) {
        this.effect = effect;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (effect != null) {
            // Equivalent to: draw unless the effect requires hardware and this canvas is software.
            if ((effect.requiresHardware() && canvas.isHardwareAccelerated()) || !effect.requiresHardware()) {
                effect.drawEffect(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        if (effect != null) {
            int width = bounds.width();
            int height = bounds.height();
            // Passes both the new and the previous size, for example resize(200, 100, 0, 0) on the
            // first change after creation. Sizes are recorded only while an effect is set.
            effect.resize(width, height, lastWidth, lastHeight);
            lastWidth = width;
            lastHeight = height;
        }
    }

}
