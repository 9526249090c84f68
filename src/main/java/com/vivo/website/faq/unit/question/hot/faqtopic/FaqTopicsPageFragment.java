/*
 * Shows one FAQ scene: the topics loaded for its id, then links to the other scenes. open() starts
 * a new page: the scene id and name go into the fragment arguments, and the scene list is left in
 * a static pending list. The delegate's createView calls readArguments, which moves that list into
 * the new fragment and empties it. The delegate then binds the load-state view and asks the data
 * presenter for topics. The presenter's showTopics callback rebuilds the item list. Tapping a
 * scene opens another instance of this page with the same scene list, and tapping a topic opens
 * the category page.
 */
package com.vivo.website.faq.unit.question.hot.faqtopic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.DeviceUtils;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.core.widget.LoadStateController;
import com.vivo.website.faq.base.BaseNavFragment;
import com.vivo.website.faq.model.bean.FaqItemSceneBean;
import com.vivo.website.faq.model.bean.FaqItemTopicBean;
import com.vivo.website.faq.unit.question.FaqItemSpaceViewBinder;
import com.vivo.website.faq.unit.question.FaqItemTitleViewBinder;
import com.vivo.website.faq.unit.question.hot.faqcategory.FaqCategoryPageFragment;
import com.vivo.website.faq.unit.question.search.SearchQuestionFragment;
import com.vivo.website.module.faq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import scroll.ScrollDividerHelper;
import scroll.ScrollListener;

import me.drakeet.multitype.MultiTypeAdapter;

import analytics.ReportFacade;
import app.navigation.FragmentNavigator;
import faq.topics.FaqTopicsPresenterImpl;
import faq.topics.FaqTopicsPresenter;
import faq.topics.FaqTopicsView;
import app.ui.color.ScrollListenerAdapter;
import app.faq.FaqSceneAdapter;
import app.faq.FaqTopicAdapter;

public class FaqTopicsPageFragment extends BaseNavFragment<List<BaseBean>, FaqTopicsPageFragment> {
    // Scenes handed over to the next opened page; taken over when it reads its arguments.
    private static final ArrayList<FaqItemSceneBean> pendingScenes = new ArrayList<>();

    /**
     * Stays -1 until readArguments copies the id from the arguments. A Bundle without the key
     * yields 0 instead.
     */
    protected long sceneId = -1;
    protected String sceneName = "title";
    /**
     * Holds every scene, including the one shown here. showTopics drops the current id when it
     * lists the other scenes.
     */
    protected ArrayList<FaqItemSceneBean> scenes = new ArrayList<>();

    /**
     * Returns the static list itself, so a caller that clears it also empties the pending state.
     */
    static ArrayList getPendingScenes() {
        return pendingScenes;
    }

    public static void open(Fragment fromFragment, long sceneId, String sceneName, ArrayList<FaqItemSceneBean> scenes) {
        FaqTopicsPageFragment fragment = new FaqTopicsPageFragment();
        Bundle args = new Bundle();
        args.putLong("sceneId", sceneId);
        args.putString("sceneName", sceneName);
        fragment.setArguments(args);
        // Clearing first keeps lists from earlier open() calls from piling up. The argument may be
        // the caller's own scenes field, which is a separate list, so it survives the clear.
        pendingScenes.clear();
        pendingScenes.addAll(scenes);
        FragmentNavigator.navigate(fromFragment, fragment, R.id.root);
    }

    private static class FaqTopicsPagePresenter extends Delegate<List<BaseBean>, FaqTopicsPageFragment> implements FaqTopicsView {
        private FaqTopicsPageAdapter adapter;
        private LoadStateController loadStateHelper = new LoadStateController();
        private ScrollDividerHelper scrollHelper = new ScrollDividerHelper();
        private ScrollListener scrollListener = new ScrollListener() {
            @Override
            public void onDividerProgress(float progress) {
                titleBar.setTitleDividerVisibility(progress != 0f);
            }

            @Override
            public void onScrollProgress(float progress) {
            }
        };
        private View.OnClickListener searchClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click callbacks can fire after the fragment has detached. Navigating then would
                // have no host.
                if (getFragment() == null || getFragment().getActivity() == null) {
                    return;
                }
                FragmentNavigator.navigate(getFragment(), SearchQuestionFragment.newInstance(), R.id.root);
                ReportFacade.reportWithCount("010|002|01", ReportFacade.sdkBuild, null);
            }
        };
        private FaqTopicAdapter.TopicClickListener topicClickListener = new FaqTopicAdapter.TopicClickListener() {

            @Override
            public void onTopicClick(FaqItemTopicBean faqItemTopicBean) {
                if (getFragment() == null || getActivity() == null) {
                    return;
                }
                // Reporting comes after the launch. It reads sceneId and sceneName from this page,
                // not from the topic.
                FaqCategoryPageFragment.launch(getFragment(), faqItemTopicBean.mId, faqItemTopicBean.mName);
                reportTopicClick(faqItemTopicBean.mName, faqItemTopicBean.mId);
            }
        };
        private FaqSceneAdapter.SceneClickListener sceneClickListener = new FaqSceneAdapter.SceneClickListener() {

            @Override
            public void onSceneClick(FaqItemSceneBean faqItemSceneBean) {
                if (getFragment() == null || getActivity() == null) {
                    return;
                }
                // Passes the full list, including this page's own scene, so the next page can list
                // every scene except its own.
                FaqTopicsPageFragment.open(getFragment(), faqItemSceneBean.mId, faqItemSceneBean.mName, getFragment().scenes);
                reportSceneClick(faqItemSceneBean.mName, faqItemSceneBean.mId);
            }
        };

        private FaqTopicsPresenter dataPresenter = new FaqTopicsPresenterImpl(this);
        SubTitleViewTabWidget titleBar;

        public FaqTopicsPagePresenter(FaqTopicsPageFragment fragment) {
            super(fragment);
        }

        private void readArguments() {
            if (getFragment() == null) {
                return;
            }
            Bundle args = getFragment().getArguments();
            if (args == null) {
                return;
            }
            // Reading the arguments again on a later view creation gives the same values, because
            // open() set them once.
            getFragment().sceneId = args.getLong("sceneId");
            getFragment().sceneName = args.getString("sceneName");

            ArrayList<FaqItemSceneBean> pendingScenes = FaqTopicsPageFragment.getPendingScenes();
            // The list is replaced only when something is pending. A page that recreates its view
            // after the list was consumed keeps the scenes it already took over.
            if (pendingScenes.size() > 0) {
                getFragment().scenes.clear();
                getFragment().scenes.addAll(pendingScenes);
                pendingScenes.clear();
            }
        }

        private void reportTopicClick(String topicName, long topicId) {
            if (getFragment() == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("scenario_id", String.valueOf(getFragment().sceneId));
            params.put("scenario_name", String.valueOf(getFragment().sceneName));
            params.put("topic_id", String.valueOf(topicId));
            params.put("topic_name", String.valueOf(topicName));
            ReportFacade.reportWithCount("023|002|01|009", ReportFacade.sdkBuild, params);
        }

        private void reportSceneClick(String sceneName, long sceneId) {
            if (getFragment() == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            // Unlike reportTopicClick, the ids here are the tapped scene's, not this page's.
            params.put("scenario_id", String.valueOf(sceneId));
            params.put("scenario_name", String.valueOf(sceneName));
            ReportFacade.reportWithCount("023|003|01|009", ReportFacade.sdkBuild, params);
        }

        @Override
        public void showStatus(int status) {
            // Forwards the status to LoadStateController, which switches between the load view and
            // the scroll container bound in createView.
            loadStateHelper.updateLoadState(status);
        }

        @Override
        public void showTopics(final List<? extends BaseBean> topics) {
            if (getFragment() != null) {
                adapter.safeUpdate(new MultiTypeAdapter.UpdateAction() {
                    @Override
                    public void run() {
                        // Clearing first means a retry or repeated callback replaces the items
                        // rather than appending to them.
                        data.clear();
                        if (!topics.isEmpty()) {
                            data.add(new FaqItemTitleViewBinder.FaqItemTitleViewBean(R.string.faq_topicpage_item_title1,
                                    R.dimen.qb_px_30, R.dimen.qb_px_6));
                        }
                        data.addAll(topics);
                        // Other scenes, without the one shown on this page
                        ArrayList<FaqItemSceneBean> scenes = new ArrayList<>();
                        for (FaqItemSceneBean sceneBean : getFragment().scenes) {
                            if (sceneBean.mId != getFragment().sceneId) {
                                scenes.add(sceneBean);
                            }
                        }
                        // The 8-unit gap separates the two sections only when both have content.
                        if (!topics.isEmpty() && !scenes.isEmpty()) {
                            data.add(new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_8));
                        }
                        if (!scenes.isEmpty()) {
                            // With no topics above, the scene section gets its own top gap of 10
                            // units.
                            if (topics.isEmpty()) {
                                data.add(new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_10));
                            }
                            data.add(new FaqItemTitleViewBinder.FaqItemTitleViewBean(R.string.faq_topicpage_item_title2,
                                    R.dimen.qb_px_20, R.dimen.qb_px_6));
                        }
                        data.addAll(scenes);

                        // The closing spacer is added only when something was listed, so an empty
                        // result stays a truly empty list.
                        if (!topics.isEmpty() || !scenes.isEmpty()) {
                            data.add(new FaqItemSpaceViewBinder.FaqItemSpaceViewBean(R.dimen.qb_px_20));
                        }
                        adapter.setItems(data);
                    }
                });
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View contentView = inflater.inflate(R.layout.faq_fragment_topics_page, container, false);
            titleBar = (SubTitleViewTabWidget) contentView.findViewById(R.id.faq_topic_title);
            // Without a fragment or its arguments, the bare layout is returned. The adapter and
            // listeners are then not set up.
            if (getFragment() == null) {
                return contentView;
            }
            if (getFragment().getArguments() == null) {
                return contentView;
            }

            // This must run before the title is set and before any query, because both use
            // sceneName and sceneId from the arguments.
            readArguments();
            titleBar.setTitleText(getFragment().sceneName);
            titleBar.setBackButtonVisibel(View.VISIBLE);
            titleBar.setBackButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
            titleBar.setIconAndTint(BaseApplication.getInstance().getResources().getInteger(R.integer.SEARCH),
                    R.drawable.ui_title_search_icon_svg);
            titleBar.setFirstButtonOnClickListener(this.searchClickListener);

            final DefaultImageLayout loadView = (DefaultImageLayout) contentView.findViewById(R.id.faq_topic_loadview);
            final NestedScrollLayout recyclerContainer = (NestedScrollLayout) contentView.findViewById(R.id.topic_scroll_layout);
            final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.faq_topic_recycleview);
            // The retry click queries again with the current sceneId.
            loadStateHelper.bind(loadView, recyclerContainer, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataPresenter.queryTopics(getFragment().sceneId);
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new FaqTopicsPageAdapter(recyclerView, topicClickListener, sceneClickListener);
            // The adapter is given the same data list that showTopics later fills and passes back
            // through setItems.
            adapter.setItems(data);
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Data that already holds items is shown without a new query. Only an empty list, as
            // createData returns at first, triggers a load.
            if (data.isEmpty()) {
                dataPresenter.queryTopics(getFragment().sceneId);
            }
            // The title divider follows scrolling only on devices that support the scroll effect.
            // The same pixel offset is passed for both offset arguments.
            if (DeviceUtils.isScrollEffectSupported(getActivity())) {
                final int offset = getActivity().getResources().getDimensionPixelOffset(R.dimen.qb_px_12);
                recyclerContainer.setNestedListener(new ScrollListenerAdapter() {
                    @Override
                    public void onNestedScroll(float v) {
                        // Nested overscroll and plain RecyclerView scrolling both feed
                        // scrollHelper, which calls scrollListener to toggle the title divider.
                        scrollHelper.onNestedScroll(recyclerView, offset, offset, titleBar, null, v, scrollListener);
                    }
                });
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        scrollHelper.onScrolled(recyclerView, offset, offset, titleBar, null, scrollListener);
                    }
                });
            }

            return contentView;
        }

        @Override
        public void onDestroyView2() {
            // Detaching the data presenter when the view is destroyed stops results from arriving
            // for a view that no longer exists.
            dataPresenter.detachView();
        }
    }

    @Override
    protected Delegate createDelegate() {
        return new FaqTopicsPagePresenter(FaqTopicsPageFragment.this);
    }

    @Override
    protected List<BaseBean> createData() {
        // Starts empty, which is what makes createView issue the first topics query.
        return new ArrayList<>();
    }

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
        // Runs on every resume, so returning to this page from a topic or scene page reports
        // another exposure.
        reportExposure();
    }


    private void reportExposure() {
        HashMap<String, String> params = new HashMap<>();
        // These are the fragment's own fields, which hold the argument values once readArguments
        // has run in createView.
        params.put("scenario_id", String.valueOf(sceneId));
        params.put("scenario_name", String.valueOf(sceneName));
        ReportFacade.reportWithCount("023|001|28|009", ReportFacade.sdkVersion, params);
    }
}
