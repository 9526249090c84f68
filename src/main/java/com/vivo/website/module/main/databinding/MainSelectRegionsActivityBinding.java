/*
 * Binds the region-selection screen. bind takes the RelativeLayout root as both rootView and
 * container, then finds the confirm button, default image layout, divider, recycler view, nested
 * scroll layout and title widget by id. The divider is wrapped in its own
 * UiCommonHorizontalDividerBinding, so callers reach its contents through that nested binding.
 * inflate builds the layout and passes its root to bind; a missing child aborts with an exception
 * that names its id.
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

import com.torviria.widget.button.VButton;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.general.core.databinding.UiCommonHorizontalDividerBinding;
import com.vivo.website.module.main.R;

public final class MainSelectRegionsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final VButton confirm;

  @NonNull
  public final DefaultImageLayout defaultLayout;

  @NonNull
  public final UiCommonHorizontalDividerBinding divider;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final NestedScrollLayout scrollLayout;

  @NonNull
  public final SubTitleViewTabWidget titleView;

  private MainSelectRegionsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull VButton confirm,
      @NonNull DefaultImageLayout defaultLayout, @NonNull UiCommonHorizontalDividerBinding divider,
      @NonNull BaseRecyclerView recyclerView, @NonNull NestedScrollLayout scrollLayout,
      @NonNull SubTitleViewTabWidget titleView) {
    this.rootView = rootView;
    this.container = container;
    this.confirm = confirm;
    this.defaultLayout = defaultLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.scrollLayout = scrollLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSelectRegionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSelectRegionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the screen root is returned; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.main_select_regions_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSelectRegionsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails at once
      // with ClassCastException; container and rootView are the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.select_regions_confirm;
      VButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.select_regions_default_layout;
      DefaultImageLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.select_regions_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The field holds this binding of the divider rather than the divider view itself; the view
      // is only wrapped once it has been found, so a missing divider is reported by id before this
      // call.
      UiCommonHorizontalDividerBinding binding_divider = UiCommonHorizontalDividerBinding.bind(divider);

      id = R.id.select_regions_recyclerview;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_regions_scroll_layout;
      NestedScrollLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.select_regions_title_view;
      SubTitleViewTabWidget titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MainSelectRegionsActivityBinding((RelativeLayout) rootView, container, confirm,
          defaultLayout, binding_divider, recyclerView, scrollLayout, titleView);
    }
    // If, say, the recycler view is absent, the confirm, default-layout and divider lookups pass
    // and id is R.id.select_regions_recyclerview when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
