/*
 * Binds a screen rooted in a ConstraintLayout that holds a default-image layout, a nested
 * refresh/load-more layout, a BaseRecyclerView and an included load-more footer. inflate builds it
 * from main_forum_notify_message_forum and calls bind. bind resolves the four children in order
 * and throws on the first one missing. The footer is not stored as a view; it is wrapped in its
 * own UiLayoutCommonLoadMoreFooterBinding and kept in a final field.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.general.core.databinding.UiLayoutCommonLoadMoreFooterBinding;
import com.vivo.website.module.main.R;

public final class MainForumNotifyMessageForumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultImageLayout defaultLayout;

  @NonNull
  public final NestedScrollRefreshLoadMoreLayout nesLayout;

  @NonNull
  public final BaseRecyclerView recycleView;

  @NonNull
  public final UiLayoutCommonLoadMoreFooterBinding swipeLoadMoreFooter;

  private MainForumNotifyMessageForumBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultImageLayout defaultLayout,
      @NonNull NestedScrollRefreshLoadMoreLayout nesLayout,
      @NonNull BaseRecyclerView recycleView,
      @NonNull UiLayoutCommonLoadMoreFooterBinding swipeLoadMoreFooter) {
    this.rootView = rootView;
    this.defaultLayout = defaultLayout;
    this.nesLayout = nesLayout;
    this.recycleView = recycleView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the screen root itself is bound; addView attaches it afterwards
   * when asked, which needs a non-null parent.
   */
  @NonNull
  public static MainForumNotifyMessageForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_forum_notify_message_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with each of the four ids somewhere beneath it; the root
   * itself is never matched by the search.
   */
  @NonNull
  public static MainForumNotifyMessageForumBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.default_layout;
      DefaultImageLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.nes_layout;
      NestedScrollRefreshLoadMoreLayout nesLayout = ViewBindings.findChildViewById(rootView, id);
      if (nesLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      BaseRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      // This lookup uses the plain View type because the id marks the root of an included layout.
      // The footer's own children are resolved by the nested binding's bind call below.
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }
      // This runs only after the footer root was found, so the nested bind always receives a
      // non-null view; only the resulting binding is passed to the constructor.
      UiLayoutCommonLoadMoreFooterBinding binding__swipeLoadMoreFooter = UiLayoutCommonLoadMoreFooterBinding.bind(swipeLoadMoreFooter);

      return new MainForumNotifyMessageForumBinding((ConstraintLayout) rootView, defaultLayout,
          nesLayout, recycleView, binding__swipeLoadMoreFooter);
    }
    // Reports the full resource name of whichever id failed last, for example one ending in
    // id/recycle_view when the recycler view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
