package androidx.appcompat.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the maker UI kit's text view that limits the system font-scale levels it follows
 * (a system setting the host does not have): a plain text view.
 */
public class VFontLimitedTextView extends AppCompatTextView {
    public VFontLimitedTextView(Context context) {
        super(context);
    }

    public VFontLimitedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFontLimitedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
