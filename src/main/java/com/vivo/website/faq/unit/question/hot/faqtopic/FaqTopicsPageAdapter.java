/*
 * Sets up the recycler adapter for the FAQ topics page. Each register call pairs an item class
 * with the binder that draws it, so topic beans, scene beans, section titles and spacers can share
 * one list. Topic and scene taps are handed to the listeners the caller passes in.
 */
package com.vivo.website.faq.unit.question.hot.faqtopic;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.faq.model.bean.FaqItemSceneBean;
import com.vivo.website.faq.model.bean.FaqItemTopicBean;
import com.vivo.website.faq.unit.question.FaqItemSpaceViewBinder;
import com.vivo.website.faq.unit.question.FaqItemTitleViewBinder;

import me.drakeet.multitype.MultiTypeAdapter;

import app.faq.FaqSceneAdapter;
import app.faq.FaqTopicAdapter;

/**
 * Any bean class that is not registered here has no binder, so the page's item list may hold only
 * these four types.
 */
public class FaqTopicsPageAdapter extends MultiTypeAdapter {
    public FaqTopicsPageAdapter(RecyclerView recyclerView, FaqTopicAdapter.TopicClickListener topicClickListener, FaqSceneAdapter.SceneClickListener sceneClickListener) {
        super(recyclerView);
        register(FaqItemTopicBean.class, new FaqTopicAdapter(topicClickListener));
        register(FaqItemSceneBean.class, new FaqSceneAdapter(sceneClickListener));
        register(FaqItemTitleViewBinder.FaqItemTitleViewBean.class, new FaqItemTitleViewBinder());
        register(FaqItemSpaceViewBinder.FaqItemSpaceViewBean.class, new FaqItemSpaceViewBinder());
    }
}
