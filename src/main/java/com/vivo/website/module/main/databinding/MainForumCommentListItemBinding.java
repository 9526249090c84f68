/*
 * Binds the views of one forum comment row whose root is a LinearLayout. inflate creates the row
 * from main_forum_comment_list_item and passes it to bind. bind looks up eleven required children
 * in a fixed order and throws on the first one missing, naming its resource. On success the
 * private constructor keeps all eleven in final fields, alongside the root that getRoot() returns.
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

public final class MainForumCommentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final WebsiteG2CornerConstraintLayout clCommentContainer;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView likeHint;

  @NonNull
  public final WebsiteG2CornerConstraintLayout msgDetailItem;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView refContent;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView viewImgIcon;

  @NonNull
  public final TextView viewImgTv;

  private MainForumCommentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout accountLayout, @NonNull CircleImageView avatar,
      @NonNull WebsiteG2CornerConstraintLayout clCommentContainer, @NonNull TextView content,
      @NonNull TextView likeHint, @NonNull WebsiteG2CornerConstraintLayout msgDetailItem,
      @NonNull TextView nickname, @NonNull TextView refContent, @NonNull TextView time,
      @NonNull ImageView viewImgIcon, @NonNull TextView viewImgTv) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.avatar = avatar;
    this.clCommentContainer = clCommentContainer;
    this.content = content;
    this.likeHint = likeHint;
    this.msgDetailItem = msgDetailItem;
    this.nickname = nickname;
    this.refContent = refContent;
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
   * Inflates with attachToRoot false so that the returned view is the row itself rather than
   * parent, while a given parent still supplies the layout params. With attachToParent true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static MainForumCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_forum_comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since the constructor call casts it. The ids are searched
   * only among its descendants, so other rows can reuse the same ids without clashing.
   */
  @NonNull
  public static MainForumCommentListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception can name the missing view.
    int id;
    // A null lookup breaks to the code after this block. Because id is set just before each
    // lookup, the message names the view that failed: a missing nickname reports id/nickname even
    // when ref_content and later views are also absent.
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

      id = R.id.cl_comment_container;
      // findChildViewById is generic and takes its type from this assignment, so a view with this
      // id but another class throws ClassCastException here rather than reaching the missing-view
      // path.
      WebsiteG2CornerConstraintLayout clCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCommentContainer == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.ref_content;
      TextView refContent = ViewBindings.findChildViewById(rootView, id);
      if (refContent == null) {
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

      // The cast to LinearLayout runs only after all eleven lookups pass. A root of another
      // ViewGroup type that has every child therefore fails with ClassCastException, not with the
      // missing-view exception.
      return new MainForumCommentListItemBinding((LinearLayout) rootView, accountLayout, avatar,
          clCommentContainer, content, likeHint, msgDetailItem, nickname, refContent, time,
          viewImgIcon, viewImgTv);
    }
    // Converts the numeric id into its package:type/name resource string so the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
