/*
 * Binds a load-more footer layout whose root is a CommonLoadMoreFooterView. It holds typed
 * references to a progress bar, a tip TextView and three LinearLayout sections. bind looks up each
 * child by id in a fixed order and either returns a complete binding or throws at the first absent
 * child. So every public field is non-null on any instance it returns.
 */
package com.vivo.website.general.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.widget.recyclerview.CommonLoadMoreFooterView;
import com.vivo.website.general.core.R;

public final class UiLayoutCommonLoadMoreFooterBinding implements ViewBinding {
  @NonNull
  private final CommonLoadMoreFooterView rootView;

  @NonNull
  public final VProgressBar progressBar;

  @NonNull
  public final TextView loadMoreTipView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout noMoreLayout;

  @NonNull
  public final LinearLayout refreshFootView;

  private UiLayoutCommonLoadMoreFooterBinding(@NonNull CommonLoadMoreFooterView rootView,
      @NonNull VProgressBar progressBar, @NonNull TextView loadMoreTipView,
      @NonNull LinearLayout loadingLayout, @NonNull LinearLayout noMoreLayout,
      @NonNull LinearLayout refreshFootView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.loadMoreTipView = loadMoreTipView;
    this.loadingLayout = loadingLayout;
    this.noMoreLayout = noMoreLayout;
    this.refreshFootView = refreshFootView;
  }

  @NonNull
  @Override
  public CommonLoadMoreFooterView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in this order: progress bar, tip view, loading layout, no-more layout, foot view.
   * For example, if loading_layout is absent, id holds R.id.loading_layout, the last two lookups
   * never run, and the exception message names that resource.
   */
  @NonNull
  public static UiLayoutCommonLoadMoreFooterBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id
    int id;
    missingId: {
      id = R.id.list_footer_progressbar;
      VProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.load_more_tip_view;
      TextView loadMoreTipView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreTipView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.no_more_layout;
      LinearLayout noMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (noMoreLayout == null) {
        break missingId;
      }

      id = R.id.refresh_foot_view;
      LinearLayout refreshFootView = ViewBindings.findChildViewById(rootView, id);
      if (refreshFootView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CommonLoadMoreFooterView
      // fails with ClassCastException instead of the missing-view exception.
      return new UiLayoutCommonLoadMoreFooterBinding((CommonLoadMoreFooterView) rootView,
          progressBar, loadMoreTipView, loadingLayout, noMoreLayout, refreshFootView);
    }
    // Reached only through a break, so id is the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
