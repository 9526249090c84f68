/*
 * Implements ViewBinding with one View field, rootView, that getRoot() hands back unchanged; there
 * are no child view references or lookups here.
 */
package com.vivo.website.module.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainFlashSaleCountDownTimerBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
