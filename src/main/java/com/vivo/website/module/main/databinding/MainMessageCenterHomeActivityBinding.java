/*
 * Binds the message center home layout to typed fields. inflate builds the view tree from
 * R.layout.main_message_center_home_activity and hands its root to bind. bind looks up each
 * required child by id and passes them all to the private constructor. The RelativeLayout root is
 * both getRoot's value and the container field. If any required child is missing, bind throws
 * instead of returning a partial binding.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.button.VButton;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.module.main.R;
import com.vivo.website.widget.NotifyCallbackBanner;
import com.vivo.website.widget.SpecialOffersBanner;

public final class MainMessageCenterHomeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root to RelativeLayout rather than looking it up by
   * id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final BaseRecyclerView messageHomeList;

  @NonNull
  public final VButton messageHomeLogInBtn;

  @NonNull
  public final LinearLayout messageHomeLogInWrapper;

  @NonNull
  public final NotifyCallbackBanner messageHomeNotifyCallback;

  @NonNull
  public final NestedScrollLayout messageHomeScrollLayout;

  @NonNull
  public final SubTitleViewTabWidget messageHomeTitle;

  @NonNull
  public final SpecialOffersBanner specialOffersBanner;

  private MainMessageCenterHomeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull BaseRecyclerView messageHomeList,
      @NonNull VButton messageHomeLogInBtn, @NonNull LinearLayout messageHomeLogInWrapper,
      @NonNull NotifyCallbackBanner messageHomeNotifyCallback,
      @NonNull NestedScrollLayout messageHomeScrollLayout,
      @NonNull SubTitleViewTabWidget messageHomeTitle,
      @NonNull SpecialOffersBanner specialOffersBanner) {
    this.rootView = rootView;
    this.container = container;
    this.messageHomeList = messageHomeList;
    this.messageHomeLogInBtn = messageHomeLogInBtn;
    this.messageHomeLogInWrapper = messageHomeLogInWrapper;
    this.messageHomeNotifyCallback = messageHomeNotifyCallback;
    this.messageHomeScrollLayout = messageHomeScrollLayout;
    this.messageHomeTitle = messageHomeTitle;
    this.specialOffersBanner = specialOffersBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMessageCenterHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMessageCenterHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params, and the addView
    // below does any attaching. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.main_message_center_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMessageCenterHomeActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope for the throw after a break.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.message_home_list;
      // findChildViewById searches the root's descendants and returns null when none has this id.
      // The result is cast to the declared type on assignment, so a view of another class fails
      // with ClassCastException.
      BaseRecyclerView messageHomeList = ViewBindings.findChildViewById(rootView, id);
      if (messageHomeList == null) {
        break missingId;
      }

      id = R.id.message_home_log_in_btn;
      VButton messageHomeLogInBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageHomeLogInBtn == null) {
        break missingId;
      }

      id = R.id.message_home_log_in_wrapper;
      LinearLayout messageHomeLogInWrapper = ViewBindings.findChildViewById(rootView, id);
      if (messageHomeLogInWrapper == null) {
        break missingId;
      }

      id = R.id.message_home_notify_callback;
      NotifyCallbackBanner messageHomeNotifyCallback = ViewBindings.findChildViewById(rootView, id);
      if (messageHomeNotifyCallback == null) {
        break missingId;
      }

      id = R.id.message_home_scroll_layout;
      NestedScrollLayout messageHomeScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageHomeScrollLayout == null) {
        break missingId;
      }

      id = R.id.message_home_title;
      SubTitleViewTabWidget messageHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageHomeTitle == null) {
        break missingId;
      }

      // The root itself becomes container. This cast throws ClassCastException if the inflated
      // root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.special_offers_banner;
      SpecialOffersBanner specialOffersBanner = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersBanner == null) {
        break missingId;
      }

      return new MainMessageCenterHomeActivityBinding((RelativeLayout) rootView, container,
          messageHomeList, messageHomeLogInBtn, messageHomeLogInWrapper, messageHomeNotifyCallback,
          messageHomeScrollLayout, messageHomeTitle, specialOffersBanner);
    }
    // Reached only through a break. For example, if message_home_list is found but
    // message_home_log_in_btn is absent, id still holds the button's id. The message then ends
    // with its full resource name, in the form package:id/message_home_log_in_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
