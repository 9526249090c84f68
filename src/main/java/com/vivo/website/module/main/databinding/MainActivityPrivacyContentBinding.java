/*
 * Binds the privacy content layout to typed fields: a LinearLayout root holding a title, a scroll
 * view and several VListContent entries. inflate builds R.layout.main_activity_privacy_content and
 * calls bind. bind finds each child by id in the root's subtree and stops at the first missing one
 * with a NullPointerException naming its id. The root is cast rather than looked up, and it is
 * stored twice: as rootView for getRoot and as rootLayout.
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

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.module.main.R;

public final class MainActivityPrivacyContentBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout privacyContentLayout;

  @NonNull
  public final VListContent cookieLayout;

  @NonNull
  public final VListContent deregisterServiceLayout;

  @NonNull
  public final SubTitleViewTabWidget titleView;

  @NonNull
  public final VListContent openResourceLayout;

  @NonNull
  public final VListContent privacySupportLayout;

  @NonNull
  public final VListContent privacyTermsLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This is the root itself, cast in bind, so it cannot be reported missing.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final VListContent userTermsLayout;

  /**
   * The parameter order differs from the field order, and bind passes values by position. When
   * adding a view, keep the constructor's parameters and bind's argument list in step.
   */
  private MainActivityPrivacyContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout privacyContentLayout, @NonNull LinearLayout rootLayout,
      @NonNull VListContent cookieLayout, @NonNull VListContent deregisterServiceLayout,
      @NonNull SubTitleViewTabWidget titleView, @NonNull VListContent openResourceLayout,
      @NonNull VListContent privacySupportLayout, @NonNull VListContent privacyTermsLayout,
      @NonNull VListContent userTermsLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.privacyContentLayout = privacyContentLayout;
    this.rootLayout = rootLayout;
    this.cookieLayout = cookieLayout;
    this.deregisterServiceLayout = deregisterServiceLayout;
    this.titleView = titleView;
    this.openResourceLayout = openResourceLayout;
    this.privacySupportLayout = privacySupportLayout;
    this.privacyTermsLayout = privacyTermsLayout;
    this.userTermsLayout = userTermsLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an unattached root with no parent, so no container-based layout params are built for
   * it.
   */
  @NonNull
  public static MainActivityPrivacyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPrivacyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below and only on request.
    View root = inflater.inflate(R.layout.main_activity_privacy_content, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPrivacyContentBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, break out and report its id.
    int id;
    // Example: if privacy_activity_open_resource_layout is absent, the four lookups before it
    // succeed and id becomes that resource. The exception message then carries its name.
    missingId: {
      id = R.id.ll_privacy_content;
      LinearLayout privacyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyContentLayout == null) {
        break missingId;
      }

      // The cast comes second, after ll_privacy_content is found. A root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.privacy_activity_cookie_layout;
      VListContent cookieLayout = ViewBindings.findChildViewById(rootView, id);
      if (cookieLayout == null) {
        break missingId;
      }

      id = R.id.privacy_activity_deregister_service_layout;
      VListContent deregisterServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deregisterServiceLayout == null) {
        break missingId;
      }

      id = R.id.privacy_activity_main_title_view;
      SubTitleViewTabWidget titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.privacy_activity_open_resource_layout;
      VListContent openResourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (openResourceLayout == null) {
        break missingId;
      }

      id = R.id.privacy_activity_privacy_support_layout;
      VListContent privacySupportLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacySupportLayout == null) {
        break missingId;
      }

      id = R.id.privacy_activity_privacy_terms_layout;
      VListContent privacyTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyTermsLayout == null) {
        break missingId;
      }

      id = R.id.privacy_activity_user_terms_layout;
      VListContent userTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTermsLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only with all nine child views found. The root is passed twice, once for rootView
      // and once for rootLayout.
      return new MainActivityPrivacyContentBinding((LinearLayout) rootView, privacyContentLayout,
          rootLayout, cookieLayout, deregisterServiceLayout, titleView, openResourceLayout,
          privacySupportLayout, privacyTermsLayout, userTermsLayout, scrollView);
    }
    // id is the last resource tried, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
