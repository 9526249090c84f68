/*
 * Exposes a layout root typed as a WebsiteG2CornerConstraintLayout through getRoot; no child views
 * are bound by this class.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout;

public final class MainListItemHomeFlashSaleBinding implements ViewBinding {
  @NonNull
  private WebsiteG2CornerConstraintLayout rootView;

  @Override
  @NonNull
  public WebsiteG2CornerConstraintLayout getRoot() {
    return rootView;
  }
}
