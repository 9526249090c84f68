/*
 * Binds the support screen layout, which has a RelativeLayout root holding a TitleViewTabWidget
 * title bar, a ResolveConflictRecyclerView list and a NestedScrollLayout. A caller either inflates
 * the layout or passes an existing root view to bind. inflate always hands the new view to bind.
 * bind looks up the title bar first, then the list, then the scroll layout, and stops at the first
 * one it cannot find. In that case it throws NullPointerException with that id's resource name, so
 * a binding is only ever returned with all three views present.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.module.main.R;
import com.vivo.website.widget.ResolveConflictRecyclerView;
import com.vivo.website.widget.TitleViewTabWidget;

public final class MainFragmentSupportBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TitleViewTabWidget titleView;

    @NonNull
    public final ResolveConflictRecyclerView listView;

    @NonNull
    public final NestedScrollLayout scrollLayout;

    private MainFragmentSupportBinding(@NonNull RelativeLayout rootLayout, @NonNull TitleViewTabWidget titleView, @NonNull ResolveConflictRecyclerView listView, @NonNull NestedScrollLayout scrollLayout) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.listView = listView;
        this.scrollLayout = scrollLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MainFragmentSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated against the parent for layout params, but left detached until the attachToRoot
        // check. If attachToRoot is true, parent has to be non-null.
        View root = inflater.inflate(R.layout.main_fragment_support, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentSupportBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so a break out of this labeled block leaves
        // id pointing at the view that was absent.
        missingId: {
            // The title bar is checked first, so if both it and the list are missing, the error
            // reports the title id.
            id = R.id.suport_title;
            TitleViewTabWidget titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.support_fragement_listview;
            ResolveConflictRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.support_scrolllayout;
            NestedScrollLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so the layout's top element must be of that
            // type.
            return new MainFragmentSupportBinding((RelativeLayout) rootView, titleView, listView,
                    scrollLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
