/*
 * Binds a header view rooted in a RelativeLayout, exposing thirty-three public view fields:
 * thirty-two children found by id and the root itself. Both inflate overloads build the tree from
 * one layout resource and pass it to bind. bind looks the children up in a fixed order, casts each
 * one to its field's type and hands them all to the private constructor. Binding is all or
 * nothing: the first absent id stops it with a NullPointerException, so no partly filled object is
 * returned.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerRelativeLayout;
import com.vivo.website.module.main.R;

/**
 * Instances come only through bind, so each one holds a full set of non-null views captured at
 * bind time. The fields are final and are not refreshed if the view tree changes later.
 */
public final class MainViewHeaderBranotroDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every lookup field here it is required: a layout variant without
   * activated_date_value_warn fails bind even if this view is never used.
   */
  @NonNull
  public final ImageView activatedDateValueWarn;

  @NonNull
  public final TextView ewDetailCardNumber;

  /**
   * Typed WebsiteG2CornerRelativeLayout, so the view under ew_detail_card_view must be of that
   * class, or bind throws ClassCastException.
   */
  @NonNull
  public final WebsiteG2CornerRelativeLayout ewDetailCardView;

  @NonNull
  public final LinearLayout ewDetailLicenseNumberLayout;

  @NonNull
  public final TextView ewDetailLicenseNumberTitle;

  @NonNull
  public final ImageView ewDetailPersonalIcon;

  @NonNull
  public final LinearLayout ewDetailPersonalInfoBtn;

  @NonNull
  public final TextView ewDetailPersonalText;

  @NonNull
  public final ImageView ewDetailTextBg;

  @NonNull
  public final TextView branotroCardActivatedDateValue;

  @NonNull
  public final LinearLayout branotroCardActivatedDateValueLayout;

  @NonNull
  public final TextView branotroCardActivatedExtendTime;

  @NonNull
  public final TextView branotroCardActivatedImei;

  /**
   * The plain and Gdpr fields come in pairs (imei, imei value, model, model value), and bind
   * requires both ids of each pair, so the layout must carry both variants at once.
   */
  @NonNull
  public final TextView branotroCardActivatedImeiGdpr;

  @NonNull
  public final TextView branotroCardActivatedImeiValue;

  @NonNull
  public final TextView branotroCardActivatedImeiValueGdpr;

  /**
   * Typed VivoTextView, as is its Gdpr twin, while the matching value fields are plain TextView.
   * Changing this view's class in the layout means changing this type too.
   */
  @NonNull
  public final VivoTextView branotroCardActivatedModel;

  @NonNull
  public final VivoTextView branotroCardActivatedModelGdpr;

  @NonNull
  public final TextView branotroCardActivatedModelValue;

  @NonNull
  public final TextView branotroCardActivatedModelValueGdpr;

  @NonNull
  public final TextView branotroCardActivatedWarrantyTo;

  /**
   * The four RemindActivate fields use ids separate from the Activated ones, so both groups exist
   * in the tree together after binding.
   */
  @NonNull
  public final TextView branotroCardRemindActivateImei;

  @NonNull
  public final TextView branotroCardRemindActivateImeiValue;

  @NonNull
  public final TextView branotroCardRemindActivateModel;

  @NonNull
  public final TextView branotroCardRemindActivateModelValue;

  @NonNull
  public final TextView branotroCardSubTitle;

  @NonNull
  public final TextView branotroCardTitle;

  /**
   * Typed WebsiteG2CornerLinearLayout; the view under branotro_detail_remind_activate_btn must be
   * of that class.
   */
  @NonNull
  public final WebsiteG2CornerLinearLayout branotroDetailRemindActivateBtn;

  /**
   * Not found by id: bind casts the root into this field, so it is the same object as rootView and
   * the one getRoot() returns.
   */
  @NonNull
  public final RelativeLayout branotroHeader;

  @NonNull
  public final TextView branotroRemindActivateBtnRedPoint;

  @NonNull
  public final TextView branotroRemindActivateBtnText;

  @NonNull
  public final FrameLayout flEwCardContainer;

  /**
   * Typed as a plain View, so any widget under top_view satisfies bind; callers that need a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View topView;

  /**
   * Private and called only from bind, which has already rejected nulls; the constructor itself
   * does no checking.
   */
  private MainViewHeaderBranotroDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activatedDateValueWarn, @NonNull TextView ewDetailCardNumber,
      @NonNull WebsiteG2CornerRelativeLayout ewDetailCardView,
      @NonNull LinearLayout ewDetailLicenseNumberLayout,
      @NonNull TextView ewDetailLicenseNumberTitle, @NonNull ImageView ewDetailPersonalIcon,
      @NonNull LinearLayout ewDetailPersonalInfoBtn, @NonNull TextView ewDetailPersonalText,
      @NonNull ImageView ewDetailTextBg,
      @NonNull TextView branotroCardActivatedDateValue,
      @NonNull LinearLayout branotroCardActivatedDateValueLayout,
      @NonNull TextView branotroCardActivatedExtendTime,
      @NonNull TextView branotroCardActivatedImei,
      @NonNull TextView branotroCardActivatedImeiGdpr,
      @NonNull TextView branotroCardActivatedImeiValue,
      @NonNull TextView branotroCardActivatedImeiValueGdpr,
      @NonNull VivoTextView branotroCardActivatedModel,
      @NonNull VivoTextView branotroCardActivatedModelGdpr,
      @NonNull TextView branotroCardActivatedModelValue,
      @NonNull TextView branotroCardActivatedModelValueGdpr,
      @NonNull TextView branotroCardActivatedWarrantyTo,
      @NonNull TextView branotroCardRemindActivateImei,
      @NonNull TextView branotroCardRemindActivateImeiValue,
      @NonNull TextView branotroCardRemindActivateModel,
      @NonNull TextView branotroCardRemindActivateModelValue,
      @NonNull TextView branotroCardSubTitle, @NonNull TextView branotroCardTitle,
      @NonNull WebsiteG2CornerLinearLayout branotroDetailRemindActivateBtn,
      @NonNull RelativeLayout branotroHeader,
      @NonNull TextView branotroRemindActivateBtnRedPoint,
      @NonNull TextView branotroRemindActivateBtnText, @NonNull FrameLayout flEwCardContainer,
      @NonNull View topView) {
    // Field assignments follow the parameter order, and bind's argument list must match it
    // position by position. Many parameters share the type TextView, so a swap would still compile
    // but bind views to the wrong fields.
    this.rootView = rootView;
    this.activatedDateValueWarn = activatedDateValueWarn;
    this.ewDetailCardNumber = ewDetailCardNumber;
    this.ewDetailCardView = ewDetailCardView;
    this.ewDetailLicenseNumberLayout = ewDetailLicenseNumberLayout;
    this.ewDetailLicenseNumberTitle = ewDetailLicenseNumberTitle;
    this.ewDetailPersonalIcon = ewDetailPersonalIcon;
    this.ewDetailPersonalInfoBtn = ewDetailPersonalInfoBtn;
    this.ewDetailPersonalText = ewDetailPersonalText;
    this.ewDetailTextBg = ewDetailTextBg;
    this.branotroCardActivatedDateValue = branotroCardActivatedDateValue;
    this.branotroCardActivatedDateValueLayout = branotroCardActivatedDateValueLayout;
    this.branotroCardActivatedExtendTime = branotroCardActivatedExtendTime;
    this.branotroCardActivatedImei = branotroCardActivatedImei;
    this.branotroCardActivatedImeiGdpr = branotroCardActivatedImeiGdpr;
    this.branotroCardActivatedImeiValue = branotroCardActivatedImeiValue;
    this.branotroCardActivatedImeiValueGdpr = branotroCardActivatedImeiValueGdpr;
    this.branotroCardActivatedModel = branotroCardActivatedModel;
    this.branotroCardActivatedModelGdpr = branotroCardActivatedModelGdpr;
    this.branotroCardActivatedModelValue = branotroCardActivatedModelValue;
    this.branotroCardActivatedModelValueGdpr = branotroCardActivatedModelValueGdpr;
    this.branotroCardActivatedWarrantyTo = branotroCardActivatedWarrantyTo;
    this.branotroCardRemindActivateImei = branotroCardRemindActivateImei;
    this.branotroCardRemindActivateImeiValue = branotroCardRemindActivateImeiValue;
    this.branotroCardRemindActivateModel = branotroCardRemindActivateModel;
    this.branotroCardRemindActivateModelValue = branotroCardRemindActivateModelValue;
    this.branotroCardSubTitle = branotroCardSubTitle;
    this.branotroCardTitle = branotroCardTitle;
    this.branotroDetailRemindActivateBtn = branotroDetailRemindActivateBtn;
    this.branotroHeader = branotroHeader;
    this.branotroRemindActivateBtnRedPoint = branotroRemindActivateBtnRedPoint;
    this.branotroRemindActivateBtnText = branotroRemindActivateBtnText;
    this.flEwCardContainer = flEwCardContainer;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that was given to bind, the same object held in branotroHeader.
    return rootView;
  }

  @NonNull
  public static MainViewHeaderBranotroDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout attributes get no
    // LayoutParams from a parent. The caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewHeaderBranotroDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from parent
    // without adding the view.
    View root = inflater.inflate(R.layout.main_view_header_branotro_detail, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the view stays in parent. A true
      // attachToParent also requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids, not only one built by inflate, as long as its root
   * is a RelativeLayout.
   */
  @NonNull
  public static MainViewHeaderBranotroDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // If this first lookup fails, nothing else is tried: a layout missing both
      // activated_date_value_warn and top_view reports only activated_date_value_warn.
      id = R.id.activated_date_value_warn;
      ImageView activatedDateValueWarn = ViewBindings.findChildViewById(rootView, id);
      if (activatedDateValueWarn == null) {
        break missingId;
      }

      id = R.id.ew_detail_card_number;
      TextView ewDetailCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ewDetailCardNumber == null) {
        break missingId;
      }

      id = R.id.ew_detail_card_view;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException instead of reaching the
      // missing-id report.
      WebsiteG2CornerRelativeLayout ewDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (ewDetailCardView == null) {
        break missingId;
      }

      id = R.id.ew_detail_license_number_layout;
      // findChildViewById checks each direct child's subtree in child order and returns the first
      // match, so a repeated id binds the first one found.
      LinearLayout ewDetailLicenseNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewDetailLicenseNumberLayout == null) {
        break missingId;
      }

      id = R.id.ew_detail_license_number_title;
      TextView ewDetailLicenseNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (ewDetailLicenseNumberTitle == null) {
        break missingId;
      }

      id = R.id.ew_detail_personal_icon;
      ImageView ewDetailPersonalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ewDetailPersonalIcon == null) {
        break missingId;
      }

      id = R.id.ew_detail_personal_info_btn;
      LinearLayout ewDetailPersonalInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (ewDetailPersonalInfoBtn == null) {
        break missingId;
      }

      id = R.id.ew_detail_personal_text;
      TextView ewDetailPersonalText = ViewBindings.findChildViewById(rootView, id);
      if (ewDetailPersonalText == null) {
        break missingId;
      }

      id = R.id.ew_detail_text_bg;
      ImageView ewDetailTextBg = ViewBindings.findChildViewById(rootView, id);
      if (ewDetailTextBg == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so at any break it holds exactly the id that failed;
      // e.g. breaking here leaves branotro_card_activated_date_value in id.
      id = R.id.branotro_card_activated_date_value;
      TextView branotroCardActivatedDateValue = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedDateValue == null) {
        break missingId;
      }

      id = R.id.branotro_card_activated_date_value_layout;
      LinearLayout branotroCardActivatedDateValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedDateValueLayout == null) {
        break missingId;
      }

      id = R.id.branotro_card_activated_extend_time;
      TextView branotroCardActivatedExtendTime = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedExtendTime == null) {
        break missingId;
      }

      id = R.id.branotro_card_activated_imei;
      TextView branotroCardActivatedImei = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedImei == null) {
        break missingId;
      }

      id = R.id.branotro_card_activated_imei_gdpr;
      TextView branotroCardActivatedImeiGdpr = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedImeiGdpr == null) {
        break missingId;
      }

      id = R.id.branotro_card_activated_imei_value;
      TextView branotroCardActivatedImeiValue = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedImeiValue == null) {
        break missingId;
      }

      id = R.id.branotro_card_activated_imei_value_gdpr;
      TextView branotroCardActivatedImeiValueGdpr = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedImeiValueGdpr == null) {
        break missingId;
      }

      id = R.id.branotro_card_activated_model;
      VivoTextView branotroCardActivatedModel = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedModel == null) {
        break missingId;
      }

      id = R.id.branotro_card_activated_model_gdpr;
      VivoTextView branotroCardActivatedModelGdpr = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedModelGdpr == null) {
        break missingId;
      }

      id = R.id.branotro_card_activated_model_value;
      TextView branotroCardActivatedModelValue = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedModelValue == null) {
        break missingId;
      }

      id = R.id.branotro_card_activated_model_value_gdpr;
      TextView branotroCardActivatedModelValueGdpr = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedModelValueGdpr == null) {
        break missingId;
      }

      id = R.id.branotro_card_activated_warranty_to;
      TextView branotroCardActivatedWarrantyTo = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardActivatedWarrantyTo == null) {
        break missingId;
      }

      id = R.id.branotro_card_remind_activate_imei;
      TextView branotroCardRemindActivateImei = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardRemindActivateImei == null) {
        break missingId;
      }

      id = R.id.branotro_card_remind_activate_imei_value;
      TextView branotroCardRemindActivateImeiValue = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardRemindActivateImeiValue == null) {
        break missingId;
      }

      id = R.id.branotro_card_remind_activate_model;
      TextView branotroCardRemindActivateModel = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardRemindActivateModel == null) {
        break missingId;
      }

      id = R.id.branotro_card_remind_activate_model_value;
      TextView branotroCardRemindActivateModelValue = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardRemindActivateModelValue == null) {
        break missingId;
      }

      id = R.id.branotro_card_sub_title;
      TextView branotroCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardSubTitle == null) {
        break missingId;
      }

      id = R.id.branotro_card_title;
      TextView branotroCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (branotroCardTitle == null) {
        break missingId;
      }

      id = R.id.branotro_detail_remind_activate_btn;
      // Breaking here after twenty-seven successful lookups still discards all of them; none of
      // the views found so far leaves bind.
      WebsiteG2CornerLinearLayout branotroDetailRemindActivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (branotroDetailRemindActivateBtn == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only the root's
      // children. A root that is not a RelativeLayout throws ClassCastException here, after
      // twenty-eight lookups have passed.
      RelativeLayout branotroHeader = (RelativeLayout) rootView;

      id = R.id.branotro_remind_activate_btn_red_point;
      TextView branotroRemindActivateBtnRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (branotroRemindActivateBtnRedPoint == null) {
        break missingId;
      }

      id = R.id.branotro_remind_activate_btn_text;
      TextView branotroRemindActivateBtnText = ViewBindings.findChildViewById(rootView, id);
      if (branotroRemindActivateBtnText == null) {
        break missingId;
      }

      id = R.id.fl_ew_card_container;
      // Typed FrameLayout; the view under fl_ew_card_container must be a FrameLayout or a subclass
      // of it.
      FrameLayout flEwCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (flEwCardContainer == null) {
        break missingId;
      }

      id = R.id.top_view;
      // This is the last lookup; reaching the return below means all thirty-two ids were found.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot() and once as branotroHeader.
      return new MainViewHeaderBranotroDetailBinding((RelativeLayout) rootView,
          activatedDateValueWarn, ewDetailCardNumber, ewDetailCardView,
          ewDetailLicenseNumberLayout, ewDetailLicenseNumberTitle, ewDetailPersonalIcon,
          ewDetailPersonalInfoBtn, ewDetailPersonalText, ewDetailTextBg,
          branotroCardActivatedDateValue, branotroCardActivatedDateValueLayout,
          branotroCardActivatedExtendTime, branotroCardActivatedImei, branotroCardActivatedImeiGdpr,
          branotroCardActivatedImeiValue, branotroCardActivatedImeiValueGdpr, branotroCardActivatedModel,
          branotroCardActivatedModelGdpr, branotroCardActivatedModelValue, branotroCardActivatedModelValueGdpr,
          branotroCardActivatedWarrantyTo, branotroCardRemindActivateImei, branotroCardRemindActivateImeiValue,
          branotroCardRemindActivateModel, branotroCardRemindActivateModelValue, branotroCardSubTitle,
          branotroCardTitle, branotroDetailRemindActivateBtn, branotroHeader, branotroRemindActivateBtnRedPoint,
          branotroRemindActivateBtnText, flEwCardContainer, topView);
    }
    // getResourceName gives the full resource name of the failed id, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also propagates through both inflate overloads, so their callers see the same
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
