/*
 * Binds a refresh header layout whose root is a CommonRefreshHeaderView. It holds a progress bar
 * and a static header image. bind either returns a binding with both children found or throws a
 * NullPointerException naming the first one missing.
 */
package com.vivo.website.general.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.widget.recyclerview.CommonRefreshHeaderView;
import com.vivo.website.general.core.R;

public final class UiLayoutCommonRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final CommonRefreshHeaderView rootView;

  @NonNull
  public final VProgressBar progressBar;

  @NonNull
  public final ImageView staticHeaderImg;

  private UiLayoutCommonRefreshHeaderBinding(@NonNull CommonRefreshHeaderView rootView,
      @NonNull VProgressBar progressBar, @NonNull ImageView staticHeaderImg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.staticHeaderImg = staticHeaderImg;
  }

  @NonNull
  @Override
  public CommonRefreshHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLayoutCommonRefreshHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id
    int id;
    missingId: {
      id = R.id.list_header_progressbar;
      VProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.list_static_header_img;
      ImageView staticHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (staticHeaderImg == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root of another view class throws ClassCastException
      // here.
      return new UiLayoutCommonRefreshHeaderBinding((CommonRefreshHeaderView) rootView, progressBar,
          staticHeaderImg);
    }
    // Turns the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
