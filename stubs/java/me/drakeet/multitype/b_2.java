package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the maker's fork of MultiType's item binder under its short names (a second copy of b): e creates the
 * holder, c binds an item, g and h hear the holder attach to and detach from the window.
 */
public abstract class b_2<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    protected abstract @NonNull VH e(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void c(@NonNull VH holder, @NonNull T item);

    protected void g(@NonNull VH holder) {
    }

    protected void h(@NonNull VH holder) {
    }

    @Override
    protected @NonNull VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return e(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item) {
        c(holder, item);
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull VH holder) {
        g(holder);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull VH holder) {
        h(holder);
    }
}
