/*
 * Gives typed access to the views of the form for completing personal information: a checkbox,
 * gender, name and phone fields with their input layouts, a scroll view, a submit button and a
 * title. Either inflate overload creates the layout and passes its root to bind. bind checks each
 * required id in a fixed order, casts the root to LinearLayout, and only then calls the private
 * constructor. A missing id ends bind with a NullPointerException that names it, so a returned
 * binding holds no null view.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torviria.widget.button.VButton;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.module.main.R;
import com.vivo.website.widget.MainCheckboxView;

/**
 * Immutable holder: every field is final and is assigned once by the private constructor, which
 * only bind calls.
 */
public final class MainEwCompletePersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainCheckboxView checkbox;

  @NonNull
  public final MaterialAutoCompleteTextView genderEditText;

  @NonNull
  public final TextInputLayout genderLayout;

  /**
   * Looked up by id like the other children, unlike containerLayout, which is the root itself.
   */
  @NonNull
  public final LinearLayout ewCompletePersonInfoLayout;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final VButton submitButton;

  @NonNull
  public final SubTitleViewTabWidget titleView;

  /**
   * The same object as the root returned by getRoot, because bind passes the cast root view for
   * both arguments.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Arguments arrive in layout id order and are stored under shorter field names, such as
   * ewCompletePersonalInfoSubmit into submitButton. The two TextInputEditText and three
   * TextInputLayout parameters would swap silently if bind passed them in another order.
   */
  private MainEwCompletePersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MainCheckboxView ewCompletePersonInfoCheckbox,
      @NonNull MaterialAutoCompleteTextView ewCompletePersonInfoGenderEdittext,
      @NonNull TextInputLayout ewCompletePersonInfoGenderLayout,
      @NonNull LinearLayout ewCompletePersonInfoLayout,
      @NonNull TextInputEditText ewCompletePersonInfoNameEdittext,
      @NonNull TextInputLayout ewCompletePersonInfoNameLayout,
      @NonNull TextInputEditText ewCompletePersonInfoPhoneEdittext,
      @NonNull TextInputLayout ewCompletePersonInfoPhoneLayout,
      @NonNull ScrollView ewCompletePersonInfoScrollView,
      @NonNull VButton ewCompletePersonalInfoSubmit,
      @NonNull SubTitleViewTabWidget ewCompletePersonalInfoTitle,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.checkbox = ewCompletePersonInfoCheckbox;
    this.genderEditText = ewCompletePersonInfoGenderEdittext;
    this.genderLayout = ewCompletePersonInfoGenderLayout;
    this.ewCompletePersonInfoLayout = ewCompletePersonInfoLayout;
    this.nameEditText = ewCompletePersonInfoNameEdittext;
    this.nameLayout = ewCompletePersonInfoNameLayout;
    this.phoneEditText = ewCompletePersonInfoPhoneEdittext;
    this.phoneLayout = ewCompletePersonInfoPhoneLayout;
    this.scrollView = ewCompletePersonInfoScrollView;
    this.submitButton = ewCompletePersonalInfoSubmit;
    this.titleView = ewCompletePersonalInfoTitle;
    this.containerLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainEwCompletePersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters written on the root in the XML are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainEwCompletePersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind
    // expects; the optional attach is a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_ew_complete_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainEwCompletePersonalInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception below, with id still
    // naming the missing view. For example, a layout without
    // ew_complete_person_info_phone_edittext stops there after six lookups succeed and reports
    // that id.
    missingId: {
      id = R.id.ew_complete_person_info_checkbox;
      MainCheckboxView ewCompletePersonInfoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ewCompletePersonInfoCheckbox == null) {
        break missingId;
      }

      id = R.id.ew_complete_person_info_gender_edittext;
      MaterialAutoCompleteTextView ewCompletePersonInfoGenderEdittext = ViewBindings.findChildViewById(rootView, id);
      if (ewCompletePersonInfoGenderEdittext == null) {
        break missingId;
      }

      id = R.id.ew_complete_person_info_gender_layout;
      TextInputLayout ewCompletePersonInfoGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewCompletePersonInfoGenderLayout == null) {
        break missingId;
      }

      id = R.id.ew_complete_person_info_layout;
      LinearLayout ewCompletePersonInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewCompletePersonInfoLayout == null) {
        break missingId;
      }

      id = R.id.ew_complete_person_info_name_edittext;
      TextInputEditText ewCompletePersonInfoNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (ewCompletePersonInfoNameEdittext == null) {
        break missingId;
      }

      id = R.id.ew_complete_person_info_name_layout;
      TextInputLayout ewCompletePersonInfoNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewCompletePersonInfoNameLayout == null) {
        break missingId;
      }

      id = R.id.ew_complete_person_info_phone_edittext;
      TextInputEditText ewCompletePersonInfoPhoneEdittext = ViewBindings.findChildViewById(rootView, id);
      if (ewCompletePersonInfoPhoneEdittext == null) {
        break missingId;
      }

      id = R.id.ew_complete_person_info_phone_layout;
      TextInputLayout ewCompletePersonInfoPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewCompletePersonInfoPhoneLayout == null) {
        break missingId;
      }

      id = R.id.ew_complete_person_info_scrollView;
      ScrollView ewCompletePersonInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ewCompletePersonInfoScrollView == null) {
        break missingId;
      }

      id = R.id.ew_complete_personal_info_submit;
      VButton ewCompletePersonalInfoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ewCompletePersonalInfoSubmit == null) {
        break missingId;
      }

      id = R.id.ew_complete_personal_info_title;
      SubTitleViewTabWidget ewCompletePersonalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ewCompletePersonalInfoTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only children.
      // Because the cast comes after all eleven lookups, a wrongly typed root surfaces as
      // ClassCastException only when every id is present.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new MainEwCompletePersonalInfoBinding((LinearLayout) rootView,
          ewCompletePersonInfoCheckbox, ewCompletePersonInfoGenderEdittext,
          ewCompletePersonInfoGenderLayout, ewCompletePersonInfoLayout,
          ewCompletePersonInfoNameEdittext, ewCompletePersonInfoNameLayout,
          ewCompletePersonInfoPhoneEdittext, ewCompletePersonInfoPhoneLayout,
          ewCompletePersonInfoScrollView, ewCompletePersonalInfoSubmit, ewCompletePersonalInfoTitle,
          rootLayout);
    }
    // getResourceName expands the stored id into its full package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
