/*
 * Splits a list of vajra items into pages, each a horizontal RecyclerView whose adapter gets the
 * full list, its page index and the page size. The page count rounds up, so 10 items at 4 per page
 * make 3 pages, the last one holding 2.
 */
package com.vivo.website.unit.home.vajra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.HomeBean;

import java.util.List;

public class VajraViewPagerAdapter extends RecyclerView.Adapter<VajraViewPagerAdapter.VajraViewPagerHolder> {
    private final List<HomeBean.VajraPositionBean.VajraItemBean> items;
    private final int itemsPerPage;

    public VajraViewPagerAdapter(List<HomeBean.VajraPositionBean.VajraItemBean> items, int itemsPerPage) {
        this.items = items;
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public void onBindViewHolder(
            @NonNull VajraViewPagerHolder holder,
            final int position
    ) {
        // A new layout manager and adapter are made on each bind, so a recycled page never keeps
        // another page's adapter.
        RecyclerView recyclerView = holder.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        VajraRecyclerViewAdapter adapter = new VajraRecyclerViewAdapter(items, position, itemsPerPage);
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public VajraViewPagerHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_home_vajra_page, parent, false);
        return new VajraViewPagerHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 pages; multiplying by 1.0 forces floating-point division so a
        // partial last page is counted.
        return items == null ? 0 : (int) Math.ceil(items.size() * 1.0 / itemsPerPage);
    }

    protected static class VajraViewPagerHolder extends RecyclerView.ViewHolder {
        private final Context context;
        private final RecyclerView recyclerView;

        public VajraViewPagerHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            recyclerView = itemView.findViewById(R.id.vajra_viewpager_recyclerview);
        }
    }
}
