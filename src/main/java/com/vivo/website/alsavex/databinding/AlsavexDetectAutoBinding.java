/*
 * Binds the alsavex_detect_auto layout. inflate turns the layout into a view and passes it to
 * bind. bind finds fourteen children by id in a fixed order and takes detectLayout from the root
 * itself. It builds the binding only if every lookup succeeds, and otherwise throws naming the
 * first id that failed. All fields are final and set once in the private constructor, so a binding
 * never changes after bind returns.
 */
package com.vivo.website.alsavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torviria.widget.button.VButton;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.alsavex.R;

/**
 * Holds the views of alsavex_detect_auto: two Lottie animations, two lists, background
 * images, rate texts and the exit button.
 */
public final class AlsavexDetectAutoBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the same RelativeLayout object as detectLayout, because the
   * constructor receives the root view for both.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Looked up first of all, so a layout missing anim_inner reports that id even if other views are
   * also absent.
   */
  @NonNull
  public final LottieAnimationView animInner;

  @NonNull
  public final LottieAnimationView animOuter;

  @NonNull
  public final VButton btnDetectExit;

  @NonNull
  public final NestedScrollLayout homeScrollLayout;

  @NonNull
  public final ImageView imageMainBg;

  @NonNull
  public final ImageView imageMainBgResult;

  @NonNull
  public final FrameLayout layoutDetectExit;

  @NonNull
  public final RelativeLayout layoutMain;

  /**
   * recyclerView and recyclerViewResult come from separate ids, recycler_view and
   * recycler_view_result, so they are distinct views that can hold their own adapters.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewResult;

  /**
   * Not a child lookup: bind casts the root view itself, so this field and root are one object.
   */
  @NonNull
  public final RelativeLayout detectLayout;

  @NonNull
  public final SubTitleViewTabWidget simpleTitleBar;

  @NonNull
  public final TextView tvAutoRate;

  @NonNull
  public final TextView tvAutoRateSmall;

  @NonNull
  public final TextView tvDetectResult;

  private AlsavexDetectAutoBinding(@NonNull RelativeLayout root,
      @NonNull LottieAnimationView animInner, @NonNull LottieAnimationView animOuter,
      @NonNull VButton btnDetectExit, @NonNull NestedScrollLayout homeScrollLayout,
      @NonNull ImageView imageMainBg, @NonNull ImageView imageMainBgResult,
      @NonNull FrameLayout layoutDetectExit, @NonNull RelativeLayout layoutMain,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewResult,
      @NonNull RelativeLayout detectLayout, @NonNull SubTitleViewTabWidget simpleTitleBar,
      @NonNull TextView tvAutoRate, @NonNull TextView tvAutoRateSmall,
      @NonNull TextView tvDetectResult) {
    this.root = root;
    this.animInner = animInner;
    this.animOuter = animOuter;
    this.btnDetectExit = btnDetectExit;
    this.homeScrollLayout = homeScrollLayout;
    this.imageMainBg = imageMainBg;
    this.imageMainBgResult = imageMainBgResult;
    this.layoutDetectExit = layoutDetectExit;
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.recyclerViewResult = recyclerViewResult;
    this.detectLayout = detectLayout;
    this.simpleTitleBar = simpleTitleBar;
    this.tvAutoRate = tvAutoRate;
    this.tvAutoRateSmall = tvAutoRateSmall;
    this.tvDetectResult = tvDetectResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlsavexDetectAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlsavexDetectAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but unattached gives layout params from parent while still
    // returning the inflated view for bind. When attachToParent is true, addView is called on
    // parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.alsavex_detect_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlsavexDetectAutoBinding bind(@NonNull View rootView) {
    // A view that cannot be found breaks out to the error below with its id.
    int id;
    // A failed lookup breaks to the error below with id left at that view. For example, if
    // tv_auto_rate is absent, the first eleven lookups succeed and the message names tv_auto_rate.
    // tv_auto_rate_small and tv_detect_result are then never searched.
    missingId: {
      id = R.id.anim_inner;
      // findChildViewById is generic and the assignment casts its result. A view with this id but
      // another class throws ClassCastException instead of breaking out.
      LottieAnimationView animInner = ViewBindings.findChildViewById(rootView, id);
      if (animInner == null) {
        break missingId;
      }

      id = R.id.anim_outer;
      LottieAnimationView animOuter = ViewBindings.findChildViewById(rootView, id);
      if (animOuter == null) {
        break missingId;
      }

      id = R.id.btn_detect_exit;
      VButton btnDetectExit = ViewBindings.findChildViewById(rootView, id);
      if (btnDetectExit == null) {
        break missingId;
      }

      id = R.id.home_scrolllayout;
      NestedScrollLayout homeScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollLayout == null) {
        break missingId;
      }

      id = R.id.image_main_bg;
      ImageView imageMainBg = ViewBindings.findChildViewById(rootView, id);
      if (imageMainBg == null) {
        break missingId;
      }

      id = R.id.image_main_bg_result;
      ImageView imageMainBgResult = ViewBindings.findChildViewById(rootView, id);
      if (imageMainBgResult == null) {
        break missingId;
      }

      id = R.id.layout_detect_exit;
      FrameLayout layoutDetectExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetectExit == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_result;
      RecyclerView recyclerViewResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewResult == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException after ten children are found, before simple_title_bar is checked.
      RelativeLayout detectLayout = (RelativeLayout) rootView;

      id = R.id.simple_title_bar;
      SubTitleViewTabWidget simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_auto_rate;
      TextView tvAutoRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRate == null) {
        break missingId;
      }

      id = R.id.tv_auto_rate_small;
      TextView tvAutoRateSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRateSmall == null) {
        break missingId;
      }

      id = R.id.tv_detect_result;
      TextView tvDetectResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectResult == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every @NonNull field holds a
      // view.
      return new AlsavexDetectAutoBinding((RelativeLayout) rootView, animInner, animOuter,
          btnDetectExit, homeScrollLayout, imageMainBg, imageMainBgResult, layoutDetectExit,
          layoutMain, recyclerView, recyclerViewResult, detectLayout, simpleTitleBar, tvAutoRate,
          tvAutoRateSmall, tvDetectResult);
    }
    // getResourceName renders the id as package:id/entry, which is appended after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
