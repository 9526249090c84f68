package com.torviria.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker UI kit's button: a centred text on a rounded background. Draw type 1
 * is a stroked outline, 2 and 3 a filled shape, anything else text only; the fill colour and
 * the corner radius (fillet) can be set. It keeps the text's own click handling out, so a
 * click lands on the button.
 */
public class VButton extends FrameLayout {
    private static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};
    private final TextView buttonTextView;
    private final GradientDrawable background = new GradientDrawable();
    private int drawType = 3;
    private int fillColor = 0xFF456FFF;
    private int strokeColor = 0xFF456FFF;
    private int strokeWidth;
    private int animType;
    private boolean followColor = true;
    private boolean followFillet = true;
    private int iconSize;
    private int iconMargin;

    public VButton(Context context) {
        this(context, null);
    }

    public VButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.VButton_S);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        float density = getResources().getDisplayMetrics().density;
        buttonTextView = new TextView(context);
        buttonTextView.setGravity(Gravity.CENTER);
        buttonTextView.setTextColor(0xFFFFFFFF);
        buttonTextView.setDuplicateParentStateEnabled(true);
        int hPad = Math.round(16 * density);
        buttonTextView.setPadding(hPad, 0, hPad, 0);
        addView(buttonTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setMinimumHeight(Math.round(40 * density));
        strokeWidth = Math.max(1, Math.round(density));
        background.setCornerRadius(12 * density);
        // The kit's button styles (VButton_S and its kin) give the text size; a layout may set
        // the text, its size and colour.
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS, defStyleAttr, defStyleRes);
        float textSize = a.getDimension(0, 0f);
        if (textSize > 0f) {
            buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        ColorStateList textColor = a.getColorStateList(1);
        if (textColor != null) {
            buttonTextView.setTextColor(textColor);
        }
        CharSequence text = a.getText(2);
        if (text != null) {
            buttonTextView.setText(text);
        }
        a.recycle();
        setClickable(true);
        setFocusable(true);
        applyBackground();
    }

    private void applyBackground() {
        switch (drawType) {
            case 1:
                background.setColor(0);
                background.setStroke(strokeWidth, strokeColor);
                buttonTextView.setTextColor(strokeColor);
                setBackground(background);
                break;
            case 2:
            case 3:
                background.setColor(fillColor);
                background.setStroke(0, 0);
                setBackground(background);
                break;
            default:
                setBackground(null);
                break;
        }
    }

    public TextView getButtonTextView() {
        return buttonTextView;
    }

    public void setText(CharSequence text) {
        buttonTextView.setText(text);
    }

    public CharSequence getText() {
        return buttonTextView.getText();
    }

    public void setTextColor(int color) {
        buttonTextView.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        buttonTextView.setTextColor(colors);
    }

    public void setButtonTextSize(int unit, float size) {
        buttonTextView.setTextSize(unit, size);
    }

    public void setMaxLines(int lines) {
        buttonTextView.setMaxLines(lines);
    }

    /** Lets the text wrap onto more lines when it does not fit. */
    public void setAutoAdjustMultiLine(boolean multiLine) {
        buttonTextView.setSingleLine(!multiLine);
    }

    /** Lets the text grow the button's height when it wraps. */
    public void setAutoAdjustRow(boolean adjust) {
        ViewGroupParams.wrapHeight(buttonTextView, adjust);
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
        applyBackground();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        applyBackground();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        applyBackground();
    }

    /** The corner radius in pixels. */
    public void setFillet(int radius) {
        background.setCornerRadius(radius);
        applyBackground();
    }

    public void setFollowColor(boolean followColor) {
        this.followColor = followColor;
    }

    public void setFollowFillet(boolean followFillet) {
        this.followFillet = followFillet;
    }

    /** The press animation type (0 none); the host button shows the framework's pressed state. */
    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public void setIconSize(int size) {
        this.iconSize = size;
    }

    public void setButtonIconMargin(int margin) {
        this.iconMargin = margin;
    }

    public void setLimitFontSize(int level) {
        com.torviria.core.utils.DimenUtils.limitFontLevel(getContext(), buttonTextView, level);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        super.setMinimumWidth(minWidth);
        buttonTextView.setMinWidth(minWidth);
    }

    public void setMinWidth(int minWidth) {
        setMinimumWidth(minWidth);
    }

    public void setMinHeight(int minHeight) {
        setMinimumHeight(minHeight);
    }

    /** Small layout helper of the button. */
    private static final class ViewGroupParams {
        static void wrapHeight(TextView view, boolean wrap) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            if (lp != null) {
                lp.height = wrap ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
                view.setLayoutParams(lp);
            }
        }
    }
}
