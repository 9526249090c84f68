/*
 * Shows the common-questions page: a list mixing scenes, questions, titles and spacing, under a
 * title bar with back and search actions, plus a complaint button. The nested ScenesPagePresenter
 * delegate builds the view, calls start on a FaqScenesPagePresenterImpl when its data list is
 * empty, and implements showState and showScenes for results. A scene tap gathers every scene bean
 * currently in the list and opens the topics page with them. A question tap opens the detail page,
 * and both kinds of tap are reported. The fragment also keeps a copy of the delegate's data in
 * items through the saveToCache and restoreFromCache hooks.
 */
package com.vivo.website.faq.unit.question.hot.faqscenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ReportFacade;

import app.faq.FaqQuestionAdapter;
import app.faq.FaqSceneAdapter;

import app.faq3.FaqScenesPagePresenter;
import app.faq3.FaqScenesPagePresenterImpl;
import app.faq3.FaqScenesPageView;

import app.navigation.FragmentNavigator;

import scroll.ScrollDividerHelper;
import scroll.ScrollListener;

import app.ui.color.ScrollListenerAdapter;

import com.torviria.core.utils.w_2;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.LoadStateController;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.faq.base.BaseNavFragment;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.model.bean.FaqItemSceneBean;
import com.vivo.website.faq.unit.question.detail.FaqQuestionDetailFragment;
import com.vivo.website.faq.unit.question.hot.faqtopic.FaqTopicsPageFragment;
import com.vivo.website.faq.unit.question.search.SearchQuestionFragment;
import com.vivo.website.module.faq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FaqScenesPageFragment extends BaseNavFragment<List<BaseBean>, FaqScenesPageFragment> {

    /**
     * This cached copy of the delegate's list is never null and is filled only through setItems.
     */
    @NonNull
    private ArrayList<BaseBean> items = new ArrayList<>();


    private void reportPageView() {
        ReportFacade.reportWithCount("010|001|28", ReportFacade.sdkVersion, null);
    }

    /**
     * The list is cleared before copying, so saving twice does not duplicate entries: saving a
     * three-item list twice still leaves three items.
     */
    private void setItems(List<BaseBean> src) {
        items.clear();
        items.addAll(src);
    }

    @Override
    protected BaseNavFragment.Delegate createDelegate() {
        return new ScenesPagePresenter(this);
    }

    /**
     * Returns a new list, so changes to the result do not touch items. The beans inside are
     * shared, not copied.
     */
    @Override
    protected Object restoreFromCache() {
        return new ArrayList<>(items);
    }

    /**
     * Nothing is removed here, so items keeps the last saved list.
     */
    @Override
    protected void removeFromCache() {

    }

    // keeps a copy of the delegate's current data
    @Override
    protected void saveToCache() {
        // With no delegate yet, items keeps whatever it held before.
        if (delegate != null) {
            setItems(delegate.data);
        }
    }

    @Override
    protected List<BaseBean> createData() {
        return new ArrayList<>();
    }

    /**
     * This static nested delegate reaches the fragment only through getFragment(). It is also the
     * FaqScenesPageView passed to the presenter below.
     */
    private static class ScenesPagePresenter extends BaseNavFragment.Delegate<List<BaseBean>, FaqScenesPageFragment>
            implements FaqScenesPageView {
        private LoadStateController headerHelper = new LoadStateController(); //状态控制器
        private FaqScenesPageAdapter adapter;//适配器
        private SubTitleViewTabWidget titleWidget;


        private ScrollDividerHelper scrollHelper = new ScrollDividerHelper();
        /**
         * The divider appears for any non-zero offset and is hidden only at exactly 0.0.
         * titleWidget is assigned in createView before the listeners that call this are added.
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
         * The scene list is rebuilt from data on each tap, keeping only FaqItemSceneBean entries
         * in list order. With data [title, scene A, question, scene B], the topics page gets [A,
         * B] and opens on the tapped scene's mId and mName. Taps after the fragment or activity is
         * gone are ignored.
         */
        private FaqSceneAdapter.SceneClickListener sceneClickListener = new FaqSceneAdapter.SceneClickListener() {
            @Override
            public void onSceneClick(FaqItemSceneBean item) {
                if (getFragment() == null || getActivity() == null) {
                    return;
                }

                ArrayList<FaqItemSceneBean> scenes = new ArrayList<>();
                for (BaseBean bean : data) {
                    if (bean instanceof FaqItemSceneBean) {
                        scenes.add((FaqItemSceneBean) bean);
                    }
                }

                FaqTopicsPageFragment.open(getFragment(), item.mId, item.mName, scenes);
                reportSceneClick(item.mName, item.mId);
            }
        };

        /**
         * Uses the same guard as the scene listener, then opens the detail page for the question's
         * mId and reports it.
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

        private FaqScenesPagePresenter presenter = new FaqScenesPagePresenterImpl(this);


        public ScenesPagePresenter(FaqScenesPageFragment fragment) {
            super(fragment);
        }

        @Override
        //布局初始化
        public View createView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

            View result = inflater.inflate(R.layout.faq_feedback_fragment_hot_question, container, false);

            DefaultImageLayout loadView = result.findViewById(R.id.common_loadview);//加载初始默认状态视图
            NestedScrollLayout scrollLayout = result.findViewById(R.id.scenes_scroll_layout);
            final RecyclerView recyclerView = result.findViewById(R.id.recycleview);
            // Retry calls presenter.start(), the same call used for the first load further down.
            headerHelper.bind(loadView, scrollLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.start();// 重试，加载界面
                }
            });//绑定状态控制器

            titleWidget = result.findViewById(R.id.title);//设置搜索title、返回键
            titleWidget.setTitleText(R.string.faq_common_question);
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

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is built from the delegate's current data, so a recreated view whose
            // list still holds items shows them without a new request.
            adapter = new FaqScenesPageAdapter(recyclerView, sceneClickListener, questionClickListener);
            adapter.p(data);
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//设置移除上下滑后的阴影图片


            View complainButton = result.findViewById(R.id.start_complain_button);
            // The complaint button needs an activity to open the deep link from. Taps with no
            // activity do nothing and are not reported.
            complainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() == null) {
                        return;
                    }

                    DeeplinkUtils.jumpToDeepLink(getActivity(), "website://com.vivo.website/module_feedback/complain");
                    ReportFacade.reportWithCount("010|005|01", ReportFacade.sdkBuild, null);
                }
            });

            // Only an empty list triggers start. The list is refilled in showScenes.
            if (data.isEmpty()) {
                presenter.start();     // FaqScenesPagePresenterImpl start方法
            }

            // Divider tracking is installed only when w_2.i returns true for the activity. Nested
            // scrolls and RecyclerView scrolls both feed the same helper and dividerListener, with
            // the same padding value on both sides.
            if (w_2.i(getActivity())) {
                final int padding = getActivity().getResources().getDimensionPixelOffset(R.dimen.qb_px_12);
                scrollLayout.setNestedListener(new ScrollListenerAdapter() {
                    @Override
                    public void onNestedScroll(float topOffset) {//设置线条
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
         * Only the question id is sent, as a string, so id 7 gives q_id "7".
         */
        private void reportQuestionClick(long qId) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("q_id", qId + "");
            ReportFacade.reportWithCount("010|003|01", ReportFacade.sdkBuild, map);
        }

        /**
         * Name and id become strings by concatenation, so scene 3 named "Battery" sends
         * scenario_id "3", and a null name is sent as "null".
         */
        private void reportSceneClick(String name, long scenesId) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("scenario_name", name + "");
            map.put("scenario_id", scenesId + "");
            ReportFacade.reportWithCount("010|006|01|009", ReportFacade.sdkBuild, map);
        }


        @Override
        public void showState(int state) {
            headerHelper.updateLoadState(state);
        }

        @Override
        public void showScenes(final List<? extends BaseBean> scenes) {
            adapter.k(new MultiTypeAdapter.e_2() {//界面更新，显示数据
                @Override
                public void a() {
                    data.clear();
                    data.addAll(scenes);
                    adapter.p(data);
                }
            });
        }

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

    /**
     * A page view is reported on every resume, not just the first.
     */
    @Override
    public void onResume() {
        super.onResume();

        reportPageView();
    }
}
