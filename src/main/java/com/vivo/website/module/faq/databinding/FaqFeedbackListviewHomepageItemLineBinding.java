/*
 * Implements ViewBinding around a single VDivider field; getRoot returns that stored divider as
 * the root view unchanged.
 */
package com.vivo.website.module.faq.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torviria.widget.components.divider.VDivider;

public final class FaqFeedbackListviewHomepageItemLineBinding implements ViewBinding {
  @NonNull
  private VDivider rootView;

  @Override
  @NonNull
  public VDivider getRoot() {
    return rootView;
  }
}
