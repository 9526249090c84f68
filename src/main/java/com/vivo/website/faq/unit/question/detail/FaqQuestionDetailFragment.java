/*
 * Shows one FAQ question with its answer, related questions and a feedback area, and reports usage
 * events. The fragment holds only the question id and the lifecycle hooks. The nested
 * FaqQuestionDetailPage delegate builds the view, asks QuestionDetailPresenter for the detail,
 * gets it back through showState and showDetail, and feeds the list to FaqQuestionDetailAdapter.
 * The comment row buttons, the reason dialog and the presenter's submitFeedback form the feedback
 * path, and mBtnStatus on each comment bean records how far that path has gone. Video is paused in
 * onPause and gets the first chance at back presses.
 */
package com.vivo.website.faq.unit.question.detail;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ReportFacade;

import app.faq.FaqQuestionAdapter;
import app.ui.color.ScrollListenerAdapter;
import app.video.VideoManager;

import com.torviria.core.utils.w_2;
import com.torviria.widget.scrollbar.f_2;
import com.torviria.widget.scrollbar.g_2;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.LoadStateController;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.faq.base.BaseNavFragment;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailItemCommentBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailPageBean;
import com.vivo.website.faq.unit.question.detail.bean.FaqQuestionDetailResponse;
import com.vivo.website.faq.unit.question.detail.viewbinder.FaqDetailItemCommentViewBinder;
import com.vivo.website.module.faq.R;

import faq.FaqReasonsDialog;

import faq.questiondetail.QuestionDetailPresenter;
import faq.questiondetail.QuestionDetailPresenterImpl;
import faq.questiondetail.QuestionDetailView;

import java.util.HashMap;

import scroll.ScrollDividerHelper;
import scroll.ScrollListener;

import app.navigation.FragmentNavigator;
import ui.FullScreenUtils;

public class FaqQuestionDetailFragment extends BaseNavFragment<FaqDetailPageBean,
        FaqQuestionDetailFragment> {
    /**
     * Stays -1 until readArguments copies the ID argument in; every report and presenter call on
     * this page reads the id from here.
     */
    private long questionId = -1;

    /**
     * Opens the detail of questionId on top of parent in the R.id.root container. The id travels
     * in the arguments under the key ID, the same key readArguments reads.
     */
    public static void launch(Fragment parent, long questionId) {
        Fragment newFragment = new FaqQuestionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("ID", questionId);
        newFragment.setArguments(bundle);
        FragmentNavigator.addFragment(parent, newFragment, R.id.root);
    }

    /**
     * Sends the page-view event with the current question id. It is called from onResume, so each
     * return to the foreground counts again.
     */
    private void reportPageView() {
        HashMap<String, String> data = new HashMap<>();
        data.put("q_id", String.valueOf(questionId));
        ReportFacade.reportWithCount("013|001|28", ReportFacade.SDK_VERSION, data);
    }

    /**
     * @return Returns true if the back press was consumed.
     */
    @Override
    public boolean handleBackPressed() {
        // The video player gets the first chance to consume the back press; the base fragment's
        // handling runs only when the player declines it.
        if (VideoManager.getInstance().onBackPressed()) {
            return true;
        }
        return super.handleBackPressed();
    }

    @Override
    protected BaseNavFragment.Delegate<FaqDetailPageBean, FaqQuestionDetailFragment> createDelegate() {
        return new FaqQuestionDetailPage(this);
    }

    @Override
    protected FaqDetailPageBean createData() {
        return new FaqDetailPageBean();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoManager.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageView();
    }

    /**
     * Page delegate that is also the presenter's QuestionDetailView. data is the FaqDetailPageBean
     * inherited from the base Delegate, and the listener fields below all read or change that same
     * bean.
     */
    private static class FaqQuestionDetailPage extends
            BaseNavFragment.Delegate<FaqDetailPageBean, FaqQuestionDetailFragment> implements QuestionDetailView,
            View.OnClickListener {
        private SubTitleViewTabWidget titleWidget;
        private DefaultImageLayout loadView;
        private RecyclerView recyclerView;

        private LoadStateController stateHelper = new LoadStateController();
        private FaqQuestionDetailAdapter adapter;
        private FaqCommentReasonAdapter pageModel = new FaqCommentReasonAdapter();
        /**
         * Must stay after pageModel. Field initializers run in textual order, so moving this line
         * up would hand the dialog a null adapter.
         */
        private final FaqReasonsDialog commentDialog =
                new FaqReasonsDialog(getActivity2(), pageModel);

        /**
         * Pixel spacing read from R.dimen.qb_px_12 in createView. It is 0 until then and is passed
         * as both spacing arguments to scrollHelper.
         */
        int itemSpacing = 0;
        private ScrollDividerHelper scrollHelper = new ScrollDividerHelper();
        private ScrollListener scrollCallback = new ScrollListener() {
            @Override
            public void onDividerProgress(float offset) {
                // Any nonzero divider offset shows the title divider: an offset of 0 hides it and
                // 0.3 shows it.
                titleWidget.setTitleDividerVisibility(offset != 0);
            }

            @Override
            public void onScrollProgress(float offset) {

            }
        };
        private View.OnClickListener feedbackClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a click that arrives after the delegate has lost its activity;
                // both the deep link and the event report are skipped then.
                if (getActivity2() == null) {
                    return;
                }

                DeeplinkUtils.jumpToDeepLink(getActivity2(), "website://com.vivo.website/module_feedback/complain");
                reportBackClick();
            }
        };
        private LinearLayoutManager layoutManager;
        private FaqQuestionAdapter.QuestionClickListener questionClickListener =
                new FaqQuestionAdapter.QuestionClickListener() {
                    @Override
                    public void onQuestionClick(FaqItemQuestionBean questionBean) {
                        // Opens the tapped related question as a new detail page stacked over this
                        // one, then reports which question was opened from which.
                        if (getFragment() == null || getActivity2() == null) {
                            return;
                        }

                        FaqQuestionDetailFragment.launch(getFragment(), questionBean.mId);
                        reportRelatedClick(questionBean.mId);
                    }
                };
        private FaqDetailItemCommentViewBinder.UsefulClickListener commentActionListener =
                new FaqDetailItemCommentViewBinder.UsefulClickListener() {
            @Override
            public void onCommentChosen(FaqDetailItemCommentBean bean) {
                // Only a comment still at status 0 reacts, so repeated taps do nothing. The tapped
                // bean moves to 1, and the position of every comment bean in the page list is
                // passed to adapter.m. reportFeedbackSent then both logs the event and submits the
                // feedback with 0 and reason 0L.
                if (bean != null && bean.mBtnStatus == 0) {
                    bean.mBtnStatus = 1;

                    for (int i = 0; i < data.mQuestionDetailPageList.size(); i++) {
                        if (data.mQuestionDetailPageList.get(i) instanceof FaqDetailItemCommentBean) {
                            adapter.m(i);
                        }
                    }

                    reportFeedbackSent();
                }
            }
        };
        private FaqDetailItemCommentViewBinder.UselessClickListener commentReasonListener =
                new FaqDetailItemCommentViewBinder.UselessClickListener() {
            @Override
            public void onCommentChosen(FaqDetailItemCommentBean bean) {
                // The useless path also needs status 0. It does not change the status itself; it
                // shows the reason dialog with the reasons from the last loaded detail, and
                // bindCommentReasonListener sets the status once a reason is chosen.
                if (bean != null && bean.mBtnStatus == 0) {
                    commentDialog.showReasons(data.mReasonsList);
                    reportCommentClick();
                }
            }
        };
        private VideoManager.FullScreenHost fullScreenCallback =
                new VideoManager.FullScreenHost() {
                    @Override
                    public ViewGroup getFullContainer() {
                        // Returns the activity window's decor view as the full-screen container,
                        // or null when there is no activity, no window, or the decor is not a
                        // ViewGroup.
                        Activity a = getActivity2();

                        if (a == null)
                        {
                            return null;
                        }

                        if (a.getWindow() == null) {
                            return null;
                        }

                        View decor = a.getWindow().getDecorView();
                        if (decor instanceof ViewGroup) {
                            return (ViewGroup)decor;
                        }
                        return null;
                    }

                    @Override
                    public void setFullScreen(boolean fullScreen) {
                        Activity activity = getActivity2();
                        if (activity == null) {
                            return;
                        }
                        // Full screen requests sensor landscape and leaving it requests portrait,
                        // so outside full screen the page is held in portrait. FullScreenUtils
                        // then applies the matching full-screen state to the activity.
                        activity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        FullScreenUtils.applyFullScreen(activity, fullScreen);

                    }
                };
        private NestedScrollLayout nestedScrollLayout;

        public FaqQuestionDetailPage(FaqQuestionDetailFragment fragment) {
            super(fragment);
        }

        private f_2 createScrollbar(RecyclerView recyclerView) {

            g_2 scrollbar = new g_2(recyclerView)
                    .d(0, 0, 0, 0);
            return scrollbar.a();
        }

        /**
         * Copies the ID argument into the fragment's questionId. With no arguments the -1 default
         * remains, and Bundle.getLong gives 0 when arguments exist without that key.
         */
        private void readArguments() {
            if (getFragment() == null) {
                return;
            }
            Bundle bundle = getFragment().getArguments();
            if (bundle != null) {
                getFragment().questionId = bundle.getLong("ID");
            }
        }

        private void bindCommentReasonListener() {
            // Runs when a row of the reason dialog is tapped. It submits feedback with 1 and the
            // chosen reason id (the useful path uses 0 and 0L), closes the dialog and reports the
            // reason. It then sets every comment bean to status 2 and passes each position to
            // adapter.m, so neither comment listener reacts again.
            pageModel.setListener(new FaqCommentReasonAdapter.ReasonSelectListener() {
                @Override
                public void onReasonSelected(long reasonId) {
                    if (getFragment() == null) {
                        return;
                    }

                    presenter.submitFeedback(getFragment().questionId, 1, reasonId);
                    commentDialog.dismiss();
                    reportReasonClick(reasonId);

                    if (data == null || data.mQuestionDetailPageList == null) {
                        return;
                    }

                    for (int i = 0; i < data.mQuestionDetailPageList.size(); i++) {
                        if (data.mQuestionDetailPageList.get(i) instanceof FaqDetailItemCommentBean) {
                            ((FaqDetailItemCommentBean)data.mQuestionDetailPageList.get(i)).mBtnStatus = 2;
                            adapter.m(i);
                        }
                    }
                }
            });
        }

        private void setupScrollListeners() {
            f_2 vScroller = createScrollbar(recyclerView);

            vScroller.h0(true);
            // This second call on vScroller is queued with post, so it runs in a later main-thread
            // message instead of during createView.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    vScroller.i0(true);
                }
            });

            // The nested scroll range goes to vScroller every time, but reaches scrollHelper for
            // the title divider only when w_2.i holds for the activity; scrollCallback is passed
            // along with it.
            nestedScrollLayout.setNestedListener(new ScrollListenerAdapter() {
                @Override
                public void onNestedScroll(float range) {
                    vScroller.L(range);
                    if (w_2.i(getActivity2())) {
                        scrollHelper.onNestedScroll(recyclerView, itemSpacing, itemSpacing,
                                titleWidget,
                                null, range, scrollCallback);
                    }
                }
            });
        }

        /**
         * Each report method below returns early when there is no fragment, because the question
         * id lives on the fragment.
         */
        private void reportBackClick() {
            if (getFragment() == null) {
                return;
            }
            HashMap<String, String> data = new HashMap<>();
            data.put("q_id", String.valueOf(getFragment().questionId));
            ReportFacade.reportWithCount("013|005|01", ReportFacade.SDK_BUILD, data);
        }

        private void reportRelatedClick(long questionId) {
            if (getFragment() == null) {
                return;
            }
            HashMap<String, String> data = new HashMap<>();
            data.put("q_id", String.valueOf(getFragment().questionId));
            data.put("relate_q_id", String.valueOf(questionId));
            ReportFacade.reportWithCount("013|004|01", ReportFacade.SDK_BUILD, data);
        }

        private void reportReasonClick(long reasonId) {
            if (getFragment() == null) {
                return;
            }
            HashMap<String, String> data = new HashMap<>();
            data.put("q_id", String.valueOf(getFragment().questionId));
            data.put("reason_id", String.valueOf(reasonId));
            ReportFacade.reportWithCount("013|003|01|009", ReportFacade.SDK_VERSION, data);
        }

        private void reportCommentClick() {
            if (getFragment() == null) {
                return;
            }
            HashMap<String, String> data = new HashMap<>();
            data.put("q_id", String.valueOf(getFragment().questionId));
            ReportFacade.reportWithCount("013|006|01", ReportFacade.SDK_BUILD, data);
        }

        /**
         * Besides logging, this is where the useful path submits its feedback: second argument 0
         * and reason 0L, sent after the event report.
         */
        private void reportFeedbackSent() {
            if (getFragment() == null) {
                return;
            }
            HashMap<String, String> data = new HashMap<>();
            data.put("q_id", String.valueOf(getFragment().questionId));
            ReportFacade.reportWithCount("013|002|01", ReportFacade.SDK_BUILD, data);
            presenter.submitFeedback(getFragment().questionId, 0, 0L);
        }

        public Context getContext2() {
            return getActivity2();
        }

        /**
         * Top item position and its pixel offset. InternalScrollListener captures them, and
         * onConfigurationChanged2 restores them on a change to portrait.
         */
        private int firstVisiblePosition = 0;
        private int firstVisibleOffset = 0;

        private class InternalScrollListener extends RecyclerView.OnScrollListener {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Takes a snapshot of the first attached child on every scroll state change. If
                // that child is item 5 with its top 40 px above the list, the fields become 5 and
                // -40.
                View topView = layoutManager.getChildAt(0);
                if (topView != null) {
                    firstVisibleOffset = topView.getTop();
                    firstVisiblePosition = layoutManager.getPosition(topView);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The same title-divider update as the nested-scroll path, gated by w_2.i. It uses
                // the delegate's recyclerView field, which is the list this listener is added to.
                if (w_2.i(getActivity2())) {
                    scrollHelper.onScrolled(FaqQuestionDetailPage.this.recyclerView, itemSpacing, itemSpacing,
                            titleWidget,
                            null, scrollCallback);
                }
            }
        }
        private InternalScrollListener scrollListener = new InternalScrollListener();

        /**
         * Built with this delegate as its view, so showState and showDetail below are how the
         * presenter reports back; detachView is called on it in onDestroyView2.
         */
        private QuestionDetailPresenter presenter = new QuestionDetailPresenterImpl(this);
        @Override
        public void showState(int state) {
            stateHelper.updateLoadState(state);
        }

        @Override
        public void showDetail(FaqQuestionDetailResponse response) {
            // The response is copied into the existing page bean instead of replacing it, so the
            // listeners that read data see the new list and reasons. The adapter is then given the
            // list again.
            data.copy(response);

            adapter.p(data.mQuestionDetailPageList);
            adapter.j();
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // Must run first so questionId is set before the retry handler or the first loadDetail
            // reads it.
            readArguments();
            View view = inflater.inflate(R.layout.faq_fragment_quesion_detail_page,
                    container, false);

            // Without a fragment the bare layout is returned, with no views bound, no adapter and
            // no loading.
            if (getFragment() == null) {
                return view;
            }

            titleWidget = view.findViewById(R.id.faq_question_detail_title);
            loadView = view.findViewById(R.id.faq_question_detail_loadview);
            recyclerView = view.findViewById(R.id.faq_question_detail_recycleview);
            titleWidget.setTitleText(R.string.question_answer);
            titleWidget.refreshDividerVisibility();
            titleWidget.setBackButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity2() != null) {
                        getActivity2().onBackPressed();
                    }
                }
            });
            nestedScrollLayout = view.findViewById(R.id.faq_question_detail_scroll);
            // Ties loadView and the scroll layout to stateHelper, which showState drives; its
            // click handler loads the same question again.
            stateHelper.bind(loadView, nestedScrollLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadDetail(getFragment().questionId);
                }
            });

            layoutManager = new LinearLayoutManager(getActivity2());
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(layoutManager);
            itemSpacing = getContext2().getResources().getDimensionPixelOffset(R.dimen.qb_px_12);
            recyclerView.addOnScrollListener(scrollListener);
            // Every listener field is already set here, because field initializers run before the
            // constructor body. The adapter gets the current page list before it is set on the
            // RecyclerView.
            adapter = new FaqQuestionDetailAdapter(recyclerView, commentActionListener,
                    commentReasonListener, questionClickListener, fullScreenCallback, feedbackClickListener);
            adapter.p((data.mQuestionDetailPageList));
            recyclerView.setAdapter(adapter);


            setupScrollListeners();

            bindCommentReasonListener();
            // Loads only when the page bean holds nothing, so a view rebuilt for the same delegate
            // reuses the detail already copied into data.
            if (data.isEmpty()) {
                presenter.loadDetail(getFragment().questionId);
            }

            return view;
        }


        @Override
        public void onDestroyView2() {
            presenter.detachView();
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void onConfigurationChanged2(Configuration newConfig) {
            super.onConfigurationChanged2(newConfig);

            // adapter.j is called on any configuration change. Only a change to portrait also
            // restores the first item and offset saved by InternalScrollListener, for example item
            // 5 at -40 px.
            if (adapter != null) {
                adapter.j();
            }

            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(firstVisiblePosition, firstVisibleOffset);
                }
            }
        }
    }

}
