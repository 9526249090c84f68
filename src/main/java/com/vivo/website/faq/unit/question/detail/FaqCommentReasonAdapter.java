/*
 * Backs the list of feedback reasons. setReasons copies a non-empty list into the adapter's own
 * list and refreshes it, getView sets each row's title from the reason's word, and a row click
 * hands that reason's id to the registered ReasonSelectListener. The listener is looked up at
 * click time, so setting it after rows are bound still takes effect.
 */
package com.vivo.website.faq.unit.question.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailCommentReasonBean;
import com.vivo.website.module.faq.R;

import java.util.ArrayList;

public class FaqCommentReasonAdapter extends BaseAdapter {
    private ArrayList<FaqDetailCommentReasonBean> reasons = new ArrayList<>();
    private ReasonSelectListener listener;

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public FaqDetailCommentReasonBean getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static interface ReasonSelectListener {
        void onReasonSelected(long reasonId);
    }

    public void setReasons(ArrayList<FaqDetailCommentReasonBean> reasons) {
        // A null or empty list is ignored, so the reasons shown before stay in place instead of
        // being cleared.
        if (reasons == null || reasons.size() <= 0) {
            return;
        }
        this.reasons.clear();
        this.reasons.addAll(reasons);
        notifyDataSetChanged();
    }

    public void setListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReasonViewHolder holder = null;
        if (convertView == null) {
            holder = new ReasonViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.faq_item_reason, parent, false);

            holder.titleView = convertView.findViewById(R.id.faq_reason);
            convertView.setTag(holder);
        } else {
            holder = (ReasonViewHolder)convertView.getTag();
        }

        holder.titleView.setTitle(reasons.get(position).mWord);
        // The click listener is replaced on every bind because a recycled row can show a new
        // position; the captured position picks the reason whose id is sent.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReasonSelected(reasons.get(position).mId);
                }
            }
        });

        return convertView;
    }

    private static class ReasonViewHolder {
        VListContent titleView;
    }
}
