/*
 * Holds a layout root typed as an androidx ConstraintLayout and hands it out through getRoot,
 * binding no child views.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainListItemHomeTipsListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
