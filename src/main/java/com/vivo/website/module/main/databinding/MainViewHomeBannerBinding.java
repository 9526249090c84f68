/*
 * Gives typed access to the home banner layout: its count indicator, its multi-screen view and the
 * rotation widget that is the layout's root. inflate inflates the layout without attaching it and
 * adds it to the parent only on request, then hands it to bind. bind looks up each required child
 * by id in a fixed order and builds the binding, or throws naming the first id it could not find.
 * getRoot and bannerWidget return the same widget, which bind takes by casting the root and not by
 * an id lookup.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.AdvertisingMutiScreenView;
import com.vivo.website.core.widget.BBKCountIndicator;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.banner.HomeBannerRotationWidget;

/**
 * View binding for the {@code main_view_home_banner} layout.
 */
public final class MainViewHomeBannerBinding implements ViewBinding {
  /**
   * The root is the banner widget itself; bannerWidget refers to the same object.
   */
  @NonNull
  private final HomeBannerRotationWidget rootWidget;

  /**
   * Resolved from R.id.advertising_indicator in bind, so it is never null in a constructed
   * binding.
   */
  @NonNull
  public final BBKCountIndicator indicator;

  @NonNull
  public final AdvertisingMutiScreenView mutiScreenView;

  @NonNull
  public final HomeBannerRotationWidget bannerWidget;

  private MainViewHomeBannerBinding(@NonNull HomeBannerRotationWidget rootWidget,
      @NonNull BBKCountIndicator indicator, @NonNull AdvertisingMutiScreenView mutiScreenView,
      @NonNull HomeBannerRotationWidget bannerWidget) {
    this.rootWidget = rootWidget;
    this.indicator = indicator;
    this.mutiScreenView = mutiScreenView;
    this.bannerWidget = bannerWidget;
  }

  @Override
  @NonNull
  public HomeBannerRotationWidget getRoot() {
    return rootWidget;
  }

  @NonNull
  public static MainViewHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.main_view_home_banner, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewHomeBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.advertising_indicator;
      BBKCountIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.advertising_mutiscreenview;
      AdvertisingMutiScreenView mutiScreenView = ViewBindings.findChildViewById(rootView, id);
      if (mutiScreenView == null) {
        break missingId;
      }

      // The root itself is the banner, so no lookup is made for it; a root of any other class
      // throws ClassCastException here, after both child lookups succeed.
      HomeBannerRotationWidget bannerWidget = (HomeBannerRotationWidget) rootView;

      return new MainViewHomeBannerBinding(bannerWidget, indicator, mutiScreenView, bannerWidget);
    }
    // id still holds the last id tried, which is the one whose lookup returned null. For example,
    // if the indicator is found but the multi-screen view is not, the message ends with the
    // resource name of advertising_mutiscreenview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
