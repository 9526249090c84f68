/*
 * Binds one row of the message home list, rooted at a LinearLayout, to nine typed child views.
 * inflate builds R.layout.main_message_home_item and passes the root to bind. bind tries the ids
 * in a fixed order. It either returns a binding built by the private constructor or throws for the
 * first missing id. No field aliases the root, so the root is reached only through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.module.main.R;

public final class MainMessageHomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout msgHomeItemEnter;

  @NonNull
  public final ImageView msgHomeItemIcon;

  @NonNull
  public final TextView msgHomeItemSummary;

  @NonNull
  public final TextView msgHomeItemTime;

  @NonNull
  public final TextView msgHomeItemTitle;

  /**
   * Declared as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View msgHomeItemTopDivider;

  @NonNull
  public final TextView msgHomeRedPoint;

  @NonNull
  public final RelativeLayout msgHomeRedPointWrapper;

  @NonNull
  public final TextView msgHomeUnreadNum;

  private MainMessageHomeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout msgHomeItemEnter, @NonNull ImageView msgHomeItemIcon,
      @NonNull TextView msgHomeItemSummary, @NonNull TextView msgHomeItemTime,
      @NonNull TextView msgHomeItemTitle, @NonNull View msgHomeItemTopDivider,
      @NonNull TextView msgHomeRedPoint, @NonNull RelativeLayout msgHomeRedPointWrapper,
      @NonNull TextView msgHomeUnreadNum) {
    this.rootView = rootView;
    this.msgHomeItemEnter = msgHomeItemEnter;
    this.msgHomeItemIcon = msgHomeItemIcon;
    this.msgHomeItemSummary = msgHomeItemSummary;
    this.msgHomeItemTime = msgHomeItemTime;
    this.msgHomeItemTitle = msgHomeItemTitle;
    this.msgHomeItemTopDivider = msgHomeItemTopDivider;
    this.msgHomeRedPoint = msgHomeRedPoint;
    this.msgHomeRedPointWrapper = msgHomeRedPointWrapper;
    this.msgHomeUnreadNum = msgHomeUnreadNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Callers always pass parent, which supplies layout params. attachToParent true also adds the
   * root to it, so parent must then be non-null.
   */
  @NonNull
  public static MainMessageHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.main_message_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMessageHomeItemBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the throw below can name whichever id failed.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.msg_home_item_enter;
      // Each lookup casts to the declared type on assignment. A view of the wrong class therefore
      // throws ClassCastException, not the missing-view error.
      ConstraintLayout msgHomeItemEnter = ViewBindings.findChildViewById(rootView, id);
      if (msgHomeItemEnter == null) {
        break missingId;
      }

      id = R.id.msg_home_item_icon;
      ImageView msgHomeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgHomeItemIcon == null) {
        break missingId;
      }

      id = R.id.msg_home_item_summary;
      TextView msgHomeItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (msgHomeItemSummary == null) {
        break missingId;
      }

      id = R.id.msg_home_item_time;
      TextView msgHomeItemTime = ViewBindings.findChildViewById(rootView, id);
      if (msgHomeItemTime == null) {
        break missingId;
      }

      id = R.id.msg_home_item_title;
      TextView msgHomeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgHomeItemTitle == null) {
        break missingId;
      }

      id = R.id.msg_home_item_top_divider;
      View msgHomeItemTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgHomeItemTopDivider == null) {
        break missingId;
      }

      id = R.id.msg_home_red_point;
      TextView msgHomeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (msgHomeRedPoint == null) {
        break missingId;
      }

      id = R.id.msg_home_red_point_wrapper;
      RelativeLayout msgHomeRedPointWrapper = ViewBindings.findChildViewById(rootView, id);
      if (msgHomeRedPointWrapper == null) {
        break missingId;
      }

      id = R.id.msg_home_unread_num;
      TextView msgHomeUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (msgHomeUnreadNum == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new MainMessageHomeItemBinding((LinearLayout) rootView, msgHomeItemEnter,
          msgHomeItemIcon, msgHomeItemSummary, msgHomeItemTime, msgHomeItemTitle,
          msgHomeItemTopDivider, msgHomeRedPoint, msgHomeRedPointWrapper, msgHomeUnreadNum);
    }
    // For example, if the first eight ids resolve but msg_home_unread_num does not, id still
    // equals R.id.msg_home_unread_num and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
