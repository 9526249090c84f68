/*
 * Exposes the root RelativeLayout of a loading classify layout through the ViewBinding contract;
 * it has no inflate or bind factory.
 */
package com.vivo.website.module.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the loading classify layout.
 */
public final class MainViewLoadingClassifyBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
