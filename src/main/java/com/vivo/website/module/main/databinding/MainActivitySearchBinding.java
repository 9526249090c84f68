/*
 * Binds the search screen layout to typed fields under a FrameLayout root. The layout holds a
 * search edit field, recommendation, associational and result lists with their nested scroll
 * layouts, a filter tab layout, a default image layout and an included divider. inflate builds
 * R.layout.main_activity_search and calls bind. bind casts the root first, then looks up each
 * child by id, stopping with a NullPointerException that names the first id not found. The divider
 * is found as a plain view and wrapped in UiCommonHorizontalDividerBinding; the other children are
 * stored as found.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SearchEditText;
import com.vivo.website.general.ui.widget.pullandpushrefresh.recycleview.PullRecyclerView;
import com.vivo.website.general.core.databinding.UiCommonHorizontalDividerBinding;
import com.vivo.website.module.main.R;
import com.vivo.website.widget.FilterTabLayout;

public final class MainActivitySearchBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout; getRoot returns this field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView associationalRecyclerView;

  @NonNull
  public final NestedScrollLayout associationalScrollLayout;

  @NonNull
  public final DefaultImageLayout defaultImageLayout;

  /**
   * Wraps the view found under R.id.search_divider; the divider's own children are reached through
   * this binding.
   */
  @NonNull
  public final UiCommonHorizontalDividerBinding dividerBinding;

  @NonNull
  public final SearchEditText searchEdit;

  @NonNull
  public final LinearLayout searchLayoutWrapper;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final FilterTabLayout filterTabLayout;

  /**
   * This is the root itself, cast at the start of bind, so it is never reported missing.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * A PullRecyclerView rather than a plain RecyclerView. The view under
   * R.id.search_result_recycler_view must be of that type.
   */
  @NonNull
  public final PullRecyclerView resultRecyclerView;

  @NonNull
  public final NestedScrollLayout resultScrollLayout;

  /**
   * The parameters follow neither the field order nor id order, and bind fills them by position.
   * Keep the constructor and the bind call aligned when editing either.
   */
  private MainActivitySearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout,
      @NonNull RecyclerView associationalRecyclerView,
      @NonNull NestedScrollLayout associationalScrollLayout,
      @NonNull DefaultImageLayout defaultImageLayout,
      @NonNull UiCommonHorizontalDividerBinding dividerBinding,
      @NonNull SearchEditText searchEdit, @NonNull LinearLayout searchLayoutWrapper,
      @NonNull RecyclerView recommendRecyclerView, @NonNull FilterTabLayout filterTabLayout,
      @NonNull PullRecyclerView resultRecyclerView,
      @NonNull NestedScrollLayout resultScrollLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.associationalRecyclerView = associationalRecyclerView;
    this.associationalScrollLayout = associationalScrollLayout;
    this.defaultImageLayout = defaultImageLayout;
    this.dividerBinding = dividerBinding;
    this.searchEdit = searchEdit;
    this.searchLayoutWrapper = searchLayoutWrapper;
    this.recommendRecyclerView = recommendRecyclerView;
    this.filterTabLayout = filterTabLayout;
    this.resultRecyclerView = resultRecyclerView;
    this.resultScrollLayout = resultScrollLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container-based layout params are built for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so LayoutInflater can build layout params; attaching happens below
    // through addView.
    View root = inflater.inflate(R.layout.main_activity_search, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySearchBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, break out and report its id.
    int id;
    // Example: if search_edit is absent, the cast and the four lookups before it succeed. id is
    // R.id.search_edit at the break, and the message names it.
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view exception.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.search_associational_recycler_view;
      RecyclerView associationalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (associationalRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_associational_scroll_layout;
      NestedScrollLayout associationalScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (associationalScrollLayout == null) {
        break missingId;
      }

      id = R.id.search_default_layout;
      DefaultImageLayout defaultImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultImageLayout == null) {
        break missingId;
      }

      id = R.id.search_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // Reached only with a non-null divider view; its inner views are bound by the divider's own
      // binding class.
      UiCommonHorizontalDividerBinding dividerBinding = UiCommonHorizontalDividerBinding.bind(dividerView);

      id = R.id.search_edit;
      SearchEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_layout_wrapper;
      LinearLayout searchLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.search_recommend_recycler_view;
      RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_result_filter_tab_layout;
      FilterTabLayout filterTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTabLayout == null) {
        break missingId;
      }

      id = R.id.search_result_recycler_view;
      // findChildViewById is generic, so if the view under this id is not a PullRecyclerView, the
      // implicit cast throws ClassCastException here instead of returning null.
      PullRecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_result_scroll_layout;
      NestedScrollLayout resultScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultScrollLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root is passed as both rootView and
      // rootLayout.
      return new MainActivitySearchBinding((FrameLayout) rootView, rootLayout,
          associationalRecyclerView, associationalScrollLayout, defaultImageLayout,
          dividerBinding, searchEdit, searchLayoutWrapper, recommendRecyclerView,
          filterTabLayout, resultRecyclerView, resultScrollLayout);
    }
    // id is the resource whose lookup returned null, because each step sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
