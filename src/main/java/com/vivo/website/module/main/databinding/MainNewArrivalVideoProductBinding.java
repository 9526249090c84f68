/*
 * Gives typed access to the main_new_arrival_video_product layout, whose root is a
 * WebsiteG2CornerLinearLayout. inflate() builds the tree and hands the root to bind(). bind()
 * resolves seven child views by id, among them a VideoPlayer, two HomeNewArrivalFloorVideoInfo
 * views and two HomeNewArrivalFloorProductItem views, and uses the root itself for the container
 * field. Any absent child stops bind() with a NullPointerException naming its id; otherwise the
 * private constructor stores all the references.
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

import com.vivo.website.core.video.VideoPlayer;
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorProductItem;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorVideoInfo;

public final class MainNewArrivalVideoProductBinding implements ViewBinding {
  /**
   * Root returned by getRoot(). It is typed as WebsiteG2CornerLinearLayout so callers reach its
   * own methods without casting, and it is the same object as container.
   */
  @NonNull
  private final WebsiteG2CornerLinearLayout rootLayout;

  @NonNull
  public final HomeNewArrivalFloorVideoInfo mainNewArrivalVideoProductFloorInfoBottom;

  @NonNull
  public final HomeNewArrivalFloorVideoInfo mainNewArrivalVideoProductFloorInfoTop;

  @NonNull
  public final LinearLayout mainNewArrivalVideoProductItemWrapper;

  /**
   * Set from rootView by a cast, never by id, so it is always present once bind() succeeds.
   */
  @NonNull
  public final WebsiteG2CornerLinearLayout container;

  @NonNull
  public final HomeNewArrivalFloorProductItem leftItem;

  @NonNull
  public final VideoPlayer player;

  @NonNull
  public final HomeNewArrivalFloorProductItem rightItem;

  @NonNull
  public final RelativeLayout topWrapper;

  /**
   * Only bind() calls this constructor, after every argument has passed its null check.
   */
  private MainNewArrivalVideoProductBinding(
      @NonNull WebsiteG2CornerLinearLayout rootLayout,
      @NonNull HomeNewArrivalFloorVideoInfo mainNewArrivalVideoProductFloorInfoBottom,
      @NonNull HomeNewArrivalFloorVideoInfo mainNewArrivalVideoProductFloorInfoTop, @NonNull LinearLayout mainNewArrivalVideoProductItemWrapper,
      @NonNull WebsiteG2CornerLinearLayout container, @NonNull HomeNewArrivalFloorProductItem leftItem,
      @NonNull VideoPlayer player, @NonNull HomeNewArrivalFloorProductItem rightItem,
      @NonNull RelativeLayout topWrapper) {
    this.rootLayout = rootLayout;
    this.mainNewArrivalVideoProductFloorInfoBottom = mainNewArrivalVideoProductFloorInfoBottom;
    this.mainNewArrivalVideoProductFloorInfoTop = mainNewArrivalVideoProductFloorInfoTop;
    this.mainNewArrivalVideoProductItemWrapper = mainNewArrivalVideoProductItemWrapper;
    this.container = container;
    this.leftItem = leftItem;
    this.player = player;
    this.rightItem = rightItem;
    this.topWrapper = topWrapper;
  }

  @Override
  @NonNull
  public WebsiteG2CornerLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainNewArrivalVideoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate() is told not to attach so it returns this layout's root. Attaching here would make
    // it return parent, and bind() would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.main_new_arrival_video_product, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view stays attached even if
      // bind() then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewArrivalVideoProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks to the throw after this block, with id naming that lookup.
    missingId: {
      id = R.id.main_new_arrival_video_product_floor_info_bottom;
      HomeNewArrivalFloorVideoInfo mainNewArrivalVideoProductFloorInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalVideoProductFloorInfoBottom == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_video_product_floor_info_top;
      HomeNewArrivalFloorVideoInfo mainNewArrivalVideoProductFloorInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalVideoProductFloorInfoTop == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_video_product_item_wrapper;
      LinearLayout mainNewArrivalVideoProductItemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalVideoProductItemWrapper == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a WebsiteG2CornerLinearLayout. No id
      // is set here, so the error messages of the lookups around it are unaffected.
      WebsiteG2CornerLinearLayout container = (WebsiteG2CornerLinearLayout) rootView;

      id = R.id.main_new_arrival_video_product_left_item;
      HomeNewArrivalFloorProductItem leftItem = ViewBindings.findChildViewById(rootView, id);
      if (leftItem == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_video_product_player;
      // The player is found like any other child. If the layout lacks it, bind() fails here, and
      // the views already found are dropped without being stored.
      VideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_video_product_right_item;
      HomeNewArrivalFloorProductItem rightItem = ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_video_product_top_wrapper;
      RelativeLayout topWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is cast a second time for
      // rootLayout, matching the container field.
      return new MainNewArrivalVideoProductBinding((WebsiteG2CornerLinearLayout) rootView,
          mainNewArrivalVideoProductFloorInfoBottom, mainNewArrivalVideoProductFloorInfoTop, mainNewArrivalVideoProductItemWrapper, container, leftItem, player, rightItem,
          topWrapper);
    }
    // For example, a layout without the player id produces a message whose resource name ends in
    // ":id/main_new_arrival_video_product_player".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
