package com.vivo.springkit.nestedScroll.nestedrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the spring kit's load-more footer base, told by its refresh layout (callbacks
 * by their obfuscated names): a() loading has started, d() there is nothing more to load.
 */
public class LoadMoreFooterLayoutAdapter extends FrameLayout {

    public LoadMoreFooterLayoutAdapter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void a() {
    }

    public void d() {
    }
}
