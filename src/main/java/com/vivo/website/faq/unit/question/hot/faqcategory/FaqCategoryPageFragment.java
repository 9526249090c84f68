/*
 * Shows one FAQ topic as a list of its categories and questions, opened through launch with the
 * topic id and name in the arguments. The fragment keeps the topic fields and reports an exposure
 * on each resume. The inner delegate builds the view, reads the arguments into those fields, and
 * asks CategoryPresenterImpl for the topic's content. Results come back through showCategories and
 * showLoadState. Taps open a question detail, a category's question list or search, each followed
 * by a click report carrying the topic fields.
 */
package com.vivo.website.faq.unit.question.hot.faqcategory;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ReportFacade;

import app.faq.FaqCategoryAdapter;
import app.faq.FaqQuestionAdapter;
import app.ui.color.ScrollListenerAdapter;

import com.torviria.core.utils.DeviceUtils;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.LoadStateController;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.faq.base.BaseNavFragment;
import com.vivo.website.faq.model.bean.FaqItemCategoryBean;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.unit.question.detail.FaqQuestionDetailFragment;
import com.vivo.website.faq.unit.question.hot.faqquestionlist.FaqQuestionListPageFragment;
import com.vivo.website.faq.unit.question.search.SearchQuestionFragment;
import com.vivo.website.module.faq.R;

import faq.category.CategoryPresenter;
import faq.category.CategoryPresenterImpl;
import faq.category.CategoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import scroll.ScrollDividerHelper;
import scroll.ScrollListener;

import me.drakeet.multitype.MultiTypeAdapter;

import app.navigation.FragmentNavigator;

public class FaqCategoryPageFragment extends
    BaseNavFragment<List<BaseBean>, FaqCategoryPageFragment> {

  /**
   * Defaults stay in place until the delegate's loadArguments overwrites them while creating the
   * view.
   */
  private long topicId = -1L;
  private String topicName = "title";

  /**
   * Arguments are put in a Bundle rather than a constructor so they survive the fragment being
   * recreated by the system.
   */
  public static void launch(Fragment fragment, long topicId, String topicName) {
    FaqCategoryPageFragment faqCategoryPageFragment = new FaqCategoryPageFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("topicId", topicId);
    bundle.putString("topicName", topicName);
    faqCategoryPageFragment.setArguments(bundle);
    FragmentNavigator.navigate(fragment, faqCategoryPageFragment, R.id.root);
  }

  private void reportCategoryView() {
    HashMap<String, String> map = new HashMap<>();
    map.put("topic_id", String.valueOf(topicId));
    // String.valueOf turns a null topic name into the text "null" instead of throwing.
    map.put("topic_name", String.valueOf(topicName));
    ReportFacade.reportWithCount("024|001|28|009", ReportFacade.sdkExposure, map);
  }

  @Override
  protected BaseNavFragment.Delegate createDelegate() {
    // The delegate does all view building and data loading; the fragment only holds topic state
    // and reports exposure.
    return new CategoryPagePresenter(this);
  }

  @Override
  protected List<BaseBean> createData() {
    // Starts empty, and createView queries the presenter only while the data list is empty.
    List<BaseBean> datas = new ArrayList<>();
    return datas;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reported on every resume, so returning from a detail or list page counts as another
    // exposure.
    reportCategoryView();
  }

  /**
   * Acts as both the fragment's delegate and the CategoryView that the presenter calls back. It is
   * a static nested class and reaches the fragment only through getFragment, which each callback
   * checks for null.
   */
  private static class CategoryPagePresenter
      extends BaseNavFragment.Delegate<List<BaseBean>, FaqCategoryPageFragment>
      implements CategoryView {

    private FaqCategoryPageAdapter adapter;
    /**
     * Switches between the loading view and the scroll layout according to the load state the
     * presenter sends, and re-queries on retry.
     */
    private LoadStateController scrollHelper = new LoadStateController();
    private ScrollDividerHelper scrollOffsetHelper = new ScrollDividerHelper();
    private ScrollListener offsetListener = new ScrollListener() {
      @Override
      public void onDividerProgress(float progress) {
        // Any nonzero divider progress shows the title divider; exactly 0 hides it.
        titleView.setTitleDividerVisibility(progress != 0);
      }

      @Override
      public void onScrollProgress(float progress) {
      }
    };
    private FaqQuestionAdapter.QuestionClickListener questionClickListener =
        new FaqQuestionAdapter.QuestionClickListener() {
      @Override
      public void onQuestionClick(FaqItemQuestionBean questionBean) {
        // Guards against taps that arrive after the fragment or activity is gone; the click is
        // reported only after navigation is started.
        if (getFragment() == null || getActivity() == null) {
          return;
        }
        FaqQuestionDetailFragment.launch(getFragment(), questionBean.mId);
        trackQuestionClick(questionBean.mId);
      }
    };
    private FaqCategoryAdapter.CategoryClickListener categoryClickListener =
        new FaqCategoryAdapter.CategoryClickListener() {
      @Override
      public void onCategoryClick(FaqItemCategoryBean categoryBean) {
        if (getFragment() == null || getActivity() == null) {
          return;
        }
        FaqQuestionListPageFragment.show(getFragment(), categoryBean.mId, categoryBean.mName);
        trackCategoryClick(categoryBean.mName, categoryBean.mId);
      }
    };
    SubTitleViewTabWidget titleView;
    private CategoryPresenter dataLoader = new CategoryPresenterImpl(this);
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Checks the fragment's own activity, unlike the other listeners that use the delegate's
        // getActivity.
        if (getFragment() == null || getFragment().getActivity() == null) {
          return;
        }
        FragmentNavigator.navigate(getFragment(), SearchQuestionFragment.newInstance(), R.id.root);
        ReportFacade.reportWithCount("010|002|01",
                        ReportFacade.sdkBuild, null);
      }
    };


    public CategoryPagePresenter(FaqCategoryPageFragment fragment) {
      super(fragment);
    }

    private void loadArguments() {
      if (getFragment() != null) {
        Bundle bundle = getFragment().getArguments();
        if (bundle != null) {
          // getLong returns 0 when the key is missing, and getString returns null, so a bundle
          // without these keys still replaces the defaults.
          getFragment().topicId = bundle.getLong("topicId");
          getFragment().topicName = bundle.getString("topicName");
        }
      }
    }

    private void trackCategoryClick(String categoryName, long categoryId) {
      if (getFragment() == null) {
        return;
      }
      HashMap<String, String> map = new HashMap<>();
      map.put("category_name", String.valueOf(categoryName));
      map.put("category_id", String.valueOf(categoryId));
      map.put("topic_id", String.valueOf(getFragment().topicId));
      map.put("topic_name", String.valueOf(getFragment().topicName));
      ReportFacade.reportWithCount("024|002|01|009", ReportFacade.sdkBuild, map);
    }

    private void trackQuestionClick(long questionId) {
      if (getFragment() == null) {
        return;
      }
      HashMap<String, String> map = new HashMap<>();
      map.put("q_id", String.valueOf(questionId));
      map.put("topic_id", String.valueOf(getFragment().topicId));
      map.put("topic_name", String.valueOf(getFragment().topicName));
      ReportFacade.reportWithCount("024|003|01|009", ReportFacade.sdkBuild, map);
    }

    @Override
    public void showLoadState(int loadState) {
      scrollHelper.updateLoadState(loadState);
    }

    @Override
    public void showCategories(final List<? extends BaseBean> categories) {
      // The data list is cleared and refilled inside the callback passed to k, then given to p, so
      // the list and adapter are updated in one step.
      adapter.k(new MultiTypeAdapter.e_2() {
        @Override
        public void a() {
          data.clear();
          data.addAll(categories);
          adapter.p(data);
        }
      });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
      View contentView = inflater
          .inflate(R.layout.faq_fragment_category_page, container, false);
      titleView = contentView
          .findViewById(R.id.faq_category_title);
      // Without arguments the view is returned with only the title looked up, and no adapter,
      // loader or listeners are set up.
      if (getFragment() == null || getFragment().getArguments() == null) {
        return contentView;
      }
      // Arguments must be read before the title text is set and before any query, since both use
      // topicId and topicName.
      loadArguments();
      titleView.setTitleText(getFragment().topicName);
      titleView.refreshDividerVisibility();
      titleView.setBackButtonOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (getActivity() != null ) {
            getActivity().onBackPressed();
          }
        }
      });

      // The integer resource R.integer.SEARCH is passed to setIconAndTint together with the search
      // drawable.
      titleView.setIconAndTint(BaseApplication.getInstance().getResources().getInteger(R.integer.SEARCH),
          R.drawable.ui_title_search_icon_svg);
      titleView.setFirstButtonOnClickListener(searchClickListener);
      DefaultImageLayout loadingView = (DefaultImageLayout) contentView.findViewById(
          R.id.faq_category_loadview);
      NestedScrollLayout scrollLayout = contentView.findViewById(R.id.category_scroll_layout);
      RecyclerView recyclerView = (RecyclerView) contentView.findViewById(
          R.id.faq_category_recycleview);
      // The retry click issues the same query as the first load, using the topic fields read
      // above.
      scrollHelper.bind(loadingView, scrollLayout, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dataLoader.queryTopicInfo(getFragment().topicId, getFragment().topicName);
        }
      });

      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      recyclerView.setLayoutManager(layoutManager);

      // adapter
      adapter = new FaqCategoryPageAdapter(recyclerView, questionClickListener, categoryClickListener);
      // Given the current data before it is attached, so a recreated view shows the rows already
      // held without a new query.
      adapter.p(data);
      recyclerView.setAdapter(adapter);
      recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
      if (data.isEmpty()) {
        dataLoader.queryTopicInfo(getFragment().topicId, getFragment().topicName);
      }

      // Divider tracking is set only on devices where it is enabled, and both the nested-scroll
      // offset and RecyclerView scrolling feed the same helper with the qb_px_10 offset as both
      // thresholds.
      if (DeviceUtils.isScrollDividerEnabled(getActivity())) {
        Resources resources = getActivity().getResources();
        int topDp = resources.getDimensionPixelOffset(R.dimen.qb_px_10);
        scrollLayout.setNestedListener(new ScrollListenerAdapter() {
          @Override
          public void onNestedScroll(float offset) {
            scrollOffsetHelper
                .onNestedScroll(recyclerView, topDp, topDp, titleView, null, offset, offsetListener);
          }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffsetHelper.onScrolled(recyclerView, topDp, topDp, titleView, null, offsetListener);
          }
        });
      }
      return contentView;
    }

    @Override
    public void onDestroyView2() {
      // Detaches the presenter from this view so no results arrive after the view is destroyed.
      dataLoader.detachView();
    }
  }
}
