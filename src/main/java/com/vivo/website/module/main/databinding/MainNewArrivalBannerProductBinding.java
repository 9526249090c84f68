/*
 * Holds typed references to the views of the main_new_arrival_banner_product layout, so callers
 * need no findViewById calls. inflate() builds the tree from the layout resource, can attach it to
 * a parent, and passes its root to bind(). bind() resolves twelve child views by id and casts the
 * root to RelativeLayout before it calls the private constructor, so every instance has all fields
 * non-null. If the layout lacks any of the twelve ids, bind() throws instead of returning a
 * partial binding.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerImageView;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBannerInfo;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorProductItem;

public final class MainNewArrivalBannerProductBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed through getRoot(), which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView mainNewArrivalBannerProductBottomImgLeft;

  @NonNull
  public final ImageView mainNewArrivalBannerProductBottomImgRight;

  @NonNull
  public final LinearLayout mainNewArrivalBannerProductBottomImgWrapper;

  @NonNull
  public final LinearLayout mainNewArrivalBannerProductBottomItemLayout;

  @NonNull
  public final HomeNewArrivalFloorProductItem bottomItemLeft;

  @NonNull
  public final HomeNewArrivalFloorProductItem bottomItemRight;

  @NonNull
  public final HomeNewArrivalFloorBannerInfo floorInfo;

  /**
   * Same RelativeLayout object as rootLayout. bind() fills it by casting rootView, not by an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout mainNewArrivalBannerProductLayout;

  @NonNull
  public final WebsiteG2CornerImageView mainNewArrivalBannerProductSimpleImg;

  @NonNull
  public final WebsiteG2CornerImageView mainNewArrivalBannerProductTopFirstImg;

  @NonNull
  public final ImageView mainNewArrivalBannerProductTopImg;

  @NonNull
  public final WebsiteG2CornerImageView mainNewArrivalBannerProductTopSecondImg;

  @NonNull
  public final RelativeLayout mainNewArrivalBannerProductTopWrapper;

  /**
   * Private, so bind() is the only way to get an instance, and every argument has already passed
   * its null check by then.
   */
  private MainNewArrivalBannerProductBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView mainNewArrivalBannerProductBottomImgLeft, @NonNull ImageView mainNewArrivalBannerProductBottomImgRight,
      @NonNull LinearLayout mainNewArrivalBannerProductBottomImgWrapper, @NonNull LinearLayout mainNewArrivalBannerProductBottomItemLayout,
      @NonNull HomeNewArrivalFloorProductItem bottomItemLeft,
      @NonNull HomeNewArrivalFloorProductItem bottomItemRight,
      @NonNull HomeNewArrivalFloorBannerInfo floorInfo, @NonNull RelativeLayout mainNewArrivalBannerProductLayout,
      @NonNull WebsiteG2CornerImageView mainNewArrivalBannerProductSimpleImg, @NonNull WebsiteG2CornerImageView mainNewArrivalBannerProductTopFirstImg,
      @NonNull ImageView mainNewArrivalBannerProductTopImg, @NonNull WebsiteG2CornerImageView mainNewArrivalBannerProductTopSecondImg,
      @NonNull RelativeLayout mainNewArrivalBannerProductTopWrapper) {
    this.rootLayout = rootLayout;
    this.mainNewArrivalBannerProductBottomImgLeft = mainNewArrivalBannerProductBottomImgLeft;
    this.mainNewArrivalBannerProductBottomImgRight = mainNewArrivalBannerProductBottomImgRight;
    this.mainNewArrivalBannerProductBottomImgWrapper = mainNewArrivalBannerProductBottomImgWrapper;
    this.mainNewArrivalBannerProductBottomItemLayout = mainNewArrivalBannerProductBottomItemLayout;
    this.bottomItemLeft = bottomItemLeft;
    this.bottomItemRight = bottomItemRight;
    this.floorInfo = floorInfo;
    this.mainNewArrivalBannerProductLayout = mainNewArrivalBannerProductLayout;
    this.mainNewArrivalBannerProductSimpleImg = mainNewArrivalBannerProductSimpleImg;
    this.mainNewArrivalBannerProductTopFirstImg = mainNewArrivalBannerProductTopFirstImg;
    this.mainNewArrivalBannerProductTopImg = mainNewArrivalBannerProductTopImg;
    this.mainNewArrivalBannerProductTopSecondImg = mainNewArrivalBannerProductTopSecondImg;
    this.mainNewArrivalBannerProductTopWrapper = mainNewArrivalBannerProductTopWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainNewArrivalBannerProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate() returns the layout's own root rather than parent.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.main_new_arrival_banner_product, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly. The view is added before bind() runs, so it stays in parent even if bind()
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewArrivalBannerProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labelled block skips the return and reaches the throw below, with id
    // still holding the failed lookup. Java allows the label to share its name with the String
    // declared after the block, because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.main_new_arrival_banner_product_bottom_img_left;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup. In that case this first lookup fails and the exception
      // names bottom_img_left.
      ImageView mainNewArrivalBannerProductBottomImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerProductBottomImgLeft == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_product_bottom_img_right;
      ImageView mainNewArrivalBannerProductBottomImgRight = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerProductBottomImgRight == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_product_bottom_img_wrapper;
      LinearLayout mainNewArrivalBannerProductBottomImgWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerProductBottomImgWrapper == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_product_bottom_item_layout;
      LinearLayout mainNewArrivalBannerProductBottomItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerProductBottomItemLayout == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_product_bottom_item_left;
      HomeNewArrivalFloorProductItem bottomItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemLeft == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_product_bottom_item_right;
      HomeNewArrivalFloorProductItem bottomItemRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemRight == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_product_floor_info;
      HomeNewArrivalFloorBannerInfo floorInfo = ViewBindings.findChildViewById(rootView, id);
      if (floorInfo == null) {
        break missingId;
      }

      // No id is involved here, because the root view doubles as this field. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout mainNewArrivalBannerProductLayout = (RelativeLayout) rootView;

      id = R.id.main_new_arrival_banner_product_simple_img;
      WebsiteG2CornerImageView mainNewArrivalBannerProductSimpleImg = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerProductSimpleImg == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_product_top_first_img;
      WebsiteG2CornerImageView mainNewArrivalBannerProductTopFirstImg = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerProductTopFirstImg == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_product_top_img;
      ImageView mainNewArrivalBannerProductTopImg = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerProductTopImg == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_product_top_second_img;
      WebsiteG2CornerImageView mainNewArrivalBannerProductTopSecondImg = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerProductTopSecondImg == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_banner_product_top_wrapper;
      RelativeLayout mainNewArrivalBannerProductTopWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalBannerProductTopWrapper == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. rootView is cast again for rootLayout, so
      // both root fields end up as the same object.
      return new MainNewArrivalBannerProductBinding((RelativeLayout) rootView, mainNewArrivalBannerProductBottomImgLeft,
          mainNewArrivalBannerProductBottomImgRight, mainNewArrivalBannerProductBottomImgWrapper, mainNewArrivalBannerProductBottomItemLayout, bottomItemLeft, bottomItemRight,
          floorInfo, mainNewArrivalBannerProductLayout, mainNewArrivalBannerProductSimpleImg, mainNewArrivalBannerProductTopFirstImg, mainNewArrivalBannerProductTopImg, mainNewArrivalBannerProductTopSecondImg, mainNewArrivalBannerProductTopWrapper);
    }
    // getResourceName gives the full package:type/entry name. For example, a failed floor_info
    // lookup yields a message ending in ":id/main_new_arrival_banner_product_floor_info".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of both bind() and
    // inflate().
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
