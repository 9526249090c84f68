/*
 * Builds the multi-type RecyclerView adapter for the question detail page. The constructor passes
 * eleven pairs of an item bean class and a view binder to n, so each element of the list the
 * adapter is given is matched to a binder by its class. The adapter does not keep the click and
 * full-screen callbacks it receives; each one goes only to the binder that needs it.
 */
package com.vivo.website.faq.unit.question.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.faq.FaqQuestionAdapter;
import app.video.VideoManager;

import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.unit.question.FaqItemLineViewBinder;
import com.vivo.website.faq.unit.question.FaqItemSpaceViewBinder;
import com.vivo.website.faq.unit.question.FaqItemTitleViewBinder;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailAnswerHtmlBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailAnswerImageBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailAnswerVideoBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailItemCommentBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailItemCommentDivideBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailItemFeedBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailQuestionBean;
import com.vivo.website.faq.unit.question.detail.viewbinder.FaqDetailAnswerVideoViewBinder;
import com.vivo.website.faq.unit.question.detail.viewbinder.FaqDetailItemCommentDivideViewBinder;
import com.vivo.website.faq.unit.question.detail.viewbinder.FaqDetailItemCommentViewBinder;
import com.vivo.website.faq.unit.question.detail.viewbinder.FaqDetailItemFeedViewBinder;
import com.vivo.website.faq.unit.question.detail.viewbinder.FaqDetailItemHtmlViewBinder;
import com.vivo.website.faq.unit.question.detail.viewbinder.FaqDetailItemImageViewBinder;
import com.vivo.website.faq.unit.question.detail.viewbinder.FaqDetailQuestionViewBinder;

import me.drakeet.multitype.MultiTypeAdapter;

public class FaqQuestionDetailAdapter extends MultiTypeAdapter {
    /**
     * Package-private, so only code in this package, such as the detail fragment's page delegate,
     * can create it. The recyclerView goes to the superclass constructor before any binder is
     * paired.
     */
    FaqQuestionDetailAdapter(RecyclerView recyclerView,
            FaqDetailItemCommentViewBinder.UsefulClickListener usefulClickListener,
            FaqDetailItemCommentViewBinder.UselessClickListener uselessClickListener,
            FaqQuestionAdapter.QuestionClickListener questionClickListener,
            VideoManager.FullScreenHost fullScreenHost,
            View.OnClickListener feedbackClickListener) {
        super(recyclerView);
        n(FaqDetailQuestionBean.class, new FaqDetailQuestionViewBinder());
        n(FaqDetailAnswerHtmlBean.class, new FaqDetailItemHtmlViewBinder());
        n(FaqDetailItemCommentDivideBean.class, new FaqDetailItemCommentDivideViewBinder());
        // The comment binder gets both the useful and the useless callback, so the two choices on
        // a comment row reach the page through separate listeners.
        n(FaqDetailItemCommentBean.class, new FaqDetailItemCommentViewBinder(
                usefulClickListener, uselessClickListener));
        // Related questions reuse FaqQuestionAdapter as their binder, so a tap on one reaches
        // questionClickListener with the tapped FaqItemQuestionBean.
        n(FaqItemQuestionBean.class, new FaqQuestionAdapter(questionClickListener));
        n(FaqItemTitleViewBinder.FaqItemTitleViewBean.class, new FaqItemTitleViewBinder());
        n(FaqItemLineViewBinder.FaqItemLineViewBean.class, new FaqItemLineViewBinder());
        n(FaqItemSpaceViewBinder.FaqItemSpaceViewBean.class, new FaqItemSpaceViewBinder());
        n(FaqDetailAnswerVideoBean.class, new FaqDetailAnswerVideoViewBinder(fullScreenHost));
        n(FaqDetailAnswerImageBean.class, new FaqDetailItemImageViewBinder());
        n(FaqDetailItemFeedBean.class, new FaqDetailItemFeedViewBinder(feedbackClickListener));
    }
}
