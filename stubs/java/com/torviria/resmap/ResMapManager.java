package com.torviria.resmap;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Stand-in for the maker UI kit's per-OS-version resource mapping. On the maker's devices a
 * widget's resources are swapped for the ones of the running OS version; the host has one set
 * of resources, so the mapped context reads them unchanged.
 */
public final class ResMapManager {
    private ResMapManager() {
    }

    /** The context whose resources match the running OS version. */
    public static ResMapContext byRomVer(Context context) {
        if (context instanceof ResMapContext) {
            return (ResMapContext) context;
        }
        return new ResMapContext(context);
    }

    public static TypedArray obtainTypedArray(Context context, AttributeSet attrs, int[] styleable,
                                              int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
    }

    /** A context that reads resources as mapped for the running OS version. */
    public static final class ResMapContext extends ContextWrapper {
        ResMapContext(Context base) {
            super(base);
        }

        /** The id that a resource has for the running OS version: itself on the host. */
        public int getResMapId(int resId) {
            return resId;
        }

        /** Applies an extra mapping file of the kit (OS-specific, none on the host). */
        public ResMapContext loadIsolateResourceXml(int xmlRes) {
            return this;
        }
    }
}
