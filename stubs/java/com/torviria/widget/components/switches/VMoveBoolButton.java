package com.torviria.widget.components.switches;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Stand-in for the maker UI kit's switch. By default a tap toggles it at once. With
 * setNotWait(false) and a wait listener, a tap does not toggle: the listener is told, and the
 * switch waits until the app sets the checked state it decided on.
 */
public class VMoveBoolButton extends SwitchCompat {

    /** Told when a tap asks for a change that the app decides. */
    public interface OnWaitListener {
        void onWait(VMoveBoolButton view);
    }

    /** Told when the checked state changes. */
    public interface OnBBKCheckedChangeListener {
        void onCheckedChanged(VMoveBoolButton view, boolean isChecked);
    }

    private boolean notWait = true;
    private boolean waiting;
    private OnWaitListener waitListener;

    public VMoveBoolButton(Context context) {
        super(context);
    }

    public VMoveBoolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNotWait(boolean notWait) {
        this.notWait = notWait;
    }

    public void setOnWaitListener(OnWaitListener listener) {
        this.waitListener = listener;
    }

    public void setOnBBKCheckedChangeListener(final OnBBKCheckedChangeListener listener) {
        if (listener == null) {
            setOnCheckedChangeListener(null);
            return;
        }
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(VMoveBoolButton.this, isChecked);
            }
        });
    }

    /** Whether a tap is waiting for the app's decision. */
    public boolean isWaiting() {
        return waiting;
    }

    @Override
    public void toggle() {
        if (!notWait && waitListener != null) {
            waiting = true;
            waitListener.onWait(this);
            return;
        }
        super.toggle();
    }

    @Override
    public void setChecked(boolean checked) {
        waiting = false;
        super.setChecked(checked);
    }
}
