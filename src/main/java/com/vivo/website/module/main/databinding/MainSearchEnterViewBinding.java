/*
 * Implements ViewBinding for a layout rooted at a WebsiteG2CornerLinearLayout, which getRoot
 * returns from the root field.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;

public final class MainSearchEnterViewBinding implements ViewBinding {
  @NonNull
  private WebsiteG2CornerLinearLayout root;

  @Override
  @NonNull
  public WebsiteG2CornerLinearLayout getRoot() {
    return root;
  }
}
