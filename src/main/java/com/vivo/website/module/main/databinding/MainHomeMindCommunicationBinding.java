/*
 * Binds a LinearLayout row holding three items, each with an ImageView icon and a TextView title,
 * so that callers can fill them by position. A caller builds it with inflate, which passes the new
 * view to bind, or calls bind on a view it already has. bind searches for all three icons, from
 * first to third, and then for all three titles. The first view not found ends the search with a
 * NullPointerException carrying that view's resource name. Because the icons are searched before
 * the titles, a layout missing both the second icon and the first title reports the second icon.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.module.main.R;

public final class MainHomeMindCommunicationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The icons and titles are kept as three separate pairs by position: firstIcon goes with
     * firstTitle, and so on for the second and third.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView firstTitle;

    @NonNull
    public final TextView secondTitle;

    @NonNull
    public final TextView thirdTitle;

    private MainHomeMindCommunicationBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull TextView firstTitle, @NonNull TextView secondTitle, @NonNull TextView thirdTitle) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MainHomeMindCommunicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent supplies layout params while the view stays detached. A true attachToRoot
        // then adds it to the parent, which must not be null.
        View root = inflater.inflate(R.layout.main_home_mind_communication, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainHomeMindCommunicationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit, with id left at the view that was
        // not found.
        missingId: {
            // Icons are resolved first, in order from first to third.
            id = R.id.home_mind_item_icon_first;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }
            id = R.id.home_mind_item_icon_second;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }
            id = R.id.home_mind_item_icon_third;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }
            // The titles are resolved only after all three icons have been found.
            id = R.id.home_mind_item_title_first;
            TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
            if (firstTitle == null) {
                break missingId;
            }
            id = R.id.home_mind_item_title_second;
            TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondTitle == null) {
                break missingId;
            }
            id = R.id.home_mind_item_title_third;
            TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
            if (thirdTitle == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new MainHomeMindCommunicationBinding((LinearLayout) rootView, firstIcon,
                    secondIcon, thirdIcon, firstTitle, secondTitle, thirdTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
