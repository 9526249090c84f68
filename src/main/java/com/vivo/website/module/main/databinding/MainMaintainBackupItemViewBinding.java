/*
 * Returns the VListContent held in its only field from getRoot; the class binds none of the
 * layout's child views.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torviria.widget.listitem.VListContent;

public final class MainMaintainBackupItemViewBinding implements ViewBinding {
  @NonNull
  private VListContent rootView;

  @Override
  @NonNull
  public VListContent getRoot() {
    return rootView;
  }
}
