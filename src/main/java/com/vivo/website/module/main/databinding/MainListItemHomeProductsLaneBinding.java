/*
 * Returns the WebsiteG2CornerRelativeLayout held in its only field from getRoot; the class binds
 * none of the layout's child views.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerRelativeLayout;

public final class MainListItemHomeProductsLaneBinding implements ViewBinding {
  @NonNull
  private WebsiteG2CornerRelativeLayout rootView;

  @Override
  @NonNull
  public WebsiteG2CornerRelativeLayout getRoot() {
    return rootView;
  }
}
