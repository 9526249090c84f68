/*
 * Binds the main_activity_contact_us_content layout, a RelativeLayout root with a recycler list,
 * title widget, default image layout, refresh/load-more scroll layout and an included refresh
 * header. inflate creates the root and passes it to bind. bind finds each child by id, wraps the
 * header include in its own binding, and calls the private constructor only when every lookup
 * succeeded. The first missing id raises an exception naming it.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.general.core.databinding.UiLayoutCommonRefreshHeaderBinding;
import com.vivo.website.module.main.R;

/**
 * 布局对应的视图绑定类。 包含此布局中的部分或全部视图的获取代码。
 */
public final class MainActivityContactUsContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the constructor's recyclerView argument, which bind finds under
   * activity_contact_us_recycleview.
   */
  @NonNull
  public final BaseRecyclerView activityContactUsRecycleview;

  @NonNull
  public final SubTitleViewTabWidget titleView;

  @NonNull
  public final DefaultImageLayout defaultLayout;

  @NonNull
  public final NestedScrollRefreshLoadMoreLayout scrollRefreshLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Binding of the included refresh header, built from the raw view found under
   * swipe_refresh_header.
   */
  @NonNull
  public final UiLayoutCommonRefreshHeaderBinding refreshHeader;

  /**
   * Parameter names differ from field names: recyclerView fills activityContactUsRecycleview, and
   * the header binding fills refreshHeader.
   */
  private MainActivityContactUsContentBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseRecyclerView recyclerView, @NonNull SubTitleViewTabWidget titleView,
      @NonNull DefaultImageLayout defaultLayout,
      @NonNull NestedScrollRefreshLoadMoreLayout scrollRefreshLayout,
      @NonNull RelativeLayout contentLayout,
      @NonNull UiLayoutCommonRefreshHeaderBinding refreshHeader) {
    this.rootView = rootView;
    this.activityContactUsRecycleview = recyclerView;
    this.titleView = titleView;
    this.defaultLayout = defaultLayout;
    this.scrollRefreshLayout = scrollRefreshLayout;
    this.contentLayout = contentLayout;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityContactUsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityContactUsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only shapes layout params; the explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_contact_us_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order: recycler, title, default layout, nsv_layout, then
   * swipe_refresh_header. Example: if only nsv_layout is absent, id holds R.id.nsv_layout at the
   * break, and the header is never looked up.
   */
  @NonNull
  public static MainActivityContactUsContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.activity_contact_us_recycleview;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.activity_main_title_view;
      SubTitleViewTabWidget titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.contact_load_default_layout;
      DefaultImageLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.nsv_layout;
      NestedScrollRefreshLoadMoreLayout scrollRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollRefreshLayout == null) {
        break missingId;
      }

      // The root is cast here, after four lookups, and reused as contentLayout; a
      // non-RelativeLayout root throws ClassCastException at this point.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }
      // Only the raw header view is searched for; its own binding then takes over the views inside
      // it.
      UiLayoutCommonRefreshHeaderBinding binding_swipeRefreshHeader = UiLayoutCommonRefreshHeaderBinding.bind(swipeRefreshHeader);

      return new MainActivityContactUsContentBinding((RelativeLayout) rootView, recyclerView,
          titleView, defaultLayout, scrollRefreshLayout, contentLayout, binding_swipeRefreshHeader);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
