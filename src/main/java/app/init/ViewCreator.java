/*
 * Declares a factory that builds a view group from a context, which may return null.
 */
package app.init;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public interface ViewCreator {
    @Nullable
    ViewGroup createView(Context context);
}
