/*
 * Implements ViewBinding for one shop-orders carousel item, whose root is a
 * WebsiteG2CornerConstraintLayout returned unchanged by getRoot.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout;

public final class MainShopOrdersCarouselItemBinding implements ViewBinding {
  @NonNull
  private WebsiteG2CornerConstraintLayout rootView;

  @Override
  @NonNull
  public WebsiteG2CornerConstraintLayout getRoot() {
    return rootView;
  }
}
