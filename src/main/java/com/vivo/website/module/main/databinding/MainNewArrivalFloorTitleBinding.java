/*
 * Gives typed access to the views of the main_new_arrival_floor_title layout. inflate() builds the
 * tree and passes its root to bind(). bind() resolves four child views by id and uses the root
 * LinearLayout as a fifth view before it builds the binding. A missing child id ends bind() with
 * an exception naming that id, so a returned binding never holds null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.module.main.R;

public final class MainNewArrivalFloorTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView mainNewArrivalFloorIconInner;

  @NonNull
  public final ImageView mainNewArrivalFloorIconOuter;

  /**
   * Same object as the private rootLayout. bind() sets it by casting the root, not through an id
   * lookup.
   */
  @NonNull
  public final LinearLayout mainNewArrivalFloorLayout;

  @NonNull
  public final ImageView mainNewArrivalFloorMore;

  @NonNull
  public final TextView mainNewArrivalFloorName;

  private MainNewArrivalFloorTitleBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView mainNewArrivalFloorIconInner, @NonNull ImageView mainNewArrivalFloorIconOuter, @NonNull LinearLayout mainNewArrivalFloorLayout,
      @NonNull ImageView mainNewArrivalFloorMore, @NonNull TextView mainNewArrivalFloorName) {
    this.rootLayout = rootLayout;
    this.mainNewArrivalFloorIconInner = mainNewArrivalFloorIconInner;
    this.mainNewArrivalFloorIconOuter = mainNewArrivalFloorIconOuter;
    this.mainNewArrivalFloorLayout = mainNewArrivalFloorLayout;
    this.mainNewArrivalFloorMore = mainNewArrivalFloorMore;
    this.mainNewArrivalFloorName = mainNewArrivalFloorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainNewArrivalFloorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root and not parent.
    View root = inflater.inflate(R.layout.main_new_arrival_floor_title, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this addView call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewArrivalFloorTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup assigns id first, so a break carries the failed id down to the message built
    // after the block.
    missingId: {
      id = R.id.main_new_arrival_floor_icon_inner;
      ImageView mainNewArrivalFloorIconInner = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalFloorIconInner == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_floor_icon_outer;
      ImageView mainNewArrivalFloorIconOuter = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalFloorIconOuter == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. The two icon lookups
      // have already passed by this point.
      LinearLayout mainNewArrivalFloorLayout = (LinearLayout) rootView;

      id = R.id.main_new_arrival_floor_more;
      ImageView mainNewArrivalFloorMore = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalFloorMore == null) {
        break missingId;
      }

      id = R.id.main_new_arrival_floor_name;
      TextView mainNewArrivalFloorName = ViewBindings.findChildViewById(rootView, id);
      if (mainNewArrivalFloorName == null) {
        break missingId;
      }

      return new MainNewArrivalFloorTitleBinding((LinearLayout) rootView, mainNewArrivalFloorIconInner, mainNewArrivalFloorIconOuter,
          mainNewArrivalFloorLayout, mainNewArrivalFloorMore, mainNewArrivalFloorName);
    }
    // getResourceName turns the int id into its package:id/entry form. For example, a missing name
    // view yields a message ending in "id/main_new_arrival_floor_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
