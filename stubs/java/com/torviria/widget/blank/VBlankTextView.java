package com.torviria.widget.blank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the maker UI kit's blank-page text: centred text unless a caller has set its
 * own gravity.
 */
public class VBlankTextView extends AppCompatTextView {
    private boolean hasSetCustomGravity;

    public VBlankTextView(Context context) {
        this(context, null);
    }

    public VBlankTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setGravity(Gravity.CENTER);
    }

    public void setHasSetCustomGravity(boolean hasSetCustomGravity) {
        this.hasSetCustomGravity = hasSetCustomGravity;
    }

    /** Until a caller says it has set its own gravity, the text is kept centred. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!hasSetCustomGravity && getGravity() != Gravity.CENTER) {
            super.setGravity(Gravity.CENTER);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
