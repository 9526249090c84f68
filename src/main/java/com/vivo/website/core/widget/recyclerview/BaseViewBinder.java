/*
 * ViewHolder base whose bind stores the item, runs onInitView on the item view only the first time
 * this holder is bound, then runs onBind on every call, so child lookups happen once and survive
 * recycling.
 */
package com.vivo.website.core.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewBinder<T> extends RecyclerView.ViewHolder {
    protected Context context;
    private boolean bound = false;
    private final View rootView;
    private T data;

    public BaseViewBinder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.context = itemView.getContext();
    }

    protected abstract void onInitView(View view);

    protected abstract void onBind(T data);

    public void bind(T data) {
        this.data = data;
        if (!this.bound) {
            this.bound = true;
            this.onInitView(this.rootView);
        }

        this.onBind(data);
    }
}
