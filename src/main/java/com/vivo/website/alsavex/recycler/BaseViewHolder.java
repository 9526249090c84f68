/*
 * Base for RecyclerView row holders bound to one item type. Every constructor ends in the
 * view-and-extras one, which keeps the optional extras, stores the row view as rootView and calls
 * initView once. Subclasses then fill the row for each item in bindItem.
 */
package com.vivo.website.alsavex.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.utils.LogUtils;

@SuppressWarnings("WeakerAccess")
public abstract class BaseViewHolder<T extends SuperRecyclerItem> extends RecyclerView.ViewHolder {
    private static final String TAG = "BaseViewHolder";

    protected @Nullable Bundle extras;
    protected View rootView;

    public BaseViewHolder(@NonNull View itemView) {
        this(itemView, null);
    }

    public BaseViewHolder(@NonNull View itemView, @Nullable Bundle extras) {
        super(itemView);
        this.extras = extras;
        this.rootView = itemView;
        // initView runs inside this constructor, before a subclass's own field initializers and
        // constructor body have run.
        if (rootView != null) {
            initView(rootView);
        } else {
            LogUtils.error(TAG, "itemView is null");
        }
    }

    public BaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int itemLayout) {
        this(parent, itemLayout, null);
    }

    public BaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int itemLayout, @Nullable Bundle extras) {
        // Inflating with attachToParent false lets the parent supply layout params while leaving
        // attachment to RecyclerView.
        this(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false), extras);
    }

    public abstract void initView(@NonNull View itemView);

    public abstract void bindItem(T item, int positionInAdapter);
}
