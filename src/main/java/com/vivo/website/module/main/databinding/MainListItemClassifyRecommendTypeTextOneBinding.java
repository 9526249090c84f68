/*
 * Implements ViewBinding over a plain View field; getRoot returns that stored view as the root,
 * typed as View.
 */
package com.vivo.website.module.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainListItemClassifyRecommendTypeTextOneBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
