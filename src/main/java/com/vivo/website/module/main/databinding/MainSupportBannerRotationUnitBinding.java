/*
 * Implements ViewBinding for a view whose root is a WebsiteG2CornerImageView; getRoot() returns
 * the rootView field as stored and binds no child views.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerImageView;

public final class MainSupportBannerRotationUnitBinding implements ViewBinding {
  @NonNull
  private WebsiteG2CornerImageView rootView;

  @Override
  @NonNull
  public WebsiteG2CornerImageView getRoot() {
    return rootView;
  }
}
