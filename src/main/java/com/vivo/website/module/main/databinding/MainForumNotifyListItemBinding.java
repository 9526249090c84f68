/*
 * Binds the views of a forum notification row rooted in a LinearLayout. inflate builds the row
 * from main_forum_notify_list_item and calls bind, which resolves four required children in order
 * and throws on the first one missing, naming its resource. The private constructor stores the
 * found views in final fields.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;
import com.vivo.website.module.main.R;

public final class MainForumNotifyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final WebsiteG2CornerLinearLayout msgDetailItem;

  @NonNull
  public final TextView title;

  private MainForumNotifyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemContent, @NonNull TextView itemTime,
      @NonNull WebsiteG2CornerLinearLayout msgDetailItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemTime = itemTime;
    this.msgDetailItem = msgDetailItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The row is inflated with attachToRoot false, so this binding always wraps the row itself;
   * parent only contributes layout params unless attachToParent is true, in which case parent must
   * be non-null for addView.
   */
  @NonNull
  public static MainForumNotifyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_forum_notify_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainForumNotifyListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the exception can name the missing view.
    int id;
    // id is updated before each lookup, so a break from here leaves it naming the failed view;
    // with item_time and title both absent, id/item_time is reported.
    missingId: {
      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.msg_detail_item;
      // The type comes from this assignment, so a view with this id of another class throws
      // ClassCastException here.
      WebsiteG2CornerLinearLayout msgDetailItem = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout is applied only after all four children were found.
      return new MainForumNotifyListItemBinding((LinearLayout) rootView, itemContent, itemTime,
          msgDetailItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
