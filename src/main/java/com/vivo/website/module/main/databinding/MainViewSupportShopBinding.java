/*
 * Binds the shop support layout, whose views are inflated directly into a caller-supplied parent,
 * to typed references. These cover the shop container, the status row, the orders title and
 * see-more views, four service items and the orders carousel. inflate adds the layout's views to
 * parent and then binds parent itself, so the binding's root is the caller's container, not a view
 * created here. bind resolves the ten children in a fixed order and either returns a complete
 * binding or throws naming the first missing one.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.support.shop.ShopOrdersCarouselView;
import com.vivo.website.unit.support.shop.ShopServiceItemView;

public final class MainViewSupportShopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebsiteG2CornerLinearLayout llShopContainer;

  @NonNull
  public final LinearLayout llShopStatus;

  @NonNull
  public final TextView ordersSeeMore;

  @NonNull
  public final LinearLayout ordersSeeMoreWrapper;

  @NonNull
  public final LinearLayout ordersTitle;

  @NonNull
  public final ShopServiceItemView shopItem1;

  @NonNull
  public final ShopServiceItemView shopItem2;

  @NonNull
  public final ShopServiceItemView shopItem3;

  @NonNull
  public final ShopServiceItemView shopItem4;

  @NonNull
  public final ShopOrdersCarouselView shopOrdersCarouselView;

  private MainViewSupportShopBinding(@NonNull View rootView,
      @NonNull WebsiteG2CornerLinearLayout llShopContainer, @NonNull LinearLayout llShopStatus,
      @NonNull TextView ordersSeeMore, @NonNull LinearLayout ordersSeeMoreWrapper,
      @NonNull LinearLayout ordersTitle, @NonNull ShopServiceItemView shopItem1,
      @NonNull ShopServiceItemView shopItem2, @NonNull ShopServiceItemView shopItem3,
      @NonNull ShopServiceItemView shopItem4,
      @NonNull ShopOrdersCarouselView shopOrdersCarouselView) {
    this.rootView = rootView;
    this.llShopContainer = llShopContainer;
    this.llShopStatus = llShopStatus;
    this.ordersSeeMore = ordersSeeMore;
    this.ordersSeeMoreWrapper = ordersSeeMoreWrapper;
    this.ordersTitle = ordersTitle;
    this.shopItem1 = shopItem1;
    this.shopItem2 = shopItem2;
    this.shopItem3 = shopItem3;
    this.shopItem4 = shopItem4;
    this.shopOrdersCarouselView = shopOrdersCarouselView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a parent and no attach flag always attaches the layout's views to parent, so
   * parent is required and becomes the root.
   */
  @NonNull
  public static MainViewSupportShopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so this check fails with the message
    // "parent" before inflate is handed null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.main_view_support_shop, parent);
    // Binding parent rather than an inflated root means the lookups below search all of parent's
    // descendants, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static MainViewSupportShopBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view. For example, if
    // shop_item3 is absent, the first seven lookups (container through shop_item2) pass, the
    // eighth fails, and the exception names shop_item3.
    missingId: {
      id = R.id.ll_shop_container;
      WebsiteG2CornerLinearLayout llShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShopContainer == null) {
        break missingId;
      }

      id = R.id.ll_shop_status;
      LinearLayout llShopStatus = ViewBindings.findChildViewById(rootView, id);
      if (llShopStatus == null) {
        break missingId;
      }

      id = R.id.orders_see_more;
      TextView ordersSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (ordersSeeMore == null) {
        break missingId;
      }

      id = R.id.orders_see_more_wrapper;
      LinearLayout ordersSeeMoreWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ordersSeeMoreWrapper == null) {
        break missingId;
      }

      id = R.id.orders_title;
      LinearLayout ordersTitle = ViewBindings.findChildViewById(rootView, id);
      if (ordersTitle == null) {
        break missingId;
      }

      id = R.id.shop_item1;
      ShopServiceItemView shopItem1 = ViewBindings.findChildViewById(rootView, id);
      if (shopItem1 == null) {
        break missingId;
      }

      id = R.id.shop_item2;
      ShopServiceItemView shopItem2 = ViewBindings.findChildViewById(rootView, id);
      if (shopItem2 == null) {
        break missingId;
      }

      id = R.id.shop_item3;
      ShopServiceItemView shopItem3 = ViewBindings.findChildViewById(rootView, id);
      if (shopItem3 == null) {
        break missingId;
      }

      id = R.id.shop_item4;
      ShopServiceItemView shopItem4 = ViewBindings.findChildViewById(rootView, id);
      if (shopItem4 == null) {
        break missingId;
      }

      id = R.id.shop_orders_carousel_view;
      ShopOrdersCarouselView shopOrdersCarouselView = ViewBindings.findChildViewById(rootView, id);
      if (shopOrdersCarouselView == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any View that contains these ten ids, whatever
      // its class.
      return new MainViewSupportShopBinding(rootView, llShopContainer, llShopStatus, ordersSeeMore,
          ordersSeeMoreWrapper, ordersTitle, shopItem1, shopItem2, shopItem3, shopItem4,
          shopOrdersCarouselView);
    }
    // getResourceName converts the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
