/*
 * Wraps the support contact-us layout: a root LinearLayout with a title row, a BaseRecyclerView
 * list and a see-more text inside its wrapper. inflate inflates the layout without attaching it,
 * adds the root to the parent only on request, and calls bind. bind resolves the five children by
 * id in order and throws naming the first one missing. Otherwise it builds a binding whose
 * references stay fixed for its lifetime.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.module.main.R;

/**
 * View binding for the {@code main_view_support_contact_us} layout.
 */
public final class MainViewSupportContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseRecyclerView recycleView;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final LinearLayout seeMoreWrapper;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Only assigns fields. All lookups and checks happen in bind, which is the only caller, so an
   * instance exists only when every view was found.
   */
  private MainViewSupportContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull BaseRecyclerView recycleView, @NonNull TextView seeMore,
      @NonNull LinearLayout seeMoreWrapper, @NonNull TextView title,
      @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.seeMore = seeMore;
    this.seeMoreWrapper = seeMoreWrapper;
    this.title = title;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewSupportContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while attachment is
    // left to the flag.
    View root = inflater.inflate(R.layout.main_view_support_contact_us, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewSupportContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order recycle_view, see_more, see_more_wrapper, title, title_view, which
    // decides the id reported when several are missing.
    missingId: {
      id = R.id.recycle_view;
      // The generic result of findChildViewById is cast to BaseRecyclerView on assignment, so a
      // view of another class under this id throws ClassCastException.
      BaseRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.see_more;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.see_more_wrapper;
      LinearLayout seeMoreWrapper = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreWrapper == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed; any other root class
      // throws ClassCastException here.
      return new MainViewSupportContactUsBinding((LinearLayout) rootView, recycleView, seeMore,
          seeMoreWrapper, title, titleView);
    }
    // For example, if recycle_view and see_more are found but see_more_wrapper is not, the message
    // ends with the resource name of see_more_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
