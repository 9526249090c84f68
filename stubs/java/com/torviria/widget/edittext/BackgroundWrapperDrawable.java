package com.torviria.widget.edittext;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * Stand-in for the maker UI kit's edit-text background wrapper: draws the wrapped shape inside
 * the given insets, and pushes each hidden edge (left, top, right, bottom) outside the bounds so
 * that only the shown edges' stroke is drawn (a bottom-line field hides the other three).
 */
public class BackgroundWrapperDrawable extends DrawableWrapper {
    private final Rect insets = new Rect();
    private boolean hideLeft;
    private boolean hideTop;
    private boolean hideRight;
    private boolean hideBottom;
    private float cornerRadius;
    private int drawMode;
    private int stroke;

    public BackgroundWrapperDrawable(Drawable drawable) {
        super(drawable);
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    public void setHiddenEdges(boolean left, boolean top, boolean right, boolean bottom) {
        hideLeft = left;
        hideTop = top;
        hideRight = right;
        hideBottom = bottom;
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
    }

    public float[] getCornerRadii() {
        return new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};
    }

    public void setStroke(int stroke) {
        this.stroke = stroke;
        invalidateSelf();
    }

    public void setInsets(Rect rect) {
        insets.set(rect);
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Drawable inner = getDrawable();
        if (inner == null) {
            return;
        }
        // far enough out that a hidden edge's stroke and rounded corner fall outside the clip
        int away = (int) Math.max(cornerRadius, 0) + 8 * Math.max(1, (int) (bounds.height() / 48f));
        inner.setBounds(bounds.left + (hideLeft ? -away : insets.left),
                bounds.top + (hideTop ? -away : insets.top),
                bounds.right - (hideRight ? -away : insets.right),
                bounds.bottom - (hideBottom ? -away : insets.bottom));
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipRect(getBounds());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
