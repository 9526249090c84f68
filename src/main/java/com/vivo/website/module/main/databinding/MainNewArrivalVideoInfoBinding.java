/*
 * Binds the main_new_arrival_video_info layout. inflate() builds the view tree and forwards its
 * root to bind(), which resolves five children by id, including the button, its icon and its text,
 * and reuses the root LinearLayout as container. An instance is created only when all five are
 * present; otherwise bind() throws with the missing id's name.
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

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;
import com.vivo.website.module.main.R;

public final class MainNewArrivalVideoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final WebsiteG2CornerLinearLayout mainNewArrivalVideoInfoBtn;

  @NonNull
  public final ImageView mainNewArrivalVideoInfoBtnIcon;

  /**
   * Bound from the main_new_arrival_video_info_btn_text id, although the field name differs from
   * that id.
   */
  @NonNull
  public final TextView btnText;

  /**
   * Not looked up by id. It is rootView cast to LinearLayout, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView mainNewArrivalVideoInfoSubTitle;

  @NonNull
  public final TextView mainNewArrivalVideoInfoTitle;

  private MainNewArrivalVideoInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull WebsiteG2CornerLinearLayout mainNewArrivalVideoInfoBtn, @NonNull ImageView mainNewArrivalVideoInfoBtnIcon,
      @NonNull TextView btnText, @NonNull LinearLayout container, @NonNull TextView mainNewArrivalVideoInfoSubTitle,
      @NonNull TextView mainNewArrivalVideoInfoTitle) {
    this.rootLayout = rootLayout;
    this.mainNewArrivalVideoInfoBtn = mainNewArrivalVideoInfoBtn;
    this.mainNewArrivalVideoInfoBtnIcon = mainNewArrivalVideoInfoBtnIcon;
    this.btnText = btnText;
    this.container = container;
    this.mainNewArrivalVideoInfoSubTitle = mainNewArrivalVideoInfoSubTitle;
    this.mainNewArrivalVideoInfoTitle = mainNewArrivalVideoInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainNewArrivalVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the result is the layout's root view itself. With true, inflate()
    // would return parent, and bind() would receive the wrong view.
    View root = inflater.inflate(R.layout.main_new_arrival_video_info, parent, false);
    if (attachToParent) {
      // Done manually after inflation. A null parent with attachToParent set fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewArrivalVideoInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id for the error
    // message.
    missingId: {
      id = R.id.main_new_arrival_video_info_btn;
      WebsiteG2CornerLinearLayout mainNewArrivalVideoInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalVideoInfoBtn == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_video_info_btn_icon;
      ImageView mainNewArrivalVideoInfoBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalVideoInfoBtnIcon == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_video_info_btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the three button
      // lookups have passed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.main_new_arrival_video_info_subTitle;
      TextView mainNewArrivalVideoInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalVideoInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_video_info_title;
      TextView mainNewArrivalVideoInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalVideoInfoTitle == null) {
        break missingId;
      }

      // rootView appears twice among the arguments, once as rootLayout and once as container, so
      // both fields hold the same view.
      return new MainNewArrivalVideoInfoBinding((LinearLayout) rootView, mainNewArrivalVideoInfoBtn, mainNewArrivalVideoInfoBtnIcon, btnText,
          container, mainNewArrivalVideoInfoSubTitle, mainNewArrivalVideoInfoTitle);
    }
    // For example, a missing subtitle resolves to a name ending in
    // ":id/main_new_arrival_video_info_subTitle", keeping the id's mixed case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
