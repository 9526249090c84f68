/*
 * ViewBinding for a layout whose root view is itself the divider. bind checks for null and casts
 * the root once.
 */
package com.vivo.website.general.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torviria.widget.components.divider.VDivider;

public final class UiCommonHorizontalDividerBinding implements ViewBinding {
  @NonNull
  private final VDivider rootView;

  @NonNull
  public final VDivider divider;

  private UiCommonHorizontalDividerBinding(@NonNull VDivider rootView, @NonNull VDivider divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @NonNull
  @Override
  public VDivider getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCommonHorizontalDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VDivider divider = (VDivider) rootView;

    // rootView and divider end up as the same VDivider object.
    return new UiCommonHorizontalDividerBinding((VDivider) rootView, divider);
  }
}
