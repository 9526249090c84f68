/*
 * A footer row that inflates its layout into itself and toggles a small progress spinner.
 * showProgress makes the spinner visible. setFooterViewLoadMore hides it and, when told there is
 * no more data, writes an error log entry.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.general.core.R;

/**
 * @description: 消息中心活动通知页面FooterView
 */
public class MessageCenterFooterView extends LinearLayout {

    private View footerView;

    private VProgressBar progressBar;

    /**
     * MessageCenterFooterView构造方法
     * @param context
     */
    public MessageCenterFooterView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // inflate with a non-null root attaches the layout to this view and returns the root, so
        // footerView refers to this layout and the spinner lookup searches its children.
        footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.ui_view_footer_message_center, this);
        progressBar = (VProgressBar) footerView.findViewById(R.id.list_footer_progressbar);
        ProgressBarStyles.applySmallStyle(progressBar);
    }

    /**
     * 设置进度可见
     */
    public void showProgress() {
        if (footerView != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置FooterViewLoadMore
     * @param isNoMoreData
     */
    public void setFooterViewLoadMore(boolean isNoMoreData) {
        if (footerView != null) {
            progressBar.setVisibility(View.GONE);
            if (isNoMoreData && getContext() != null) {
                LogUtils.error("MessageCenterFooterView","error!");
            }
        }
    }
}
