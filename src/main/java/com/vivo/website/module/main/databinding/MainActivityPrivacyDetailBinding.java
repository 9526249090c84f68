/*
 * Binds the privacy detail layout to typed fields under a RelativeLayout root. The layout holds
 * agree and disagree buttons, text views, a progress bar, a scroll view and a FrameLayout. inflate
 * builds R.layout.main_activity_privacy_detail and hands it to bind. bind looks up each child by
 * id and throws a NullPointerException naming the first id not found. Only after all lookups
 * succeed does bind call the private constructor, which stores the views.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.button.VButton;
import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.module.main.R;

public final class MainActivityPrivacyDetailBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout; getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VButton agreeButton;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final VButton disagreeButton;

  @NonNull
  public final VProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final SubTitleViewTabWidget titleView;

  /**
   * This is the root cast in bind, not a looked-up child, so it is never reported missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout webFrameLayout;

  /**
   * The parameter order differs from the field order, and bind fills the parameters by position.
   * Keep the constructor and the bind call aligned when adding or removing a view.
   */
  private MainActivityPrivacyDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull VButton agreeButton, @NonNull TextView contentText, @NonNull VButton disagreeButton,
      @NonNull TextView tipsText, @NonNull SubTitleViewTabWidget titleView,
      @NonNull RelativeLayout buttonLayout, @NonNull VProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout webFrameLayout) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.contentText = contentText;
    this.disagreeButton = disagreeButton;
    this.tipsText = tipsText;
    this.titleView = titleView;
    this.buttonLayout = buttonLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.rootLayout = rootLayout;
    this.webFrameLayout = webFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no container-based layout params are built for
   * the root.
   */
  @NonNull
  public static MainActivityPrivacyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPrivacyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attaching is done separately with addView.
    View root = inflater.inflate(R.layout.main_activity_privacy_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPrivacyDetailBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, break out and report its id.
    int id;
    // Example: if privacy_progressBar is missing, the six lookups before it succeed. id holds
    // privacy_progressBar when the break happens, and the message names it.
    missingId: {
      id = R.id.activity_privacy_detail_privacy_agree_btn;
      VButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.activity_privacy_detail_privacy_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.activity_privacy_detail_privacy_disagree_btn;
      VButton disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.activity_privacy_detail_privacy_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.activity_privacy_detail_title;
      SubTitleViewTabWidget titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.privacy_progressBar;
      VProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.privacy_scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the eight earlier lookups
      // have succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.web_framelayout;
      FrameLayout webFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (webFrameLayout == null) {
        break missingId;
      }

      // Reached with all nine children found; rootView and rootLayout get the same root object.
      return new MainActivityPrivacyDetailBinding((RelativeLayout) rootView, agreeButton,
          contentText, disagreeButton, tipsText, titleView, buttonLayout, progressBar, scrollView,
          rootLayout, webFrameLayout);
    }
    // id is left at the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
