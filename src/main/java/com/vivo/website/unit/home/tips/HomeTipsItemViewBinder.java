/*
 * Binds one tip card in the tips floor's horizontal list: its image, an optional scene label, the
 * title, the summary, and a click that opens the tip. onInitView looks up the views once per
 * holder, and onBind fills them from a TipsBean each time the row is reused, so each field it
 * touches is reset on every bind. A click opens the tip's detail page from its type, id, title and
 * category, then reports its title and list position.
 */
package com.vivo.website.unit.home.tips;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;

import app.view.corner.CornerUtil;

import app.helper.TipsIntentUtil;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

import analytics.ReportFacade;

public class HomeTipsItemViewBinder extends ItemViewBinder<TipsListBean.TipsBean, HomeTipsItemViewBinder.TipsItemViewHolder> {

    @NonNull
    @Override
    protected TipsItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.main_list_item_home_tips_list, parent, false);
        return new TipsItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TipsItemViewHolder holder, @NonNull TipsListBean.TipsBean item) {
        holder.bind(item);
    }

    public static class TipsItemViewHolder extends BaseViewBinder<TipsListBean.TipsBean> {
        private Context mContext;
        private ImageView image;
        private TextView kind;
        private TextView title;
        private TextView timeContent;
        private ConstraintLayout container;
        private ConstraintLayout textContent;

        public TipsItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Navigation happens first, then the click report is sent with the same bean's title and
         * position.
         */
        private void onItemClick(TipsListBean.TipsBean item, View view) {
            TipsIntentUtil.jumpToTipsDetail(mContext, item.mTipsType, item.mTipsId, item.mTipsTitle, item.mCategoryId);

            HashMap<String, String> reportParam = new HashMap<>();
            reportParam.put("title", item.mTipsTitle);
            reportParam.put("position", String.valueOf(item.mPos));
            ReportFacade.reportWithCount("005|019|01|009", ReportFacade.sdkBuild, reportParam);
        }

        @Override
        protected void onInitView(View rootView) {
            mContext = rootView.getContext();
            container = rootView.findViewById(R.id.cl_tips_item_container);
            image = rootView.findViewById(R.id.tips_item_img);
            kind = rootView.findViewById(R.id.tips_item_kind);
            textContent = rootView.findViewById(R.id.tips_text_content);
            title = rootView.findViewById(R.id.tips_item_title);
            timeContent = rootView.findViewById(R.id.tips_item_time_content);
        }

        @Override
        protected void onBind(TipsListBean.TipsBean item) {
            if (item == null) {
                return;
            }
            CornerUtil.INSTANCE.applyCornerToView(mContext, container, R.dimen.qb_px_9);
            // The loading drawable is shown both while the picture loads and when loading fails.
            GlideUtils.with(mContext)
                    .load(item.mTipsPicUrl)
                    .placeholder(R.drawable.main_home_image_loading)
                    .error(R.drawable.main_home_image_loading)
                    .into(image);

            // TextUtils.isEmpty also treats null as empty, so a null or empty scene name hides the
            // label, and GONE removes its space.
            if (!TextUtils.isEmpty(item.mTipsSceneName)) {
                kind.setVisibility(View.VISIBLE);
                kind.setText(item.mTipsSceneName);
            } else {
                kind.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams layoutParams = textContent.getLayoutParams();
            // The text block's height comes from the bean's precomputed title and content heights
            // plus the qb_px_26 pixel offset, for example 48 + 40 + that offset. The text itself
            // is not measured.
            layoutParams.height = item.mTitleHeight + item.mContentHeight + mContext.getResources().getDimensionPixelOffset(R.dimen.qb_px_26);

            title.setMaxLines(2);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setText(item.mTipsTitle);

            timeContent.setMaxLines(2);
            timeContent.setEllipsize(TextUtils.TruncateAt.END);
            timeContent.setText(item.mTipsContent);

            ClickEffectUtils.clearClickEffect(container);
            // The listener is replaced on each bind, so a click acts on the bean shown now, not on
            // one from an earlier reuse.
            container.setOnClickListener(view -> onItemClick(item, view));
        }
    }
}
