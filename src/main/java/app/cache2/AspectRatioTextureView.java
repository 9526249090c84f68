/*
 * Sizes a TextureView so the video keeps its aspect ratio inside the space its parent offers.
 * setVideoSize and setRotation request a new layout only when the value changes. onMeasure then
 * fits the stored video dimensions to the measure specs, swapping the specs first for quarter-turn
 * rotations.
 */
package app.cache2;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

public class AspectRatioTextureView extends TextureView {
    private int videoHeight;
    private int videoWidth;

    public AspectRatioTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float rotation = getRotation();
        // a quarter turn swaps the width and height specs
        if (rotation == 90.0f || rotation == 270.0f) {
            int swap = heightMeasureSpec;
            heightMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = swap;
        }
        // Until a video size is known, the view falls back to default sizing from the specs.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
                // When both sides are fixed, the side that would overflow is shrunk. For a
                // 1920x1080 video in 1000x1000, 1,920,000 > 1,080,000, so height becomes
                // 1080*1000/1920 = 562.
                if (videoWidth * height < width * videoHeight) {
                    width = videoWidth * height / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = videoHeight * width / videoWidth;
                }
            } else if (widthMode == View.MeasureSpec.EXACTLY) {
                // When only width is fixed, a 1920x1080 video at width 720 wants height 405. That
                // height is kept unless an AT_MOST height is smaller, in which case width is
                // scaled to fit that height instead.
                int scaledHeight = width * videoHeight / videoWidth;
                if (heightMode == View.MeasureSpec.AT_MOST && scaledHeight > height) {
                    width = videoWidth * height / videoHeight;
                } else {
                    height = scaledHeight;
                }
            } else if (heightMode == View.MeasureSpec.EXACTLY) {
                // Mirrors the fixed-width case with width and height swapped.
                int scaledWidth = height * videoWidth / videoHeight;
                if (widthMode == View.MeasureSpec.AT_MOST && scaledWidth > width) {
                    height = videoHeight * width / videoWidth;
                } else {
                    width = scaledWidth;
                }
            } else {
                int scaledWidth;
                // When neither side is fixed, sizing starts from the video's own size. It scales
                // down to an AT_MOST height if the video is taller, then to an AT_MOST width if it
                // is still wider.
                if (heightMode == View.MeasureSpec.AT_MOST && videoHeight > height) {
                    scaledWidth = height * videoWidth / videoHeight;
                } else {
                    scaledWidth = videoWidth;
                    height = videoHeight;
                }
                if (widthMode == View.MeasureSpec.AT_MOST && scaledWidth > width) {
                    height = videoHeight * width / videoWidth;
                } else {
                    width = scaledWidth;
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void setRotation(float rotation) {
        // Rotation drives the spec swap in onMeasure, so a change must trigger a new layout.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}
