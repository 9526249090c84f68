/*
 * Typed view references for the manual_language_select_activity layout: a RelativeLayout root
 * containing a DefaultImageLayout, a BaseRecyclerView, a NestedScrollLayout and a
 * SubTitleViewTabWidget. The inflate overloads create the layout and delegate to bind, which
 * resolves every child by id in field order and fails on the first missing one, giving its
 * resource name. getRoot and rootContainer both return the same root view.
 */
package com.vivo.website.manual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.manual.R;

public final class ManualLanguageSelectActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultImageLayout defaultLayout;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final NestedScrollLayout scrollLayout;

  @NonNull
  public final SubTitleViewTabWidget titleView;

  @NonNull
  public final RelativeLayout rootContainer;

  private ManualLanguageSelectActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultImageLayout defaultLayout, @NonNull BaseRecyclerView recyclerView,
      @NonNull NestedScrollLayout scrollLayout, @NonNull SubTitleViewTabWidget titleView,
      @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.defaultLayout = defaultLayout;
    this.recyclerView = recyclerView;
    this.scrollLayout = scrollLayout;
    this.titleView = titleView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualLanguageSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualLanguageSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so it gets parent-based layout
    // params; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.manual_language_select_activity, parent, false);
    // With attachToParent true, a null parent throws; the no-parent overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualLanguageSelectActivityBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one
    int id;
    // Breaking out skips the return, so the binding is built only when all four children exist;
    // for example, a missing scroll layout ends the search there, and its id reaches the error.
    missingId: {
      id = R.id.manual_language_default_layout;
      DefaultImageLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.manual_language_recyclerview;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.manual_language_scroll_layout;
      NestedScrollLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.manual_language_title_view;
      SubTitleViewTabWidget titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // No lookup is needed for the container because it is the root itself; the cast fails if
      // that root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new ManualLanguageSelectActivityBinding((RelativeLayout) rootView, defaultLayout,
          recyclerView, scrollLayout, titleView, rootContainer);
    }
    // The numeric id becomes a readable package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
