/*
 * Binds the main_activity_branotro_detail_default_tips layout, a RelativeLayout root with three
 * required TextViews. inflate creates the root and passes it to bind, which resolves each TextView
 * by id and throws an exception naming the first id it cannot find.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.module.main.R;

/**
 * 布局对应的视图绑定类。 包含此布局中的部分或全部视图的获取代码。
 */
public final class MainActivityBranotroDetailDefaultTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, not a child; bind casts the same object for both fields.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  private MainActivityBranotroDetailDefaultTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull TextView tips3) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout params during inflation; the root is added afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static MainActivityBranotroDetailDefaultTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_branotro_detail_default_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBranotroDetailDefaultTipsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when all three TextViews exist.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.branotro_default_tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.branotro_default_tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.branotro_detail_tips3;
      TextView tips3 = ViewBindings.findChildViewById(rootView, id);
      if (tips3 == null) {
        break missingId;
      }

      return new MainActivityBranotroDetailDefaultTipsBinding((RelativeLayout) rootView,
          contentLayout, tips1, tips2, tips3);
    }
    // id still holds the id that failed. For example, it is R.id.branotro_default_tips2 when tips1
    // was found and tips2 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
