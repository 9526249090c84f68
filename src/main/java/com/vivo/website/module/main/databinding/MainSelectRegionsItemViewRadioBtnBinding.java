/*
 * Implements ViewBinding for a region row's radio button, returning the held VRadioButton as its
 * root view.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torviria.widget.selection.VRadioButton;

public final class MainSelectRegionsItemViewRadioBtnBinding implements ViewBinding {
  @NonNull
  private VRadioButton rootView;

  @Override
  @NonNull
  public VRadioButton getRoot() {
    return rootView;
  }
}
