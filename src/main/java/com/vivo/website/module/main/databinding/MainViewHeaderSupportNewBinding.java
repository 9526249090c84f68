/*
 * Binds a support header rooted in a RelativeLayout to five child views: an account view, a nested
 * RelativeLayout and three custom entry views. inflate builds the tree and passes it to bind,
 * which looks up each child by id in order and stores them with the root in final fields. The
 * first missing id ends binding with a NullPointerException.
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

import com.vivo.website.module.main.R;
import com.vivo.website.unit.support.branotro.supportEnter.SupportBranotroCardEnter;
import com.vivo.website.unit.support.membercenter.SupportMemberCenterEnterView;
import com.vivo.website.unit.support.shop.AccountView;
import com.vivo.website.unit.support.shop.ShopServiceView;

public final class MainViewHeaderSupportNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AccountView accountView;

  /**
   * Unlike the root-cast fields in the other bindings, this is a separate descendant found by the
   * fragment_support_entire_header id, not the root itself.
   */
  @NonNull
  public final RelativeLayout entireHeader;

  @NonNull
  public final SupportBranotroCardEnter branotroCardEnter;

  @NonNull
  public final SupportMemberCenterEnterView memberCenterView;

  @NonNull
  public final ShopServiceView shopServiceView;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private MainViewHeaderSupportNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountView accountView, @NonNull RelativeLayout entireHeader,
      @NonNull SupportBranotroCardEnter branotroCardEnter,
      @NonNull SupportMemberCenterEnterView memberCenterView,
      @NonNull ShopServiceView shopServiceView) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.entireHeader = entireHeader;
    this.branotroCardEnter = branotroCardEnter;
    this.memberCenterView = memberCenterView;
    this.shopServiceView = shopServiceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewHeaderSupportNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no LayoutParams from a parent at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewHeaderSupportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_view_header_support_new, parent, false);
    if (attachToParent) {
      // Added before bind runs, so a bind failure leaves the view in parent; a true attachToParent
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewHeaderSupportNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Field names differ from their ids, e.g. accountView comes from
      // fragment_support_account_view, and this mapping exists only in bind.
      id = R.id.fragment_support_account_view;
      AccountView accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.fragment_support_entire_header;
      RelativeLayout entireHeader = ViewBindings.findChildViewById(rootView, id);
      if (entireHeader == null) {
        break missingId;
      }

      id = R.id.fragment_support_branotro_view;
      SupportBranotroCardEnter branotroCardEnter = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardEnter == null) {
        break missingId;
      }

      id = R.id.fragment_support_member_view;
      SupportMemberCenterEnterView memberCenterView = ViewBindings.findChildViewById(rootView, id);
      if (memberCenterView == null) {
        break missingId;
      }

      id = R.id.fragment_support_shop_view;
      ShopServiceView shopServiceView = ViewBindings.findChildViewById(rootView, id);
      if (shopServiceView == null) {
        break missingId;
      }

      // The root's cast to RelativeLayout happens only here, after all five lookups pass; any
      // other root type throws ClassCastException.
      return new MainViewHeaderSupportNewBinding((RelativeLayout) rootView, accountView,
          entireHeader, branotroCardEnter, memberCenterView, shopServiceView);
    }
    // id holds the failed lookup, e.g. fragment_support_shop_view when only the shop view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
