/*
 * ViewBinding whose only member returns the RelativeLayout root view; it keeps no references to
 * child views.
 */
package com.vivo.website.manual.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityManualSearchBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
