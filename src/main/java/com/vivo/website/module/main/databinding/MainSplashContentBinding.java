/*
 * Implements ViewBinding for the splash content, returning its held ScrollView as the root view.
 */
package com.vivo.website.module.main.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainSplashContentBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
