/*
 * Exposes a RelativeLayout as the binding's root through getRoot, the only member the ViewBinding
 * interface requires.
 */
package com.vivo.website.alsavex.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlsavexDetailHeaderBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
