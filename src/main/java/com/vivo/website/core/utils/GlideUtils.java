/*
 * Wraps three Glide.with overloads so callers receive an ImageRequestManager instead of Glide's
 * RequestManager type; each method only casts the result.
 */
package com.vivo.website.core.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Thin wrappers around Glide.with. The cast succeeds only if Glide returns a ImageRequestManager.
 */
public final class GlideUtils {

    @Deprecated
    @NonNull
    public static ImageRequestManager with(@NonNull Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    @NonNull
    public static ImageRequestManager with(@NonNull Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    /**
     * Java picks this overload for a FragmentActivity argument because it is the most specific
     * match.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }
}
