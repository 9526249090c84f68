/*
 * Implements ViewBinding for the shop-order countdown timer, returning the held plain View as its
 * root.
 */
package com.vivo.website.module.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainShopOrderCountDownTimerBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
