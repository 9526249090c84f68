package com.vivo.ic.webkit;

import android.net.Uri;

import java.util.Map;

/** Stand-in for the maker's web-view SDK: a resource request, as the framework describes it. */
public interface WebResourceRequest extends android.webkit.WebResourceRequest {

    final class Wrapper implements WebResourceRequest {
        private final android.webkit.WebResourceRequest mRequest;

        Wrapper(android.webkit.WebResourceRequest request) {
            mRequest = request;
        }

        @Override
        public Uri getUrl() {
            return mRequest.getUrl();
        }

        @Override
        public boolean isForMainFrame() {
            return mRequest.isForMainFrame();
        }

        @Override
        public boolean isRedirect() {
            return mRequest.isRedirect();
        }

        @Override
        public boolean hasGesture() {
            return mRequest.hasGesture();
        }

        @Override
        public String getMethod() {
            return mRequest.getMethod();
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return mRequest.getRequestHeaders();
        }
    }
}
