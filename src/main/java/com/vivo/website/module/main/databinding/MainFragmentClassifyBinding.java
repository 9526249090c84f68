/*
 * Implements ViewBinding around a FrameLayout root; getRoot() returns that field under the
 * narrowed FrameLayout type so callers skip a cast.
 */
package com.vivo.website.module.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainFragmentClassifyBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
