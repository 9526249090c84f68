/*
 * Bundles an image URL and an extra string into an ImageDesc, and keeps the context only through a
 * weak reference so the holder does not stop that context from being garbage collected.
 */
package com.vivo.website.core.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds descriptive information about an image and the context it was loaded in.
 */
public class ImageDescHolder {
    private final ImageDesc desc = new ImageDesc();
    private final WeakReference<Context> contextRef;

    public ImageDescHolder(String url, Context context, String reserve) {
        desc.url = url;
        desc.extra = reserve;
        contextRef = new WeakReference<>(context);
    }


    private class ImageDesc {
        public String url = "";
        public float viewWidth = 0;
        public float viewHeight = 0;
        public float imgWidth = 0;
        public float imgHeight = 0;
        public float size = 0;
        public String extra = "";

        /**
         * Leaves extra out of the text, and the size fields stay at 0 unless something sets them.
         */
        @Override
        public String toString() {
            return "ImageDesc{" +
                    "mUrl='" + url + '\'' +
                    ", mViewWidth=" + viewWidth +
                    ", mViewHeight=" + viewHeight +
                    ", mImgWidth=" + imgWidth +
                    ", mImgHeight=" + imgHeight +
                    ", mSize=" + size +
                    '}';
        }
    }
}
