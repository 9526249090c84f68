/*
 * Binds a message detail list item whose root is a WebsiteG2CornerLinearLayout. inflate builds
 * R.layout.main_message_detail_page_small_image_item under an optional parent, and bind checks six
 * required children before the private constructor stores them. The root is cast once and kept
 * twice, as rootView for getRoot and as the public rootViewLayout field. Both
 * msg_detail_item_content_with_img and msg_detail_item_content_without_img must be present, so
 * every binding carries both.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;
import com.vivo.website.module.main.R;

public final class MainMessageDetailPageSmallImageItemBinding implements ViewBinding {
  @NonNull
  private final WebsiteG2CornerLinearLayout rootView;

  @NonNull
  public final WebsiteG2CornerLinearLayout contentWithImg;

  @NonNull
  public final TextView msgDetailItemContentWithoutImg;

  @NonNull
  public final TextView msgDetailItemDesc;

  @NonNull
  public final ImageView msgDetailItemImg;

  @NonNull
  public final TextView msgDetailItemTime;

  @NonNull
  public final TextView msgDetailItemTitle;

  /**
   * Same object as rootView, cast from the root passed to bind.
   */
  @NonNull
  public final WebsiteG2CornerLinearLayout rootViewLayout;

  private MainMessageDetailPageSmallImageItemBinding(
      @NonNull WebsiteG2CornerLinearLayout rootView,
      @NonNull WebsiteG2CornerLinearLayout contentWithImg,
      @NonNull TextView msgDetailItemContentWithoutImg, @NonNull TextView msgDetailItemDesc,
      @NonNull ImageView msgDetailItemImg, @NonNull TextView msgDetailItemTime,
      @NonNull TextView msgDetailItemTitle,
      @NonNull WebsiteG2CornerLinearLayout rootViewLayout) {
    this.rootView = rootView;
    this.contentWithImg = contentWithImg;
    this.msgDetailItemContentWithoutImg = msgDetailItemContentWithoutImg;
    this.msgDetailItemDesc = msgDetailItemDesc;
    this.msgDetailItemImg = msgDetailItemImg;
    this.msgDetailItemTime = msgDetailItemTime;
    this.msgDetailItemTitle = msgDetailItemTitle;
    this.rootViewLayout = rootViewLayout;
  }

  @Override
  @NonNull
  public WebsiteG2CornerLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form is offered, so callers always supply parent and the attach
   * choice.
   */
  @NonNull
  public static MainMessageDetailPageSmallImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only shapes the layout params. With attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.main_message_detail_page_small_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMessageDetailPageSmallImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-id check.
      WebsiteG2CornerLinearLayout rootViewLayout = (WebsiteG2CornerLinearLayout) rootView;

      id = R.id.msg_detail_item_content_with_img;
      // The lookup searches the root's descendants, so the root itself never matches this id. Null
      // means no descendant has it.
      WebsiteG2CornerLinearLayout contentWithImg = ViewBindings.findChildViewById(rootView, id);
      if (contentWithImg == null) {
        break missingId;
      }

      id = R.id.msg_detail_item_content_without_img;
      TextView msgDetailItemContentWithoutImg = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailItemContentWithoutImg == null) {
        break missingId;
      }

      id = R.id.msg_detail_item_desc;
      TextView msgDetailItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailItemDesc == null) {
        break missingId;
      }

      id = R.id.msg_detail_item_img;
      ImageView msgDetailItemImg = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailItemImg == null) {
        break missingId;
      }

      id = R.id.msg_detail_item_time;
      TextView msgDetailItemTime = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailItemTime == null) {
        break missingId;
      }

      id = R.id.msg_detail_item_title;
      TextView msgDetailItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailItemTitle == null) {
        break missingId;
      }

      return new MainMessageDetailPageSmallImageItemBinding((WebsiteG2CornerLinearLayout) rootView,
          contentWithImg, msgDetailItemContentWithoutImg, msgDetailItemDesc, msgDetailItemImg,
          msgDetailItemTime, msgDetailItemTitle, rootViewLayout);
    }
    // Only reachable by a break. id then holds the last id tried, and getResourceName turns it
    // into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
