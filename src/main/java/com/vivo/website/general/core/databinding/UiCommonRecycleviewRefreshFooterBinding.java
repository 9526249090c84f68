/*
 * ViewBinding whose getRoot returns the LinearLayout held in rootView. It exposes no child view
 * references.
 */
package com.vivo.website.general.core.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UiCommonRecycleviewRefreshFooterBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

}
