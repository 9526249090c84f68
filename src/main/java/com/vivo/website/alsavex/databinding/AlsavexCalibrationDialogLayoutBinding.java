/*
 * Binds the alsavex_calibration_dialog_layout views, an edit text and a tips text under a
 * RelativeLayout root. Both inflate overloads end in bind. bind looks up the edit text first and
 * then the tips text, and builds the binding only when both are found.
 */
package com.vivo.website.alsavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.edittext.VEditText;
import com.vivo.website.alsavex.R;

public final class AlsavexCalibrationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final VEditText codeEditText;

  @NonNull
  public final TextView codeEditTips;

  private AlsavexCalibrationDialogLayoutBinding(@NonNull RelativeLayout root,
      @NonNull VEditText codeEditText, @NonNull TextView codeEditTips) {
    this.root = root;
    this.codeEditText = codeEditText;
    this.codeEditTips = codeEditTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlsavexCalibrationDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlsavexCalibrationDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached but against parent, so layout params come from parent while the returned
    // view stays the layout root for bind. Attaching is done with addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.alsavex_calibration_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlsavexCalibrationDialogLayoutBinding bind(@NonNull View rootView) {
    // A view that cannot be found breaks out to the error below with its id.
    int id;
    // A failed lookup breaks out here with id still set to that view. A missing code_edit_tips
    // alone reports code_edit_tips. If both views are absent, code_edit_text is reported, because
    // it is checked first.
    missingId: {
      id = R.id.code_edit_text;
      VEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.code_edit_tips;
      TextView codeEditTips = ViewBindings.findChildViewById(rootView, id);
      if (codeEditTips == null) {
        break missingId;
      }

      // The ConstraintLayout-free root cast: a root that is not a RelativeLayout throws
      // ClassCastException here, only after both children were found.
      return new AlsavexCalibrationDialogLayoutBinding((RelativeLayout) rootView,
          codeEditText, codeEditTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
