/*
 * Inflates and wraps the search-result divider layout, whose LinearLayout root has no child views
 * bound. inflate builds the view and passes it to bind, which checks for null, casts the root to
 * LinearLayout and keeps it for getRoot.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vivo.website.module.main.R;

public final class MainSearchResultDividerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainSearchResultDividerViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSearchResultDividerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, so it can be
    // added below; passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main_search_result_divider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchResultDividerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainSearchResultDividerViewBinding((LinearLayout) rootView);
  }
}
