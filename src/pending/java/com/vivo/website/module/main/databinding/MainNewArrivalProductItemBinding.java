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

/**
 * Binding for main_new_arrival_product_item: eight child views plus the root. getRoot returns the
 * root, and container holds the same instance.
 */
public final class MainNewArrivalProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EnergyLabelWidget energyLabel;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabelBack;

  @NonNull
  public final TextView priceLabelFront;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView sellerPoint;

  private MainNewArrivalProductItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull EnergyLabelWidget energyLabel, @NonNull ImageView productImg,
      @NonNull LinearLayout container, @NonNull TextView name, @NonNull TextView price,
      @NonNull TextView priceLabelBack, @NonNull TextView priceLabelFront,
      @NonNull LinearLayout priceLayout, @NonNull TextView sellerPoint) {
    this.rootLayout = rootLayout;
    this.energyLabel = energyLabel;
    this.productImg = productImg;
    this.container = container;
    this.name = name;
    this.price = price;
    this.priceLabelBack = priceLabelBack;
    this.priceLabelFront = priceLabelFront;
    this.priceLayout = priceLayout;
    this.sellerPoint = sellerPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainNewArrivalProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so parent only supplies layout params. Adding
    // it to parent is left to the check below.
    View root = inflater.inflate(R.layout.main_new_arrival_product_item, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewArrivalProductItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field-name order, not layout order. The reported ID is the first missing one
    // in this sequence. For example, if both price and sellerPoint are absent, price is named.
    missingId: {
      id = R.id.main_new_arrival_energy_label;
      EnergyLabelWidget energyLabel = ViewBindings.findChildViewById(rootView, id);
      if (energyLabel == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_img;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A wrong root type is only caught once energyLabel and
      // productImg have been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.main_new_arrival_product_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_price_label_back;
      TextView priceLabelBack = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelBack == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_price_label_front;
      TextView priceLabelFront = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelFront == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_product_item_seller_point;
      TextView sellerPoint = ViewBindings.findChildViewById(rootView, id);
      if (sellerPoint == null) {
        break missingId;
      }

      return new MainNewArrivalProductItemBinding((LinearLayout) rootView, energyLabel, productImg,
          container, name, price, priceLabelBack, priceLabelFront, priceLayout, sellerPoint);
    }
    // id was last set by the lookup that returned null, so this resolves that child's name, not
    // the root's.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, never returned as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
