/*
 * Binds the self-service layout to typed references for its add-shortcut text, its all-services
 * title and its recycler view. inflate builds the tree from the layout resource and hands the root
 * to bind. bind resolves the three children in order and returns a complete binding, or throws
 * naming the first one it could not find.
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

import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.module.main.R;

public final class MainViewSupportSelfServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VivoTextView addShortcut;

  @NonNull
  public final VivoTextView allServiceTitle;

  @NonNull
  public final BaseRecyclerView recycleView;

  private MainViewSupportSelfServiceBinding(@NonNull LinearLayout rootView,
      @NonNull VivoTextView addShortcut, @NonNull VivoTextView allServiceTitle,
      @NonNull BaseRecyclerView recycleView) {
    this.rootView = rootView;
    this.addShortcut = addShortcut;
    this.allServiceTitle = allServiceTitle;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewSupportSelfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of parent, so bind
    // searches below the right view. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_view_support_self_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewSupportSelfServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the missing
    // view, which the message below reports. For example, a missing recycle_view is reported only
    // after both text views were found.
    missingId: {
      id = R.id.add_shortcut;
      VivoTextView addShortcut = ViewBindings.findChildViewById(rootView, id);
      if (addShortcut == null) {
        break missingId;
      }

      id = R.id.all_service_title;
      VivoTextView allServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (allServiceTitle == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      BaseRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise ClassCastException is
      // thrown instead of a binding.
      return new MainViewSupportSelfServiceBinding((LinearLayout) rootView, addShortcut,
          allServiceTitle, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
