/*
 * Wraps a support-page layout whose root LinearLayout holds two areas. One is a card with model,
 * phone image, due time, companionship time, tips, an arrow and an activate button with its own
 * text and red point. The other is an interest entry with icon, name, time and a button with text.
 * inflate inflates the layout without attaching it, optionally adds it to the parent and passes
 * the root to bind. bind resolves twenty views by id in a fixed order and throws with the resource
 * name of the first one missing. rootView and rootContainer both hold the root, which bind takes
 * by cast and not by lookup.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;
import com.vivo.website.widget.SymbolImageView;
import com.vivo.website.module.main.R;

/**
 * View binding for the {@code main_view_support_branotro_new} layout.
 */
public final class MainViewSupportBranotroNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebsiteG2CornerLinearLayout llSupportEwCardContainer;

  @NonNull
  public final RelativeLayout mainSupportEwActivateBtn;

  /**
   * Resolved from R.id.main_support_ew_activate_btn_red_point and declared as a TextView, so the
   * layout must put a TextView, or a subclass, under that id.
   */
  @NonNull
  public final TextView activateButtonRedPoint;

  @NonNull
  public final TextView activateButtonText;

  /**
   * bind requires the view under R.id.main_support_ew_arrow to be a SymbolImageView; a plain
   * ImageView there fails the cast.
   */
  @NonNull
  public final SymbolImageView mainSupportEwArrow;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView mainSupportEwCompanionshipTime;

  @NonNull
  public final TextView dueTime;

  @NonNull
  public final ImageView mainSupportEwDueTimeQuestionIcon;

  @NonNull
  public final TextView mainSupportEwDueTimeTips;

  @NonNull
  public final LinearLayout mainSupportEwDueTimeWrapper;

  @NonNull
  public final TextView model;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final TextView mainSupportEwTips;

  /**
   * Never looked up by id: bind casts the root to LinearLayout and stores it here as well as in
   * rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView mainSupportInterestBtn;

  @NonNull
  public final TextView mainSupportInterestBtnText;

  @NonNull
  public final WebsiteG2CornerLinearLayout mainSupportInterestEnter;

  @NonNull
  public final ImageView interestIcon;

  @NonNull
  public final TextView interestName;

  @NonNull
  public final TextView interestTime;

  /**
   * Parameters keep names taken from the ids, while several fields use shorter ones. For example,
   * mainSupportEwActivateBtnText goes into activateButtonText, mainSupportEwCard into card,
   * mainSupportEwDueTime into dueTime, mainSupportEwModel into model and mainSupportEwPhoneImg
   * into phoneImage. The three interest Icon, Name and Time parameters go into interestIcon,
   * interestName and interestTime.
   */
  private MainViewSupportBranotroNewBinding(@NonNull LinearLayout rootView,
      @NonNull WebsiteG2CornerLinearLayout llSupportEwCardContainer,
      @NonNull RelativeLayout mainSupportEwActivateBtn,
      @NonNull TextView activateButtonRedPoint,
      @NonNull TextView mainSupportEwActivateBtnText, @NonNull SymbolImageView mainSupportEwArrow,
      @NonNull LinearLayout mainSupportEwCard,
      @NonNull TextView mainSupportEwCompanionshipTime, @NonNull TextView mainSupportEwDueTime,
      @NonNull ImageView mainSupportEwDueTimeQuestionIcon,
      @NonNull TextView mainSupportEwDueTimeTips,
      @NonNull LinearLayout mainSupportEwDueTimeWrapper, @NonNull TextView mainSupportEwModel,
      @NonNull ImageView mainSupportEwPhoneImg, @NonNull TextView mainSupportEwTips,
      @NonNull LinearLayout rootContainer, @NonNull TextView mainSupportInterestBtn,
      @NonNull TextView mainSupportInterestBtnText,
      @NonNull WebsiteG2CornerLinearLayout mainSupportInterestEnter,
      @NonNull ImageView mainSupportInterestIcon, @NonNull TextView mainSupportInterestName,
      @NonNull TextView mainSupportInterestTime) {
    this.rootView = rootView;
    this.llSupportEwCardContainer = llSupportEwCardContainer;
    this.mainSupportEwActivateBtn = mainSupportEwActivateBtn;
    this.activateButtonRedPoint = activateButtonRedPoint;
    this.activateButtonText = mainSupportEwActivateBtnText;
    this.mainSupportEwArrow = mainSupportEwArrow;
    this.card = mainSupportEwCard;
    this.mainSupportEwCompanionshipTime = mainSupportEwCompanionshipTime;
    this.dueTime = mainSupportEwDueTime;
    this.mainSupportEwDueTimeQuestionIcon = mainSupportEwDueTimeQuestionIcon;
    this.mainSupportEwDueTimeTips = mainSupportEwDueTimeTips;
    this.mainSupportEwDueTimeWrapper = mainSupportEwDueTimeWrapper;
    this.model = mainSupportEwModel;
    this.phoneImage = mainSupportEwPhoneImg;
    this.mainSupportEwTips = mainSupportEwTips;
    this.rootContainer = rootContainer;
    this.mainSupportInterestBtn = mainSupportInterestBtn;
    this.mainSupportInterestBtnText = mainSupportInterestBtnText;
    this.mainSupportInterestEnter = mainSupportInterestEnter;
    this.interestIcon = mainSupportInterestIcon;
    this.interestName = mainSupportInterestName;
    this.interestTime = mainSupportInterestTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewSupportBranotroNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params for the root LinearLayout.
    View root = inflater.inflate(R.layout.main_view_support_branotro_new, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewSupportBranotroNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id behind for the error
    // message. The order below decides which id is reported when several views are missing.
    missingId: {
      id = R.id.ll_support_ew_card_container;
      // The generic result of findChildViewById is cast to WebsiteG2CornerLinearLayout on
      // assignment. A view of another class under this id throws ClassCastException rather than
      // breaking out of the block.
      WebsiteG2CornerLinearLayout llSupportEwCardContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (llSupportEwCardContainer == null) {
        break missingId;
      }

      id = R.id.main_support_ew_activate_btn;
      RelativeLayout mainSupportEwActivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwActivateBtn == null) {
        break missingId;
      }

      // The button's red point and its text have ids of their own, separate from the button
      // container, and each one is required.
      id = R.id.main_support_ew_activate_btn_red_point;
      TextView activateButtonRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (activateButtonRedPoint == null) {
        break missingId;
      }

      id = R.id.main_support_ew_activate_btn_text;
      TextView mainSupportEwActivateBtnText = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwActivateBtnText == null) {
        break missingId;
      }

      id = R.id.main_support_ew_arrow;
      SymbolImageView mainSupportEwArrow = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwArrow == null) {
        break missingId;
      }

      id = R.id.main_support_ew_card;
      LinearLayout mainSupportEwCard = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwCard == null) {
        break missingId;
      }

      id = R.id.main_support_ew_companionship_time;
      TextView mainSupportEwCompanionshipTime = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwCompanionshipTime == null) {
        break missingId;
      }

      id = R.id.main_support_ew_due_time;
      TextView mainSupportEwDueTime = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwDueTime == null) {
        break missingId;
      }

      // The question icon, tips text and wrapper for the due time are three separate required
      // views, each with its own id.
      id = R.id.main_support_ew_due_time_question_icon;
      ImageView mainSupportEwDueTimeQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwDueTimeQuestionIcon == null) {
        break missingId;
      }

      id = R.id.main_support_ew_due_time_tips;
      TextView mainSupportEwDueTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwDueTimeTips == null) {
        break missingId;
      }

      id = R.id.main_support_ew_due_time_wrapper;
      LinearLayout mainSupportEwDueTimeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwDueTimeWrapper == null) {
        break missingId;
      }

      id = R.id.main_support_ew_model;
      TextView mainSupportEwModel = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwModel == null) {
        break missingId;
      }

      id = R.id.main_support_ew_phone_img;
      ImageView mainSupportEwPhoneImg = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwPhoneImg == null) {
        break missingId;
      }

      id = R.id.main_support_ew_tips;
      TextView mainSupportEwTips = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportEwTips == null) {
        break missingId;
      }

      // The cast sits between the card lookups and the interest lookups. A root that is not a
      // LinearLayout therefore throws ClassCastException once all fourteen card views are found,
      // and the interest lookups never run.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // The six interest entry lookups start here; each is still required, and the first one
      // missing ends the block.
      id = R.id.main_support_interest_btn;
      TextView mainSupportInterestBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportInterestBtn == null) {
        break missingId;
      }

      id = R.id.main_support_interest_btn_text;
      TextView mainSupportInterestBtnText = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportInterestBtnText == null) {
        break missingId;
      }

      id = R.id.main_support_interest_enter;
      WebsiteG2CornerLinearLayout mainSupportInterestEnter =
          ViewBindings.findChildViewById(rootView, id);
      if (mainSupportInterestEnter == null) {
        break missingId;
      }

      id = R.id.main_support_interest_icon;
      ImageView mainSupportInterestIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportInterestIcon == null) {
        break missingId;
      }

      id = R.id.main_support_interest_name;
      TextView mainSupportInterestName = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportInterestName == null) {
        break missingId;
      }

      id = R.id.main_support_interest_time;
      TextView mainSupportInterestTime = ViewBindings.findChildViewById(rootView, id);
      if (mainSupportInterestTime == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, which gives the same object as
      // rootContainer. Arguments must follow the constructor's order, because many share the
      // TextView type and a swap would compile.
      return new MainViewSupportBranotroNewBinding((LinearLayout) rootView,
          llSupportEwCardContainer, mainSupportEwActivateBtn, activateButtonRedPoint,
          mainSupportEwActivateBtnText, mainSupportEwArrow, mainSupportEwCard,
          mainSupportEwCompanionshipTime, mainSupportEwDueTime, mainSupportEwDueTimeQuestionIcon,
          mainSupportEwDueTimeTips, mainSupportEwDueTimeWrapper, mainSupportEwModel,
          mainSupportEwPhoneImg, mainSupportEwTips, rootContainer, mainSupportInterestBtn,
          mainSupportInterestBtnText, mainSupportInterestEnter, mainSupportInterestIcon,
          mainSupportInterestName, mainSupportInterestTime);
    }
    // For example, if every view is present except main_support_interest_time, id still holds
    // R.id.main_support_interest_time and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
