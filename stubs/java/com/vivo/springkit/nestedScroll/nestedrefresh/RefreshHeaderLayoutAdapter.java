package com.vivo.springkit.nestedScroll.nestedrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the spring kit's refresh header base, told by its refresh layout (callbacks by
 * their obfuscated names): a() refreshing has started, f() the header is reset, g() refreshing
 * has finished.
 */
public class RefreshHeaderLayoutAdapter extends FrameLayout {

    public RefreshHeaderLayoutAdapter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void a() {
    }

    public void f() {
    }

    public void g() {
    }
}
