/*
 * Shows a home-page new-arrival block whose items come in groups, with one group shown at a time
 * in a vertical list. bindData keeps the group list and shows the current group. The change
 * button, shown once there are two or more groups, advances currentIndex cyclically, hides itself
 * and shows a loading bar. A 500 ms CountDownTimer then swaps in the new group and brings the
 * button back. trackExposure reports the displayed group's first item and, while visible, the
 * button.
 */
package com.vivo.website.unit.home;

import android.os.Build;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.utils.CollectionUtils;
import com.vivo.website.general.ui.widget.AccessAbilityUtils;
import com.vivo.website.general.ui.widget.ProgressBarHelper;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.general.ui.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.newarrival.NewArrivalAdapter;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import notifier.LoadingNotifier;
import tracking.ReportUtils;

/**
 * 首页新品首发
 *
 */
public class HomeItemViewNewArrivalViewBinder extends ItemViewBinder<HomeBean.NewArrivalBean, HomeItemViewNewArrivalViewBinder.NewArrivalViewHolder> {

    @NonNull
    @Override
    protected NewArrivalViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.main_list_item_home_new_arrival, parent, false);
        return new NewArrivalViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull NewArrivalViewHolder holder, @NonNull HomeBean.NewArrivalBean item) {
        holder.bind(item);
    }

    public static class NewArrivalViewHolder extends BaseViewBinder<HomeBean.NewArrivalBean> {

        private TextView titleText;
        private RecyclerView styleRecyclerView;
        private TextView changeText;
        private NewArrivalAdapter adapter;
        /**
         * Each inner list is one group shown together. The reference from the last bindData is
         * kept, so rebinding with the same list instance keeps the current group.
         */
        private List<List<HomeBean.NewArrivalBean.NewArrivalItem>> layoutTypeList;
        private LinearLayoutManager layoutManager;
        private VProgressBar loadingBar;
        /**
         * Index of the group in layoutTypeList currently shown; bindData keeps it for the same
         * list and starts a new list at its first group.
         */
        private int currentIndex = 0;

        public NewArrivalViewHolder(View view) {
            super(view);
        }

        @Override
        protected void initView(View view) {
            // Sets the inherited context, which the timer's announcement and the accessibility
            // check use later.
            context = view.getContext();
            titleText = view.findViewById(R.id.new_arrival_txt);
            loadingBar = view.findViewById(R.id.loading_image);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleText.setAccessibilityHeading(true);
            }
            ProgressBarHelper.initAccessibility(loadingBar);
            changeText = view.findViewById(R.id.new_arrival_change);
            styleRecyclerView = view.findViewById(R.id.new_arrival_style_layout);
            adapter = new NewArrivalAdapter(styleRecyclerView);
            layoutManager = new LinearLayoutManager(context);
            styleRecyclerView.setLayoutManager(layoutManager);
            styleRecyclerView.setAdapter(adapter);
            styleRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // With item animations off, swapping groups replaces the content without animating it.
            styleRecyclerView.setItemAnimator(null);
            ViewHelper.initAccessibility(changeText);
            changeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With no groups, a click does nothing and the button stays visible.
                    if (CollectionUtils.isEmpty(layoutTypeList)) {
                        return;
                    }
                    loadingBar.setVisibility(View.VISIBLE);
                    // When accessibility is enabled, a hover-enter event is sent to the loading
                    // bar 50 ms after the click.
                    if(AccessAbilityUtils.instance.isAccessibilityEnabled(context)) {
                        changeText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                            }
                        }, 50);
                    }
                    changeText.setVisibility(View.GONE);
                    // Cancelling before starting makes the 500 ms wait begin again from zero if
                    // the timer was already running.
                    loadingTimer.cancel();
                    loadingTimer.start();
                    // Advances cyclically: with three groups the index goes 0, 1, 2, 0. The index
                    // changes now, but the list only shows the new group when the timer finishes.
                    if (currentIndex < layoutTypeList.size() - 1) {
                        currentIndex++;
                    } else {
                        currentIndex = 0;
                    }

                    HashMap<String, String> reportMap = new HashMap<>();
                    ReportUtils.report("005|021|01|009", ReportUtils.pageClick, reportMap);
                }
            });
            AccessAbilityUtils.instance.initAccessibilityForCustomButton(changeText, changeText.getText());
        }

        /**
         * A single 500 ms period with an empty onTick. onFinish ends the loading phase: it hides
         * the bar, announces completion, restores the button, shows the group at currentIndex and
         * notifies LoadingNotifier. It reads layoutTypeList when it finishes, so a bindData during
         * the wait decides which list is used.
         */
        private CountDownTimer loadingTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                loadingBar.setVisibility(View.GONE);
                loadingBar.announceForAccessibility(context.getString(R.string.ui_loading_complete));
                changeText.setVisibility(View.VISIBLE);
                adapter.updateItems(layoutTypeList.get(currentIndex));
                LoadingNotifier.getInstance().notifyLoadingComplete();
            }
        };

        /**
         * Sends one exposure report for the displayed group, keyed by its first item's title and
         * type. A second report for the change button is sent only while the button is visible.
         * Empty lists send nothing.
         */
        public void trackExposure() {
            if (CollectionUtils.isEmpty(layoutTypeList)) {
                return;
            }
            List<HomeBean.NewArrivalBean.NewArrivalItem> itemList = layoutTypeList.get(currentIndex);
            if(CollectionUtils.isEmpty(itemList)) {
                return;
            }
            HomeBean.NewArrivalBean.NewArrivalItem arrivalItem = itemList.get(0);
            HashMap<String, String> reportMap = new HashMap<>();
            reportMap.put("title", arrivalItem.title);
            reportMap.put("type", String.valueOf(arrivalItem.type));
            ReportUtils.report("005|011|02|009", ReportUtils.pageExposure, reportMap);
            if (changeText.getVisibility() == View.VISIBLE) {
                HashMap<String, String> reportBtnMap = new HashMap<>();
                ReportUtils.report("005|021|02|009", ReportUtils.pageExposure, reportBtnMap);
            }
        }

        /**
         * Compares list references, not contents: a different list instance restarts at group 0,
         * while the same instance keeps currentIndex. A null or empty list returns after being
         * stored, leaving the adapter's items as they were.
         */
        @Override
        protected void bindData(HomeBean.NewArrivalBean data) {
            if (data == null) {
                return;
            }
            if (layoutTypeList != data.mLayoutTypeList) {
                currentIndex = 0;
            }
            layoutTypeList = data.mLayoutTypeList;
            if (CollectionUtils.isEmpty(layoutTypeList)) {
                return;
            }
            if (layoutTypeList.size() >= 2) {
                changeText.setVisibility(View.VISIBLE);
            }
            List<HomeBean.NewArrivalBean.NewArrivalItem> itemList = layoutTypeList.get(currentIndex);
            adapter.updateItems(itemList);
        }
    }
}
