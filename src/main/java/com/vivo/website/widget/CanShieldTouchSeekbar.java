/*
 * Seek bar whose touch handling can be switched off with setTouch; while it is off, onTouchEvent
 * returns false without passing the event on, so a drag cannot move the thumb.
 */
package com.vivo.website.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

@SuppressLint("RestrictedApi")
public class CanShieldTouchSeekbar extends AppCompatSeekBar {

    private boolean touchEnabled = true;

    public CanShieldTouchSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            return super.onTouchEvent(event);
        }
        // Returning false also reports the event as not consumed.
        return false;
    }

    public void setTouch(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
