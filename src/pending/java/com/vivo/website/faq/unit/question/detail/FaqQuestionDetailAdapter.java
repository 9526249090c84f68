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

/**
 * Detail list adapter. The constructor takes every callback the rows need: the comment useful and
 * useless clicks, related-question clicks, the full-screen host for video answers and the feedback
 * entry click.
 */
public class FaqQuestionDetailAdapter extends MultiTypeAdapter {
    FaqQuestionDetailAdapter(RecyclerView recyclerView,
            FaqDetailItemCommentViewBinder.UsefulClickListener usefulClickListener,
            FaqDetailItemCommentViewBinder.UselessClickListener uselessClickListener,
            FaqQuestionAdapter.QuestionClickListener questionClickListener,
            VideoManager.FullScreenHost fullScreenHost,
            View.OnClickListener feedbackClickListener) {
        super();
        register(FaqDetailQuestionBean.class, new FaqDetailQuestionViewBinder());
        register(FaqDetailAnswerHtmlBean.class, new FaqDetailItemHtmlViewBinder());
        register(FaqDetailItemCommentDivideBean.class, new FaqDetailItemCommentDivideViewBinder());
        // Both comment callbacks go to one binder. The fragment's listeners act only while the
        // bean's mBtnStatus is 0.
        register(FaqDetailItemCommentBean.class, new FaqDetailItemCommentViewBinder(
                usefulClickListener, uselessClickListener));
        // Related-question rows reuse FaqQuestionAdapter, with the listener that opens another
        // detail page on top of this one.
        register(FaqItemQuestionBean.class, new FaqQuestionAdapter(questionClickListener));
        register(FaqItemTitleViewBinder.FaqItemTitleViewBean.class, new FaqItemTitleViewBinder());
        register(FaqItemLineViewBinder.FaqItemLineViewBean.class, new FaqItemLineViewBinder());
        register(FaqItemSpaceViewBinder.FaqItemSpaceViewBean.class, new FaqItemSpaceViewBinder());
        // Video answers get the full-screen host, which supplies the decor view and switches
        // orientation.
        register(FaqDetailAnswerVideoBean.class, new FaqDetailAnswerVideoViewBinder(fullScreenHost));
        register(FaqDetailAnswerImageBean.class, new FaqDetailItemImageViewBinder());
        register(FaqDetailItemFeedBean.class, new FaqDetailItemFeedViewBinder(feedbackClickListener));
    }
}
