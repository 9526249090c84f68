/*
 * ViewBinding whose getRoot returns the RelativeLayout held in rootView. It exposes no child view
 * references.
 */
package com.vivo.website.general.core.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UiViewDefaultContentImageBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

}
