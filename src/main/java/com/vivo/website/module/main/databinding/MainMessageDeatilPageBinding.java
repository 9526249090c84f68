/*
 * Binds the message detail page layout to typed fields. inflate turns
 * R.layout.main_message_deatil_page into a view tree, bind checks each required child in a fixed
 * order, and the private constructor stores them. The load-more footer is found as a plain View
 * and wrapped in its own binding, so its inner views are reached through loadMore. A missing view
 * ends in a NullPointerException naming that view's resource id.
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
import com.vivo.website.general.core.databinding.UiLayoutCommonLoadMoreFooterBinding;
import com.vivo.website.module.main.R;

public final class MainMessageDeatilPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final DefaultImageLayout commonLoadview;

  /**
   * Nested binding built from the view found under swipe_load_more_footer.
   */
  @NonNull
  public final UiLayoutCommonLoadMoreFooterBinding loadMore;

  @NonNull
  public final NestedScrollRefreshLoadMoreLayout messageDetailScrollLayout;

  @NonNull
  public final BaseRecyclerView messageRecycleList;

  @NonNull
  public final SubTitleViewTabWidget messageTitleBar;

  private MainMessageDeatilPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull DefaultImageLayout commonLoadview,
      @NonNull UiLayoutCommonLoadMoreFooterBinding loadMore,
      @NonNull NestedScrollRefreshLoadMoreLayout messageDetailScrollLayout,
      @NonNull BaseRecyclerView messageRecycleList,
      @NonNull SubTitleViewTabWidget messageTitleBar) {
    this.rootView = rootView;
    this.container = container;
    this.commonLoadview = commonLoadview;
    this.loadMore = loadMore;
    this.messageDetailScrollLayout = messageDetailScrollLayout;
    this.messageRecycleList = messageRecycleList;
    this.messageTitleBar = messageTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMessageDeatilPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMessageDeatilPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater only derives layout params from parent. Adding to parent
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_message_deatil_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMessageDeatilPageBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw can still read the last id tried.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.common_loadview;
      DefaultImageLayout commonLoadview = ViewBindings.findChildViewById(rootView, id);
      if (commonLoadview == null) {
        break missingId;
      }

      id = R.id.message_detail_scroll_layout;
      NestedScrollRefreshLoadMoreLayout messageDetailScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailScrollLayout == null) {
        break missingId;
      }

      id = R.id.message_recycle_list;
      BaseRecyclerView messageRecycleList = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycleList == null) {
        break missingId;
      }

      id = R.id.message_title_bar;
      SubTitleViewTabWidget messageTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleBar == null) {
        break missingId;
      }

      // The root is exposed again as container, with no id lookup. A root that is not a
      // RelativeLayout fails this cast.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.swipe_load_more_footer;
      // Looked up as an untyped View and handed to UiLayoutCommonLoadMoreFooterBinding.bind to
      // build the nested binding.
      View loadMoreView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreView == null) {
        break missingId;
      }
      UiLayoutCommonLoadMoreFooterBinding loadMore = UiLayoutCommonLoadMoreFooterBinding.bind(loadMoreView);

      return new MainMessageDeatilPageBinding((RelativeLayout) rootView, container, commonLoadview,
          loadMore, messageDetailScrollLayout, messageRecycleList, messageTitleBar);
    }
    // The order of checks decides what is reported. If both common_loadview and message_title_bar
    // are missing, only common_loadview is named, because its check runs first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
