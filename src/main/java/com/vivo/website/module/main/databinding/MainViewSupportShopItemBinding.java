/*
 * Binds the shop item layout, which is inflated straight into a caller-supplied parent, to typed
 * references for its icon, its shopSubRed text view and its title. inflate attaches the layout's
 * views to parent and binds parent as the root. bind then resolves the three children in order and
 * throws, naming the first one missing.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.module.main.R;

public final class MainViewSupportShopItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView shopSubIcon;

  @NonNull
  public final TextView shopSubRed;

  @NonNull
  public final VivoTextView shopSubTitle;

  private MainViewSupportShopItemBinding(@NonNull View rootView, @NonNull ImageView shopSubIcon,
      @NonNull TextView shopSubRed, @NonNull VivoTextView shopSubTitle) {
    this.rootView = rootView;
    this.shopSubIcon = shopSubIcon;
    this.shopSubRed = shopSubRed;
    this.shopSubTitle = shopSubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewSupportShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked explicitly because inflating attaches into it and it then becomes the root
    // that getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.main_view_support_shop_item, parent);
    // bind receives parent, so its lookups search all of parent's descendants rather than only the
    // views just inflated.
    return bind(parent);
  }

  @NonNull
  public static MainViewSupportShopItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's id, so a break reports the missing view. For example, if
    // shop_sub_title is absent, the icon and shopSubRed lookups pass and the message names
    // shop_sub_title.
    missingId: {
      id = R.id.shop_sub_icon;
      ImageView shopSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopSubIcon == null) {
        break missingId;
      }

      id = R.id.shop_sub_red;
      TextView shopSubRed = ViewBindings.findChildViewById(rootView, id);
      if (shopSubRed == null) {
        break missingId;
      }

      id = R.id.shop_sub_title;
      VivoTextView shopSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopSubTitle == null) {
        break missingId;
      }

      return new MainViewSupportShopItemBinding(rootView, shopSubIcon, shopSubRed, shopSubTitle);
    }
    // The numeric id is turned into its resource name so the thrown message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
