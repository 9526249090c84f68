/*
 * Holds typed references to the views of a personal-info card whose root is a
 * WebsiteG2CornerLinearLayout, and is built only through bind. bind looks up each required child
 * by resource id in a fixed order and stops at the first one that is absent, throwing with that
 * id's resource name. When every child is present, bind hands them to the private constructor,
 * which stores them in final fields. The root view fills both rootView and rootLayout, so
 * getRoot() and rootLayout are the same instance.
 */
package com.vivo.website.module.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;
import com.vivo.website.module.main.R;

public final class MainBranotroPersonalInfoCardBinding implements ViewBinding {
  @NonNull
  private final WebsiteG2CornerLinearLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * This is the same object as rootView: bind casts the passed root instead of searching for it,
   * so this field is the card's outer container, not one of its children.
   */
  @NonNull
  public final WebsiteG2CornerLinearLayout rootLayout;

  @NonNull
  public final WebsiteG2CornerLinearLayout llPersonalInfoContainer;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument reaches it as
   * null; each ewPersonalInfo* parameter is stored under the shorter public field name.
   */
  private MainBranotroPersonalInfoCardBinding(@NonNull WebsiteG2CornerLinearLayout rootView,
      @NonNull ImageView ewPersonalInfoDeleteBtn, @NonNull TextView ewPersonalInfoGender,
      @NonNull TextView ewPersonalInfoGenderLabel,
      @NonNull LinearLayout ewPersonalInfoGenderLayout, @NonNull ImageView ewPersonalInfoIcon,
      @NonNull TextView ewPersonalInfoName, @NonNull TextView ewPersonalInfoNameLabel,
      @NonNull LinearLayout ewPersonalInfoNameLayout, @NonNull TextView ewPersonalInfoPhone,
      @NonNull TextView ewPersonalInfoPhoneLabel, @NonNull LinearLayout ewPersonalInfoPhoneLayout,
      @NonNull WebsiteG2CornerLinearLayout rootLayout,
      @NonNull WebsiteG2CornerLinearLayout llPersonalInfoContainer) {
    this.rootView = rootView;
    this.deleteBtn = ewPersonalInfoDeleteBtn;
    this.gender = ewPersonalInfoGender;
    this.genderLabel = ewPersonalInfoGenderLabel;
    this.genderLayout = ewPersonalInfoGenderLayout;
    this.icon = ewPersonalInfoIcon;
    this.name = ewPersonalInfoName;
    this.nameLabel = ewPersonalInfoNameLabel;
    this.nameLayout = ewPersonalInfoNameLayout;
    this.phone = ewPersonalInfoPhone;
    this.phoneLabel = ewPersonalInfoPhoneLabel;
    this.phoneLayout = ewPersonalInfoPhoneLayout;
    this.rootLayout = rootLayout;
    this.llPersonalInfoContainer = llPersonalInfoContainer;
  }

  @Override
  @NonNull
  public WebsiteG2CornerLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view already inflated from the card layout. rootView must itself be a
   * WebsiteG2CornerLinearLayout, and each id below must exist somewhere beneath it.
   */
  @NonNull
  public static MainBranotroPersonalInfoCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the exception code. The lookups run in declaration order, so if both phone_label
    // and phone_layout are absent, only ew_personal_info_phone_label is reported.
    missingId: {
      id = R.id.ew_personal_info_delete_btn;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when the id is absent or rootView is not a ViewGroup.
      ImageView ewPersonalInfoDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoDeleteBtn == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_gender;
      TextView ewPersonalInfoGender = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoGender == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_gender_label;
      TextView ewPersonalInfoGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoGenderLabel == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_gender_layout;
      LinearLayout ewPersonalInfoGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoGenderLayout == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_icon;
      ImageView ewPersonalInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoIcon == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_name;
      TextView ewPersonalInfoName = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoName == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_name_label;
      TextView ewPersonalInfoNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoNameLabel == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_name_layout;
      LinearLayout ewPersonalInfoNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoNameLayout == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_phone;
      TextView ewPersonalInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoPhone == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_phone_label;
      TextView ewPersonalInfoPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoPhoneLabel == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_phone_layout;
      LinearLayout ewPersonalInfoPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoPhoneLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the child search never matches rootView
      // itself. A ViewGroup of another type that has every earlier child fails here with
      // ClassCastException, not with the missing-view exception.
      WebsiteG2CornerLinearLayout rootLayout = (WebsiteG2CornerLinearLayout) rootView;

      id = R.id.ll_personal_info_container;
      // The generic lookup takes its type from this assignment, so a view with this id but another
      // class throws ClassCastException here instead of returning null.
      WebsiteG2CornerLinearLayout llPersonalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalInfoContainer == null) {
        break missingId;
      }

      return new MainBranotroPersonalInfoCardBinding((WebsiteG2CornerLinearLayout) rootView,
          ewPersonalInfoDeleteBtn, ewPersonalInfoGender, ewPersonalInfoGenderLabel,
          ewPersonalInfoGenderLayout, ewPersonalInfoIcon, ewPersonalInfoName,
          ewPersonalInfoNameLabel, ewPersonalInfoNameLayout, ewPersonalInfoPhone,
          ewPersonalInfoPhoneLabel, ewPersonalInfoPhoneLayout, rootLayout, llPersonalInfoContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name string, so the message
    // ends with id/ew_personal_info_… instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
