/*
 * Binds the main_notify_callbak_banner layout to typed references. inflate builds the view tree
 * without attaching it, adds it to the parent when asked, and hands it to bind. bind looks up the
 * TipsCard child by ID and wraps it together with the LinearLayout root. If the child is missing,
 * bind throws instead of returning a partial binding.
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

/**
 * A view binding class for the view 'main_notify_callbak_banner.xml'.
 */
public final class MainNotifyCallbakBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TipsCard notifyTipsCard;

  private MainNotifyCallbakBannerBinding(@NonNull LinearLayout root,
      @NonNull TipsCard notifyTipsCard) {
    this.root = root;
    this.notifyTipsCard = notifyTipsCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainNotifyCallbakBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately makes inflate return the layout's own root
    // rather than the parent, so bind always receives the LinearLayout.
    View root = inflater.inflate(R.layout.main_notify_callbak_banner, parent, false);
    if (attachToParent) {
      // parent is nullable, so attachToParent true requires a non-null parent or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNotifyCallbakBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the ID that was not
    // found, so the code after the block can name it.
    missingId: {
      id = R.id.notify_tips_card;
      TipsCard notifyTipsCard = ViewBindings.findChildViewById(rootView, id);
      if (notifyTipsCard == null) {
        break missingId;
      }

      return new MainNotifyCallbakBannerBinding((LinearLayout) rootView, notifyTipsCard);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
