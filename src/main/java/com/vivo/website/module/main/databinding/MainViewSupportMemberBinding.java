/*
 * Binds the member support layout to typed view references, so callers reach its arrow icon, two
 * benefit rows (each with an icon and text), the introduction and the name without repeated
 * lookups. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up each required child in a fixed order. It either returns a fully populated binding or
 * throws, naming the first child it could not find. The private constructor sets every field once,
 * so a binding never holds a partly resolved tree.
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

import com.vivo.website.module.main.R;

public final class MainViewSupportMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView memberArrowIcon;

  @NonNull
  public final LinearLayout memberBenefitFirst;

  @NonNull
  public final TextView memberBenefitFirstContent;

  @NonNull
  public final ImageView memberBenefitFirstIcon;

  @NonNull
  public final LinearLayout memberBenefitSecond;

  @NonNull
  public final TextView memberBenefitSecondContent;

  @NonNull
  public final ImageView memberBenefitSecondIcon;

  /**
   * Holds the root LinearLayout itself rather than a child found by id, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout memberCenterWrapper;

  @NonNull
  public final TextView memberIntroduction;

  @NonNull
  public final TextView memberName;

  /**
   * The memberContainer argument is stored in memberCenterWrapper, so when called from bind both
   * that field and rootView point at the layout root.
   */
  private MainViewSupportMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView memberArrowIcon, @NonNull LinearLayout memberBenefitFirst,
      @NonNull TextView memberBenefitFirstContent, @NonNull ImageView memberBenefitFirstIcon,
      @NonNull LinearLayout memberBenefitSecond, @NonNull TextView memberBenefitSecondContent,
      @NonNull ImageView memberBenefitSecondIcon, @NonNull LinearLayout memberContainer,
      @NonNull TextView memberIntroduction, @NonNull TextView memberName) {
    this.rootView = rootView;
    this.memberArrowIcon = memberArrowIcon;
    this.memberBenefitFirst = memberBenefitFirst;
    this.memberBenefitFirstContent = memberBenefitFirstContent;
    this.memberBenefitFirstIcon = memberBenefitFirstIcon;
    this.memberBenefitSecond = memberBenefitSecond;
    this.memberBenefitSecondContent = memberBenefitSecondContent;
    this.memberBenefitSecondIcon = memberBenefitSecondIcon;
    this.memberCenterWrapper = memberContainer;
    this.memberIntroduction = memberIntroduction;
    this.memberName = memberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewSupportMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params, but it
    // returns the layout root instead of parent, and bind needs that root.
    View root = inflater.inflate(R.layout.main_view_support_member, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewSupportMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first view not found. For example, if member_benefit_first_content is absent, the
    // arrow icon and first benefit row lookups pass, the third fails, and the exception names
    // member_benefit_first_content.
    missingId: {
      id = R.id.member_arrow_icon;
      ImageView memberArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberArrowIcon == null) {
        break missingId;
      }

      id = R.id.member_benefit_first;
      LinearLayout memberBenefitFirst = ViewBindings.findChildViewById(rootView, id);
      if (memberBenefitFirst == null) {
        break missingId;
      }

      id = R.id.member_benefit_first_content;
      TextView memberBenefitFirstContent = ViewBindings.findChildViewById(rootView, id);
      if (memberBenefitFirstContent == null) {
        break missingId;
      }

      id = R.id.member_benefit_first_icon;
      ImageView memberBenefitFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberBenefitFirstIcon == null) {
        break missingId;
      }

      id = R.id.member_benefit_second;
      LinearLayout memberBenefitSecond = ViewBindings.findChildViewById(rootView, id);
      if (memberBenefitSecond == null) {
        break missingId;
      }

      id = R.id.member_benefit_second_content;
      TextView memberBenefitSecondContent = ViewBindings.findChildViewById(rootView, id);
      if (memberBenefitSecondContent == null) {
        break missingId;
      }

      id = R.id.member_benefit_second_icon;
      ImageView memberBenefitSecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberBenefitSecondIcon == null) {
        break missingId;
      }

      // The root is taken as the container without a lookup, so rootView must be a LinearLayout or
      // this cast throws ClassCastException.
      LinearLayout memberContainer = (LinearLayout) rootView;

      id = R.id.member_introduction;
      TextView memberIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (memberIntroduction == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      return new MainViewSupportMemberBinding((LinearLayout) rootView, memberArrowIcon,
          memberBenefitFirst, memberBenefitFirstContent, memberBenefitFirstIcon,
          memberBenefitSecond, memberBenefitSecondContent, memberBenefitSecondIcon, memberContainer,
          memberIntroduction, memberName);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
