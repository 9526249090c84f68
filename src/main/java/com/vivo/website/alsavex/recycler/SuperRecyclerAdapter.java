/*
 * Generic RecyclerView adapter that shows a data list plus optional extra rows: one header row,
 * one footer row, an empty-page row and a load-more row. getItemCount and getItemViewType work out
 * which rows exist from the container child counts and the emptyEnabled, loadMoreEnabled and
 * inline flags. onCreateViewHolder wraps built-in types 1 to 4 in NoOpViewHolder and builds other
 * types through factories from registerViewType. onBindViewHolder binds only types 20 and up,
 * reading items at the adapter position minus the header row.
 */
package com.vivo.website.alsavex.recycler;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.alsavex.recycler.support.NoOpViewHolder;

import view.listener.ItemClickListener;
import loadmore.LoadMoreController;
import loadmore.LoadMoreSlot;
import app.recycler.PageChecks;
import app.recycler.RecyclerViewTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于recyclerview的通用adapter
 *
 */
public class SuperRecyclerAdapter<T extends SuperRecyclerItem, VH extends BaseViewHolder>
        extends RecyclerView.Adapter<VH> {
    private static final String TAG = "SuperRecyclerAdapter";

    /**
     * Created by the first addHeaderAt from that view's context; all header views stack in this
     * vertical layout, which makes up one adapter row.
     */
    private @Nullable
    LinearLayout headerContainer;
    private @Nullable
    LinearLayout footerContainer;
    /**
     * Shows as the empty-page row only while it has children, emptyEnabled is true and items is
     * empty.
     */
    private @Nullable
    FrameLayout emptyContainer;
    /**
     * Created by onCreateViewHolder while loading more is enabled, and set back to null by
     * setLoadMoreEnabled(false).
     */
    private @Nullable
    LoadMoreController loadMore;
    private @Nullable
    ItemClickListener itemClickListener;
    private Context context;
    /**
     * Owned by the adapter: setItems copies into this list, and click and bind positions index it
     * after removing the header row.
     */
    @NonNull
    protected List<T> items = new ArrayList<>();
    /**
     * Holds the factories for item view types, which registerViewType expects to be 20 or more.
     */
    private @NonNull
    ViewTypeRegistry viewTypeRegistry = new ViewTypeRegistry();

    private boolean emptyEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * With headerInline false the header row stays beside the empty page; with true, the default,
     * the empty page replaces it. footerInline works the same way for the footer.
     */
    private boolean headerInline = true;
    private boolean footerInline = true;
    /**
     * A bound adapter position this close to the end of items requests more; with 10 items and a
     * threshold of 3, positions 7 and up trigger it.
     */
    private int loadMoreThreshold = 3;
    private boolean loadMoreOnBind = false;

    public SuperRecyclerAdapter() {
        setHasStableIds(false);
    }

    /**
     * Sets one listener per holder when the holder is created, not on each bind; nothing is set
     * when the holder is null or items is empty at that moment.
     */
    private void bindClickListener(final @Nullable VH holder, final int viewType) {
        if (holder == null
                || isListEmpty(items)) {
            return;
        }

        final VH finalHolder = holder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The listener field is read at click time, so a listener set after holders exist
                // still receives clicks.
                if (itemClickListener == null) {
                    return;
                }
                // Resolves the item at click time from the holder's current position; for example,
                // adapter position 3 with a header row reads items[2].
                int dataPos = getDataPosition(finalHolder);
                itemClickListener.onItemClick(items.get(dataPos),
                        finalHolder.itemView, dataPos, viewType);
            }
        });
    }

    private void checkLoadMore(int positionInAdapter) {
        if (loadMoreEnabled) {
            if (positionInAdapter >= items.size() - loadMoreThreshold) {
                // Only moves the state from 0 to 1, so further binds near the end do nothing until
                // the controller is back at 0.
                if (loadMore != null && loadMore.getState() == 0) {
                    loadMore.setState(1);
                }
            }
        }
    }

    private int getDataPosition(@NonNull RecyclerView.ViewHolder holder) {
        return holder.getPosition() - getHeaderCount();
    }

    /**
     * Called with an adapter position. Returns null for an empty list, otherwise subtracts the
     * header row, so position 1 with a header reads items[0].
     */
    @Nullable
    private T getItem(int positionInItemsList) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(positionInItemsList - getHeaderCount());
    }

    /**
     * Maps types 1 to 4 to NoOpViewHolder wrappers only when the matching container or controller
     * exists, and maps -1 to a wrapper over a fresh empty View.
     */
    @Nullable
    private VH createViewHolderForType(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (viewType == -1) {
            LogUtils.error(TAG, "getViewHolder viewtype is invalid");
            //to prevent crash
            return (VH) new NoOpViewHolder(new View(parent.getContext())); //must be vh type
        } else if (viewType == 1 && headerContainer != null) { // header
            viewHolder = new NoOpViewHolder(headerContainer);
        } else if (viewType == 2 && footerContainer != null) { // footer
            viewHolder = new NoOpViewHolder(footerContainer);
        } else if (viewType == 3 && emptyContainer != null) { // empty page
            viewHolder = new NoOpViewHolder(emptyContainer);
        } else if (viewType == 4 && loadMore != null) { // load more
            // The slot layout is inflated for each holder created and handed to the controller
            // through setView each time.
            final View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(loadMore.getLayoutId(), parent, false);
            loadMore.setView(footerView);
            viewHolder = new NoOpViewHolder(footerView);
        } else {
            // Also reached for types 1 to 4 whose container or controller is null. An unregistered
            // type yields null, which onCreateViewHolder returns unchanged.
            final ViewHolderFactory factory = this.viewTypeRegistry.getFactory(viewType);
            final BaseViewHolder vh = factory != null ? factory.createViewHolder(parent) : null;
            viewHolder = vh;
        }

        return (VH) viewHolder;
    }

    /**
     * A footer container counts as one row only when it has children, however many it holds;
     * getHeaderCount follows the same rule.
     */
    private int getFooterCount() {
        return footerContainer == null || footerContainer.getChildCount() == 0 ? 0 : 1;
    }

    private int getHeaderCount() {
        return headerContainer == null || headerContainer.getChildCount() == 0 ? 0 : 1;
    }

    private int boolToInt(boolean x) {
        return x ? 1 : 0;
    }

    private int getEmptyCount() {
        return emptyContainer == null || emptyContainer.getChildCount() == 0 ? 0
                : !emptyEnabled ? 0 : items == null || items.size() == 0 ? 1 : 0;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * @param view to be added as header View
     * @return -1 if given view is null or header position if it's valid
     */
    public int addHeader(final @Nullable View view) {
        return addHeaderAt(view, -1);
    }

    /**
     * @param view to be added as header View
     * @param pos  a valid insertion position set pos to negative if position should be added at end of
     *             child-list
     * @return -1 if given view is null or header position if it's valid
     */
    public int addHeaderAt(final @Nullable View view, int pos) {
        if (view == null) {
            return -1;  // no header view
        }

        if (headerContainer == null) {  // create it once
            headerContainer = new LinearLayout(view.getContext());
            headerContainer.setOrientation(LinearLayout.VERTICAL);
            headerContainer.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        }
        // clamp an out-of-range index so that addView does not throw
        final int childCount = headerContainer.getChildCount();
        // For example, with two header views, pos -1 or 5 becomes 2, which appends at the end.
        if (pos < 0 || pos > childCount) {
            pos = childCount;
        }

        headerContainer.addView(view, pos);
        // Only the first header view creates the header row, so only it is announced. The insert
        // is at 0 unless the empty page shows with inline headers, where the row stays hidden.
        if (headerContainer.getChildCount() == 1) {
            int emptyViewPosition = getEmptyViewPosition();
            if (emptyViewPosition != -1) {
                notifyItemInserted(emptyViewPosition);
            }
        }

        return pos;
    }

    /**
     * Types below 20 are never passed to bindItem by onBindViewHolder.
     */
    public void registerViewType(@IntRange(from = 20) int viewType, ViewHolderFactory factory) {
        viewTypeRegistry.register(viewType, factory);
    }

    /**
     * @return the number of Items that the adapter can display
     */
    @Override
    public int getItemCount() {
        int itemCount = items == null ? 0 : items.size();
        int count;

        // For example, an empty page plus a non-inline header and an inline footer gives 2 rows.
        if (getEmptyCount() == 1) {
            count = 1; // empty page
            if (!headerInline && getHeaderCount() == 1) {
                count += 1;
            }

            if (!footerInline && getFooterCount() == 1) {
                count += 1;
            }
        } else {
            // The load-more row counts whenever it is enabled; 5 items with a header, no footer
            // and load more on gives 7.
            count = itemCount + getHeaderCount() + getFooterCount() + boolToInt(loadMoreEnabled);
        }

        return count;
    }

    /**
     * stable ids are not used, so position is returned as id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * @param position
     * @see RecyclerViewTypes for further information
     */
    @Override
    public int getItemViewType(int position) {
        // Picks one of three type helpers depending on the case: empty page showing, no header
        // row, or header row present.
        int emptyCount = getEmptyCount();
        if (emptyCount == 1) {
            return RecyclerViewTypes.getItemTypeWithEmpty(position, !headerInline && getHeaderCount() == 1);
        } else if (getHeaderCount() == 0) { //header not shown
            return RecyclerViewTypes.getItemTypeWithoutHeader(position, items, getFooterCount() == 1);
        }

        return RecyclerViewTypes.getItemTypeWithHeader(position, items, getFooterCount() == 1);
    }


    public int getEmptyViewPosition() {
        int emptyCount = getEmptyCount();
        if (emptyCount == 1) {
            return headerInline ? -1 : 0;
        } else {
            return 0;
        }
    }


    @NonNull
    public SuperRecyclerAdapter setLoadMoreEnabled(boolean enabled) {
        // Disabling drops the controller. Enabling again recreates it in the next
        // onCreateViewHolder. The load-more slot comes or goes, so the list is told.
        if (!enabled) {
            loadMore = null;
        }
        this.loadMoreEnabled = enabled;
        notifyDataSetChanged();

        return this;
    }

    @NonNull
    public SuperRecyclerAdapter setEmptyEnabled(boolean enabled) {
        // Does not notify the list, so the change shows only after the next data notification.
        this.emptyEnabled = enabled;
        return this;
    }

    /**
     * Adapter.onBindViewHolder() implementation to bind view which is supposed to display item-data
     */
    @Override
    public void onBindViewHolder(@Nullable VH holder, int internalPos) {
        if (holder == null) {
            return;
        }

        // Runs before the type check, so header, footer and load-more rows near the end can also
        // request more.
        if (loadMoreOnBind) {
            checkLoadMore(internalPos);
        }

        // Types below 20 are the built-in container rows and the invalid-type placeholder, which
        // have nothing to bind.
        if (holder.getItemViewType() < 20) {
            // no header|footer|loadmore-implementation
            return;
        }

        T item = getItem(internalPos);
        if (item != null) {
            holder.bindItem(item, internalPos);
        } else {
            LogUtils.error(TAG, "onBindViewHolder data is null");
        }
    }

    /**
     * Adapter.onCreateViewHolder()
     *
     * @param parent   to create view in
     * @param viewType to determine which view should be created
     * @return VH of type T or null
     */
    @Override
    @Nullable
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // LoadMoreSlot is built from the parent view, so the controller waits for a holder
        // creation.
        if (loadMoreEnabled && loadMore == null) {
            loadMore = new LoadMoreSlot(parent);
        }

        VH holder = createViewHolderForType(parent, viewType);
        if (holder != null && PageChecks.isPageFull(viewType)) {
            bindClickListener(holder, viewType);
        }
        return holder;
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list are
     * not seen. An empty or null list also removes the empty container's children, after which
     * getEmptyCount returns 0 and no empty-page row is counted.
     */
    public void setItems(@Nullable List<T> items) {
        if (null == this.items) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        if (!isListEmpty(items)) {
            this.items.addAll(items);
        }
        if (isListEmpty(items)) {
            if (emptyContainer != null) {
                emptyContainer.removeAllViews();
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    public SuperRecyclerAdapter setItemClickListener(@Nullable ItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }
}
