/*
 * Shows a home-page floor item as a nested four-column grid of entries, and sends exposure reports
 * for those entries. The outer binder inflates the floor layout and passes each floor item to its
 * holder. The holder looks up the nested RecyclerView in onInitView and, on every bind, installs a
 * fresh grid manager and adapter built from the item's entry list. reportItemExposure is separate
 * from binding and is not called from onBind.
 */
package com.vivo.website.unit.home.vajra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import analytics.ReportFacade;

public class HomeVajraFloorViewBinder extends ItemViewBinder<VajraPositionFloorBean, HomeVajraFloorViewBinder.VajraViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull VajraViewHolder holder, @NonNull VajraPositionFloorBean item) {
        holder.bind(item);
    }

    @Override
    @NonNull
    protected VajraViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.main_home_vajra, parent, false);
        return new VajraViewHolder(view);
    }

    /**
     * context and recyclerView are assigned in onInitView and read in onBind, so onInitView must
     * have run before any bind.
     */
    public static class VajraViewHolder extends BaseViewBinder<VajraPositionFloorBean> {

        private RecyclerView recyclerView;
        private Context context;

        public VajraViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onInitView(View itemView) {
            context = itemView.getContext();
            recyclerView = itemView.findViewById(R.id.vajra_recyclerview);
        }

        /**
         * Returns early on a null item, a null list or an empty list. Otherwise it sends one
         * exposure report per entry, using the list index as position: three entries give reports
         * with positions 0, 1 and 2.
         */
        public void reportItemExposure(VajraPositionFloorBean bean) {
            if (bean == null || bean.mVajraItemBeans == null
                    || bean.mVajraItemBeans.size() <= 0) {
                return;
            }
            int size = bean.mVajraItemBeans.size();
            for (int i = 0; i < size; ++i) {
                VajraPositionFloorBean.VajraItemBean vajraItemBean = bean.mVajraItemBeans.get(i);
                HashMap<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(vajraItemBean.mId));
                params.put("position", String.valueOf(i));
                params.put("title", vajraItemBean.mTitle);
                ReportFacade.reportWithCount("005|020|02|009", ReportFacade.EXP, params);
            }
        }

        @Override
        protected void onBind(VajraPositionFloorBean item) {
            if (item == null) {
                return;
            }

            // With a null list the RecyclerView is left as it was, so a recycled holder keeps any
            // adapter set by an earlier bind.
            if (item.mVajraItemBeans == null) {
                return;
            }

            // A new manager and adapter are created on each bind, so a reused holder never shows
            // entries from its previous item. With four columns, eight entries fill two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(layoutManager);
            VajraRecyclerViewAdapter adapter = new VajraRecyclerViewAdapter(item.mVajraItemBeans);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setAdapter(adapter);
        }
    }
}
