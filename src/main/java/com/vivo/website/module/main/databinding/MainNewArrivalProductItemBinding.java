/*
 * Binds the main_new_arrival_product_item layout, exposing its image, name, price, two price
 * labels, price row, seller point and EnergyLabelWidget as typed final fields. inflate() creates
 * the tree and delegates to bind(). bind() looks up eight children by id in a fixed order, stops
 * at the first one absent, and uses the root LinearLayout itself for the ninth view field. Only a
 * complete set reaches the private constructor, which stores the references without further
 * checks.
 */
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
import com.vivo.website.widget.energylabel.EnergyLabelWidget;

public final class MainNewArrivalProductItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same view as mainNewArrivalProductItemLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EnergyLabelWidget mainNewArrivalEnergyLabel;

  @NonNull
  public final ImageView mainNewArrivalProductItemImage;

  /**
   * Filled by casting rootView rather than through findChildViewById, so it cannot trigger the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout mainNewArrivalProductItemLayout;

  @NonNull
  public final TextView mainNewArrivalProductItemName;

  @NonNull
  public final TextView mainNewArrivalProductItemPrice;

  @NonNull
  public final TextView mainNewArrivalProductItemPriceLabelBack;

  @NonNull
  public final TextView mainNewArrivalProductItemPriceLabelFront;

  @NonNull
  public final LinearLayout mainNewArrivalProductItemPriceLayout;

  @NonNull
  public final TextView mainNewArrivalProductItemSellerPoint;

  /**
   * Private, so bind() is the only caller, and each argument has been null-checked before it
   * arrives.
   */
  private MainNewArrivalProductItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull EnergyLabelWidget mainNewArrivalEnergyLabel, @NonNull ImageView mainNewArrivalProductItemImage,
      @NonNull LinearLayout mainNewArrivalProductItemLayout, @NonNull TextView mainNewArrivalProductItemName, @NonNull TextView mainNewArrivalProductItemPrice,
      @NonNull TextView mainNewArrivalProductItemPriceLabelBack, @NonNull TextView mainNewArrivalProductItemPriceLabelFront,
      @NonNull LinearLayout mainNewArrivalProductItemPriceLayout, @NonNull TextView mainNewArrivalProductItemSellerPoint) {
    this.rootLayout = rootLayout;
    this.mainNewArrivalEnergyLabel = mainNewArrivalEnergyLabel;
    this.mainNewArrivalProductItemImage = mainNewArrivalProductItemImage;
    this.mainNewArrivalProductItemLayout = mainNewArrivalProductItemLayout;
    this.mainNewArrivalProductItemName = mainNewArrivalProductItemName;
    this.mainNewArrivalProductItemPrice = mainNewArrivalProductItemPrice;
    this.mainNewArrivalProductItemPriceLabelBack = mainNewArrivalProductItemPriceLabelBack;
    this.mainNewArrivalProductItemPriceLabelFront = mainNewArrivalProductItemPriceLabelFront;
    this.mainNewArrivalProductItemPriceLayout = mainNewArrivalProductItemPriceLayout;
    this.mainNewArrivalProductItemSellerPoint = mainNewArrivalProductItemSellerPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainNewArrivalProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate() from returning parent. The returned view is the layout's own
    // root, which is what bind() expects.
    View root = inflater.inflate(R.layout.main_new_arrival_product_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The root joins parent before bind()
      // checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewArrivalProductItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On break, id holds the id of the child that could not be found, since every lookup assigns
    // id first.
    missingId: {
      id = R.id.main_new_arrival_energy_label;
      // findChildViewById calls findViewById on each direct child of rootView. Views nested deeper
      // are therefore found too, but an id set on rootView itself is not.
      EnergyLabelWidget mainNewArrivalEnergyLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalEnergyLabel == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_img;
      ImageView mainNewArrivalProductItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalProductItemImage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Otherwise a ClassCastException is thrown here instead of
      // the missing-view NullPointerException.
      LinearLayout mainNewArrivalProductItemLayout = (LinearLayout) rootView;

      id = R.id.main_new_arrival_product_item_name;
      TextView mainNewArrivalProductItemName = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalProductItemName == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_price;
      TextView mainNewArrivalProductItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalProductItemPrice == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_price_label_back;
      TextView mainNewArrivalProductItemPriceLabelBack = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalProductItemPriceLabelBack == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_price_label_front;
      TextView mainNewArrivalProductItemPriceLabelFront = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalProductItemPriceLabelFront == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_price_layout;
      LinearLayout mainNewArrivalProductItemPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalProductItemPriceLayout == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_seller_point;
      TextView mainNewArrivalProductItemSellerPoint = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalProductItemSellerPoint == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The root is cast again here
      // for rootLayout.
      return new MainNewArrivalProductItemBinding((LinearLayout) rootView, mainNewArrivalEnergyLabel, mainNewArrivalProductItemImage,
          mainNewArrivalProductItemLayout, mainNewArrivalProductItemName, mainNewArrivalProductItemPrice, mainNewArrivalProductItemPriceLabelBack, mainNewArrivalProductItemPriceLabelFront, mainNewArrivalProductItemPriceLayout, mainNewArrivalProductItemSellerPoint);
    }
    // If id has no resource entry, getResourceName throws Resources.NotFoundException instead of
    // returning a name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package name and, for example,
    // ":id/main_new_arrival_product_item_seller_point".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
