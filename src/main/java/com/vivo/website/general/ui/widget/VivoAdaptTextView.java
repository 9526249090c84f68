/*
 * Text view that picks between two pixel text sizes for text set through setSubTitleText. At each
 * draw the text is measured at singleTextSize against the width saved in onMeasure; text at least
 * that wide switches to doubleTextSize, narrower text uses singleTextSize. Both sizes come from
 * attributes and fall back to dimension resources.
 */
package com.vivo.website.general.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.vivo.website.general.ui.R;

public class VivoAdaptTextView extends VivoTextView {
    /**
     * -1 marks a size that no attribute supplied, so initTextSizes can fill it from resources.
     */
    private float singleTextSize = -1f;
    private float doubleTextSize = -1f;
    private Paint textPaint;
    private float viewWidth;
    private String subTitleText;

    public VivoAdaptTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VivoAdaptTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTextSizes(context, attrs, defStyle);
    }

    private void initTextSizes(Context context, AttributeSet attrs, int defStyle) {
        if (context.getTheme() != null) {
            TypedArray a;
            Resources.Theme theme = context.getTheme();

            int[] adaptTextViewKey = R.styleable.VivoAdaptTextView;
            // getIndex only reports attributes present in the XML, so an absent size stays at -1.
            a = theme.obtainStyledAttributes(attrs, adaptTextViewKey, defStyle, 0);
            if (a != null) {
                int indexCount = a.getIndexCount();
                for (int index = 0; index < indexCount; index++) {
                    int attr = a.getIndex(index);
                    if (attr == R.styleable.VivoAdaptTextView_single_text_size) {
                        singleTextSize = a.getDimension(attr,
                                R.dimen.qb_px_16);
                    }
                    if (attr == R.styleable.VivoAdaptTextView_double_text_size) {
                        doubleTextSize = a.getDimension(attr,
                                R.dimen.qb_px_14);
                    }
                }

                a.recycle();
            }


        }

        // Fallbacks taken from dimension resources for either size the attributes did not set.
        if (singleTextSize == -1f) {
            singleTextSize = getContext().getResources().getDimension(R.dimen.qb_px_16);
        }
        if (doubleTextSize == -1f) {
            doubleTextSize = getContext().getResources().getDimension(R.dimen.qb_px_14);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textPaint == null) {
            textPaint = new Paint();
        }
        // The measuring paint always uses singleTextSize, so the choice does not depend on the
        // size currently applied.
        textPaint.setTextSize(singleTextSize);
        if (subTitleText != null) {
            // With viewWidth 200 and text measuring 230 at singleTextSize, 230 >= 200 selects
            // doubleTextSize; text measuring 150 keeps singleTextSize.
            if (textPaint.measureText(subTitleText) >= viewWidth) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, doubleTextSize);
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, singleTextSize);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Saved for onDraw; it is 0 until the first measure pass.
        viewWidth = getMeasuredWidth();
    }

    public void setSubTitleText(String title) {
        subTitleText = title;
        // Text set through plain setText leaves subTitleText unchanged, so only this setter feeds
        // the size choice.
        super.setText(title);
    }
}
