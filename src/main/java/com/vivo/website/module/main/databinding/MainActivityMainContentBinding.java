/*
 * Implements ViewBinding for a ConstraintLayout root; getRoot simply returns whatever the rootView
 * field holds.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainActivityMainContentBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
