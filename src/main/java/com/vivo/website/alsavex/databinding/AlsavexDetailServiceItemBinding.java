/*
 * Exposes a LinearLayout as the binding's root through getRoot, the only member the ViewBinding
 * interface requires.
 */
package com.vivo.website.alsavex.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlsavexDetailServiceItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
