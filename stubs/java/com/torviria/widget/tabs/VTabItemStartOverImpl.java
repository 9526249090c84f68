/*
 * A tab item view that centres a single-line text view in a frame and switches that text between
 * the normal and selected sizes whenever its selection changes. While it is selected, it draws the
 * indicator as a rectangle spanning the text's width, sitting at the bottom edge and raised by the
 * offset. Its touch listener only notifies the start-over callback and returns false, so the touch
 * still goes on to normal click handling. The ambient light, inner border, collapsing, anim type
 * and area setters only store their values.
 */
package com.torviria.widget.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.widget.tabs.internal.StartOverEffectCallback;

/**
 * Stand-in for the maker UI kit's tab item that draws its own indicator (tab layouts with move
 * type 1): a centred text, larger while the item is selected, with an indicator line under it.
 * Touching it asks the tab layout for the start-over effect through its callback.
 */
public class VTabItemStartOverImpl extends FrameLayout implements TabItemView {
    private final TextView textView;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private int indicatorOffsetY;
    private float normalTextSize;
    private float selectedTextSize;
    private StartOverEffectCallback startOverEffectCallback;
    private int ambientLightId;
    private int[] innerBorderColors;
    private boolean collapsingTabLayout;
    private int animType;
    private int tabLayoutArea;

    public VTabItemStartOverImpl(Context context) {
        this(context, null);
    }

    public VTabItemStartOverImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        indicatorHeight = Math.round(3 * context.getResources().getDisplayMetrics().density);
        normalTextSize = textView.getTextSize();
        selectedTextSize = normalTextSize;
        setOnTouchListener((v, event) -> {
            if (startOverEffectCallback != null) {
                startOverEffectCallback.onStartOverEffect(this);
            }
            return false;
        });
    }

    @Override
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    @Override
    public TextView getTextView() {
        return textView;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public void setTextSizes(float normalSize, float selectedSize) {
        normalTextSize = normalSize;
        selectedTextSize = selectedSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected() ? selectedSize : normalSize);
    }

    @Override
    public void setColors(ColorStateList textColors) {
        textView.setTextColor(textColors);
    }

    @Override
    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    @Override
    public void setIndicatorOffsetY(int offsetY) {
        indicatorOffsetY = offsetY;
        invalidate();
    }

    @Override
    public void setStartOverEffectCallback(StartOverEffectCallback callback) {
        startOverEffectCallback = callback;
    }

    @Override
    public void setAnimType(int animType) {
        this.animType = animType;
    }

    @Override
    public void setTabLayoutArea(int area) {
        tabLayoutArea = area;
    }

    public void setTabLayoutAmbientLightId(int id) {
        ambientLightId = id;
    }

    public void setInnerBorderEffectColors(int[] colors) {
        innerBorderColors = colors;
    }

    public void setCollapsingTabLayout(boolean collapsing) {
        collapsingTabLayout = collapsing;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        textView.setSelected(selected);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : normalTextSize);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isSelected() || indicatorHeight <= 0 || textView.getWidth() == 0) {
            return;
        }
        float bottom = getHeight() - indicatorOffsetY;
        canvas.drawRect(textView.getLeft(), bottom - indicatorHeight, textView.getRight(), bottom, indicatorPaint);
    }
}
