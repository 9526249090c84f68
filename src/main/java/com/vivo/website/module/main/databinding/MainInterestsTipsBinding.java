/*
 * Binds a layout that consists of a single TextView, so the root view is also the only content
 * view. inflate builds the view, attaches it to the parent only on request, and then calls bind.
 * bind does no id lookup: it checks the root for null and casts it to TextView.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vivo.website.module.main.R;

public final class MainInterestsTipsBinding implements ViewBinding {
    @NonNull
    private final TextView rootText;

    /**
     * Holds the same TextView as rootText, because bind passes the root view for both.
     */
    @NonNull
    public final TextView text;

    private MainInterestsTipsBinding(@NonNull TextView rootText, @NonNull TextView text) {
        this.rootText = rootText;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootText;
    }

    @NonNull
    public static MainInterestsTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.main_interests_tips, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainInterestsTipsBinding bind(@NonNull View rootView) {
        // With no child views to find, the only failure bind checks for itself is a null root, and
        // it reports that failure as a NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root view that is not a TextView fails this cast with ClassCastException.
        return new MainInterestsTipsBinding((TextView) rootView, (TextView) rootView);
    }
}
