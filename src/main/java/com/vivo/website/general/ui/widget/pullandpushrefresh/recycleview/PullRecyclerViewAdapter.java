/*
 * Presents one list made of a refresh header at position 0, the inner adapter's items, and an
 * optional footer, and maps each wrapper position to the inner one. Header and footer rows use
 * reserved view types and FixedViewHolder. Every holder callback skips those holders, so the inner
 * adapter only ever sees its own holders and positions. Changing the header or footer calls
 * notifyDataSetChanged, so the whole list is rebound.
 */
package com.vivo.website.general.ui.widget.pullandpushrefresh.recycleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import footer.PullRefreshHeader;

/**
 * Wraps the list's own adapter for PullRecyclerView: the pull-to-refresh header comes first, the
 * inner adapter's items follow, and the load-more footer, when added, comes last.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PullRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The inner adapter's own view types must differ from these two, or its rows would be taken
    // for the header or footer.
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter innerAdapter;
    private PullRefreshHeader refreshHeader;
    private View footerView;

    public PullRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void setRefreshHeader(PullRefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
        notifyDataSetChanged();
    }

    /**
     * Header views besides the refresh header: the list adds none.
     */
    public int getHeaderCount() {
        return 0;
    }

    public View getFooterView() {
        return footerView;
    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    public void addFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        footerView = null;
        notifyDataSetChanged();
    }

    // Subtracts the extra headers and the one refresh header; with no extra headers, wrapper
    // position 1 is inner position 0.
    private int innerPosition(int position) {
        return position - getHeaderCount() - 1;
    }

    @Override
    public int getItemCount() {
        return 1 + getHeaderCount() + innerAdapter.getItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 inner items and a footer the count is 5. Position 0 is the refresh header,
        // positions 1 to 3 map to inner 0 to 2, and position 4 maps to inner 3, which is past the
        // end, so it is the footer.
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        int inner = innerPosition(position);
        if (inner >= innerAdapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return innerAdapter.getItemViewType(inner);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            // Without a refresh header, an empty placeholder view fills position 0 so the position
            // mapping stays fixed.
            View header = refreshHeader != null ? refreshHeader.getHeaderView() : new View(parent.getContext());
            // A view can have only one parent, so a header or footer still held by an earlier
            // parent is removed first; adding it again otherwise throws.
            detach(header);
            return new FixedViewHolder(header);
        }
        if (viewType == TYPE_FOOTER) {
            detach(footerView);
            return new FixedViewHolder(footerView);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fixed rows show their own views and need no binding.
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onBindViewHolder(holder, innerPosition(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onBindViewHolder(holder, innerPosition(position), payloads);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Forwarded without a check because no holder is involved.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    private static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
