/*
 * Binds the home page press floor: a featured press entry with image, title and time, a see-more
 * link, and a vertical list of further entries fed through HomePressItemAdapter. The multitype
 * framework calls onCreateViewHolder to inflate the floor layout and onBindViewHolder to hand each
 * HomePressFloorBean to PressViewHolder. Its onInitView finds the views and builds the inner list
 * once, and onBind then fills them. onBind posts adjustImageHeight so the featured image is sized
 * after layout, and reportExposure walks the adapter's copy of the entries to log them.
 */
package com.vivo.website.unit.home.press;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ReportFacade;

import app.view.corner.CornerUtil;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class HomePressFloorViewBinder extends ItemViewBinder<HomePressFloorBean, HomePressFloorViewBinder.PressViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull PressViewHolder holder, @NonNull HomePressFloorBean item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected PressViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.main_list_item_home_press, viewGroup, false);
        return new PressViewHolder(view);
    }


    /**
     * View references and the inner adapter live across binds; onBind and reportExposure rely on
     * onInitView having set every one of these fields.
     */
    public static class PressViewHolder extends BaseViewBinder<HomePressFloorBean> {

        private final String logTag = "PressViewHolder";

        private TextView floorTitleView;
        private TextView firstPressTitleView;
        private ImageView firstPressImage;
        private TextView firstPressTimeView;
        private View pressContentView;
        private View firstPressContentView;

        private LinearLayout seeMoreWrapper;

        private BaseRecyclerView pressRecyclerView;

        private LinearLayoutManager layoutManager;
        private HomePressItemAdapter pressAdapter;

        private View contentView;

        private Context rootContext;

        public PressViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onInitView(View root) {
            rootContext = root.getContext();

            contentView = root.findViewById(R.id.content);

            floorTitleView = root.findViewById(R.id.home_floor_title);
            // The floor title is a fixed string resource set once here, not taken from the bean.
            floorTitleView.setText(R.string.homepage_press_title);
            // setAccessibilityHeading exists only from API 28 (P) on, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                floorTitleView.setAccessibilityHeading(true);
            }
            seeMoreWrapper = root.findViewById(R.id.home_floor_title_see_more_wrapper);
            TextView seeMoreTextView = root.findViewById(R.id.home_floor_title_see_more);

            firstPressImage = root.findViewById(R.id.firstpress_iv);
            firstPressTitleView = root.findViewById(R.id.firstpress_title);
            firstPressTimeView = root.findViewById(R.id.firstpress_time);
            pressContentView = root.findViewById(R.id.press_content);
            firstPressContentView = root.findViewById(R.id.firstpress_content);
            pressRecyclerView = root.findViewById(R.id.press_vertical_recyclerview);

            layoutManager = new LinearLayoutManager(rootContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            pressRecyclerView.setLayoutManager(layoutManager);
            // The adapter is created once per holder and reused, so each bind only swaps its
            // entries.
            pressAdapter = new HomePressItemAdapter(pressRecyclerView);
            pressRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            pressRecyclerView.setAdapter(pressAdapter);
            AccessAbilityUtils.INSTANCE.initAccessibilityForCustomButton(seeMoreWrapper, seeMoreTextView.getText());
        }

        /**
         * Logs one exposure event for each press entry the adapter holds, whether or not it is on
         * screen; layoutManager is only checked for null. The featured entry is not logged here.
         * Before any bind the adapter's list is empty, so the loop does no work.
         */
        public void reportExposure() {
            if (pressRecyclerView == null || layoutManager == null || pressAdapter == null) {
                return;
            }

            for (int pos = 0; pos < pressAdapter.itemCount(); pos++) {
                BaseItemBean pressItemBean = pressAdapter.getItem(pos);
                if (pressItemBean instanceof HomePressFloorBean.PressItemBean) {
                    HashMap<String, String> reportParamData = new HashMap<>();
                    HomePressFloorBean.PressItemBean pressItem = (HomePressFloorBean.PressItemBean) pressItemBean;
                    reportParamData.put("title", pressItem.mPressTitle);
                    reportParamData.put("position", String.valueOf(pressItem.mPos));
                    // Exposure passes ReportFacade.sdkVersion, while the click handlers below pass
                    // sdkBuild.
                    ReportFacade.reportWithCount("005|008|02|009", ReportFacade.sdkVersion, reportParamData);
                }
            }

        }

        /**
         * Must run after layout, because it reads the width of pressContentView; onBind posts it
         * for that reason.
         */
        private void adjustImageHeight() {
            ViewGroup.LayoutParams imageParams = firstPressImage.getLayoutParams();
            // The image takes the full width of pressContentView, so it spans the rounded
            // container.
            imageParams.width = pressContentView.getWidth();
            //将View通过View.getWidth()获得宽，再根据比例计算出对应的高
            imageParams.height = ScreenUtil.calcScaledHeight(960.0f, 576.0f, imageParams.width);
            firstPressImage.setLayoutParams(imageParams);
        }


        @Override
        protected void onBind(HomePressFloorBean bean) {

            // A null bean leaves the views showing whatever the previous bind set.
            if (bean == null) {
                return;
            }

            // Corners are applied on every bind, using the qb_px_9 dimension.
            CornerUtil.INSTANCE.applyCornerToView(rootContext, pressContentView, R.dimen.qb_px_9);
            // A direct call here could run before layout and read a width of 0, which would leave
            // the image with zero width and height.
            pressContentView.post(this::adjustImageHeight);

            // The same loading drawable is shown while the picture loads and when loading fails.
            GlideUtils.with(rootContext)
                    .load(bean.mPressPicUrl)
                    .placeholder(R.drawable.main_home_image_loading)
                    .error(R.drawable.main_home_image_loading)
                    .into(firstPressImage);

            // A null title shows empty; any other title is parsed as HTML, so its markup is
            // rendered rather than shown as text.
            firstPressTitleView.setText(null == bean.mPressTitle ? "" : StringUtils.fromHtml(bean.mPressTitle));

            firstPressTimeView.setText(null == bean.mPressTime ? "" : bean.mPressTime);

            ClickEffectUtils.clearClickEffect(firstPressContentView);
            // The listener captures this bean, and a rebind replaces it, so taps act on the latest
            // bound bean.
            firstPressContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty link makes the tap do nothing: no navigation and no report.
                    // Navigation runs before logging.
                    if (!StringUtils.isEmptyText(bean.mPressLinkUrl)) {
                        DeeplinkUtils.jumpToDeepLink(PressViewHolder.this.rootContext, bean.mPressLinkUrl);
                        HashMap<String, String> reportParamData = new HashMap<>();
                        reportParamData.put("title", bean.mPressTitle);
                        reportParamData.put("position", String.valueOf(bean.mPos));
                        ReportFacade.reportWithCount("005|008|01|009", ReportFacade.sdkBuild, reportParamData);
                    }
                }
            });

            // See-more is shown on every bind, even when mPressHomeLinkUrl is empty; a tap then
            // does nothing.
            seeMoreWrapper.setVisibility(View.VISIBLE);
            ClickEffectUtils.clearClickEffect(seeMoreWrapper);
            seeMoreWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtils.isEmptyText(bean.mPressHomeLinkUrl)) {
                        DeeplinkUtils.jumpToDeepLink(PressViewHolder.this.rootContext, bean.mPressHomeLinkUrl);
                        HashMap<String, String> reportParamData = new HashMap<>();
                        reportParamData.put("module", String.valueOf(7));
                        ReportFacade.reportWithCount("005|034|01|009", ReportFacade.sdkBuild, reportParamData);
                    }
                }
            });


            // setItems ignores a null or empty mPressItemBeans, so the adapter keeps the entries
            // from an earlier bind.
            pressAdapter.setItems(bean.mPressItemBeans);


        }


    }
}
