/*
 * Binds a merge-style support account layout, whose children are added straight into a parent the
 * caller supplies, so the binding's root is that parent. inflate inflates into the parent and then
 * calls bind on that same parent. bind finds all twelve required children by id in declaration
 * order and builds the binding only if every one is present; otherwise it throws naming the first
 * id that is missing. The fields cover the collect and coupon entries with their tip texts, a
 * status bar view, and the avatar, account text and login controls.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.CircleImageView;
import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.module.main.R;

/**
 * View binding for the {@code main_view_support_account} layout, which is merged into its parent.
 */
public final class MainViewSupportAccountBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind. For this layout that is the
   * container the children were added to, and it is never looked up by id.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout accountCollectLayout;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final VivoTextView collectTextTips;

  @NonNull
  public final VivoTextView collectTextView;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final VivoTextView couponTextView;

  @NonNull
  public final VivoTextView couponTextViewTips;

  /**
   * Declared as a plain View, so any view class under R.id.status_bar satisfies bind.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final VivoTextView accountInfoTextView;

  @NonNull
  public final VivoTextView loginButton;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * Parameters named after layout ids are stored under shorter field names. For example,
   * supportFragmentAccountLoginBtn goes into loginButton and supportFragmentAccountAvatarImageview
   * into avatarImageView.
   */
  private MainViewSupportAccountBinding(@NonNull View rootView,
      @NonNull LinearLayout accountCollectLayout, @NonNull LinearLayout collectLayout,
      @NonNull VivoTextView collectTextTips, @NonNull VivoTextView collectTextView,
      @NonNull LinearLayout couponLayout, @NonNull VivoTextView couponTextView,
      @NonNull VivoTextView couponTextViewTips, @NonNull View statusBar,
      @NonNull CircleImageView supportFragmentAccountAvatarImageview,
      @NonNull VivoTextView supportFragmentAccountInfoTextview,
      @NonNull VivoTextView supportFragmentAccountLoginBtn,
      @NonNull LinearLayout supportFragmentAccountLoginLayout) {
    this.rootView = rootView;
    this.accountCollectLayout = accountCollectLayout;
    this.collectLayout = collectLayout;
    this.collectTextTips = collectTextTips;
    this.collectTextView = collectTextView;
    this.couponLayout = couponLayout;
    this.couponTextView = couponTextView;
    this.couponTextViewTips = couponTextViewTips;
    this.statusBar = statusBar;
    this.avatarImageView = supportFragmentAccountAvatarImageview;
    this.accountInfoTextView = supportFragmentAccountInfoTextview;
    this.loginButton = supportFragmentAccountLoginBtn;
    this.loginLayout = supportFragmentAccountLoginLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewSupportAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException whose message is "parent", before
    // inflation. A merge layout has no root of its own to return, so it cannot be inflated without
    // a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated children to
    // parent; the returned view is ignored because it is parent.
    inflater.inflate(R.layout.main_view_support_account, parent);
    // The children now sit directly inside parent, so bind searches parent for them.
    return bind(parent);
  }

  @NonNull
  public static MainViewSupportAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id into id before searching, so a break leaves the failing id behind
    // for the error message; lookups stop at the first view that is missing.
    missingId: {
      id = R.id.account_collect_layout;
      LinearLayout accountCollectLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountCollectLayout == null) {
        break missingId;
      }

      id = R.id.collect_layout;
      LinearLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.collect_text_tips;
      VivoTextView collectTextTips = ViewBindings.findChildViewById(rootView, id);
      if (collectTextTips == null) {
        break missingId;
      }

      id = R.id.collect_textview;
      VivoTextView collectTextView = ViewBindings.findChildViewById(rootView, id);
      if (collectTextView == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_textview;
      VivoTextView couponTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponTextView == null) {
        break missingId;
      }

      id = R.id.coupon_textview_tips;
      VivoTextView couponTextViewTips = ViewBindings.findChildViewById(rootView, id);
      if (couponTextViewTips == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.support_fragment_account_avatar_imageview;
      CircleImageView supportFragmentAccountAvatarImageview =
          ViewBindings.findChildViewById(rootView, id);
      if (supportFragmentAccountAvatarImageview == null) {
        break missingId;
      }

      id = R.id.support_fragment_account_info_textview;
      VivoTextView supportFragmentAccountInfoTextview =
          ViewBindings.findChildViewById(rootView, id);
      if (supportFragmentAccountInfoTextview == null) {
        break missingId;
      }

      id = R.id.support_fragment_account_login_btn;
      VivoTextView supportFragmentAccountLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportFragmentAccountLoginBtn == null) {
        break missingId;
      }

      id = R.id.support_fragment_account_login_layout;
      LinearLayout supportFragmentAccountLoginLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (supportFragmentAccountLoginLayout == null) {
        break missingId;
      }

      // All twelve views were found. Arguments must follow the constructor's parameter order
      // exactly, because several share the VivoTextView or LinearLayout type and a swap would
      // still compile.
      return new MainViewSupportAccountBinding(rootView, accountCollectLayout, collectLayout,
          collectTextTips, collectTextView, couponLayout, couponTextView, couponTextViewTips,
          statusBar, supportFragmentAccountAvatarImageview, supportFragmentAccountInfoTextview,
          supportFragmentAccountLoginBtn, supportFragmentAccountLoginLayout);
    }
    // For example, if every view before coupon_textview is found but that one is not, id holds
    // R.id.coupon_textview and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
