/*
 * Binds a divider row in a multi-type RecyclerView list. Each holder inflates the shared divider
 * layout, and each bind sizes, indents and colours it from a FaqItemLineViewBean whose pixel
 * values were resolved from dimension resources when the bean was built.
 */
package com.vivo.website.faq.unit.question;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.module.faq.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 适配器 列表条目分割线
 */
public class FaqItemLineViewBinder extends ItemViewBinder<FaqItemLineViewBinder.FaqItemLineViewBean, FaqItemLineViewBinder.LineViewHolder> {

    /**
     * Every property is written on each bind, so a recycled holder never keeps another divider's
     * height, margins or colour; the cast holds because item views are children of the
     * RecyclerView.
     */
    @Override
    protected void onBindViewHolder(@NonNull LineViewHolder holder, @NonNull FaqItemLineViewBean item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.height = item.mHeight;
        lp.setMarginStart(item.mMarginStart);
        lp.setMarginEnd(item.mMarginEnd);
        holder.itemView.setBackgroundResource(item.mColor);
    }

    @NonNull
    @Override
    protected LineViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ui_common_horizontal_divider, parent, false);
        return new LineViewHolder(view);
    }

    static class LineViewHolder extends RecyclerView.ViewHolder {

        LineViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class FaqItemLineViewBean extends BaseBean {

        public int mMarginStart = 0;
        public int mMarginEnd = 0;

        public int mColor = R.color.black;
        public int mHeight = 1;

        /**
         * Each dimension is converted once, through the application resources, with
         * getDimensionPixelSize. A non-zero size becomes at least one pixel: 0.3dp at density 1.5
         * is 0.45px, which would round to 0 but becomes 1. The constructor overwrites every field
         * default.
         */
        public FaqItemLineViewBean(
                @DimenRes int height, @DimenRes int marginStart, @DimenRes int marginEnd, @ColorRes int color
        ) {
            mHeight = BaseApplication.getInstance().getResources().getDimensionPixelSize(height);
            mMarginStart = BaseApplication.getInstance().getResources().getDimensionPixelSize(marginStart);
            mMarginEnd = BaseApplication.getInstance().getResources().getDimensionPixelSize(marginEnd);
            mColor = color;
        }

    }
}
