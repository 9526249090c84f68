/*
 * Binds the views of the alsavex_activity_detail layout to typed fields. A caller either uses one
 * of the inflate overloads, which create the layout and pass its root to bind, or calls bind on a
 * root it already holds. bind looks up each child by id in a fixed order. It fails with the first
 * id it cannot find. Apart from the view references set in the private constructor, the binding
 * keeps no state.
 */
package com.vivo.website.alsavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.button.VButton;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.alsavex.R;

/**
 * Holds the views of alsavex_activity_detail; bind looks up each field once, and none is
 * reassigned afterwards.
 */
public final class AlsavexActivityDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SubTitleViewTabWidget detailTitleBar;

  @NonNull
  public final NestedScrollLayout homeScrollLayout;

  @NonNull
  public final FrameLayout layoutDetectAgain;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as root: bind casts the root view itself instead of looking up a child, so both
   * fields point at one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final VButton tvDetectAgain;

  private AlsavexActivityDetailBinding(@NonNull RelativeLayout root,
      @NonNull SubTitleViewTabWidget detailTitleBar, @NonNull NestedScrollLayout homeScrollLayout,
      @NonNull FrameLayout layoutDetectAgain, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout detailLayout, @NonNull VButton tvDetectAgain) {
    this.root = root;
    this.detailTitleBar = detailTitleBar;
    this.homeScrollLayout = homeScrollLayout;
    this.layoutDetectAgain = layoutDetectAgain;
    this.recyclerView = recyclerView;
    this.detailLayout = detailLayout;
    this.tvDetectAgain = tvDetectAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlsavexActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlsavexActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false builds layout params from parent but still
    // returns the inflated view, which bind needs, rather than parent. Attaching is left to
    // addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alsavex_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlsavexActivityDetailBinding bind(@NonNull View rootView) {
    // A view that cannot be found breaks out to the error below with its id.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return. id still holds the
    // id that failed, so the error names the first missing view in lookup order.
    missingId: {
      id = R.id.detail_title_bar;
      SubTitleViewTabWidget detailTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleBar == null) {
        break missingId;
      }

      id = R.id.home_scrolllayout;
      NestedScrollLayout homeScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollLayout == null) {
        break missingId;
      }

      id = R.id.layout_detect_again;
      FrameLayout layoutDetectAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetectAgain == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after four children
      // are found and before tv_detect_again is checked.
      RelativeLayout detailLayout = (RelativeLayout) rootView;

      id = R.id.tv_detect_again;
      VButton tvDetectAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectAgain == null) {
        break missingId;
      }

      return new AlsavexActivityDetailBinding((RelativeLayout) rootView, detailTitleBar,
          homeScrollLayout, layoutDetectAgain, recyclerView, detailLayout, tvDetectAgain);
    }
    // getResourceName gives the package:type/entry form, so a missing recycler_view reads "Missing
    // required view with ID: <package>:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
