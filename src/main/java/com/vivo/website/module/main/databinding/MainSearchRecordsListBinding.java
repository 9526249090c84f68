/*
 * Binds the main_search_records_list layout, exposing its RelativeLayout root, the VListHeading
 * under records_title and the FlowView under search_records_flow_view. inflate creates the tree
 * unattached, adds it to the parent when asked, and calls bind. bind looks up both children in
 * that order and throws, naming the first missing ID.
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

import com.torviria.widget.listitem.VListHeading;
import com.vivo.website.core.widget.FlowView;
import com.vivo.website.module.main.R;

/**
 * A view binding class for the view 'main_search_records_list.xml'.
 */
public final class MainSearchRecordsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final VListHeading recordsTitle;

  @NonNull
  public final FlowView searchRecordsFlowView;

  private MainSearchRecordsListBinding(@NonNull RelativeLayout rootView,
      @NonNull VListHeading recordsTitle, @NonNull FlowView searchRecordsFlowView) {
    this.root = rootView;
    this.recordsTitle = recordsTitle;
    this.searchRecordsFlowView = searchRecordsFlowView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainSearchRecordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the return value the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.main_search_records_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchRecordsListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If records_title is found but search_records_flow_view is
    // not, the exception names search_records_flow_view.
    missingId: {
      id = R.id.records_title;
      VListHeading recordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordsTitle == null) {
        break missingId;
      }

      id = R.id.search_records_flow_view;
      FlowView searchRecordsFlowView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordsFlowView == null) {
        break missingId;
      }

      return new MainSearchRecordsListBinding((RelativeLayout) rootView, recordsTitle,
          searchRecordsFlowView);
    }
    // The resource name of the missing ID is appended to the fixed prefix to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
