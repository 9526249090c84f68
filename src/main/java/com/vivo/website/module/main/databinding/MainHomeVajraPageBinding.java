/*
 * Implements ViewBinding over one RecyclerView field; getRoot returns that stored RecyclerView
 * itself as the root view.
 */
package com.vivo.website.module.main.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MainHomeVajraPageBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
