package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's fork of MultiType's adapter (library 3.5.0, whose other classes stay in
 * use): the library's adapter, plus the fork's constructor taking the list it serves and its
 * short names: n/m(Class, binder) register, p/o(List) set the items, i/j/k/l() refresh all rows,
 * m(int) refreshes one row, and j/k(e_2) and safeUpdate(UpdateAction) run an update of the items
 * and refresh all rows, after the list's layout pass when it is in one.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** An update of the adapter's items (the fork's e_2). */
    public interface e_2 {
        void a();
    }

    /** An update of the adapter's items. */
    public interface UpdateAction {
        void run();
    }

    private @NonNull List<?> items;
    private @NonNull TypePool typePool;
    private @Nullable RecyclerView recyclerView;

    public MultiTypeAdapter() {
        this(Collections.emptyList());
    }

    public MultiTypeAdapter(@NonNull List<?> items) {
        this(items, new MultiTypePool());
    }

    public MultiTypeAdapter(@NonNull List<?> items, int initialCapacity) {
        this(items, new MultiTypePool(initialCapacity));
    }

    public MultiTypeAdapter(@NonNull List<?> items, @NonNull TypePool pool) {
        this.items = items;
        this.typePool = pool;
    }

    public MultiTypeAdapter(@Nullable RecyclerView recyclerView) {
        this();
        this.recyclerView = recyclerView;
    }

    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        typePool.unregister(clazz);
        register(clazz, binder, new DefaultLinker<T>());
    }

    <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder,
                      @NonNull Linker<T> linker) {
        typePool.register(clazz, binder, linker);
        binder.adapter = this;
    }

    public @NonNull <T> OneToManyFlow<T> register(@NonNull Class<? extends T> clazz) {
        typePool.unregister(clazz);
        return new OneToManyBuilder<>(this, clazz);
    }

    public void registerAll(@NonNull TypePool pool) {
        for (int i = 0; i < pool.size(); i++) {
            registerWithoutChecking(pool.getClass(i), pool.getItemViewBinder(i), pool.getLinker(i));
        }
    }

    @SuppressWarnings("unchecked")
    private void registerWithoutChecking(Class clazz, ItemViewBinder binder, Linker linker) {
        typePool.unregister(clazz);
        register(clazz, binder, linker);
    }

    public void setItems(@NonNull List<?> items) {
        this.items = items;
    }

    public @NonNull List<?> getItems() {
        return items;
    }

    public void setTypePool(@NonNull TypePool typePool) {
        this.typePool = typePool;
    }

    public @NonNull TypePool getTypePool() {
        return typePool;
    }

    public <T> void n(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        register(clazz, binder);
    }

    public <T> void m(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        register(clazz, binder);
    }

    /**
     * Sets the items directly, not through setItems, which subclasses override with their own
     * update (that itself ends in p).
     */
    public void p(@NonNull List<?> items) {
        this.items = items;
    }

    public void o(@NonNull List<?> items) {
        this.items = items;
    }

    public void m(int position) {
        notifyItemChanged(position);
    }

    /** The list this adapter was built for (null when built without one). */
    public @Nullable RecyclerView h() {
        return recyclerView;
    }

    public void i() {
        notifyDataSetChanged();
    }

    public void j() {
        notifyDataSetChanged();
    }

    public void k() {
        notifyDataSetChanged();
    }

    public void l() {
        notifyDataSetChanged();
    }

    public void j(@NonNull e_2 update) {
        runUpdate(update::a);
    }

    public void k(@NonNull e_2 update) {
        runUpdate(update::a);
    }

    public void safeUpdate(@NonNull UpdateAction update) {
        runUpdate(update::run);
    }

    /**
     * Changing the items while the list lays out or scrolls throws, so the update then waits for
     * the list's next turn.
     */
    private void runUpdate(@NonNull Runnable update) {
        RecyclerView list = recyclerView;
        if (list != null && list.isComputingLayout()) {
            list.post(() -> runUpdate(update));
            return;
        }
        update.run();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = items.get(position);
        return indexInTypesOf(position, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int indexViewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemViewBinder<?, ?> binder = typePool.getItemViewBinder(indexViewType);
        return binder.onCreateViewHolder(inflater, parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                       @NonNull List<Object> payloads) {
        Object item = items.get(position);
        ItemViewBinder binder = typePool.getItemViewBinder(holder.getItemViewType());
        binder.onBindViewHolder(holder, item, payloads);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final long getItemId(int position) {
        Object item = items.get(position);
        int itemViewType = getItemViewType(position);
        ItemViewBinder binder = typePool.getItemViewBinder(itemViewType);
        return binder.getItemId(item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (ownsHolder(holder)) {
            getRawBinderByViewHolder(holder).onViewRecycled(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return ownsHolder(holder) && getRawBinderByViewHolder(holder).onFailedToRecycleView(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (ownsHolder(holder)) {
            getRawBinderByViewHolder(holder).onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (ownsHolder(holder)) {
            getRawBinderByViewHolder(holder).onViewDetachedFromWindow(holder);
        }
    }

    /**
     * Whether the holder is of one of this adapter's types. An adapter that wraps this one (a
     * header and footer adapter) hands on the events of its own rows too; those are not ours.
     */
    private boolean ownsHolder(@NonNull RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        return type >= 0 && type < typePool.size();
    }

    private @NonNull ItemViewBinder getRawBinderByViewHolder(@NonNull RecyclerView.ViewHolder holder) {
        return typePool.getItemViewBinder(holder.getItemViewType());
    }

    @SuppressWarnings("unchecked")
    int indexInTypesOf(int position, @NonNull Object item) throws BinderNotFoundException {
        int index = typePool.firstIndexOf(item.getClass());
        if (index != -1) {
            Linker<Object> linker = (Linker<Object>) typePool.getLinker(index);
            return index + linker.index(position, item);
        }
        throw new BinderNotFoundException(item.getClass());
    }
}
