/*
 * The common-questions adapter's constructor passes four bean classes to n, each paired with a
 * binder. Scene beans get a FaqSceneAdapter and question beans a FaqQuestionAdapter, each carrying
 * a listener from the page, while title and space beans get their own binders. The constructor is
 * package-private, so only code in this package can build it.
 */
package com.vivo.website.faq.unit.question.hot.faqscenes;

import androidx.recyclerview.widget.RecyclerView;

import app.faq.FaqQuestionAdapter;
import app.faq.FaqSceneAdapter;

import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.model.bean.FaqItemSceneBean;
import com.vivo.website.faq.unit.question.FaqItemSpaceViewBinder;
import com.vivo.website.faq.unit.question.FaqItemTitleViewBinder;

import me.drakeet.multitype.MultiTypeAdapter;

public class FaqScenesPageAdapter extends MultiTypeAdapter {

    FaqScenesPageAdapter(RecyclerView recyclerView,
                                FaqSceneAdapter.SceneClickListener sceneClickListener,
                                FaqQuestionAdapter.QuestionClickListener questionClickListener) {
        super(recyclerView);

        n(FaqItemSceneBean.class, new FaqSceneAdapter(sceneClickListener));
        n(FaqItemQuestionBean.class, new FaqQuestionAdapter(questionClickListener));
        n(FaqItemTitleViewBinder.FaqItemTitleViewBean.class, new FaqItemTitleViewBinder());
        n(FaqItemSpaceViewBinder.FaqItemSpaceViewBean.class, new FaqItemSpaceViewBinder());

    }

}
