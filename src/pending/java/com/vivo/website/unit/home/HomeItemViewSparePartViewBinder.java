/*
 * Renders the spare-part section of the home list. The binder inflates the row and passes each
 * SparePartBean to a SparePartHolder. In initView the holder builds a vertical list backed by
 * HomeItemSparePartBoxAdapter, and onBindData fills that list from the bean and wires the "see
 * more" wrapper. onBindData uses moreWrapper, boxAdapter and context without null checks, so it
 * relies on initView having assigned them first. reportExposure can be called separately; it walks
 * the adapter's boxes and sends exposure events.
 */
package com.vivo.website.unit.home;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.general.ui.widget.AccessAbilityUtils;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.sparepart.HomeItemSparePartBoxAdapter;

import report.ReportUtils;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class HomeItemViewSparePartViewBinder
        extends ItemViewBinder<HomeBean.SparePartBean, HomeItemViewSparePartViewBinder.SparePartHolder> {
    @Override
    protected void onBindViewHolder(@NonNull SparePartHolder holder, @NonNull HomeBean.SparePartBean item) {
        // All view work is delegated to the holder, so this binder keeps no per-item state of its
        // own.
        holder.bindData(item);
    }

    @NonNull
    @Override
    protected SparePartHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is passed only so the layout params resolve; attachToRoot is false because
        // the RecyclerView attaches the row itself.
        View v = layoutInflater.inflate(
                R.layout.main_list_item_home_spare_part, viewGroup, false);
        return new SparePartHolder(v);
    }

    protected static class SparePartHolder extends BaseViewBinder<HomeBean.SparePartBean> {
        private Context context;
        private BaseRecyclerView recyclerView;
        private LinearLayout moreWrapper;
        private TextView titleView;
        private LinearLayoutManager layoutManager;
        private HomeItemSparePartBoxAdapter boxAdapter;

        public SparePartHolder(View view) {
            super(view);
        }

        @Override
        protected void initView(View v) {
            context = v.getContext();
            titleView = v.findViewById(R.id.home_spare_title);
            // setAccessibilityHeading only exists from API 28 (P), so older devices skip marking
            // the title as a heading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.setAccessibilityHeading(true);
            }
            moreWrapper = v.findViewById(R.id.home_spare_top_see_more_wrapper);

            TextView moreView = v.findViewById(R.id.top_see_more);
            recyclerView = v.findViewById(R.id.spare_vertical_recyclerview);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            boxAdapter = new HomeItemSparePartBoxAdapter(recyclerView);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setAdapter(boxAdapter);
            // Gives the clickable wrapper the text of the inner "see more" label, so accessibility
            // services announce the wrapper as a button with that text.
            AccessAbilityUtils.instance.initAccessibilityForCustomButton(moreWrapper, moreView.getText());
        }

        /**
         * Returns without reporting if initView has not yet assigned the list, layout manager or
         * adapter. Each SparePartItemBean is a row with a left and a right entry. The left entry
         * is always reported and the right one only when mIsRightEmptyData is false. For example,
         * three rows with the last right entry empty send five events. Beans that are not
         * SparePartItemBean are skipped.
         */
        public void reportExposure() {
            if (recyclerView == null
                    || layoutManager == null
                    || boxAdapter == null) {
                return;
            }

            for (int i = 0; i < boxAdapter.getBoxCount(); i++) {
                BaseItemBean bean = boxAdapter.getBoxItem(i);
                if (!(bean instanceof HomeBean.SparePartBean.SparePartItemBean)) {
                    continue;
                }
                HashMap<String, String> params0 = new HashMap<>();
                HomeBean.SparePartBean.SparePartItemBean sparePartItemBean =
                        (HomeBean.SparePartBean.SparePartItemBean) bean;
                params0.put("title", sparePartItemBean.mLeftSparePartTitle);
                params0.put("position", String.valueOf(sparePartItemBean.mPosLeft));
                ReportUtils.report("005|017|02|009", ReportUtils.exposureType, params0);
                if (!sparePartItemBean.mIsRightEmptyData) {
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("title", sparePartItemBean.mRightSparePartTitle);
                    params1.put("position", String.valueOf(sparePartItemBean.mPosRight));
                    ReportUtils.report("005|017|02|009", ReportUtils.exposureType, params1);
                }
            }
        }

        @Override
        protected void onBindData(HomeBean.SparePartBean bean) {
            if (bean == null) {
                return;
            }
            // The wrapper is hidden with GONE rather than INVISIBLE, so it takes no space when the
            // bean says there is no "more" link.
            if (bean.mIsShowMore) {
                moreWrapper.setVisibility(View.VISIBLE);
            } else {
                moreWrapper.setVisibility(View.GONE);
            }
            ViewHelper.adjustLayout(moreWrapper);
            // A new listener is set on each bind and replaces the previous one, so a click always
            // uses the URL of the most recently bound bean.
            moreWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Keeps the existing query and appends the tab source. For example,
                        // "more?a=1" becomes "more?a=1&target_tab_source=4".
                        String linkUrl = Uri.parse(bean.mSparePartMoreUrl)
                                .buildUpon()
                                .appendQueryParameter("target_tab_source", String.valueOf(4))
                                .build()
                                .toString();

                        // The click is reported only after the jump call returns. If Uri.parse
                        // throws on a null mSparePartMoreUrl, or the jump fails, control goes to
                        // the catch and no click event is sent.
                        JumpUtils.jumpToUrl(context, linkUrl);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("title", "more");
                        params.put("position", "");//更多  没有位置
                        ReportUtils.report("005|017|01|009",
                                ReportUtils.clickType, params);
                    } catch (Exception e) {
                        LogUtils.error("SparePartHolder", "SparePartHolder onBind error", e);
                    }
                }
            });
            // The box list is refreshed last, after the header state is set, using the bean's item
            // list as given.
            boxAdapter.updateItems(bean.mSparePartItemBeans);
        }
    }
}
