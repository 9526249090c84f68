/*
 * Binds the main_search_recommend_list layout to a WebsiteG2CornerImageView, a FlowView and a
 * VListHeading found by ID. It also exposes container, which is the RelativeLayout root itself.
 * inflate creates the tree without attaching it, optionally adds it to the parent, and passes it
 * to bind. bind looks up the three children in order and throws with the name of the first one
 * that is absent.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torviria.widget.listitem.VListHeading;
import com.vivo.website.core.widget.FlowView;
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerImageView;
import com.vivo.website.module.main.R;

/**
 * A view binding class for the view 'main_search_recommend_list.xml'.
 */
public final class MainSearchRecommendListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final WebsiteG2CornerImageView searchImg;

  @NonNull
  public final FlowView searchItemRecommendFlowView;

  /**
   * Same object as root; bind assigns it by casting rootView, not through a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final VListHeading searchItemRecommendTitle;

  private MainSearchRecommendListBinding(@NonNull RelativeLayout rootView,
      @NonNull WebsiteG2CornerImageView searchImg, @NonNull FlowView searchItemRecommendFlowView,
      @NonNull RelativeLayout container, @NonNull VListHeading searchItemRecommendTitle) {
    this.root = rootView;
    this.searchImg = searchImg;
    this.searchItemRecommendFlowView = searchItemRecommendFlowView;
    this.container = container;
    this.searchItemRecommendTitle = searchItemRecommendTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainSearchRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here returns the layout root rather than the parent, so bind gets the
    // RelativeLayout.
    View root = inflater.inflate(R.layout.main_search_recommend_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchRecommendListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If search_img and the flow view are found but
    // search_item_recommend_title is not, id holds the title's ID when the block is left.
    missingId: {
      id = R.id.search_img;
      WebsiteG2CornerImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.search_item_recommend_flow_view;
      FlowView searchItemRecommendFlowView = ViewBindings.findChildViewById(rootView, id);
      if (searchItemRecommendFlowView == null) {
        break missingId;
      }

      // Taken between the lookups without a check, because the root cannot be missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.search_item_recommend_title;
      VListHeading searchItemRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchItemRecommendTitle == null) {
        break missingId;
      }

      return new MainSearchRecommendListBinding((RelativeLayout) rootView, searchImg,
          searchItemRecommendFlowView, container, searchItemRecommendTitle);
    }
    // Builds the message from the fixed prefix and the resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
