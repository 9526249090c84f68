package com.vivo.website.module.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only getRoot; this class binds no child views.
 */
public final class MainViewTitleTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MainViewTitleTabBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is merged into its parent, so the parent it was inflated into is passed here and
   * becomes the root.
   */
  @NonNull
  public static MainViewTitleTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MainViewTitleTabBinding(rootView);
  }
}
