/*
 * Holds a layout root typed as a FrameLayout and hands it out through getRoot; no child views are
 * bound.
 */
package com.vivo.website.module.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainListItemClassifyProductItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
