/*
 * Binds the interweave banner layout. Its ConstraintLayout root holds a rounded label container, a
 * percent Guideline, a rounded banner image, a label icon and a label name text. A caller gets an
 * instance from inflate, which passes the new view to bind, or calls bind directly on an existing
 * root. The root itself is exposed twice: privately through getRoot and publicly as
 * containerLayout. bind searches for the five child views in a fixed order: the label container,
 * the guideline, the banner image, the label icon, then the label name. The first one missing
 * stops the search with a NullPointerException naming its resource.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout;
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerImageView;
import com.vivo.website.module.main.R;

public final class MainHomeInterweaveBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the same object as rootLayout, because bind assigns both from the one root view.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final WebsiteG2CornerConstraintLayout clLabelContainer;

    @NonNull
    public final Guideline percentGuideline;

    @NonNull
    public final WebsiteG2CornerImageView bannerImage;

    @NonNull
    public final ImageView labelIcon;

    @NonNull
    public final VivoTextView labelName;

    private MainHomeInterweaveBannerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout containerLayout, @NonNull WebsiteG2CornerConstraintLayout clLabelContainer, @NonNull Guideline percentGuideline, @NonNull WebsiteG2CornerImageView bannerImage, @NonNull ImageView labelIcon, @NonNull VivoTextView labelName) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.clLabelContainer = clLabelContainer;
        this.percentGuideline = percentGuideline;
        this.bannerImage = bannerImage;
        this.labelIcon = labelIcon;
        this.labelName = labelName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MainHomeInterweaveBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent lends layout params only. The view is added to the parent afterwards only
        // when attachToRoot is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.main_home_interweave_banner, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainHomeInterweaveBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself stands in as the container, so it needs no id lookup and cannot
            // trigger the missing-id path. A root of another type fails here with
            // ClassCastException.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;
            // From here on, id is set before each search, so whichever lookup breaks out leaves
            // its own id for the error message.
            id = R.id.cl_label_container;
            WebsiteG2CornerConstraintLayout clLabelContainer = ViewBindings.findChildViewById(rootView, id);
            if (clLabelContainer == null) {
                break missingId;
            }
            // The Guideline is looked up like any other child, so the layout must declare it with
            // this id or binding fails.
            id = R.id.guideline_percent;
            Guideline percentGuideline = ViewBindings.findChildViewById(rootView, id);
            if (percentGuideline == null) {
                break missingId;
            }
            id = R.id.iv_interweave_banner;
            WebsiteG2CornerImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }
            id = R.id.iv_label_icon;
            ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
            if (labelIcon == null) {
                break missingId;
            }
            id = R.id.tv_label_name;
            VivoTextView labelName = ViewBindings.findChildViewById(rootView, id);
            if (labelName == null) {
                break missingId;
            }
            // The root is cast a second time for rootLayout, which ends up equal to
            // containerLayout.
            return new MainHomeInterweaveBannerBinding((ConstraintLayout) rootView, containerLayout,
                    clLabelContainer, percentGuideline, bannerImage, labelIcon, labelName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
