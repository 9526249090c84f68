/*
 * Binds the main_search_associational_word layout. It exposes a TextView, a left ImageView and a
 * SymbolImageView found by ID, plus container, which is the RelativeLayout root itself. inflate
 * inflates without attaching, optionally adds the view to the parent, and passes it to bind. bind
 * checks the three children in order, throws naming the first missing one, and builds the binding
 * only when all three are found.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.widget.SymbolImageView;
import com.vivo.website.module.main.R;

/**
 * A view binding class for the view 'main_search_associational_word.xml'.
 */
public final class MainSearchAssociationalWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView associationalWord;

  @NonNull
  public final ImageView associationalWordLeftImg;

  @NonNull
  public final SymbolImageView associationalWordSearchImg;

  /**
   * Same object as root; bind fills it from rootView rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  private MainSearchAssociationalWordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView associationalWord, @NonNull ImageView associationalWordLeftImg,
      @NonNull SymbolImageView associationalWordSearchImg, @NonNull RelativeLayout container) {
    this.root = rootView;
    this.associationalWord = associationalWord;
    this.associationalWordLeftImg = associationalWordLeftImg;
    this.associationalWordSearchImg = associationalWordSearchImg;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainSearchAssociationalWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view the layout root, which bind expects to
    // be a RelativeLayout.
    View root = inflater.inflate(R.layout.main_search_associational_word, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSearchAssociationalWordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, if
    // associational_word_left_img is absent, the message names it even though associational_word
    // was found.
    missingId: {
      id = R.id.associational_word;
      TextView associationalWord = ViewBindings.findChildViewById(rootView, id);
      if (associationalWord == null) {
        break missingId;
      }

      id = R.id.associational_word_left_img;
      ImageView associationalWordLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (associationalWordLeftImg == null) {
        break missingId;
      }

      id = R.id.associational_word_search_img;
      SymbolImageView associationalWordSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (associationalWordSearchImg == null) {
        break missingId;
      }

      // container needs no null check, since it is rootView itself.
      RelativeLayout container = (RelativeLayout) rootView;

      return new MainSearchAssociationalWordBinding((RelativeLayout) rootView, associationalWord,
          associationalWordLeftImg, associationalWordSearchImg, container);
    }
    // The message is the fixed prefix followed by the resource name that id held when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
