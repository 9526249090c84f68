package com.vivo.website.manual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.manual.R;

/**
 * A view binding class for the layout file: manual_sub_activity.xml.
 *
 * <p>
 * Provides direct and null-safe access to the views in the corresponding XML file.
 * This binding class can be used to inflate the layout and access views defined within it.
 */
public final class ManualSubActivityBinding implements ViewBinding {
    /**
     * Binding for manual_sub_activity. The root is a RelativeLayout and doubles as contentLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final DefaultImageLayout defaultLayout;

    @NonNull
    public final BaseRecyclerView recyclerView;

    @NonNull
    public final NestedScrollLayout scrollLayout;

    @NonNull
    public final SubTitleViewTabWidget titleView;

    private ManualSubActivityBinding(
            @NonNull RelativeLayout rootView,
            @NonNull DefaultImageLayout defaultLayout,
            @NonNull BaseRecyclerView recyclerView,
            @NonNull NestedScrollLayout scrollLayout,
            @NonNull SubTitleViewTabWidget titleView,
            @NonNull RelativeLayout contentLayout) {

        this.rootView = rootView;
        this.defaultLayout = defaultLayout;
        this.recyclerView = recyclerView;
        this.scrollLayout = scrollLayout;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the root view of this binding class.
     *
     * @return The root view of this binding class.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and bind the view hierarchy.
     *
     * @param inflater The layout inflater.
     * @return A binding object.
     */
    @NonNull
    public static ManualSubActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not generated against any
        // container.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflate and bind the view hierarchy.
     *
     * @param inflater The layout inflater.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the inflated layout to the parent.
     * @return A binding object.
     */
    @NonNull
    public static ManualSubActivityBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view afterwards. This keeps one code path for both
        // cases. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.manual_sub_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the views in the inflated layout.
     *
     * @param rootView The root view of the inflated layout.
     * @return A binding object.
     */
    @NonNull
    public static ManualSubActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break out of this block therefore leaves
        // id set to the first view that was not found.
        missingId: {
            id = R.id.manual_sub_default_layout;
            DefaultImageLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
            if (defaultLayout == null) {
                break missingId;
            }

            id = R.id.manual_sub_recyclerview;
            BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.manual_sub_scroll_layout;
            NestedScrollLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.manual_sub_title_view;
            SubTitleViewTabWidget titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // contentLayout is the root itself, not a child lookup. The root must be a
            // RelativeLayout or both casts throw ClassCastException.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            return new ManualSubActivityBinding(
                            (RelativeLayout) rootView,
                            defaultLayout,
                            recyclerView,
                            scrollLayout,
                            titleView,
                            contentLayout);
        }
        // Turns the failing id into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
