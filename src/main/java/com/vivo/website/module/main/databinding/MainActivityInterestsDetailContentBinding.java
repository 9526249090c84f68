/*
 * Binds the views of the interests detail content layout to typed fields, so callers reach them
 * without repeated id lookups. inflate builds R.layout.main_activity_interests_detail_content and
 * hands the root to bind. bind looks up each required child by id in the root's subtree and passes
 * the results to the private constructor. It fails fast with a NullPointerException naming the
 * first id it could not find, so an instance exists only when each looked-up view was found. The
 * included divider view is wrapped in its own UiCommonHorizontalDividerBinding rather than stored
 * as a plain view.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.button.VButton;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.general.core.databinding.UiCommonHorizontalDividerBinding;
import com.vivo.website.module.main.R;

public final class MainActivityInterestsDetailContentBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout, because bind casts the one root view into both. getRoot
   * returns this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VButton collectButton;

  /**
   * Wraps the divider view found under R.id.line; the divider's own views are reached through this
   * binding.
   */
  @NonNull
  public final UiCommonHorizontalDividerBinding dividerBinding;

  @NonNull
  public final DefaultImageLayout defaultImageLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout interestsInfoContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final VButton serviceButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SubTitleViewTabWidget titleView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipsText;

  /**
   * This is the root view itself rather than a child found by id, so bind can never report it
   * missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Private, so instances come only from bind after each lookup has succeeded. The parameter order
   * differs from the field order and bind passes values by position, so keep the two lists in step
   * when adding a view.
   */
  private MainActivityInterestsDetailContentBinding(@NonNull RelativeLayout rootView,
      @NonNull SubTitleViewTabWidget titleView, @NonNull VButton collectButton,
      @NonNull VButton serviceButton, @NonNull LinearLayout contentLayout, @NonNull ImageView image,
      @NonNull UiCommonHorizontalDividerBinding dividerBinding,
      @NonNull LinearLayout contentContainer, @NonNull DefaultImageLayout defaultImageLayout,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout interestsInfoContainer,
      @NonNull ScrollView scrollView, @NonNull TextView nameText, @NonNull TextView statusText,
      @NonNull TextView timeText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.collectButton = collectButton;
    this.serviceButton = serviceButton;
    this.contentLayout = contentLayout;
    this.image = image;
    this.dividerBinding = dividerBinding;
    this.contentContainer = contentContainer;
    this.defaultImageLayout = defaultImageLayout;
    this.rootLayout = rootLayout;
    this.interestsInfoContainer = interestsInfoContainer;
    this.scrollView = scrollView;
    this.nameText = nameText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so LayoutInflater has no container to build
   * layout params for the root from.
   */
  @NonNull
  public static MainActivityInterestsDetailContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityInterestsDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params for the root. Attaching is
    // left to the addView call below, which is why the third argument is always false.
    View root = inflater.inflate(R.layout.main_activity_interests_detail_content, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityInterestsDetailContentBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, break out and report its id.
    int id;
    // Example: if the layout lacks btn_collect, titleView is found and id is then set to
    // R.id.btn_collect. That lookup returns null, the break jumps past the return, and the
    // exception names btn_collect.
    missingId: {
      id = R.id.activity_main_title_view;
      SubTitleViewTabWidget titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      VButton collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.btn_service;
      VButton serviceButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Reached only after line is non-null; the included layout's root is handed to its own
      // binding class.
      UiCommonHorizontalDividerBinding binding_line = UiCommonHorizontalDividerBinding.bind(line);

      id = R.id.ll_content;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.load_default_layout;
      DefaultImageLayout defaultImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultImageLayout == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it never breaks out. A root of another type throws
      // ClassCastException here, but only after the eight earlier lookups have run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_interests_info_container;
      RelativeLayout interestsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (interestsInfoContainer == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups above found their views. rootView and rootLayout
      // receive the same object.
      return new MainActivityInterestsDetailContentBinding((RelativeLayout) rootView, titleView,
          collectButton, serviceButton, contentLayout, image, binding_line, contentContainer,
          defaultImageLayout, rootLayout, interestsInfoContainer, scrollView, nameText, statusText,
          timeText, tipsText);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
