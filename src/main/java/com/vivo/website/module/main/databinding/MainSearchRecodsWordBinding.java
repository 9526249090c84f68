/*
 * Implements ViewBinding for a FrameLayout-rooted view, returning the FrameLayout held in root
 * from getRoot.
 */
package com.vivo.website.module.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainSearchRecodsWordBinding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
