/*
 * Exposes an ImageView as the binding's root through getRoot, the only member ViewBinding
 * requires.
 */
package com.vivo.website.alsavex.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlsavexAutoDetectItemStateBinding implements ViewBinding {
  @NonNull
  private ImageView root;

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }
}
