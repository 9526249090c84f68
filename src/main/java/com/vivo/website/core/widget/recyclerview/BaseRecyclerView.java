/*
 * Extends RecyclerView so header and footer views can sit before and after another adapter's
 * items, and relays scroll events to a list of callbacks. Fixed views are queued with
 * addHeaderView or addFooterView before setAdapter. When any exist, setAdapter wraps the given
 * adapter in a HeaderFooterAdapter that shares these same lists, and registers an observer on the
 * inner adapter that forwards each change with positions shifted by the header count. The scroll
 * listener is attached in onAttachedToWindow and removed, together with all scroll callbacks, in
 * onDetachedFromWindow.
 */
package com.vivo.website.core.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseRecyclerView extends RecyclerView {
    /**
     * The adapter actually handed to RecyclerView: either the caller's adapter or the
     * HeaderFooterAdapter wrapping it.
     */
    private Adapter adapter = null;
    private List<ScrollCallback> scrollCallbacks;
    private LayoutManager layoutManager = null;
    private List<FixedViewInfo> headerViews = new ArrayList<>();
    private List<FixedViewInfo> footerViews = new ArrayList<>();
    /**
     * Counts fixed views ever added and is never decremented, so a removed view's type is not
     * reused.
     */
    private int viewTypeCounter = 0;
    /**
     * Registered on the inner adapter; each callback adds the current header count to inner
     * positions, e.g. with 2 headers an insert of 3 items at 0 becomes an insert of 3 at 2 on the
     * wrapper.
     */
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        public void onChanged() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemRangeChanged(positionStart + BaseRecyclerView.this.getHeaderViewsCount(), itemCount);
            }

        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemRangeInserted(positionStart + BaseRecyclerView.this.getHeaderViewsCount(), itemCount);
            }

        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemMoved(fromPosition + BaseRecyclerView.this.getHeaderViewsCount(), toPosition + BaseRecyclerView.this.getHeaderViewsCount());
            }

        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(positionStart + BaseRecyclerView.this.getHeaderViewsCount(), itemCount);
            }

        }
    };
    /**
     * Passes each scroll event to every ScrollCallback, handing over this view rather than the
     * generic RecyclerView argument.
     */
    private OnScrollListener scrollListener = new OnScrollListener() {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (scrollCallbacks != null && scrollCallbacks.size() > 0) {
                Iterator iterator = scrollCallbacks.iterator();

                while(iterator.hasNext()) {
                    ScrollCallback callback = (ScrollCallback)iterator.next();
                    callback.onScrollStateChanged2(BaseRecyclerView.this, newState);
                }
            }

        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollCallbacks != null && scrollCallbacks.size() > 0) {
                Iterator iterator = scrollCallbacks.iterator();

                while(iterator.hasNext()) {
                    ScrollCallback callback = (ScrollCallback)iterator.next();
                    callback.onScrolled2(BaseRecyclerView.this, dx, dy);
                }
            }

        }
    };

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adding is refused once a plain adapter is set, because only the wrapper has room for fixed
     * views. The view is detached from any current parent so it can become a list item. Counter
     * values 1, 2, 3 give types -1001, -1002, -1003. The wrapper holds these same lists, so
     * appending is enough for it to see the view.
     */
    private void addFixedView(View v, List<FixedViewInfo> where) {
        if (this.adapter != null && !(this.adapter instanceof HeaderFooterAdapter)) {
            throw new IllegalStateException("Cannot add header view to recycler view -- setAdapter has already been called.");
        } else {
            if (v != null) {
                ViewParent vp = v.getParent();
                if (vp != null) {
                    ViewGroup parent = (ViewGroup)vp;
                    parent.removeView(v);
                }
            }

            ++this.viewTypeCounter;
            FixedViewInfo info = new FixedViewInfo();
            info.view = v;
            // each fixed view gets its own view type at or below -1000
            info.viewType = -1000 - this.viewTypeCounter;
            where.add(info);
            if (this.adapter != null && this.adapter.hasObservers()){
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Every header and footer type is at most -1001, so inner adapter types must stay above -1000
     * or they would be taken for fixed views.
     */
    public static boolean isFixedViewType(int viewType) {
        return viewType <= -1000;
    }

    /**
     * For a LinearLayoutManager, counts from the first to the last completely visible position
     * inclusive: first 3 and last 7 give 5. Other layout managers fall back to the number of
     * attached children.
     */
    private int getVisibleItemCount() {
        LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager)layoutManager;
            int firstVisibleItem = lm.findFirstCompletelyVisibleItemPosition();
            int end = lm.findLastCompletelyVisibleItemPosition();
            return end - firstVisibleItem + 1;
        } else {
            return layoutManager.getChildCount();
        }
    }

    /**
     * The result reflects only the removal through the wrapper. Because the wrapper shares this
     * list, a successful removal there already drops the entry, and the list scan that follows
     * finds nothing; with no adapter only the scan runs and false is returned.
     */
    private boolean removeFixedView(View v, List<FixedViewInfo> fromList, boolean isHeader) {
        int len = fromList.size();
        if (len > 0) {
            boolean result = false;
            if (this.adapter != null) {
                boolean removeFromAdapter = false;
                removeFromAdapter = this.removeFromAdapter(v, isHeader);
                if (removeFromAdapter) {
                    result = true;
                    if (this.adapter.hasObservers()) {
                        this.adapter.notifyDataSetChanged();
                    }
                }
            }

            this.removeViewFromList(v, fromList);
            return result;
        } else {
            return false;
        }
    }

    private boolean removeFromAdapter(View v, boolean isHeader) {
        return isHeader ? ((HeaderFooterAdapter)this.adapter).removeHeader(v) : ((HeaderFooterAdapter)this.adapter).removeFooter(v);
    }

    private boolean removeViewFromList(View v, List<FixedViewInfo> list) {
        int size = list.size();

        for(int i = 0; i < size; ++i) {
            FixedViewInfo info = (FixedViewInfo)list.get(i);
            if (info.view == v) {
                list.remove(i);
                return true;
            }
        }

        return false;
    }

    /**
     * Detaches dataObserver from the old inner adapter; otherwise that adapter's changes would
     * keep reaching whichever adapter this view holds next.
     */
    private void unregisterAdapterObserver() {
        if (this.adapter != null && this.adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headfootAdapter = (HeaderFooterAdapter)this.adapter;
            Adapter wrapped = headfootAdapter.getWrappedAdapter();
            if (wrapped != null) {
                wrapped.unregisterAdapterDataObserver(this.dataObserver);
            }
        }

    }

    public void addFooterView(View view) {
        this.addFixedView(view, this.footerViews);
    }

    public void addHeaderView(View view) {
        this.addFixedView(view, this.headerViews);
    }

    /**
     * No layout manager counts as all visible. The total comes from the adapter on this view, so
     * headers and footers count as items when the wrapper is in use.
     */
    public boolean isAllItemsVisible() {
        LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager == null) {
            return true;
        } else {
            int visibleItems = this.getVisibleItemCount();
            int totalItems = this.adapter != null ? this.adapter.getItemCount() : 0;
            return visibleItems >= totalItems;
        }
    }

    /**
     * Returns the wrapper, not the adapter passed to setAdapter, when fixed views existed at that
     * call.
     */
    public Adapter getAdapter() {
        return this.adapter;
    }

    public int getHeaderViewsCount() {
        return this.headerViews.size();
    }

    public void clearScrollCallbacks() {
        if (this.scrollCallbacks != null) {
            this.scrollCallbacks.clear();
            this.scrollCallbacks = null;
        }
    }

    public boolean removeFooterView(View v) {
        return this.removeFixedView(v, this.footerViews, false);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removal on detach, so repeated attach and detach cycles do not stack
        // duplicate listeners.
        this.addOnScrollListener(this.scrollListener);
    }

    /**
     * The adapter and its data observer are kept across detach, so a reattached view keeps
     * receiving changes.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.removeOnScrollListener(this.scrollListener);
        this.clearScrollCallbacks();
    }

    public void setAdapter(Adapter adapter) {
        // Wrapping happens only if fixed views were added before this call; otherwise the adapter
        // is used directly and later add calls throw.
        if (this.headerViews.size() > 0 || this.footerViews.size() > 0) {
            // Must run before the field is replaced, since it reads the old wrapper to find its
            // inner adapter.
            this.unregisterAdapterObserver();
            this.adapter = new HeaderFooterAdapter(this.headerViews, this.footerViews, adapter);
            if (adapter != null) {
                adapter.registerAdapterDataObserver(this.dataObserver);
            }
        } else {
            this.adapter = adapter;
        }

        super.setAdapter(this.adapter);
    }

    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        this.layoutManager = layout;
    }

    public static class FixedViewInfo {
        public View view;
        public int viewType;

        public FixedViewInfo() {
        }
    }

    public interface ScrollCallback {
        void onScrollStateChanged2(BaseRecyclerView recyclerView, int newState);

        void onScrolled2(BaseRecyclerView recyclerView, int dx, int dy);
    }
}
