/*
 * Gives typed, final references to the views of the main_activity_branotro_detail layout, whose
 * root is a RelativeLayout. Callers either inflate the layout, which passes the new root to bind,
 * or call bind on a root inflated elsewhere. bind resolves each required child by id and hands
 * them all to the private constructor, so an instance exists only when every view was found.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.button.VButton;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.general.core.databinding.UiCommonHorizontalDividerBinding;
import com.vivo.website.module.main.R;

/**
 * 布局对应的视图绑定类。 包含此布局中的部分或全部视图的获取代码。
 */
public final class MainActivityBranotroDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Holds the included layout's own binding, built from the raw view found under ew_detail_line,
   * not the View itself.
   */
  @NonNull
  public final UiCommonHorizontalDividerBinding divider;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final NestedScrollLayout scrollLayout;

  @NonNull
  public final VButton serviceCenterButton;

  /**
   * Not a separate child: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SubTitleViewTabWidget titleView;

  private MainActivityBranotroDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull UiCommonHorizontalDividerBinding divider,
      @NonNull BaseRecyclerView recyclerView, @NonNull NestedScrollLayout scrollLayout,
      @NonNull VButton serviceCenterButton, @NonNull RelativeLayout contentLayout,
      @NonNull SubTitleViewTabWidget titleView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.scrollLayout = scrollLayout;
    this.serviceCenterButton = serviceCenterButton;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBranotroDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBranotroDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_branotro_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first absent one, so later ids go
   * unchecked. Example: if ew_detail_btn_layout is found but ew_detail_line is not, id still holds
   * R.id.ew_detail_line at the break, and the error names that id.
   */
  @NonNull
  public static MainActivityBranotroDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ew_detail_btn_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.ew_detail_line;
      View ewDetailLine = ViewBindings.findChildViewById(rootView, id);
      if (ewDetailLine == null) {
        break missingId;
      }
      UiCommonHorizontalDividerBinding binding_ewDetailLine = UiCommonHorizontalDividerBinding.bind(ewDetailLine);

      id = R.id.ew_detail_recyclerview;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ew_detail_scroll_layout;
      NestedScrollLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.ew_detail_service_center_btn;
      VButton serviceCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceCenterButton == null) {
        break missingId;
      }

      // The cast comes after the first five lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once those children were found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.title;
      SubTitleViewTabWidget titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MainActivityBranotroDetailBinding((RelativeLayout) rootView, buttonLayout,
          binding_ewDetailLine, recyclerView, scrollLayout, serviceCenterButton, contentLayout,
          titleView);
    }
    // getResourceName turns the id of the missing view into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
