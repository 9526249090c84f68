/*
 * The category question list adapter's constructor passes three bean classes to n, each paired
 * with a view binder. Space and line beans get their own binders, and FaqItemQuestionBean rows get
 * a FaqQuestionAdapter that carries the listener the page supplies.
 */
package com.vivo.website.faq.unit.question.hot.faqquestionlist;

import androidx.recyclerview.widget.RecyclerView;

import app.faq.FaqQuestionAdapter;

import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.unit.question.FaqItemLineViewBinder;
import com.vivo.website.faq.unit.question.FaqItemSpaceViewBinder;

import me.drakeet.multitype.MultiTypeAdapter;

public class FaqQuestionsListPageAdapter extends MultiTypeAdapter {

    public FaqQuestionsListPageAdapter(RecyclerView recyclerView,
                                       FaqQuestionAdapter.QuestionClickListener questionClickListener) {
        super(recyclerView);

        n(FaqItemSpaceViewBinder.FaqItemSpaceViewBean.class, new FaqItemSpaceViewBinder());
        n(FaqItemQuestionBean.class, new FaqQuestionAdapter(
                questionClickListener));
        n(FaqItemLineViewBinder.FaqItemLineViewBean.class, new FaqItemLineViewBinder());
    }

}
