/*
 * Implements ViewBinding with one RelativeLayout field, and getRoot simply returns that stored
 * layout as the binding's root view.
 */
package com.vivo.website.module.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainListItemClassifyRecommendDoubleBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
