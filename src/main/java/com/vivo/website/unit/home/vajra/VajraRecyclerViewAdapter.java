/*
 * Shows each floor entry as an icon with a title, and on a tap opens the entry's link and sends a
 * click report. The adapter keeps the list reference it was given, and getItemCount treats a null
 * list as empty. The holder looks up its child views once when it is created. Binding loads the
 * icon, sets the title and attaches a click listener that captures the entry and its position at
 * that bind.
 */
package com.vivo.website.unit.home.vajra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.main.R;

import java.util.HashMap;
import java.util.List;

import analytics.ReportFacade;
import analytics.UtmLinkBuilder;

public class VajraRecyclerViewAdapter extends RecyclerView.Adapter<VajraRecyclerViewAdapter.VajraRecyclerViewHolder> {

    private final List<VajraPositionFloorBean.VajraItemBean> items;

    public VajraRecyclerViewAdapter(List<VajraPositionFloorBean.VajraItemBean> items) {
        this.items = items;
    }

    /**
     * Builds a tracking URL from the entry's link and title, the fixed values "homepage" and
     * "topicon", and a slot label taken from the position, for example position 2 gives "slot2".
     * It opens that URL as a deep link through the holder's context. It then sends a click report
     * with the same id, position and title fields that the exposure report uses.
     */
    private static void onItemClick(VajraPositionFloorBean.VajraItemBean vajraItemBean, int position,
                                    VajraRecyclerViewAdapter.VajraRecyclerViewHolder viewHolder,
                                    View view) {
        String cidUrl = UtmLinkBuilder.buildCidUrl(vajraItemBean.mLink, vajraItemBean.mTitle, "homepage", "topicon", "slot" + position);
        DeeplinkUtils.jumpToDeepLink(VajraRecyclerViewHolder.getHolderContext(viewHolder), cidUrl);

        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(vajraItemBean.mId));
        params.put("position", String.valueOf(position));
        params.put("title", vajraItemBean.mTitle);
        ReportFacade.reportWithCount("005|020|01|009", ReportFacade.CLICK, params);
    }

    @NonNull
    @Override
    public VajraRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.main_home_vajra_item, viewGroup, false);
        return new VajraRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VajraRecyclerViewAdapter.VajraRecyclerViewHolder viewHolder, int i) {
        // Uses the holder's absolute adapter position instead of the parameter i. If that position
        // is NO_POSITION the method returns without binding, so the holder keeps its previous
        // icon, title and listener.
        int position = viewHolder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        VajraPositionFloorBean.VajraItemBean vajraItemBean = items.get(position);
        // A null entry also leaves the holder's earlier content and click listener in place.
        if (vajraItemBean == null) {
            return;
        }

        // The same loading drawable is shown while the icon loads and when loading fails.
        GlideUtils.with(VajraRecyclerViewHolder.getHolderContext(viewHolder))
                .load(vajraItemBean.mIconUrl)
                .placeholder(R.drawable.main_home_image_loading)
                .error(R.drawable.main_home_image_loading)
                .into(VajraRecyclerViewHolder.getIconView(viewHolder));
        VajraRecyclerViewHolder.getTitleView(viewHolder).setText(vajraItemBean.mTitle);

        // Each bind replaces the listener, so a tap always uses the entry and position from the
        // most recent successful bind.
        ClickEffectUtils.clearClickEffect(VajraRecyclerViewHolder.getItemLayout(viewHolder));
        VajraRecyclerViewHolder.getItemLayout(viewHolder).setOnClickListener(view ->
                onItemClick(vajraItemBean, position, viewHolder, view)
        );
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * The static accessors expose the holder's private views and context to the adapter's binding
     * code and to the static click handler.
     */
    protected static class VajraRecyclerViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final LinearLayout itemLayout;
        private final ImageView iconView;
        private final TextView titleView;

        public VajraRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            itemLayout = itemView.findViewById(R.id.vajra_item_layout);
            iconView = itemView.findViewById(R.id.vajra_item_icon);
            titleView = itemView.findViewById(R.id.vajra_item_title);
        }

        static Context getHolderContext(VajraRecyclerViewHolder viewHolder) {
            return viewHolder.context;
        }

        static LinearLayout getItemLayout(VajraRecyclerViewHolder viewHolder) {
            return viewHolder.itemLayout;
        }

        static ImageView getIconView(VajraRecyclerViewHolder viewHolder) {
            return viewHolder.iconView;
        }

        static TextView getTitleView(VajraRecyclerViewHolder viewHolder) {
            return viewHolder.titleView;
        }
    }
}
