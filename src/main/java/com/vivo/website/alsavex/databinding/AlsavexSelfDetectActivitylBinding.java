/*
 * Binds the alsavex_self_detect_activityl layout: a LinearLayout root, a title bar and four
 * VListContent rows. inflate produces the root and passes it to bind. bind finds the title bar and
 * then the rows in order, and fails with the first missing id. contentLayout is not looked up,
 * because it is the root itself.
 */
package com.vivo.website.alsavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.alsavex.R;

public final class AlsavexSelfDetectActivitylBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SubTitleViewTabWidget detailTitleBar;

  @NonNull
  public final VListContent dualCamera;

  @NonNull
  public final VListContent fingerPrint;

  @NonNull
  public final VListContent infrared;

  @NonNull
  public final VListContent lightSensitive;

  @NonNull
  public final LinearLayout contentLayout;

  private AlsavexSelfDetectActivitylBinding(@NonNull LinearLayout root,
      @NonNull SubTitleViewTabWidget detailTitleBar, @NonNull VListContent dualCamera,
      @NonNull VListContent fingerPrint, @NonNull VListContent infrared,
      @NonNull VListContent lightSensitive, @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.detailTitleBar = detailTitleBar;
    this.dualCamera = dualCamera;
    this.fingerPrint = fingerPrint;
    this.infrared = infrared;
    this.lightSensitive = lightSensitive;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlsavexSelfDetectActivitylBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlsavexSelfDetectActivitylBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false takes layout params from parent but
    // returns the layout root itself. Attaching happens through addView, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.alsavex_self_detect_activityl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlsavexSelfDetectActivitylBinding bind(@NonNull View rootView) {
    // A view that cannot be found breaks out to the error below with its id.
    int id;
    // Each null breaks out with id naming the view just tried. If finger_print is missing,
    // detail_title_bar and dual_camera are found, id stays at R.id.finger_print and the error
    // names it. infrared and light_sensitive are not searched.
    missingId: {
      id = R.id.detail_title_bar;
      SubTitleViewTabWidget detailTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleBar == null) {
        break missingId;
      }

      id = R.id.dual_camera;
      VListContent dualCamera = ViewBindings.findChildViewById(rootView, id);
      if (dualCamera == null) {
        break missingId;
      }

      id = R.id.finger_print;
      VListContent fingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrint == null) {
        break missingId;
      }

      id = R.id.infrared;
      VListContent infrared = ViewBindings.findChildViewById(rootView, id);
      if (infrared == null) {
        break missingId;
      }

      id = R.id.light_sensitive;
      VListContent lightSensitive = ViewBindings.findChildViewById(rootView, id);
      if (lightSensitive == null) {
        break missingId;
      }

      // This cast comes after all five lookups. A root that is not a LinearLayout, even with every
      // child present, fails here with ClassCastException rather than the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new AlsavexSelfDetectActivitylBinding((LinearLayout) rootView, detailTitleBar,
          dualCamera, fingerPrint, infrared, lightSensitive, contentLayout);
    }
    // getResourceName renders the id in package:id/entry form, which the message appends after its
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
