/*
 * Wraps a view that is itself the ImageView root. With no children to find, bind only checks for
 * null and casts.
 */
package com.vivo.website.alsavex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlsavexSelfDetectItemRightBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  private AlsavexSelfDetectItemRightBinding(@NonNull ImageView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  /**
   * The root must be an ImageView, or this cast throws.
   */
  @NonNull
  public static AlsavexSelfDetectItemRightBinding bind(@NonNull View rootView) {
    // Fails at once with the message rootView when null is passed despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AlsavexSelfDetectItemRightBinding((ImageView) rootView);
  }
}
