/*
 * Binds a self-service item whose root LinearLayout holds an ImageView and a VivoTextView. inflate
 * builds the view tree from the layout resource and passes it to bind. bind finds each child by id
 * and stores it with the root in final fields. A missing child ends binding with a
 * NullPointerException that names its id.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.module.main.R;

public final class MainSupportSelfServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgService;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final VivoTextView txtService;

  private MainSupportSelfServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgService, @NonNull LinearLayout root, @NonNull VivoTextView txtService) {
    this.rootView = rootView;
    this.imgService = imgService;
    // container and rootView end up as the same object, because bind passes the root for both.
    this.container = root;
    this.txtService = txtService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSupportSelfServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take LayoutParams from parent. The
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_support_self_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSupportSelfServiceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.img_service;
      ImageView imgService = ViewBindings.findChildViewById(rootView, id);
      if (imgService == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches only below
      // the root. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.txt_service;
      VivoTextView txtService = ViewBindings.findChildViewById(rootView, id);
      if (txtService == null) {
        break missingId;
      }

      return new MainSupportSelfServiceItemBinding((LinearLayout) rootView, imgService, root,
          txtService);
    }
    // id still holds the id of the failed lookup, e.g. txt_service when the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
