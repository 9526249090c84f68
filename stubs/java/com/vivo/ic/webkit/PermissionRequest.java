package com.vivo.ic.webkit;

import android.net.Uri;

/** Stand-in for the maker's web-view SDK: a page's request for camera or microphone. */
public class PermissionRequest {

    private final android.webkit.PermissionRequest mRequest;

    public PermissionRequest(android.webkit.PermissionRequest request) {
        mRequest = request;
    }

    public Uri getOrigin() {
        return mRequest.getOrigin();
    }

    public String[] getResources() {
        return mRequest.getResources();
    }

    public void grant(String[] resources) {
        mRequest.grant(resources);
    }

    public void deny() {
        mRequest.deny();
    }
}
