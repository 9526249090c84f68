/*
 * Implements ViewBinding for a LinearLayout-rooted view, returning the LinearLayout kept in its
 * root field from getRoot.
 */
package com.vivo.website.module.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainPrivacyPolicyUpdateDialogContentBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
