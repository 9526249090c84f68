/*
 * Binds the home gift dialog layout, whose ConstraintLayout root holds two ImageViews: the gift
 * picture and its close control. A caller builds it with one of the two inflate overloads, or
 * hands an existing view to bind. Both inflate overloads end in bind, which looks up the picture
 * first and then the close control. The first one missing ends the lookup with a
 * NullPointerException carrying that view's resource name.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.module.main.R;

public final class MainFragmentHomeGiftDialogBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final ImageView giftClose;

    private MainFragmentHomeGiftDialogBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull ImageView giftImage, @NonNull ImageView giftClose) {
        this.rootLayout = rootLayout;
        this.giftImage = giftImage;
        this.giftClose = giftClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MainFragmentHomeGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentHomeGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the next step, and
        // only when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.main_fragment_home_gift_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentHomeGiftDialogBinding bind(@NonNull View rootView) {
        int id;
        // The id is overwritten before each lookup, so when a break happens it still holds the id
        // that failed. For example, if the image is found but the close view is not, the message
        // names main_gift_dialog_close.
        missingId: {
            id = R.id.main_gift_dialog_image;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.main_gift_dialog_close;
            ImageView giftClose = ViewBindings.findChildViewById(rootView, id);
            if (giftClose == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new MainFragmentHomeGiftDialogBinding((ConstraintLayout) rootView, giftImage, giftClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
