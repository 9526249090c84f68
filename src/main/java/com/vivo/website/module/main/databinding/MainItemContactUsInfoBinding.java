/*
 * Binds one contact entry layout, a RelativeLayout holding an icon, a remark and two title text
 * views, to typed fields. inflate builds the view tree and hands it to bind. bind looks up each
 * required child by id and fails with the missing view's resource name if any is absent. getRoot
 * then returns the layout root.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.module.main.R;

public final class MainItemContactUsInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final TextView contactRemark;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final TextView contactTitleSingle;

  /**
   * Same object as the root: bind casts the root view itself rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  private MainItemContactUsInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contactIcon, @NonNull TextView contactRemark,
      @NonNull TextView contactTitle, @NonNull TextView contactTitleSingle,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.contactRemark = contactRemark;
    this.contactTitle = contactTitle;
    this.contactTitleSingle = contactTitleSingle;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemContactUsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.main_item_contact_us_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemContactUsInfoBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that failed; for
    // example, if the icon is found but the remark is not, the exception names the contact_remark
    // entry.
    missingId: {
      id = R.id.contact_icon;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contact_remark;
      TextView contactRemark = ViewBindings.findChildViewById(rootView, id);
      if (contactRemark == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.contact_title_single;
      TextView contactTitleSingle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitleSingle == null) {
        break missingId;
      }

      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new MainItemContactUsInfoBinding((RelativeLayout) rootView, contactIcon,
          contactRemark, contactTitle, contactTitleSingle, contentLayout);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
