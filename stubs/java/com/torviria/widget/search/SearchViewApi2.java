/*
 * Declares the search box's calls for backgrounds, text, hint, colours, icons, margins and
 * listeners, plus hooks for configuration changes and the back key, with no behaviour of its own.
 */
package com.torviria.widget.search;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Stand-in for the maker UI kit's search box API, as its search view (VSearchView2)
 * implements it.
 */
public interface SearchViewApi2 {

    /** Told of searches made in the box. */
    interface OnSearchListener {
    }

    void setSearchContentDisableBackground(Drawable drawable);

    void setSearchContentBackground(Drawable drawable);

    void setSearchResultBackground(Drawable background);

    void setSearchButtonText(CharSequence text);

    void setSearchButtonText(int resourceId);

    void setSearchContentBackground(Bitmap bitmap);

    void setSearchContentBackground(int resId);

    void setSearchContentDisableBackground(Bitmap bitmap);

    void startShowAnimation();

    void onUiStyleChanged(int from2MSystem);

    EditText getSearchEdit();

    EditText getSearchEditor();

    String getSearchText();

    ImageView getSearchBackImage();

    Button getSearchButton();

    void onConfigurationChanged(Configuration c);

    boolean onBackKeyEvent(KeyEvent event);

    void setFontScaleLevel(int fontScaleLevel);

    void setSearchIndicatorIcon(Drawable icon);

    void setSearchHint(String hint);

    void setSearchTextColor(int normalColor);

    void setSearchHintTextColor(int normalColor);

    void setSearchText(CharSequence text);

    void setSearchButtonTextColor(ColorStateList colors);

    void setSearchButtonVisibility(boolean visible);

    void setSearchContentMarginEnd(int marginEnd);

    void setSearchContentMarginStart(int marginStart);

    void setSearchFirstIconContentDescription(String description);

    void setSearchFirstIconOnClickListener(View.OnClickListener listener);

    void setSearchFirstImageVisible(boolean visible);

    void setSearchListener(SearchViewApi2.OnSearchListener listener);

    void setClearIcon(Drawable drawable);

    void setFollowSystemColor(boolean follow);

    void setFollowSystemFillet(boolean follow);

    void setFollowSystemRadius(boolean follow);

    void setEnabledImpl(boolean enabled);

    void setSearchFirstIcon(Drawable drawable);

    void setSearchList(View listView);
}
