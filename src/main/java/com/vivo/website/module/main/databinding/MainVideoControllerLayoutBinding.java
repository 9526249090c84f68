/*
 * Implements ViewBinding for a layout rooted in a RelativeLayout, exposing only that root through
 * getRoot() with no child fields.
 */
package com.vivo.website.module.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainVideoControllerLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
