/*
 * Exposes a TextView as the whole view binding, with getRoot returning the rootView field and no
 * other members declared.
 */
package com.vivo.website.module.main.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainEwPersonalInfoGenderItemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
