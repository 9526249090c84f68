/*
 * Holds typed references to the views of the community search records layout: a ConstraintLayout
 * root and one BaseRecyclerView list. A caller runs inflate to build the layout, or runs bind on a
 * view it already has. Both paths end in bind, which looks up the list by id inside the root. If
 * the list is absent, bind throws NullPointerException naming the missing id.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.module.main.R;

public final class MainFragmentCommunitySearchRecordsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final BaseRecyclerView recordsList;

    private MainFragmentCommunitySearchRecordsBinding(@NonNull ConstraintLayout rootLayout, @NonNull BaseRecyclerView recordsList) {
        this.rootLayout = rootLayout;
        this.recordsList = recordsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MainFragmentCommunitySearchRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent is passed so the inflater can produce matching layout params, but attaching
        // is left to the next step so the new root is what gets bound.
        View root = inflater.inflate(R.layout.main_fragment_community_search_records, parent, false);
        // A true attachToRoot requires a non-null parent, since addView is called on it directly.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentCommunitySearchRecordsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the id that was not
        // found, so the error below names exactly that view.
        missingId: {
            id = R.id.community_search_records_list;
            BaseRecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
            if (recordsList == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails with ClassCastException.
            return new MainFragmentCommunitySearchRecordsBinding((ConstraintLayout) rootView, recordsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
