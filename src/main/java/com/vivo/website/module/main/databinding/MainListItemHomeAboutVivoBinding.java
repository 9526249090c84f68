/*
 * Exposes a layout root typed as a WebsiteG2CornerLinearLayout through getRoot; the class holds no
 * fields for child views.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;

public final class MainListItemHomeAboutVivoBinding implements ViewBinding {
  @NonNull
  private WebsiteG2CornerLinearLayout rootView;

  @Override
  @NonNull
  public WebsiteG2CornerLinearLayout getRoot() {
    return rootView;
  }
}
