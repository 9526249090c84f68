/*
 * Sets up a multi-type list adapter for FAQ category pages. The five n calls each pass a bean
 * class and a binder instance. The question and category binders take the click listeners given
 * here, and the title, line and space binders need no arguments.
 */
package com.vivo.website.faq.unit.question.hot.faqcategory;

import androidx.recyclerview.widget.RecyclerView;

import app.faq.FaqCategoryAdapter;
import app.faq.FaqQuestionAdapter;

import com.vivo.website.faq.model.bean.FaqItemCategoryBean;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.unit.question.FaqItemLineViewBinder;
import com.vivo.website.faq.unit.question.FaqItemSpaceViewBinder;
import com.vivo.website.faq.unit.question.FaqItemTitleViewBinder;

import me.drakeet.multitype.MultiTypeAdapter;

public class FaqCategoryPageAdapter extends MultiTypeAdapter {

  /**
   * Listeners are passed straight into the binders, so clicks reach the caller without going
   * through this adapter.
   */
  public FaqCategoryPageAdapter(RecyclerView recyclerView,
      FaqQuestionAdapter.QuestionClickListener questionClickListener,
      FaqCategoryAdapter.CategoryClickListener categoryClickListener) {
    super(recyclerView);
    n(FaqItemQuestionBean.class, new FaqQuestionAdapter(questionClickListener));
    n(FaqItemCategoryBean.class, new FaqCategoryAdapter(categoryClickListener));
    n(FaqItemTitleViewBinder.FaqItemTitleViewBean.class, new FaqItemTitleViewBinder());
    n(FaqItemLineViewBinder.FaqItemLineViewBean.class, new FaqItemLineViewBinder());
    n(FaqItemSpaceViewBinder.FaqItemSpaceViewBean.class, new FaqItemSpaceViewBinder());
  }
}
