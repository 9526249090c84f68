/*
 * Plain boolean Checkable with no listeners or view; toggle flips the flag that setChecked writes
 * and isChecked reads.
 */
package app.ui;

import android.widget.Checkable;

public class CheckableWidget implements Checkable {
    private boolean isChecked;

    @Override
    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        isChecked = !isChecked;
    }
}
