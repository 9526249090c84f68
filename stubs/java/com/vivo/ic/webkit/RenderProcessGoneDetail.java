package com.vivo.ic.webkit;

/** Stand-in for the maker's web-view SDK: why the renderer went away. */
public class RenderProcessGoneDetail {

    private final android.webkit.RenderProcessGoneDetail mDetail;

    public RenderProcessGoneDetail(android.webkit.RenderProcessGoneDetail detail) {
        mDetail = detail;
    }

    public boolean didCrash() {
        return mDetail != null && mDetail.didCrash();
    }
}
