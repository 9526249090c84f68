package com.vivo.ic.webkit;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the maker's web-view SDK: the web view type its clients receive. */
public class WebView extends BaseWebView {

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
