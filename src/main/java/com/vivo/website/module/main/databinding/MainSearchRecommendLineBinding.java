/*
 * Implements ViewBinding for a layout whose root is a VDivider, which getRoot returns from the
 * root field.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torviria.widget.components.divider.VDivider;

public final class MainSearchRecommendLineBinding implements ViewBinding {
  @NonNull
  private VDivider root;

  @Override
  @NonNull
  public VDivider getRoot() {
    return root;
  }
}
