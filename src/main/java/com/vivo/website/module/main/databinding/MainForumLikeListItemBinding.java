/*
 * Binds the views of one forum like row rooted in a LinearLayout. inflate builds the row from
 * main_forum_like_list_item and delegates to bind. bind resolves ten required children in
 * declaration order and throws on the first absent one, naming its resource. When all are found,
 * the private constructor stores them in final fields next to the root that getRoot() returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.CircleImageView;
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerConstraintLayout;
import com.vivo.website.module.main.R;

public final class MainForumLikeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final WebsiteG2CornerConstraintLayout clLikeContainer;

  @NonNull
  public final TextView likeContent;

  @NonNull
  public final TextView likeHint;

  @NonNull
  public final WebsiteG2CornerConstraintLayout msgDetailItem;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView viewImgIcon;

  @NonNull
  public final TextView viewImgTv;

  private MainForumLikeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout accountLayout, @NonNull CircleImageView avatar,
      @NonNull WebsiteG2CornerConstraintLayout clLikeContainer, @NonNull TextView likeContent,
      @NonNull TextView likeHint, @NonNull WebsiteG2CornerConstraintLayout msgDetailItem,
      @NonNull TextView nickname, @NonNull TextView time, @NonNull ImageView viewImgIcon,
      @NonNull TextView viewImgTv) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.avatar = avatar;
    this.clLikeContainer = clLikeContainer;
    this.likeContent = likeContent;
    this.likeHint = likeHint;
    this.msgDetailItem = msgDetailItem;
    this.nickname = nickname;
    this.time = time;
    this.viewImgIcon = viewImgIcon;
    this.viewImgTv = viewImgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is passed as false so that the row, not parent, comes back from inflate, while
   * parent still provides layout params. Attaching is done afterwards by addView, which needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static MainForumLikeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_forum_like_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are searched beneath rootView only, never on rootView itself. The root must be a
   * LinearLayout to survive the cast at the end.
   */
  @NonNull
  public static MainForumLikeListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception can name the missing view.
    int id;
    // Leaving this labeled block by break skips the return and reaches the throw. For example, if
    // avatar and time are both missing, id still holds R.id.avatar, so id/avatar is reported.
    missingId: {
      id = R.id.account_layout;
      ConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_like_container;
      // The generic lookup casts to the assigned type, so a view with this id that is not a
      // WebsiteG2CornerConstraintLayout throws ClassCastException here instead of returning null.
      WebsiteG2CornerConstraintLayout clLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLikeContainer == null) {
        break missingId;
      }

      id = R.id.like_content;
      TextView likeContent = ViewBindings.findChildViewById(rootView, id);
      if (likeContent == null) {
        break missingId;
      }

      id = R.id.like_hint;
      TextView likeHint = ViewBindings.findChildViewById(rootView, id);
      if (likeHint == null) {
        break missingId;
      }

      id = R.id.msg_detail_item;
      WebsiteG2CornerConstraintLayout msgDetailItem = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailItem == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view_img_icon;
      ImageView viewImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewImgIcon == null) {
        break missingId;
      }

      id = R.id.view_img_tv;
      TextView viewImgTv = ViewBindings.findChildViewById(rootView, id);
      if (viewImgTv == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned non-null. The LinearLayout cast is the
      // last check, and a root of another type fails here with ClassCastException.
      return new MainForumLikeListItemBinding((LinearLayout) rootView, accountLayout, avatar,
          clLikeContainer, likeContent, likeHint, msgDetailItem, nickname, time, viewImgIcon,
          viewImgTv);
    }
    // getResourceName gives the readable package:type/name form of id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
