/*
 * Presents header views, then another adapter's items, then footer views as one list. Positions
 * below the header count map to headers, the next block maps to the inner adapter with the header
 * count subtracted, and the rest map to footers. Fixed views are told apart by view type:
 * onCreateViewHolder wraps the stored view for any type at or below -1000 and delegates the
 * others, while binding and lifecycle calls go only to the inner adapter. The header and footer
 * lists are held by reference, so changes made through BaseRecyclerView show up here directly.
 */
package com.vivo.website.core.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.vivo.website.core.widget.recyclerview.BaseRecyclerView.FixedViewInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HeaderFooterAdapter extends Adapter<ViewHolder> {
    private List<FixedViewInfo> headers;
    private List<FixedViewInfo> footers;
    private Adapter<ViewHolder> wrappedAdapter;
    /**
     * Shared fallback used when a null header or footer list is passed, so the count methods never
     * see null.
     */
    static final ArrayList<FixedViewInfo> emptyList = new ArrayList();
    /**
     * Linear search of headers, then footers; returns null if no fixed view has this type.
     */
    private View findViewByType(int viewType) {
        Iterator iterator = this.headers.iterator();

        FixedViewInfo info;
        while(iterator.hasNext()) {
            info = (FixedViewInfo)iterator.next();
            if (info.viewType == viewType) {
                return info.view;
            }
        }

        iterator = this.footers.iterator();

        while(iterator.hasNext()) {
            info = (FixedViewInfo)iterator.next();
            if (info.viewType == viewType) {
                return info.view;
            }
        }

        return null;
    }

    private int getWrappedItemCount() {
        return this.wrappedAdapter == null ? 0 : this.wrappedAdapter.getItemCount();
    }

    private boolean removeViewFromList(View v, List<FixedViewInfo> from) {
        int size = from.size();

        for(int i = 0; i < size; ++i) {
            FixedViewInfo info = (FixedViewInfo)from.get(i);
            if (info.view == v) {
                from.remove(i);
                return true;
            }
        }

        return false;
    }

    /**
     * A null adapter is allowed: every path that reaches the inner adapter either checks for null
     * or goes through getWrappedItemCount, which yields 0.
     */
    public HeaderFooterAdapter(List<FixedViewInfo> headers, List<FixedViewInfo> footers, Adapter adapter) {
        this.wrappedAdapter = adapter;
        this.headers = headers == null ? emptyList : headers;
        this.footers = footers == null ? emptyList : footers;
    }

    public int getFooterCount() {
        return this.footers.size();
    }

    public int getHeaderCount() {
        return this.headers.size();
    }

    public Adapter getWrappedAdapter() {
        return this.wrappedAdapter;
    }

    public boolean isHeaderPosition(int position) {
        return position < this.getHeaderCount();
    }

    public int getItemCount() {
        return this.getWrappedItemCount() + this.headers.size() + this.footers.size();
    }

    /**
     * With 2 headers, 5 inner items and 1 footer: position 1 is header 1, position 4 is inner item
     * 2, position 7 is footer 0, and position 8 gives -999999.
     */
    public int getItemViewType(int position) {
        if (this.isHeaderPosition(position)) {
            return ((FixedViewInfo)this.headers.get(position)).viewType;
        } else {
            int wrapedIndex = position - this.getHeaderCount();
            if (wrapedIndex < this.getWrappedItemCount()) {
                return this.wrappedAdapter.getItemViewType(wrapedIndex);
            } else {
                wrapedIndex -= this.getWrappedItemCount();
                // -999999 marks a position outside headers, items and footers
                return wrapedIndex < this.getFooterCount() ? ((FixedViewInfo)this.footers.get(wrapedIndex)).viewType : -999999;
            }
        }
    }

    public boolean removeFooter(View v) {
        return this.removeViewFromList(v, this.footers);
    }

    public boolean removeHeader(View v) {
        return this.removeViewFromList(v, this.headers);
    }



    /**
     * Header and footer views are already built when shown, so only inner positions are forwarded,
     * with the header offset removed; e.g. with 2 headers, position 3 binds inner item 1.
     */
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int headCount = this.getHeaderCount();
        if (position < headCount) {
            return;
        } else {
            int wrapedIndex = position - headCount;
            if (this.wrappedAdapter != null && wrapedIndex < this.getWrappedItemCount()) {
                this.wrappedAdapter.onBindViewHolder(holder, wrapedIndex);
            }
        }

    }

    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (BaseRecyclerView.isFixedViewType(viewType)) {
            // ViewHolder is abstract, hence the empty anonymous subclass around the stored view.
            return new ViewHolder(this.findViewByType(viewType)) {
            };
        } else {
            // Non-fixed types occur only at inner positions, which exist only when an inner
            // adapter is set.
            return this.wrappedAdapter != null ? this.wrappedAdapter.onCreateViewHolder(parent, viewType) : null;
        }
    }

    /**
     * Lifecycle callbacks are forwarded for every holder, including those wrapping header and
     * footer views.
     */
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onViewAttachedToWindow(holder);
        }

    }

    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onViewDetachedFromWindow(holder);
        }

    }

    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.onViewRecycled(holder);
        }

    }

    /**
     * Observers are registered on this adapter, not on the wrapped one: BaseRecyclerView relays
     * the wrapped adapter's changes here, shifted by the header count.
     */
    public void registerAdapterDataObserver(@NonNull AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);

    }

    public void unregisterAdapterDataObserver(@NonNull AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);

    }
}
