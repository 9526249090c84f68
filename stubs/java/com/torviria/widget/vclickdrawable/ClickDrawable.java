/*
 * Stateful drawable whose onStateChange tracks only whether state_pressed is present and
 * invalidates when that flips. draw fills the rounded bounds only while pressed. refresh takes the
 * colour from the context's night-mode bit and uses the day colour for a null context.
 */
package com.torviria.widget.vclickdrawable;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the maker UI kit's click highlight drawable: transparent at rest, a translucent
 * rounded overlay while its view is pressed (dark overlay in day mode, light one at night).
 */
public class ClickDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radius;
    private boolean pressed;

    public ClickDrawable(Context context) {
        this(context, 0);
    }

    public ClickDrawable(Context context, int radius) {
        this.radius = radius;
        refresh(context);
    }

    public void refresh(Context context) {
        boolean night = context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        paint.setColor(night ? 0x33FFFFFF : 0x1A000000);
        invalidateSelf();
    }

    public boolean isPressedState() {
        return pressed;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean now = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed) {
                now = true;
                break;
            }
        }
        if (now != pressed) {
            pressed = now;
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!pressed) {
            return;
        }
        Rect b = getBounds();
        rect.set(b);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
