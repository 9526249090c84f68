/*
 * Presents a FrameLayout as a view binding's root, with getRoot handing back the rootView field
 * and nothing else.
 */
package com.vivo.website.module.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainActivitySplashBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
