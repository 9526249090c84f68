package com.torviria.widget.edittext;

import android.content.Context;

import com.torviria.core.utils.ViewUtils2;

/**
 * Stand-in for the maker UI kit's style-attribute holder of the edit text: the resource an
 * attribute gave (-1 when none) and whether the app has since replaced that value ("dirty"), so
 * theme refreshes leave app-set values alone. A holder is in use while it has a resource and has
 * not been replaced.
 */
public class BackgroundHelperBase {
    protected final Context context;
    public int resId = -1;
    public boolean dirty;

    public BackgroundHelperBase(Context context) {
        this.context = context;
    }

    public boolean isDefaultBackground() {
        return !dirty && ViewUtils2.isValidResId(resId);
    }

    public boolean isEnabled() {
        return isDefaultBackground();
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /** After the attributes are read, nothing counts as replaced by the app. */
    public static void initAll(BackgroundHelperBase... holders) {
        for (BackgroundHelperBase holder : holders) {
            holder.dirty = false;
        }
    }

    /** The holder changed the view itself: that is not a replacement by the app. */
    protected void dispatchUpdate(BackgroundHelperBase holder) {
        holder.dirty = false;
    }
}
