/*
 * Wraps a region list row whose root is a VListContent; bind checks for null, casts the root and
 * stores it twice, as rootView and as content, without any child lookups.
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

public final class MainSelectRegionsItemViewBinding implements ViewBinding {
  @NonNull
  private final VListContent rootView;

  @NonNull
  public final VListContent content;

  private MainSelectRegionsItemViewBinding(@NonNull VListContent rootView,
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
  public static MainSelectRegionsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row itself; attachToParent true adds it to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.main_select_regions_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSelectRegionsItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException; content and rootView end up as
    // the same object.
    VListContent content = (VListContent) rootView;
    return new MainSelectRegionsItemViewBinding((VListContent) rootView, content);
  }
}
