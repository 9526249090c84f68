/*
 * Exposes a layout's root RelativeLayout through the ViewBinding contract: getRoot returns the
 * rootView field, the only view this class holds.
 */
package com.vivo.website.module.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Layout 对应的视图绑定类。包含 Layout 中的部分或全部组件的获取代码。
 */
public final class MainActiveCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
