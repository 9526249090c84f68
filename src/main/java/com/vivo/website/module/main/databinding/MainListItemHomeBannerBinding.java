/*
 * Holds a layout root typed as a WebsiteG2CornerImageView and returns it from getRoot, binding no
 * other views.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerImageView;

public final class MainListItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private WebsiteG2CornerImageView rootView;

  @Override
  @NonNull
  public WebsiteG2CornerImageView getRoot() {
    return rootView;
  }
}
