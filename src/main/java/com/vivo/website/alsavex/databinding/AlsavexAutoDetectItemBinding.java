/*
 * Exposes a VListContent as this binding's root through getRoot, the single member ViewBinding
 * requires.
 */
package com.vivo.website.alsavex.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torviria.widget.listitem.VListContent;

public final class AlsavexAutoDetectItemBinding implements ViewBinding {
  @NonNull
  private VListContent root;

  @Override
  @NonNull
  public VListContent getRoot() {
    return root;
  }
}
