/*
 * Binds a section heading row. Each holder looks up its VListHeading once, and each bind sets the
 * title from a FaqItemTitleViewBean, which carries either a string resource id or a literal string
 * depending on which constructor built it.
 */
package com.vivo.website.faq.unit.question;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.listitem.VListHeading;
import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.module.faq.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 适配器 列表条目 标题 类布局
 */
public class FaqItemTitleViewBinder extends ItemViewBinder<FaqItemTitleViewBinder.FaqItemTitleViewBean, FaqItemTitleViewBinder.TextHolder> {

    @Override
    protected void onBindViewHolder(@NonNull TextHolder holder, @NonNull FaqItemTitleViewBean item) {
        // A positive id selects the string resource, and otherwise the literal is shown. The
        // String constructor leaves the id at -1, so its text appears; the int constructor leaves
        // the literal empty, so an id of 0 shows an empty title.
        if (item.mTextResId > 0) {
            TextHolder.getTitleView(holder).setTitle(holder.itemView.getResources().getString(item.mTextResId));
        } else {
            TextHolder.getTitleView(holder).setTitle(item.mTextResStr);
        }
    }

    @NonNull
    @Override
    protected TextHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.faq_feedback_listview_homepage_item_title, parent, false);
        return new TextHolder(view);
    }

    /**
     * Caches the heading lookup so that binding does not search the layout each time.
     */
    protected static class TextHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final VListHeading titleView;

        TextHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.fq_item_title_rootview);
        }

        static VListHeading getTitleView(TextHolder holder) {
            return holder.titleView;
        }
    }

    public static class FaqItemTitleViewBean extends BaseBean {

        public String mTextResStr = "";
        public int mTextResId = -1;

        public int mMarginTop = 0;
        public int mMarginBottom = 0;

        public FaqItemTitleViewBean(String textRes, @DimenRes int marginTop, @DimenRes int marginBottom) {
            this.mTextResStr = textRes;
            mMarginTop = BaseApplication.getInstance().getResources().getDimensionPixelSize(marginTop);
            mMarginBottom = BaseApplication.getInstance().getResources().getDimensionPixelSize(marginBottom);
        }

        /**
         * Java picks this overload for an int argument and the one above for a String, so
         * construction sets only one of the two text fields.
         */
        public FaqItemTitleViewBean(@StringRes int textRes, @DimenRes int marginTop, @DimenRes int marginBottom) {
            this.mTextResId = textRes;
            mMarginTop = BaseApplication.getInstance().getResources().getDimensionPixelSize(marginTop);
            mMarginBottom = BaseApplication.getInstance().getResources().getDimensionPixelSize(marginBottom);
        }

    }
}
