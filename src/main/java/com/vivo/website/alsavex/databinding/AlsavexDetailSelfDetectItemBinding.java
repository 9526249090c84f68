/*
 * Binds an item whose ConstraintLayout root holds a VListContent and a title TextView. Only bind
 * is offered, so the caller supplies a view already inflated from the layout. bind resolves both
 * children and builds the binding, or throws naming the missing id.
 */
package com.vivo.website.alsavex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.alsavex.R;

public final class AlsavexDetailSelfDetectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final VListContent selfDetectContent;

  @NonNull
  public final TextView selfDetectTitle;

  private AlsavexDetailSelfDetectItemBinding(@NonNull ConstraintLayout root,
      @NonNull VListContent selfDetectContent, @NonNull TextView selfDetectTitle) {
    this.root = root;
    this.selfDetectContent = selfDetectContent;
    this.selfDetectTitle = selfDetectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlsavexDetailSelfDetectItemBinding bind(@NonNull View rootView) {
    // A view that cannot be found breaks out to the error below with its id.
    int id;
    // Lookups run content first, then title. The first null breaks out with id naming that view,
    // so a missing self_detect_content hides whether the title exists.
    missingId: {
      id = R.id.self_detect_content;
      VListContent selfDetectContent = ViewBindings.findChildViewById(rootView, id);
      if (selfDetectContent == null) {
        break missingId;
      }

      id = R.id.self_detect_title;
      TextView selfDetectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selfDetectTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type throws
      // ClassCastException, and only after both children were found.
      return new AlsavexDetailSelfDetectItemBinding((ConstraintLayout) rootView,
          selfDetectContent, selfDetectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
