package me.drakeet.multitype;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the maker's fork of MultiType's item binder under its second short name: the same
 * binder as {@link b}.
 */
public abstract class b_2<T, VH extends RecyclerView.ViewHolder> extends b<T, VH> {
}
