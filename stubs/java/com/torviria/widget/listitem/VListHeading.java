package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.vivo.website.general.core.R;

/**
 * Stand-in for the maker UI kit's list heading: a small bold title above a group of rows.
 */
public class VListHeading extends AppCompatTextView {

    public VListHeading(Context context) {
        this(context, null);
    }

    public VListHeading(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);
        setPadding(pad, pad, pad, pad / 2);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(13);
        setTextColor(0x8C000000);
        setTypeface(Typeface.DEFAULT_BOLD);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VListHeading);
            setTitle(a.getString(R.styleable.VListHeading_title));
            a.recycle();
        }
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }
}
