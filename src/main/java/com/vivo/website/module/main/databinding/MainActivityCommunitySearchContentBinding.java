/*
 * Binds the main_activity_community_search_content layout, a ConstraintLayout root holding a
 * search field, a fragment container, a divider include and a progress bar. Callers inflate the
 * layout or pass an existing root to bind. bind resolves each child by id in a fixed order and
 * builds the instance only if all are present; otherwise it throws an exception naming the first
 * missing id.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.widget.SearchEditText;
import com.vivo.website.general.core.databinding.UiCommonHorizontalDividerBinding;
import com.vivo.website.module.main.R;

/**
 * 布局对应的视图绑定类。 包含此布局中的部分或全部视图的获取代码。
 */
public final class MainActivityCommunitySearchContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, cast once in bind; it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SearchEditText searchEditText;

  @NonNull
  public final FrameLayout fragmentBox;

  /**
   * Binding of the included divider layout, created by binding the raw view found under
   * search_divider.
   */
  @NonNull
  public final UiCommonHorizontalDividerBinding searchDivider;

  @NonNull
  public final VProgressBar webProgress;

  private MainActivityCommunitySearchContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull SearchEditText searchEditText,
      @NonNull FrameLayout fragmentBox, @NonNull UiCommonHorizontalDividerBinding searchDivider,
      @NonNull VProgressBar webProgress) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.searchEditText = searchEditText;
    this.fragmentBox = fragmentBox;
    this.searchDivider = searchDivider;
    this.webProgress = webProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityCommunitySearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityCommunitySearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attachToParent true then
    // adds it explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_community_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is community_search_title, fragment_box, search_divider, then web_progress, and
   * the first miss ends the search. Example: with the title and fragment box present but no
   * search_divider, id equals R.id.search_divider at the break, and the message names it.
   */
  @NonNull
  public static MainActivityCommunitySearchContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.community_search_title;
      SearchEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.fragment_box;
      FrameLayout fragmentBox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBox == null) {
        break missingId;
      }

      id = R.id.search_divider;
      View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }
      UiCommonHorizontalDividerBinding binding_searchDivider = UiCommonHorizontalDividerBinding.bind(searchDivider);

      id = R.id.web_progress;
      VProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      return new MainActivityCommunitySearchContentBinding((ConstraintLayout) rootView, contentLayout, searchEditText,
          fragmentBox, binding_searchDivider, webProgress);
    }
    // Reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
