/*
 * Wraps the main_search_no_result_tips_view layout, whose binding holds only the LinearLayout
 * root. inflate creates the view unattached, adds it to the parent when asked, and hands it to
 * bind.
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

/**
 * A view binding class for the view 'main_search_no_result_tips_view.xml'.
 */
public final class MainSearchNoResultTipsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private MainSearchNoResultTipsViewBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainSearchNoResultTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_search_no_result_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With no children to find, bind only checks and casts the root.
    return bind(root);
  }

  @NonNull
  public static MainSearchNoResultTipsViewBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only check bind makes is that rootView is not null; the
    // exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new MainSearchNoResultTipsViewBinding((LinearLayout) rootView);
  }
}
