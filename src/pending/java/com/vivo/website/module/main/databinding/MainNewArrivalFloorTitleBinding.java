package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.module.main.R;

/**
 * Binding for main_new_arrival_floor_title. All fields are non-null after bind, and container is
 * the root itself.
 */
public final class MainNewArrivalFloorTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconInner;

  @NonNull
  public final ImageView iconOuter;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView name;

  private MainNewArrivalFloorTitleBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView iconInner, @NonNull ImageView iconOuter, @NonNull LinearLayout container,
      @NonNull ImageView more, @NonNull TextView name) {
    this.rootLayout = rootLayout;
    this.iconInner = iconInner;
    this.iconOuter = iconOuter;
    this.container = container;
    this.more = more;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainNewArrivalFloorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so its layout params still come from parent.
    // Attachment, if requested, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_new_arrival_floor_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewArrivalFloorTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.main_new_arrival_floor_icon_inner;
      ImageView iconInner = ViewBindings.findChildViewById(rootView, id);
      if (iconInner == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_floor_icon_outer;
      ImageView iconOuter = ViewBindings.findChildViewById(rootView, id);
      if (iconOuter == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout. This cast comes after the two icon lookups, so a
      // missing icon is reported before a wrong root type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.main_new_arrival_floor_more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_floor_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new MainNewArrivalFloorTitleBinding((LinearLayout) rootView, iconInner, iconOuter,
          container, more, name);
    }
    // id still holds the lookup that failed, which gives the error a resolvable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
