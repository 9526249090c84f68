/*
 * Binds the recommended-product variant of a search result. bind looks up nine child views by id,
 * among them a VListHeading used as the top title, casts the root to LinearLayout and stores
 * everything in final public fields. inflate creates the view tree from its layout and routes it
 * through the same bind. Any missing child aborts binding with an exception that names the absent
 * id.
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

import com.torviria.widget.listitem.VListHeading;
import com.vivo.website.module.main.R;

public final class MainSearchResultRecommendItemViewBinding implements ViewBinding {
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
  public final VListHeading topTitle;

  private MainSearchResultRecommendItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView discountRatio, @NonNull ImageView image,
      @NonNull TextView info, @NonNull LinearLayout layout, @NonNull TextView marketPrice,
      @NonNull TextView name, @NonNull TextView salePrice, @NonNull VListHeading topTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.discountRatio = discountRatio;
    this.image = image;
    this.info = info;
    this.layout = layout;
    this.marketPrice = marketPrice;
    this.name = name;
    this.salePrice = salePrice;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSearchResultRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the root itself comes back; it is added to parent only on
    // request, which makes a non-null parent required when attachToParent is true.
    View root = inflater.inflate(R.layout.main_search_result_recommend_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchResultRecommendItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, skipping the return, so control reaches the
    // throw with id set to the view that was missing; later ids are not checked.
    missingId: {
      id = R.id.search_result_recommend_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.search_result_recommend_discount_ratio;
      TextView discountRatio = ViewBindings.findChildViewById(rootView, id);
      if (discountRatio == null) {
        break missingId;
      }

      id = R.id.search_result_recommend_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.search_result_recommend_info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.search_result_recommend_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.search_result_recommend_market_price;
      TextView marketPrice = ViewBindings.findChildViewById(rootView, id);
      if (marketPrice == null) {
        break missingId;
      }

      id = R.id.search_result_recommend_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.search_result_recommend_sale_price;
      TextView salePrice = ViewBindings.findChildViewById(rootView, id);
      if (salePrice == null) {
        break missingId;
      }

      id = R.id.search_result_recommend_top_title;
      // A view found under this id must be a VListHeading; otherwise the assignment's cast throws
      // ClassCastException instead of the missing-view exception.
      VListHeading topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The LinearLayout cast on the root is the last check, made only after every child was
      // found.
      return new MainSearchResultRecommendItemViewBinding((LinearLayout) rootView, bottomDivider,
          discountRatio, image, info, layout, marketPrice, name, salePrice, topTitle);
    }
    // Example: if only the sale-price view is absent, the seven earlier lookups succeed, id is
    // R.id.search_result_recommend_sale_price, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
