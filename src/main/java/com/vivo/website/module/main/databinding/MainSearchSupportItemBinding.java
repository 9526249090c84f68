/*
 * Binds the support item layout. bind finds the arrow, icon, name and subtitle views by id and
 * keeps them with the root, a WebsiteG2CornerConstraintLayout that is also exposed as
 * cornerLayout. inflate creates the layout and delegates to bind. A missing child stops binding
 * with an exception that names its id.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout;
import com.vivo.website.widget.ArrowImageView;
import com.vivo.website.module.main.R;

public final class MainSearchSupportItemBinding implements ViewBinding {
  @NonNull
  private final com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout rootView;

  @NonNull
  public final ArrowImageView seeMore;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout cornerLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  private MainSearchSupportItemBinding(
      @NonNull com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout rootView,
      @NonNull ArrowImageView seeMore, @NonNull ImageView icon,
      @NonNull com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout cornerLayout,
      @NonNull TextView name, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.seeMore = seeMore;
    this.icon = icon;
    this.cornerLayout = cornerLayout;
    this.name = name;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSearchSupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root is returned; attachToParent true adds it to parent,
    // which then must not be null.
    View root = inflater.inflate(R.layout.main_search_support_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchSupportItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking from this block skips the return and leads to the throw below, carrying in id the
    // first id that could not be found.
    missingId: {
      id = R.id.iv_see_more;
      ArrowImageView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.iv_support_item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // cornerLayout is the root view itself, not a child found by id, so rootView and
      // cornerLayout refer to one object; a root of another type fails here with
      // ClassCastException after the arrow and icon lookups, before name and subtitle are checked.
      com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout cornerLayout = (com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout) rootView;

      id = R.id.tv_support_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_support_item_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new MainSearchSupportItemBinding((com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout) rootView, seeMore, icon, cornerLayout, name, subtitle);
    }
    // For example, a missing subtitle leaves id at R.id.tv_support_item_subtitle, whose resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
