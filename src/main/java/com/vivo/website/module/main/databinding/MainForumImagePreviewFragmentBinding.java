/*
 * Implements ViewBinding around a RelativeLayout root; getRoot() narrows its return type so
 * callers get the RelativeLayout without casting.
 */
package com.vivo.website.module.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainForumImagePreviewFragmentBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
