/*
 * Binds a tips layout whose RelativeLayout root holds a title text view and a content text view.
 * inflate creates the tree from the layout resource without attaching it, optionally adds it to
 * the parent, and passes it to bind. bind resolves both children by id in order and throws naming
 * the first one not found; otherwise it wraps them with the root.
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

import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.module.main.R;

public final class MainListItemBranotroDetailTipsContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VivoTextView tipsContent;

  @NonNull
  public final VivoTextView tipsTitle;

  private MainListItemBranotroDetailTipsContentBinding(@NonNull RelativeLayout rootView,
      @NonNull VivoTextView tipsContent, @NonNull VivoTextView tipsTitle) {
    this.rootView = rootView;
    this.tipsContent = tipsContent;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListItemBranotroDetailTipsContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, so bind below receives the item itself; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.main_list_item_branotro_detail_tips_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListItemBranotroDetailTipsContentBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // The content view is checked before the title, so when both are missing the error names
    // branotro_detail_tips_content.
    missingId: {
      id = R.id.branotro_detail_tips_content;
      VivoTextView tipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.branotro_detail_tips_title;
      VivoTextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new MainListItemBranotroDetailTipsContentBinding((RelativeLayout) rootView,
          tipsContent, tipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
