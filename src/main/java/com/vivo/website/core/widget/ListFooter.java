/*
 * Builds a list footer row from a layout and attaches it to a BaseRecyclerView as soon as it is
 * constructed. showLoading and showLoadMoreState swap the row between a visible spinner with
 * loading text and a hidden spinner with load-more text. They keep the loading flag in step, so
 * isLoading reports which of the two was shown last. addFooter clears the flag and detaches the
 * row.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.widget.recyclerview.BaseRecyclerView;
import com.vivo.website.general.core.R;

/**
 * @description:列表FooterView
 */
public class ListFooter {

    /**
     * True only from showLoading until the next showLoadMoreState or addFooter call resets it.
     */
    private boolean loading = false;

    private LinearLayout footerView;

    private TextView footerLabel;

    private VProgressBar progressBar;

    private Context context;

    private BaseRecyclerView recyclerView;

    /**
     * 构造方法 初始化List Footer
     * @param context Context
     * @param recyclerView 基类的RecyclerView
     */
    public ListFooter(Context context, BaseRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        initViews();
    }

    private void initViews() {
        // The list is passed as parent only for layout parameters, with attachToRoot false,
        // because addFooterView attaches the row below.
        footerView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.ui_view_footer_list_common, recyclerView,
                        false);
        progressBar = footerView.findViewById(R.id.list_footer_progressbar);
        ProgressBarStyles.applySmallStyle(progressBar);
        footerLabel = (TextView) footerView.findViewById(R.id.list_footer_label_view);
        recyclerView.addFooterView(footerView);
    }
    /**
     * Removes the footer from the list passed in, which need not be the list given to the
     * constructor.
     */
    public void addFooter(BaseRecyclerView recyclerView) {
        loading = false;
        recyclerView.removeFooterView(footerView);
    }
    /**
     * 是否在加载
     * @return boolean
     */
    public boolean isLoading() {
        return loading;
    }
    public void showLoadMoreState(boolean isLoadMoreState) {
        loading = false;
        if (footerView != null) {
            progressBar.setVisibility(View.GONE);
            footerLabel.setText(R.string.footer_load_more);
        }
    }
    public void showLoading() {
        loading = true;
        if (footerView != null) {
            progressBar.setVisibility(View.VISIBLE);
            footerLabel.setText(R.string.footer_loading);
        }
    }
    /**
     * A null listener is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setFooterClickListener(View.OnClickListener l) {
        if (l != null) {
            footerView.setOnClickListener(l);
        }
    }
}
