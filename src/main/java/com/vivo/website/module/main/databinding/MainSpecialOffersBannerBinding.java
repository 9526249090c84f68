/*
 * Binds the special-offers banner: inflate creates the layout and passes it to bind, which finds
 * the single TipsCard child by id and keeps it with the LinearLayout root.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.tipscard.TipsCard;
import com.vivo.website.module.main.R;

public final class MainSpecialOffersBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TipsCard specialOffersTipsCard;

  private MainSpecialOffersBannerBinding(@NonNull LinearLayout rootView, @NonNull TipsCard specialOffersTipsCard) {
    this.rootView = rootView;
    this.specialOffersTipsCard = specialOffersTipsCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSpecialOffersBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the banner root itself; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.main_special_offers_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSpecialOffersBannerBinding bind(@NonNull View rootView) {
    int id;
    // A missing card breaks out of this block, so the return is skipped and id still holds
    // R.id.special_offers_tips_card when the message is built.
    missingId: {
      id = R.id.special_offers_tips_card;
      TipsCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the card is found, so a wrong root type gives
      // ClassCastException.
      return new MainSpecialOffersBannerBinding((LinearLayout) rootView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
