/*
 * Holds a layout root typed as a VTabLayout and returns it from getRoot; no child views are bound
 * here.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torviria.widget.tabs.VTabLayout;

public final class MainListItemClassifyTopListHeaderBinding implements ViewBinding {
  @NonNull
  private VTabLayout rootView;

  @Override
  @NonNull
  public VTabLayout getRoot() {
    return rootView;
  }
}
