/*
 * Binds one row of the press floor's inner list: image, title and time, with a tap that opens the
 * entry's link and logs the click. HomePressItemAdapter creates this binder together with
 * PressItemBean.class. onCreateViewHolder inflates the row layout, and onBindViewHolder passes
 * each bean to PressItemHolder, whose onInitView caches the views before onBind fills them.
 */
package com.vivo.website.unit.home.press;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import analytics.ReportFacade;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class HomePressItemViewBinder extends ItemViewBinder<HomePressFloorBean.PressItemBean, HomePressItemViewBinder.PressItemHolder> {

    @Override
    protected void onBindViewHolder(@NonNull PressItemHolder holder, @NonNull HomePressFloorBean.PressItemBean itemBean) {
        holder.bind(itemBean);
    }

    @NonNull
    @Override
    protected PressItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.main_list_item_home_press_item, viewGroup, false);
        return new PressItemHolder(view);
    }


    /**
     * onBind relies on onInitView having set every view field of the row.
     */
    public static class PressItemHolder extends BaseViewBinder<HomePressFloorBean.PressItemBean> {

        private Context rootContext;

        private ImageView image;
        private TextView titleView;
        private TextView timeView;

        private View pressItemView;

        public PressItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onInitView(View root) {
            rootContext = root.getContext();

            image = root.findViewById(R.id.press_content_item_image);
            titleView = root.findViewById(R.id.press_content_item_title);
            timeView = root.findViewById(R.id.press_content_item_time);

            // The click target is the item_press view inside the row, not the row root.
            pressItemView = root.findViewById(R.id.item_press);
        }


        @Override
        protected void onBind(HomePressFloorBean.PressItemBean bean) {
            // The bean must not be null: its fields are read with no check. The corner variant of
            // the loading drawable is shown both while loading and on failure.
            GlideUtils.with(rootContext)
                    .load(bean.mPressPicUrl)
                    .placeholder(R.drawable.main_home_image_loading_corner)
                    .error(R.drawable.main_home_image_loading_corner)
                    .into(image);


            // Null or empty titles show empty, and other titles are parsed as HTML; the floor
            // binder checks only for null on its featured title.
            titleView.setText(StringUtils.isEmptyText(bean.mPressTitle) ? "" : StringUtils.fromHtml(bean.mPressTitle));
            // A null time shows empty; any other time is shown as given.
            timeView.setText(null == bean.mPressTime ? "" : bean.mPressTime);

            ClickEffectUtils.clearClickEffect(pressItemView);
            pressItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a non-empty link navigates and reports. The event code is the same as
                    // the featured entry's click, so the two are told apart only by title and
                    // position.
                    if (!StringUtils.isEmptyText(bean.mPressLinkUrl)) {
                        DeeplinkUtils.jumpToDeepLink(PressItemHolder.this.rootContext, bean.mPressLinkUrl);
                        HashMap<String, String> reportParamData = new HashMap<>();
                        reportParamData.put("title", bean.mPressTitle);
                        reportParamData.put("position", String.valueOf(bean.mPos));
                        ReportFacade.reportWithCount("005|008|01|009", ReportFacade.sdkBuild, reportParamData);
                    }
                }
            });

        }
    }
}
