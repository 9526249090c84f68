/*
 * Draws the view's drawable clipped to a circle. onMeasure squares the view to its smaller
 * measured side and stores half of that side as the radius. Each onDraw turns the drawable into a
 * bitmap and wraps it in a clamped BitmapShader scaled to the view width. It then fills a centred
 * circle of that radius with the paint that holds the shader.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {
    /**
     * ARGB_8888 keeps an alpha channel, so transparent areas of a drawable that is not a bitmap
     * stay transparent after it is rendered into a bitmap.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private Matrix matrix;
    private BitmapShader shader;
    private Paint paint;
    /**
     * Set only in onMeasure, so it stays 0 until the first measure pass.
     */
    private float radius;
    private Bitmap bitmap;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.matrix = new Matrix();
        this.paint = new Paint();
        // Anti-aliasing smooths the circle's edge.
        paint.setAntiAlias(true);
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly. Any other drawable is rendered into a
     * new bitmap, and the method returns null if that allocation runs out of memory.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;
        try {
            // Colour drawables, and drawables without a positive intrinsic size, get a 2x2 bitmap
            // that the drawable fills, because a bitmap with a zero side cannot be created.
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            // The bounds match the canvas so the drawable paints the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (OutOfMemoryError e) {
            return null;
        }
        return bitmap;
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Rebuilt on every call, so a changed drawable shows on the next draw.
        bitmap = drawableToBitmap(drawable);
        if (bitmap == null) {
            return;
        }
        // CLAMP repeats the edge pixels wherever the scaled bitmap is smaller than the circle.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        updateMatrix();
    }

    private void updateMatrix() {
        // Scales the bitmap's shorter side to the view width. A 200x300 bitmap in a 100-pixel view
        // gives bmSize 200 and scale 0.5, and a 2x2 colour bitmap in the same view gives scale 50.
        int bmSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float scale = getWidth() * 1.f / bmSize;
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so only the circle is painted.
        if (getDrawable() == null) {
            return;
        }
        updateShader();
        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A measured size of 300x200 gives size 200, radius 100 and a 200x200 view.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        radius = size * 0.5f;
        setMeasuredDimension(size, size);
    }
}
