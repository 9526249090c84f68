/*
 * Shows the FAQ questions for one category in a scrolling list. The static show puts a category id
 * and name into the fragment's arguments and navigates to it. The nested ListPagePresenter
 * delegate then reads those arguments into the fragment's fields while building the view, sets up
 * the title bar with back and search actions, and asks a QuestionListPresenterImpl to load the
 * category when its data list is empty. Results come back through showState, which switches the
 * load view, and showQuestions, which replaces the list. Question taps open the detail page and
 * are reported with the category, and each resume reports a page view.
 */
package com.vivo.website.faq.unit.question.hot.faqquestionlist;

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

import app.faq2.QuestionListPresenter;
import app.faq2.QuestionListPresenterImpl;
import app.faq2.QuestionListView;

import app.navigation.FragmentNavigator;

import scroll.ScrollDividerHelper;
import scroll.ScrollListener;

import app.ui.color.ScrollListenerAdapter;

import com.torviria.core.utils.w_2;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.LoadStateController;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.faq.base.BaseNavFragment;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.unit.question.detail.FaqQuestionDetailFragment;
import com.vivo.website.faq.unit.question.search.SearchQuestionFragment;
import com.vivo.website.module.faq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FaqQuestionListPageFragment extends BaseNavFragment<List<BaseBean>, FaqQuestionListPageFragment> {

    /**
     * Until readArguments runs, these keep -1 and "title". After it runs, a missing "categoryId"
     * key gives 0 from Bundle.getLong and a missing "catName" gives null.
     */
    private long mCategoryId = -1L;
    private String mCategoryName = "title";

    /**
     * The keys "categoryId" and "catName" written here must match the ones readArguments reads
     * back. The page is placed in the R.id.root container through FragmentNavigator.
     */
    public static void show(Fragment fragment, long catId, String catName) {
        FaqQuestionListPageFragment page = new FaqQuestionListPageFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("categoryId", catId);
        bundle.putString("catName", catName);
        page.setArguments(bundle);
        FragmentNavigator.navigate(fragment, page, R.id.root);
    }

    /**
     * Values become strings by concatenation, so id 42 is sent as "42" and a null name as "null"
     * rather than failing. It is called from onResume, so a page view is reported each time the
     * page comes back to the foreground.
     */
    private void reportPageView() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("category_id", mCategoryId + "");
        map.put("category_name", mCategoryName + "");
        ReportFacade.reportWithCount("025|002|28|009", ReportFacade.sdkVersion, map);
    }

    @Override
    protected BaseNavFragment.Delegate createDelegate() {
        return new ListPagePresenter(this);
    }

    @Override
    protected List<BaseBean> createData() {
        return new ArrayList<>();
    }

    /**
     * This is a static nested class, so it holds no hidden reference to the fragment and reaches
     * it only through getFragment() and the static accessors at the end of the outer class. It is
     * both the BaseNavFragment delegate and the QuestionListView given to the presenter.
     */
    private static class ListPagePresenter extends BaseNavFragment.Delegate<List<BaseBean>, FaqQuestionListPageFragment>
            implements QuestionListView {
        private LoadStateController headerHelper = new LoadStateController();
        private ScrollDividerHelper scrollHelper = new ScrollDividerHelper();
        private SubTitleViewTabWidget titleWidget;
        private FaqQuestionsListPageAdapter adapter;

        /**
         * The divider shows for any non-zero offset and is hidden only at exactly 0.0. This
         * listener uses titleWidget, which createView assigns before it installs the scroll
         * listeners that call here.
         */
        private ScrollListener dividerListener = new ScrollListener() {
            @Override
            public void onDividerProgress(float offset) {
                if (offset == 0.0f) {
                    titleWidget.setTitleDividerVisibility(false);
                } else {
                    titleWidget.setTitleDividerVisibility(true);
                }
            }

            @Override
            public void onScrollProgress(float topOffset) {
                // no implements
            }
        };

        /**
         * Retry reloads the same category the page was opened with. It does nothing once the
         * delegate no longer has a fragment.
         */
        private View.OnClickListener retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragment() != null) {
                    presenter.loadQuestions(getCategoryId(getFragment()));
                }
            }
        };

        /**
         * Search opens in the same root container, and the tap is reported only while both the
         * fragment and its activity are still present.
         */
        private View.OnClickListener searchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragment() != null && getFragment().getActivity() != null) {
                    FragmentNavigator.navigate(getFragment(), SearchQuestionFragment.newInstance(), R.id.root);
                    ReportFacade.reportWithCount("010|002|01", ReportFacade.sdkBuild, null);
                }
            }
        };

        /**
         * Taps after the fragment or activity is gone are ignored. Otherwise the detail page opens
         * for the question's mId, and the tap is reported with the current category.
         */
        private FaqQuestionAdapter.QuestionClickListener questionClickListener = new FaqQuestionAdapter.QuestionClickListener() {
            @Override
            public void onQuestionClick(FaqItemQuestionBean item) {
                if (getFragment() == null || getActivity() == null) {
                    return;
                }

                FaqQuestionDetailFragment.launch(getFragment(), item.mId);
                reportQuestionClick(item.mId);
            }
        };

        private QuestionListPresenter presenter = new QuestionListPresenterImpl(this);

        public ListPagePresenter(FaqQuestionListPageFragment fragment) {
            super(fragment);
        }

        /**
         * Copies the navigation arguments into the fragment's fields. When there are no arguments,
         * the fields keep their defaults.
         */
        private void readArguments() {
            if (getFragment() == null) {
                return;
            }
            Bundle arguments = getFragment().getArguments();
            if (arguments != null) {
                setCategoryId(getFragment(), arguments.getLong("categoryId"));
                setCategoryName(getFragment(), arguments.getString("catName"));
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
            View result = inflater.inflate(R.layout.faq_fragment_question_list_page, container, false);
            titleWidget = result.findViewById(R.id.faq_question_list_title);
            // With no fragment or no arguments, the layout is returned after only the title widget
            // lookup: no title text, listeners, adapter or load are set up.
            if (getFragment() == null || getFragment().getArguments() == null) {
                return result;
            }
            // Arguments are read before setTitleText so that the title shows the category name
            // passed to show, not the default.
            readArguments();
            titleWidget.setTitleText(getCategoryName((FaqQuestionListPageFragment) getFragment()));
            titleWidget.refreshDividerVisibility();
            titleWidget.setBackButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
            titleWidget.setIconAndTint(BaseApplication.getInstance().getResources().getInteger(R.integer.SEARCH),
                    R.drawable.ui_title_search_icon_svg);
            titleWidget.setFirstButtonOnClickListener(searchClickListener);

            DefaultImageLayout loadView = result.findViewById(R.id.faq_question_list_loadview);
            NestedScrollLayout scrollLayout = result.findViewById(R.id.faq_question_list_scroll);
            RecyclerView recyclerView = result.findViewById(R.id.faq_question_list_recycleview);
            // The load view, scroll layout and retry listener are bound together so that showState
            // can later switch between them through updateLoadState.
            headerHelper.bind(loadView, scrollLayout, retryListener);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The adapter starts from the delegate's current data list, so a view recreated while
            // the list still holds items shows them without a new request.
            adapter = new FaqQuestionsListPageAdapter(recyclerView, questionClickListener);
            adapter.p(data);
            recyclerView.setAdapter(adapter);

            // A request is sent only when there is nothing to show yet. The list is refilled in
            // showQuestions.
            if (data.isEmpty()) {
                presenter.loadQuestions(getCategoryId(getFragment()));
            }
            // Divider tracking is installed only when w_2.i returns true for the activity.
            // Otherwise the title divider keeps the state set by refreshDividerVisibility.
            if (w_2.i(getActivity())) {
                // The same padding value is passed as both padding arguments in both scroll
                // callbacks.
                final int padding = getActivity().getResources().getDimensionPixelOffset(R.dimen.qb_px_12);
                // Nested-scroll offsets and ordinary RecyclerView scrolls feed the same helper and
                // dividerListener, so the divider follows whichever kind of scrolling moved the
                // list.
                scrollLayout.setNestedListener(new ScrollListenerAdapter() {
                    @Override
                    public void onNestedScroll(float topOffset) {
                        scrollHelper.onNestedScroll(recyclerView, padding, padding, titleWidget, null, topOffset, dividerListener);
                    }
                });
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        scrollHelper.onScrolled(recyclerView, padding, padding, titleWidget, null, dividerListener);
                    }
                });
            }
            return result;
        }

        @Override
        public void onDestroyView2() {
            presenter.detachView();
        }

        /**
         * The category id and name are added to the question id, so a tap on question 7 in
         * category 42 sends q_id "7" and category_id "42". Nothing is sent once the fragment is
         * gone.
         */
        private void reportQuestionClick(long qId) {
            if (getFragment() == null) {
                return;
            }
            final HashMap<String, String> map = new HashMap<>();
            map.put("category_id", getCategoryId((FaqQuestionListPageFragment) getFragment()) + "");
            map.put("category_name", getCategoryName((FaqQuestionListPageFragment) getFragment()) + "");
            map.put("q_id", qId + "");
            ReportFacade.reportWithCount("025|001|01|009", ReportFacade.sdkBuild, map);
        }

        @Override
        public void showState(int state) {
            headerHelper.updateLoadState(state);
        }

        @Override
        public void showQuestions(final List<? extends BaseBean> questions) {
            adapter.k(new MultiTypeAdapter.e_2() {
                @Override
                public void a() {
                    data.clear();
                    data.addAll(questions);
                    adapter.p(data);
                }
            });
        }
    }

    /**
     * These static accessors let the static delegate read and write the fragment's private
     * category fields through the fragment reference it is given.
     */
    private static long getCategoryId(FaqQuestionListPageFragment fragment) {
        return fragment.mCategoryId;
    }

    private static String getCategoryName(FaqQuestionListPageFragment fragment) {
        return fragment.mCategoryName;
    }

    private static void setCategoryId(FaqQuestionListPageFragment fragment, long categoryId) {
        fragment.mCategoryId = categoryId;
    }

    private static void setCategoryName(FaqQuestionListPageFragment fragment, String categoryName) {
        fragment.mCategoryName = categoryName;
    }

    /**
     * Both lifecycle overrides only call through to BaseNavFragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        reportPageView();
    }
}
