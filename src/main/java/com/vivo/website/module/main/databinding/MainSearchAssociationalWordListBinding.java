/*
 * Binds the main_search_associational_word_list layout, exposing its RelativeLayout root and the
 * RecyclerView under search_associational_word_list. inflate creates the tree unattached, adds it
 * to the parent when asked, and calls bind. bind requires the RecyclerView to be present and
 * otherwise throws, naming its ID.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.module.main.R;

/**
 * A view binding class for the view 'main_search_associational_word_list.xml'.
 */
public final class MainSearchAssociationalWordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView searchAssociationalWordList;

  private MainSearchAssociationalWordListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView searchAssociationalWordList) {
    this.root = rootView;
    this.searchAssociationalWordList = searchAssociationalWordList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainSearchAssociationalWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.main_search_associational_word_list, parent, false);
    if (attachToParent) {
      // This step requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchAssociationalWordListBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a break always leaves id on search_associational_word_list, and
    // that is the name reported.
    missingId: {
      id = R.id.search_associational_word_list;
      RecyclerView searchAssociationalWordList = ViewBindings.findChildViewById(rootView, id);
      if (searchAssociationalWordList == null) {
        break missingId;
      }

      return new MainSearchAssociationalWordListBinding((RelativeLayout) rootView,
          searchAssociationalWordList);
    }
    // getResourceName resolves id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
