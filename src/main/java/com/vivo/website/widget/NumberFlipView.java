/*
 * Text view that also draws two numeric strings digit by digit over its own text, in white
 * fake-bold paint. A position where the old and new digit match is drawn once. Where they differ,
 * both are drawn at the same x, shifted vertically by newDigitOffset and oldDigitOffset, which
 * gives the flip. setInitialNumber sets both strings to one value and requests a redraw.
 */
package com.vivo.website.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.module.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that draws new and old numbers in a flip style
 */
public class NumberFlipView extends VivoTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private final Rect textBounds = new Rect();

    private String fromNumber;

    private String toNumber;

    private final float digitSize;

    private final int digitStep;

    private final int digitHalfGap;

    private final Resources resources;

    private float newDigitOffset;

    private float oldDigitOffset;

    /**
     * Both lists are reused and cleared at the start of each draw, so onDraw creates no new lists
     * per frame.
     */
    private final List<String> oldDigits = new ArrayList<>();

    private final List<String> newDigits = new ArrayList<>();

    public NumberFlipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
        digitSize = resources.getDimensionPixelSize(R.dimen.qb_px_18);
        digitStep = resources.getDimensionPixelSize(R.dimen.qb_px_8);
        digitHalfGap = resources.getDimensionPixelSize(R.dimen.qb_px_16);
        initPaint();
    }

    private void initPaint() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(true);
        final int textSize = resources.getDimensionPixelSize(R.dimen.sp_px_14);
        paint.setTextSize(textSize);
    }

    public void setInitialNumber(String number) {
        this.fromNumber = number;
        this.toNumber = number;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing extra is drawn until both strings are set and non-empty.
        if (TextUtils.isEmpty(fromNumber) || TextUtils.isEmpty(toNumber)) {
            return;
        }

        // Split both numbers into single characters
        oldDigits.clear();
        newDigits.clear();

        for (int i = 0; i < fromNumber.length(); i++) {
            oldDigits.add(String.valueOf(fromNumber.charAt(i)));
        }

        for (int i = 0; i < toNumber.length(); i++) {
            newDigits.add(String.valueOf(toNumber.charAt(i)));
        }

        // Digit i is drawn at width/2 - digitHalfGap/2 + i * digitStep; with width 200, gap 16 and
        // step 8, the digits start at 92, 100 and 108.
        float x = 0;

        // Iterates the old digits and reads the new ones at the same position, so toNumber must be
        // at least as long as fromNumber, or newDigits.get throws IndexOutOfBoundsException; extra
        // new digits are not drawn.
        for (int i = 0; i < oldDigits.size(); i++) {
            // The old digit's bounds set the vertical centering for both digits at this position:
            // the baseline sits at half the height plus half the glyph height.
            paint.getTextBounds(oldDigits.get(i), 0,
                    oldDigits.get(i).length(), textBounds);

            if (oldDigits.get(i).equals(newDigits.get(i))) {
                // Paint the same number without animation
                canvas.drawText(oldDigits.get(i), getWidth() * 0.5f - digitHalfGap * 0.5f + x,
                        getHeight() * 0.5f + textBounds.height() * 0.5f, paint);
            } else {
                // Paint two numbers
                // Paint the new number first
                canvas.drawText(newDigits.get(i), getWidth() * 0.5f - digitHalfGap * 0.5f + x,
                        newDigitOffset + getHeight() * 0.5f + textBounds.height() * 0.5f, paint);
                // Paint the old number
                canvas.drawText(oldDigits.get(i), getWidth() * 0.5f - digitHalfGap * 0.5f + x,
                        oldDigitOffset + getHeight() * 0.5f + textBounds.height() * 0.5f, paint);
            }

            // Move to the next digit position
            x += digitStep;
        }
    }
}
