/*
 * Binds the new-arrival banner info layout, a RelativeLayout root, to typed fields.
 * inflateAndAttach builds R.layout.main_new_arrival_banner_info and optionally adds it to parent.
 * bind then resolves six required children in order before the private constructor stores them.
 * The root doubles as the container field and as getRoot's value. Some field names differ from
 * their ids: buttonText comes from main_new_arrival_banner_info_btn_text and floorTitle from
 * main_new_arrival_banner_product_floor_title.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorTitle;

public final class MainNewArrivalBannerInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebsiteG2CornerLinearLayout mainNewArrivalBannerInfoBtn;

  @NonNull
  public final ImageView mainNewArrivalBannerInfoBtnIcon;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView mainNewArrivalBannerInfoSubTitle;

  @NonNull
  public final TextView mainNewArrivalBannerInfoTitle;

  @NonNull
  public final HomeNewArrivalFloorTitle floorTitle;

  private MainNewArrivalBannerInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull WebsiteG2CornerLinearLayout mainNewArrivalBannerInfoBtn,
      @NonNull ImageView mainNewArrivalBannerInfoBtnIcon,
      @NonNull TextView buttonText,
      @NonNull RelativeLayout container,
      @NonNull TextView mainNewArrivalBannerInfoSubTitle,
      @NonNull TextView mainNewArrivalBannerInfoTitle,
      @NonNull HomeNewArrivalFloorTitle floorTitle) {
    this.rootView = rootView;
    this.mainNewArrivalBannerInfoBtn = mainNewArrivalBannerInfoBtn;
    this.mainNewArrivalBannerInfoBtnIcon = mainNewArrivalBannerInfoBtnIcon;
    this.buttonText = buttonText;
    this.container = container;
    this.mainNewArrivalBannerInfoSubTitle = mainNewArrivalBannerInfoSubTitle;
    this.mainNewArrivalBannerInfoTitle = mainNewArrivalBannerInfoTitle;
    this.floorTitle = floorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Attaching happens only when attachToParent is true. Otherwise the root is returned detached,
   * with layout params from parent when parent is non-null.
   */
  @NonNull
  public static MainNewArrivalBannerInfoBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent; attaching is left to the
    // addView call.
    View root = inflater.inflate(R.layout.main_new_arrival_banner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewArrivalBannerInfoBinding bind(@NonNull View rootView) {
    // Declared before the block so the id under lookup survives a break and reaches the throw.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.main_new_arrival_banner_info_btn;
      WebsiteG2CornerLinearLayout mainNewArrivalBannerInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerInfoBtn == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_info_btn_icon;
      ImageView mainNewArrivalBannerInfoBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerInfoBtnIcon == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_info_btn_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // Because this cast sits mid-sequence, a root that is not a RelativeLayout is only caught
      // after the first three lookups pass.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.main_new_arrival_banner_info_subTitle;
      TextView mainNewArrivalBannerInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_info_title;
      TextView mainNewArrivalBannerInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerInfoTitle == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_product_floor_title;
      // The assignment casts the found view to this custom type, so an id on a view of another
      // class fails with ClassCastException.
      HomeNewArrivalFloorTitle floorTitle = ViewBindings.findChildViewById(rootView, id);
      if (floorTitle == null) {
        break missingId;
      }

      return new MainNewArrivalBannerInfoBinding((RelativeLayout) rootView,
          mainNewArrivalBannerInfoBtn, mainNewArrivalBannerInfoBtnIcon,
          buttonText, container,
          mainNewArrivalBannerInfoSubTitle, mainNewArrivalBannerInfoTitle,
          floorTitle);
    }
    // For example, if the button, icon and text resolve but main_new_arrival_banner_info_subTitle
    // does not, the message names that subTitle id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
