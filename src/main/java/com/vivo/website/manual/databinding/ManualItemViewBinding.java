/*
 * Binding for the manual_item_view layout, whose root is itself a VListContent, so rootView and
 * content refer to the same view. inflate builds the view unattached, adds it to parent only when
 * asked, and hands it to bind.
 */
package com.vivo.website.manual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.manual.R;

public final class ManualItemViewBinding implements ViewBinding {
  @NonNull
  private final VListContent rootView;

  @NonNull
  public final VListContent content;

  private ManualItemViewBinding(@NonNull VListContent rootView, @NonNull VListContent content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public VListContent getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_item_view, parent, false);
    // An attachToParent of true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; the cast throws ClassCastException if the root is some other view
    // type.
    VListContent content = (VListContent) rootView;

    return new ManualItemViewBinding((VListContent) rootView, content);
  }
}
