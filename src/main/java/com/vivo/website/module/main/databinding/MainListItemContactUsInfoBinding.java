/*
 * Wraps a list item layout whose root is itself a VListContent, exposing that root both through
 * getRoot and as the content field. inflate inflates without attaching, optionally adds the view
 * to the parent, then calls bind.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.module.main.R;

public final class MainListItemContactUsInfoBinding implements ViewBinding {
  @NonNull
  private final VListContent rootView;

  @NonNull
  public final VListContent content;

  private MainListItemContactUsInfoBinding(@NonNull VListContent rootView,
      @NonNull VListContent content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public VListContent getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListItemContactUsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_list_item_contact_us_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListItemContactUsInfoBinding bind(@NonNull View rootView) {
    // No child lookups follow, so the only checks are this null test and the cast below, which
    // throws ClassCastException for a root of any other type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VListContent content = (VListContent) rootView;

    return new MainListItemContactUsInfoBinding((VListContent) rootView, content);
  }
}
