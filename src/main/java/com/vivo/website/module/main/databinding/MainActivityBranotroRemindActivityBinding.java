package com.vivo.website.module.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Layout 对应的视图绑定类。包含 Layout 中的部分或全部组件的获取代码。
 */
public final class MainActivityBranotroRemindActivityBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  /**
   * Returns the layout's root view, typed as LinearLayout rather than the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
