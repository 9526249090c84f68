package com.vivo.website.unit.shop.recommend.viewbinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean;

import java.util.HashSet;
import java.util.Set;

import tab.TabEventListener;
import tab.TabNameProvider;

/**
 * Base holder for classify page items that take part in trace reporting.
 *
 * @param <T> ClassifyPageComponentBean
 */
public abstract class ClassifyPageTraceItemViewHolder<T extends ClassifyPageComponentBean> extends RecyclerView.ViewHolder {
    /**
     * Subclasses override onBindTrace and onExposed; the versions here do nothing.
     */
    protected T bean;
    protected TabNameProvider traceListener;
    protected TabEventListener scrollListener;
    protected Set<View> trackedViews = new HashSet<>();

    public ClassifyPageTraceItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * onBindTrace 绑定处理
     *
     * @param bean bean
     * @param navigationProvider navigationProvider
     */
    public void onBindTrace(T bean, TabNameProvider navigationProvider) {
    }

    /**
     * Stores the bean and the provider. onBindTrace here does not call it, so subclasses must call
     * it themselves.
     */
    protected void bindBean(T bean, TabNameProvider navigationProvider) {
        this.bean = bean;
        this.traceListener = navigationProvider;
    }

    public void onExposed() {

    }
}
