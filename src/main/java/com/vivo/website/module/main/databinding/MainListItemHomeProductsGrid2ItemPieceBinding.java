/*
 * Exposes a root typed as a plain View through getRoot, with no fields for any other views in the
 * layout.
 */
package com.vivo.website.module.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainListItemHomeProductsGrid2ItemPieceBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
