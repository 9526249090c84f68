/*
 * Exposes a layout's root LinearLayout through the ViewBinding contract: getRoot returns the
 * rootView field, the only view this class holds.
 */
package com.vivo.website.module.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 布局对应的视图绑定类。 包含此布局中的部分或全部视图的获取代码。
 */
public final class MainActiveRetentionLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
