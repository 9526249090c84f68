/*
 * Row holder for a RecyclerView that finds an ExpandMoreLayout in the inflated item and, when
 * built, hands it the shared search field through setClearEditText.
 */
package com.vivo.website.faq.unit.question.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.widget.SearchEditText;
import com.vivo.website.faq.widget.ExpandMoreLayout;
import com.vivo.website.module.faq.R;

class CategoryHolder extends RecyclerView.ViewHolder {

    ExpandMoreLayout firstCategoryContainer;

    CategoryHolder(View itemView, SearchEditText searchEditText) {
        super(itemView);
        firstCategoryContainer = itemView.findViewById(R.id.first_category_container);
        firstCategoryContainer.setClearEditText(searchEditText);
    }
}
