/*
 * Binds the main_activity_forum_message_center layout, a LinearLayout root with a divider include,
 * a VTabLayout, a title widget and a ViewPager2. Callers inflate the layout or give bind an
 * existing root. bind resolves children in a fixed order and constructs the instance only if none
 * is missing; the first miss throws an exception naming its resource id.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torviria.widget.tabs.VTabLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.general.core.databinding.UiCommonHorizontalDividerBinding;
import com.vivo.website.module.main.R;

/**
 * 布局对应的视图绑定类。 包含此布局中的部分或全部视图的获取代码。
 */
public final class MainActivityForumMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included divider, built from the raw view found under the line id.
   */
  @NonNull
  public final UiCommonHorizontalDividerBinding divider;

  /**
   * The root view itself; bind casts the same object for this field and for rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final VTabLayout tabLayout;

  @NonNull
  public final SubTitleViewTabWidget titleView;

  @NonNull
  public final ViewPager2 viewPager;

  private MainActivityForumMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull UiCommonHorizontalDividerBinding divider, @NonNull LinearLayout contentLayout,
      @NonNull VTabLayout tabLayout, @NonNull SubTitleViewTabWidget titleView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityForumMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityForumMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only gives the root matching layout params; the root is attached by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_forum_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is line, tabLayout_subtitle, title_view, then view_pager. Example: if line and
   * the tab layout exist but title_view does not, id is R.id.title_view at the break, and
   * view_pager is never checked.
   */
  @NonNull
  public static MainActivityForumMessageCenterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      UiCommonHorizontalDividerBinding binding_line = UiCommonHorizontalDividerBinding.bind(line);

      // The cast comes after the divider lookup, so a wrong root type throws ClassCastException
      // only once the line view was found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tabLayout_subtitle;
      VTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      SubTitleViewTabWidget titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainActivityForumMessageCenterBinding((LinearLayout) rootView, binding_line,
          contentLayout, tabLayout, titleView, viewPager);
    }
    // Only a break reaches here, so id is the view id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
