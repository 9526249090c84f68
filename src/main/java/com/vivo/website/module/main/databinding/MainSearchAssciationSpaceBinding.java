/*
 * Implements ViewBinding for a layout rooted at a plain View, which getRoot returns from the root
 * field.
 */
package com.vivo.website.module.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainSearchAssciationSpaceBinding implements ViewBinding {
  @NonNull
  private View root;

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
