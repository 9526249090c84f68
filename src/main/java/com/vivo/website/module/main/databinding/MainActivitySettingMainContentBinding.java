/*
 * Holds typed references to the views of the settings screen's main content layout, so callers can
 * reach them without their own id lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding through the private constructor only after every lookup succeeds. The first missing
 * child stops the lookups, and bind throws a NullPointerException naming that id, so a returned
 * binding never holds a null view.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.button.VButton;
import com.torviria.widget.listitem.VListContent;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.general.core.databinding.UiCommonHorizontalDividerBinding;
import com.vivo.website.module.main.R;

/**
 * Instances are immutable: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class MainActivitySettingMainContentBinding implements ViewBinding {
  /**
   * Backs getRoot; bind casts the inflated root to ConstraintLayout and passes it here, so this is
   * the same object as activitySettingContentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VListContent accountSecurity;

  @NonNull
  public final SubTitleViewTabWidget activityMainTitleView;

  /**
   * Not found by id but taken from the root itself, so it always refers to the same view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout activitySettingContentLayout;

  @NonNull
  public final VListContent clearCacheLayout;

  @NonNull
  public final VListContent infoLayout;

  @NonNull
  public final LinearLayout llSettingContent;

  @NonNull
  public final VListContent privacyLayout;

  @NonNull
  public final VListContent pushNotifyLayout;

  @NonNull
  public final VButton removeAccountBtn;

  /**
   * Held as the divider layout's own binding rather than a bare View, built by wrapping the view
   * found under remove_account_divider.
   */
  @NonNull
  public final UiCommonHorizontalDividerBinding removeAccountDivider;

  @NonNull
  public final LinearLayout removeAccountLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final VListContent selectRegionLayout;

  @NonNull
  public final CoordinatorLayout settingCoordinatorLayout;

  @NonNull
  public final VListContent systemNotifyLayout;

  @NonNull
  public final VListContent trafficUpgradeLayout;

  @NonNull
  public final VListContent upgradeAutoLayout;

  @NonNull
  public final VListContent versionUpgradeLayout;

  /**
   * Only bind calls this, passing arguments in field order; reordering either side would silently
   * swap views of the same type, such as the many VListContent rows.
   */
  private MainActivitySettingMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull VListContent accountSecurity, @NonNull SubTitleViewTabWidget activityMainTitleView,
      @NonNull ConstraintLayout activitySettingContentLayout,
      @NonNull VListContent clearCacheLayout, @NonNull VListContent infoLayout,
      @NonNull LinearLayout llSettingContent, @NonNull VListContent privacyLayout,
      @NonNull VListContent pushNotifyLayout, @NonNull VButton removeAccountBtn,
      @NonNull UiCommonHorizontalDividerBinding removeAccountDivider,
      @NonNull LinearLayout removeAccountLayout, @NonNull ScrollView scrollView,
      @NonNull VListContent selectRegionLayout, @NonNull CoordinatorLayout settingCoordinatorLayout,
      @NonNull VListContent systemNotifyLayout, @NonNull VListContent trafficUpgradeLayout,
      @NonNull VListContent upgradeAutoLayout, @NonNull VListContent versionUpgradeLayout) {
    this.rootView = rootView;
    this.accountSecurity = accountSecurity;
    this.activityMainTitleView = activityMainTitleView;
    this.activitySettingContentLayout = activitySettingContentLayout;
    this.clearCacheLayout = clearCacheLayout;
    this.infoLayout = infoLayout;
    this.llSettingContent = llSettingContent;
    this.privacyLayout = privacyLayout;
    this.pushNotifyLayout = pushNotifyLayout;
    this.removeAccountBtn = removeAccountBtn;
    this.removeAccountDivider = removeAccountDivider;
    this.removeAccountLayout = removeAccountLayout;
    this.scrollView = scrollView;
    this.selectRegionLayout = selectRegionLayout;
    this.settingCoordinatorLayout = settingCoordinatorLayout;
    this.systemNotifyLayout = systemNotifyLayout;
    this.trafficUpgradeLayout = trafficUpgradeLayout;
    this.upgradeAutoLayout = upgradeAutoLayout;
    this.versionUpgradeLayout = versionUpgradeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters written on the root in the XML are not applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here: a non-null parent lets the inflater build layout
    // params for the root, and attaching separately below means bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.main_activity_setting_main_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingMainContentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the exception code below, and only
    // full success reaches the return inside it. Because lookups run in a fixed order, the
    // exception names the first missing view; for example, if clear_cache_layout and info_layout
    // were both absent, id still holds R.id.clear_cache_layout when the break fires.
    missingId: {
      id = R.id.account_security;
      VListContent accountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurity == null) {
        break missingId;
      }

      id = R.id.activity_main_title_view;
      SubTitleViewTabWidget activityMainTitleView = ViewBindings.findChildViewById(rootView, id);
      if (activityMainTitleView == null) {
        break missingId;
      }

      // The root is used as this layout rather than looked up, because findChildViewById searches
      // only the root's children. A root that is not a ConstraintLayout throws ClassCastException
      // here, after the first two lookups have passed.
      ConstraintLayout activitySettingContentLayout = (ConstraintLayout) rootView;

      id = R.id.clear_cache_layout;
      VListContent clearCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      VListContent infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ll_setting_content;
      LinearLayout llSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (llSettingContent == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      VListContent privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.push_notify_layout;
      VListContent pushNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushNotifyLayout == null) {
        break missingId;
      }

      id = R.id.remove_account_btn;
      VButton removeAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAccountBtn == null) {
        break missingId;
      }

      id = R.id.remove_account_divider;
      View removeAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (removeAccountDivider == null) {
        break missingId;
      }
      // The found view is wrapped in the divider's binding type only after the null check, so a
      // missing divider is reported by this method under remove_account_divider.
      UiCommonHorizontalDividerBinding binding_removeAccountDivider = UiCommonHorizontalDividerBinding.bind(removeAccountDivider);

      id = R.id.remove_account_layout;
      LinearLayout removeAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeAccountLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_region_layout;
      VListContent selectRegionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectRegionLayout == null) {
        break missingId;
      }

      id = R.id.setting_coordinatorLayout;
      CoordinatorLayout settingCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.system_notify_layout;
      VListContent systemNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifyLayout == null) {
        break missingId;
      }

      id = R.id.traffic_upgrade_layout;
      VListContent trafficUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficUpgradeLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_auto_layout;
      VListContent upgradeAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAutoLayout == null) {
        break missingId;
      }

      id = R.id.version_upgrade_layout;
      VListContent versionUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionUpgradeLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is passed twice, once as the
      // binding root and once as activitySettingContentLayout.
      return new MainActivitySettingMainContentBinding((ConstraintLayout) rootView, accountSecurity,
          activityMainTitleView, activitySettingContentLayout, clearCacheLayout, infoLayout,
          llSettingContent, privacyLayout, pushNotifyLayout, removeAccountBtn,
          binding_removeAccountDivider, removeAccountLayout, scrollView, selectRegionLayout,
          settingCoordinatorLayout, systemNotifyLayout, trafficUpgradeLayout, upgradeAutoLayout,
          versionUpgradeLayout);
    }
    // getResourceName turns the stored id into its full package:id/entry name, so a missing scroll
    // view yields a message ending in :id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
