/*
 * Exposes a LinearLayout as a view binding's root; getRoot returns the rootView field, and no
 * other members are declared.
 */
package com.vivo.website.module.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainEmptyViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
