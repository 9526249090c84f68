/*
 * Renders the feedback row. Creation inflates the feedback layout and finds its button; each bind
 * routes that button's clicks to the listener given to the constructor. The item carries no data,
 * so nothing else is bound.
 */
package com.vivo.website.faq.unit.question.detail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.faq.unit.question.detail.bean.FaqDetailItemFeedBean;
import com.vivo.website.module.faq.R;

import me.drakeet.multitype.ItemViewBinder;

public class FaqDetailItemFeedViewBinder
        extends ItemViewBinder<FaqDetailItemFeedBean, FaqDetailItemFeedViewBinder.FeedViewHolder> {
    /**
     * May be null, in which case taps on the button are ignored.
     */
    private View.OnClickListener clickListener;

    public FaqDetailItemFeedViewBinder(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull FeedViewHolder holder,
                     @NonNull FaqDetailItemFeedBean item) {
        // Set on every bind since holders are recycled; the listener receives the feedback button,
        // not the whole row, as its view.
        FeedViewHolder.getFeedbackButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    @NonNull
    protected FeedViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.faq_detail_item_feedback_view, parent, false);
        return new FeedViewHolder(view);
    }

    static class FeedViewHolder extends RecyclerView.ViewHolder {
        private View feedbackButton;

        FeedViewHolder(@NonNull View itemView) {
            super(itemView);
            feedbackButton = itemView.findViewById(R.id.faq_question_detail_feedback_button);
        }

        static View getFeedbackButton(FeedViewHolder holder) {
            return holder.feedbackButton;
        }
    }
}
