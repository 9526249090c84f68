/*
 * Binds an empty spacer row in a multi-type RecyclerView list. Each holder inflates a fixed spacer
 * layout, and each bind sets only its height from a FaqItemSpaceViewBean, whose height was
 * converted to pixels when the bean was made.
 */
package com.vivo.website.faq.unit.question;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.module.faq.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 适配器 列表条目 SPACE 空白条目
 */
public class FaqItemSpaceViewBinder extends ItemViewBinder<FaqItemSpaceViewBinder.FaqItemSpaceViewBean, FaqItemSpaceViewBinder.SpaceViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull SpaceViewHolder holder, @NonNull FaqItemSpaceViewBean item) {

        // Height is the only value that differs per item, so setting it on every bind stops a
        // recycled spacer from keeping an earlier item's height.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.height = item.mHeight;
    }

    @NonNull
    @Override
    protected SpaceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.faq_feedback_listview_homepage_item_space, parent, false);
        return new SpaceViewHolder(view);
    }

    static class SpaceViewHolder extends RecyclerView.ViewHolder {
        SpaceViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class FaqItemSpaceViewBean extends BaseBean {

        public int mHeight = 0;

        /**
         * The dimension resource is converted to pixels once, at construction, so the default of 0
         * is always replaced.
         */
        public FaqItemSpaceViewBean(@DimenRes int height) {
            mHeight = BaseApplication.getInstance().getResources().getDimensionPixelSize(height);
        }

    }

}
