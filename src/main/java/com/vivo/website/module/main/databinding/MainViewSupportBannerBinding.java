/*
 * Wraps the support banner layout: a RelativeLayout root holding a rotation banner widget, its
 * count indicator and a multi-screen view. inflate inflates the layout without attaching it, adds
 * the root to the parent only on request, and then calls bind. bind looks up the three children by
 * id in order and throws on the first one that is absent. Here the banner widget is a child found
 * by id, whereas in the home banner binding the widget is the root itself.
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

import com.vivo.website.core.widget.AdvertisingMutiScreenView;
import com.vivo.website.core.widget.BBKCountIndicator;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.support.banner.SupportBannerRotationWidget;

/**
 * View binding for the {@code main_view_support_banner} layout.
 */
public final class MainViewSupportBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SupportBannerRotationWidget bannerWidget;

  @NonNull
  public final BBKCountIndicator rotationIndicator;

  @NonNull
  public final AdvertisingMutiScreenView rotationMutiscreenview;

  /**
   * The banner parameter comes from R.id.banner and is stored in bannerWidget.
   */
  private MainViewSupportBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull SupportBannerRotationWidget banner, @NonNull BBKCountIndicator rotationIndicator,
      @NonNull AdvertisingMutiScreenView rotationMutiscreenview) {
    this.rootView = rootView;
    this.bannerWidget = banner;
    this.rotationIndicator = rotationIndicator;
    this.rotationMutiscreenview = rotationMutiscreenview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewSupportBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params; whether the root is
    // attached is decided just below.
    View root = inflater.inflate(R.layout.main_view_support_banner, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewSupportBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      // ViewBindings.findChildViewById is generic, so its result is cast to the declared type on
      // assignment. A view of another class under this id throws ClassCastException instead of
      // taking the missing-view path.
      SupportBannerRotationWidget banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rotation_indicator;
      BBKCountIndicator rotationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rotationIndicator == null) {
        break missingId;
      }

      id = R.id.rotation_mutiscreenview;
      AdvertisingMutiScreenView rotationMutiscreenview =
          ViewBindings.findChildViewById(rootView, id);
      if (rotationMutiscreenview == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new MainViewSupportBannerBinding((RelativeLayout) rootView, banner, rotationIndicator,
          rotationMutiscreenview);
    }
    // id names whichever of banner, rotation_indicator or rotation_mutiscreenview failed first. If
    // two are missing, only the earlier one in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
