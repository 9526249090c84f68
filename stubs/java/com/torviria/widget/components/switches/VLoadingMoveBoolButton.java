package com.torviria.widget.components.switches;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the maker UI kit's switch that shows a loading state while it waits for the
 * app's decision (see {@link VMoveBoolButton}); disabled while it waits.
 */
public class VLoadingMoveBoolButton extends VMoveBoolButton {

    public VLoadingMoveBoolButton(Context context) {
        super(context);
    }

    public VLoadingMoveBoolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The checked state. */
    public boolean d() {
        return isChecked();
    }

    @Override
    public void toggle() {
        super.toggle();
        if (isWaiting()) {
            setEnabled(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        boolean wasWaiting = isWaiting();
        super.setChecked(checked);
        if (wasWaiting) {
            setEnabled(true);
        }
    }
}
