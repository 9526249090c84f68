/*
 * Implements ViewBinding for a layout whose root is an ImageView, returned by getRoot from the
 * root field.
 */
package com.vivo.website.module.main.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainSearchRecordsListDelBinding implements ViewBinding {
  @NonNull
  private ImageView root;

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }
}
