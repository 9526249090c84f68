/*
 * Binds the search-result item layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds each of the ten child views by id, casts the root to LinearLayout and
 * stores all of them in a final instance. Callers then reach the views through the public fields
 * without further lookups. Binding fails as a whole: the first missing child stops the lookups and
 * raises an exception naming it.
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

public final class MainSearchResultItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView discountRatio;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView marketPrice;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final TextView soldOut;

  @NonNull
  public final View topDivider;

  private MainSearchResultItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView discountRatio, @NonNull ImageView image,
      @NonNull TextView info, @NonNull LinearLayout layout, @NonNull TextView marketPrice,
      @NonNull TextView name, @NonNull TextView salePrice, @NonNull TextView soldOut,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.discountRatio = discountRatio;
    this.image = image;
    this.info = info;
    this.layout = layout;
    this.marketPrice = marketPrice;
    this.name = name;
    this.salePrice = salePrice;
    this.soldOut = soldOut;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSearchResultItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root itself instead of the parent, while the parent
    // still shapes its layout params; attachToParent true therefore needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.main_search_result_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchResultItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit for any missing view: each break jumps past the
    // constructor call to the error code below, with id still holding the id that failed.
    missingId: {
      id = R.id.search_result_item_bottom_divider;
      // findChildViewById returns null when no matching view is found; its result is cast to the
      // declared type, so a view of another class fails with ClassCastException instead.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.search_result_item_discount_ratio;
      TextView discountRatio = ViewBindings.findChildViewById(rootView, id);
      if (discountRatio == null) {
        break missingId;
      }

      id = R.id.search_result_item_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.search_result_item_info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.search_result_item_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.search_result_item_market_price;
      TextView marketPrice = ViewBindings.findChildViewById(rootView, id);
      if (marketPrice == null) {
        break missingId;
      }

      id = R.id.search_result_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.search_result_item_sale_price;
      TextView salePrice = ViewBindings.findChildViewById(rootView, id);
      if (salePrice == null) {
        break missingId;
      }

      id = R.id.search_result_item_sold_out;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      id = R.id.search_result_item_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new MainSearchResultItemViewBinding((LinearLayout) rootView, bottomDivider,
          discountRatio, image, info, layout, marketPrice, name, salePrice, soldOut, topDivider);
    }
    // Resolves the failed id to its resource name for the message; for example, if the name view
    // is absent, id holds R.id.search_result_item_name and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
