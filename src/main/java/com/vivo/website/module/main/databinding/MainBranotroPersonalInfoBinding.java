/*
 * Gives typed access to the views of the personal information layout, including a nested binding
 * for the card section. An inflate overload creates the layout and passes its root to bind. bind
 * resolves each required child by id in a fixed order, wraps the card view in its own binding, and
 * then calls the private constructor. If any id is not found, bind stops at it and throws a
 * NullPointerException naming it; the root itself is cast to RelativeLayout rather than looked up.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.button.VButton;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.module.main.R;

/**
 * All fields are final and are filled once by the private constructor, which only bind calls, so a
 * binding's view references never change.
 */
public final class MainBranotroPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The card section is exposed as its own binding type, built from the view with id
   * ew_personal_info_card_layout, so the card's children are reached through this field.
   */
  @NonNull
  public final MainBranotroPersonalInfoCardBinding cardBinding;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView ewPersonalInfoContentTips1;

  @NonNull
  public final TextView ewPersonalInfoContentTips2;

  @NonNull
  public final TextView contentTips3;

  @NonNull
  public final DefaultImageLayout defaultLayout;

  @NonNull
  public final LinearLayout ewPersonalInfoDeleteLayout;

  @NonNull
  public final VButton modifyButton;

  @NonNull
  public final SubTitleViewTabWidget titleView;

  /**
   * The same object as the root returned by getRoot, since bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameters follow the layout ids, while several fields use shorter names, for example
   * ewPersonalInfoModifyBtn is stored as modifyButton. bind must pass arguments in this order,
   * because the three TextView tip parameters would swap silently if reordered.
   */
  private MainBranotroPersonalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull MainBranotroPersonalInfoCardBinding ewPersonalInfoCardLayout,
      @NonNull RelativeLayout ewPersonalInfoContent, @NonNull TextView ewPersonalInfoContentTips1,
      @NonNull TextView ewPersonalInfoContentTips2, @NonNull TextView ewPersonalInfoContentTips3,
      @NonNull DefaultImageLayout ewPersonalInfoDefaultLayout,
      @NonNull LinearLayout ewPersonalInfoDeleteLayout,
      @NonNull VButton ewPersonalInfoModifyBtn,
      @NonNull SubTitleViewTabWidget ewPersonalInfoTitle, @NonNull RelativeLayout rootLayout,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.cardBinding = ewPersonalInfoCardLayout;
    this.contentLayout = ewPersonalInfoContent;
    this.ewPersonalInfoContentTips1 = ewPersonalInfoContentTips1;
    this.ewPersonalInfoContentTips2 = ewPersonalInfoContentTips2;
    this.contentTips3 = ewPersonalInfoContentTips3;
    this.defaultLayout = ewPersonalInfoDefaultLayout;
    this.ewPersonalInfoDeleteLayout = ewPersonalInfoDeleteLayout;
    this.modifyButton = ewPersonalInfoModifyBtn;
    this.titleView = ewPersonalInfoTitle;
    this.rootContainer = rootLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBranotroPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own XML layout parameters are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBranotroPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root, then attaches by hand if asked;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_branotro_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBranotroPersonalInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which skips the return. For example, a layout lacking ew_personal_info_content_tips2
    // passes the first three lookups and then ends at the exception naming tips2.
    missingId: {
      id = R.id.ew_personal_info_card_layout;
      View ewPersonalInfoCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoCardLayout == null) {
        break missingId;
      }
      // The card binding is built right after its view is found and before the remaining lookups,
      // so the card is wrapped even if a later id turns out to be missing.
      MainBranotroPersonalInfoCardBinding binding_ewPersonalInfoCardLayout = MainBranotroPersonalInfoCardBinding.bind(ewPersonalInfoCardLayout);

      id = R.id.ew_personal_info_content;
      RelativeLayout ewPersonalInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoContent == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_content_tips1;
      TextView ewPersonalInfoContentTips1 = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoContentTips1 == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_content_tips2;
      TextView ewPersonalInfoContentTips2 = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoContentTips2 == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_content_tips3;
      TextView ewPersonalInfoContentTips3 = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoContentTips3 == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_default_layout;
      DefaultImageLayout ewPersonalInfoDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoDefaultLayout == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_delete_layout;
      LinearLayout ewPersonalInfoDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoDeleteLayout == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_modify_btn;
      VButton ewPersonalInfoModifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoModifyBtn == null) {
        break missingId;
      }

      id = R.id.ew_personal_info_title;
      SubTitleViewTabWidget ewPersonalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ewPersonalInfoTitle == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, because findChildViewById searches only the
      // root's children; a root of another class throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new MainBranotroPersonalInfoBinding((RelativeLayout) rootView,
          binding_ewPersonalInfoCardLayout, ewPersonalInfoContent, ewPersonalInfoContentTips1,
          ewPersonalInfoContentTips2, ewPersonalInfoContentTips3, ewPersonalInfoDefaultLayout,
          ewPersonalInfoDeleteLayout, ewPersonalInfoModifyBtn, ewPersonalInfoTitle, rootLayout,
          scrollView);
    }
    // id holds the first missing view's id, and getResourceName expands it to its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
