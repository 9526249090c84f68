/*
 * Holds just the LinearLayout root of its layout and returns it from getRoot to satisfy
 * ViewBinding.
 */
package com.vivo.website.manual.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ManualResultModeViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
