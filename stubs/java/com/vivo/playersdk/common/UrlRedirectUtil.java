package com.vivo.playersdk.common;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the maker's player SDK: follows a URL's HTTP redirects on a worker thread and hands
 * the final URL (empty on failure) to the listener.
 */
public class UrlRedirectUtil {
    public interface UrlRedirectListener {
        void onUrlRedirected(String realUrl);
    }

    private final UrlRedirectListener listener;

    public UrlRedirectUtil(UrlRedirectListener listener) {
        this.listener = listener;
    }

    public void redirect(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String current = url;
                try {
                    for (int i = 0; i < 5; i++) {
                        HttpURLConnection conn = (HttpURLConnection) new URL(current).openConnection();
                        conn.setInstanceFollowRedirects(false);
                        conn.setRequestMethod("HEAD");
                        int code = conn.getResponseCode();
                        String location = conn.getHeaderField("Location");
                        conn.disconnect();
                        if (code / 100 != 3 || location == null) {
                            break;
                        }
                        current = new URL(new URL(current), location).toString();
                    }
                } catch (Exception e) {
                    current = "";
                }
                listener.onUrlRedirected(current);
            }
        }, "url-redirect").start();
    }
}
