package com.vivo.ic.webkit;

/** Stand-in for the maker's web-view SDK: a download the page starts. */
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
