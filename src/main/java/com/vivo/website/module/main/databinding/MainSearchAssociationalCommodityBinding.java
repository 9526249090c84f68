/*
 * Binds the main_search_associational_commodity layout to typed fields for its text views, sale
 * row, image and message containers. inflate creates the tree without attaching it, optionally
 * adds it to the parent, then calls bind. bind looks up nine children by ID one after another and
 * builds the binding only when all of them are present. The container field is not looked up: it
 * is the same RelativeLayout as the root, so callers can reach the root through either name. Any
 * missing child stops bind with an exception naming that ID.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.module.main.R;

/**
 * A view binding class for the view 'main_search_associational_commodity.xml'.
 */
public final class MainSearchAssociationalCommodityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView commodityDiscount;

  @NonNull
  public final TextView commodityLabelSoldOut;

  @NonNull
  public final TextView commodityMarketPrice;

  @NonNull
  public final TextView commoditySalePrice;

  @NonNull
  public final TextView commodityShortName;

  @NonNull
  public final LinearLayout saleLayout;

  /**
   * Holds the same object as root, not a separate child; bind sets it by casting rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView searchAssociationalCommodityImg;

  @NonNull
  public final RelativeLayout searchAssociationalCommodityImgLayout;

  @NonNull
  public final RelativeLayout searchAssociationalCommodityMsg;

  /**
   * Only stores references; bind, its sole caller, does every lookup and null check beforehand, so
   * no field here can be null.
   */
  private MainSearchAssociationalCommodityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commodityDiscount, @NonNull TextView commodityLabelSoldOut,
      @NonNull TextView commodityMarketPrice, @NonNull TextView commoditySalePrice,
      @NonNull TextView commodityShortName, @NonNull LinearLayout saleLayout,
      @NonNull RelativeLayout container, @NonNull ImageView searchAssociationalCommodityImg,
      @NonNull RelativeLayout searchAssociationalCommodityImgLayout,
      @NonNull RelativeLayout searchAssociationalCommodityMsg) {
    this.root = rootView;
    this.commodityDiscount = commodityDiscount;
    this.commodityLabelSoldOut = commodityLabelSoldOut;
    this.commodityMarketPrice = commodityMarketPrice;
    this.commoditySalePrice = commoditySalePrice;
    this.commodityShortName = commodityShortName;
    this.saleLayout = saleLayout;
    this.container = container;
    this.searchAssociationalCommodityImg = searchAssociationalCommodityImg;
    this.searchAssociationalCommodityImgLayout = searchAssociationalCommodityImgLayout;
    this.searchAssociationalCommodityMsg = searchAssociationalCommodityMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainSearchAssociationalCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the root take layout params from the parent,
    // while inflate still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.main_search_associational_commodity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent even though the
      // parameter is nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchAssociationalCommodityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next ID in id and then looks it up, so a break leaves id on the missing
    // view. Across the nine lookups, only the first absent ID in this order is reported, even if
    // later ones are also missing.
    missingId: {
      id = R.id.commodity_discount;
      TextView commodityDiscount = ViewBindings.findChildViewById(rootView, id);
      if (commodityDiscount == null) {
        break missingId;
      }

      id = R.id.commodity_label_sold_out;
      TextView commodityLabelSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (commodityLabelSoldOut == null) {
        break missingId;
      }

      id = R.id.commodity_market_price;
      TextView commodityMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (commodityMarketPrice == null) {
        break missingId;
      }

      id = R.id.commodity_sale_price;
      TextView commoditySalePrice = ViewBindings.findChildViewById(rootView, id);
      if (commoditySalePrice == null) {
        break missingId;
      }

      id = R.id.commodity_short_name;
      TextView commodityShortName = ViewBindings.findChildViewById(rootView, id);
      if (commodityShortName == null) {
        break missingId;
      }

      id = R.id.sale_layout;
      LinearLayout saleLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleLayout == null) {
        break missingId;
      }

      // No lookup here, because container is the root itself; it cannot be missing and needs no
      // check.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.search_associational_commodity_img;
      ImageView searchAssociationalCommodityImg = ViewBindings.findChildViewById(rootView, id);
      if (searchAssociationalCommodityImg == null) {
        break missingId;
      }

      id = R.id.search_associational_commodity_img_layout;
      RelativeLayout searchAssociationalCommodityImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAssociationalCommodityImgLayout == null) {
        break missingId;
      }

      id = R.id.search_associational_commodity_msg;
      RelativeLayout searchAssociationalCommodityMsg = ViewBindings.findChildViewById(rootView, id);
      if (searchAssociationalCommodityMsg == null) {
        break missingId;
      }

      // The first argument and container are the same rootView cast to RelativeLayout, so root and
      // container always refer to one object.
      return new MainSearchAssociationalCommodityBinding((RelativeLayout) rootView,
          commodityDiscount, commodityLabelSoldOut, commodityMarketPrice, commoditySalePrice,
          commodityShortName, saleLayout, container, searchAssociationalCommodityImg,
          searchAssociationalCommodityImgLayout, searchAssociationalCommodityMsg);
    }
    // Reached only after a break. The full resource name, in package:type/entry form, is appended
    // to the fixed prefix to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
