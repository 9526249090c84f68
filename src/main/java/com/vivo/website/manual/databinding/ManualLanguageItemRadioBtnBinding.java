/*
 * ViewBinding for a layout whose root is a VRadioButton, returned by getRoot, with no child view
 * fields.
 */
package com.vivo.website.manual.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torviria.widget.selection.VRadioButton;

public final class ManualLanguageItemRadioBtnBinding implements ViewBinding {
  @NonNull
  private VRadioButton rootView;

  @Override
  @NonNull
  public VRadioButton getRoot() {
    return rootView;
  }
}
