package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.website.general.core.R;

/**
 * Stand-in for the maker UI kit's list heading: a small bold title above a group of rows, with a
 * widget at its end (an icon the caller styles and listens to; empty until then).
 */
public class VListHeading extends LinearLayout {

    private final TextView titleView;
    private final ImageView customWidget;

    public VListHeading(Context context) {
        this(context, null);
    }

    public VListHeading(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);
        setOrientation(HORIZONTAL);
        setPadding(pad, pad, pad, pad / 2);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(13);
        titleView.setTextColor(0x8C000000);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        customWidget = new ImageView(context);
        addView(customWidget, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VListHeading);
            setTitle(a.getString(R.styleable.VListHeading_title));
            a.recycle();
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The widget at the end of the heading. */
    public View getCustomWidget() {
        return customWidget;
    }
}
