/*
 * Renders the useful/useless feedback row. onCreateViewHolder inflates the comment layout and
 * caches its two CommentBtn buttons, the result text and a spacer; onBindViewHolder wires each
 * button to its listener, then sets the buttons and text from the bean's mBtnStatus. A click only
 * passes the bean to a listener: the row's look changes only when it is bound again with a
 * different status.
 */
package com.vivo.website.faq.unit.question.detail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailItemCommentBean;
import com.vivo.website.faq.widget.CommentBtn;
import com.vivo.website.module.faq.R;

import me.drakeet.multitype.ItemViewBinder;

public class FaqDetailItemCommentViewBinder
        extends ItemViewBinder<FaqDetailItemCommentBean, FaqDetailItemCommentViewBinder.CommentViewHolder> {
    /**
     * Either listener may be null; the click handlers check first, so a click then does nothing.
     */
    private UsefulClickListener usefulListener;
    private UselessClickListener uselessListener;

    public FaqDetailItemCommentViewBinder(UsefulClickListener usefulListener,
                                          UselessClickListener uselessListener) {
        this.usefulListener = usefulListener;
        this.uselessListener = uselessListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommentViewHolder holder,
                     @NonNull final FaqDetailItemCommentBean item) {
        // Listeners are set anew on every bind because holders are recycled; capturing item ties
        // each click to the bean now shown rather than one bound earlier.
        CommentViewHolder.getUsefulButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usefulListener != null) {
                    usefulListener.onCommentChosen(item);
                }
            }
        });
        CommentViewHolder.getUselessButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uselessListener != null) {
                    uselessListener.onCommentChosen(item);
                }
            }
        });
        // Each known status sets all four views, since a recycled holder may still show another
        // item's state.
        switch (item.mBtnStatus) {
            case FaqDetailItemCommentBean.NORMAL:
                CommentViewHolder.getUselessButton(holder).setNormalState();
                CommentViewHolder.getUsefulButton(holder).setNormalState();
                // In NORMAL the result text is hidden and the spacer takes its place.
                CommentViewHolder.getResultView(holder).setVisibility(View.GONE);
                CommentViewHolder.getSpaceView(holder).setVisibility(View.VISIBLE);
                break;
            case FaqDetailItemCommentBean.USEFUL:
                // A choice marks its own button checked and the other invalid, and shows the
                // result text in place of the spacer.
                CommentViewHolder.getUselessButton(holder).setInvalidState();
                CommentViewHolder.getUsefulButton(holder).setCheckedState();
                CommentViewHolder.getResultView(holder).setVisibility(View.VISIBLE);
                CommentViewHolder.getSpaceView(holder).setVisibility(View.GONE);
                CommentViewHolder.getResultView(holder)
                        .setText(R.string.comment_default);
                break;
            // Mirrors USEFUL, differing only in which button is checked and which string appears.
            case FaqDetailItemCommentBean.USELESS:
                CommentViewHolder.getUselessButton(holder).setCheckedState();
                CommentViewHolder.getUsefulButton(holder).setInvalidState();
                CommentViewHolder.getResultView(holder).setVisibility(View.VISIBLE);
                CommentViewHolder.getSpaceView(holder).setVisibility(View.GONE);
                CommentViewHolder.getResultView(holder)
                        .setText(R.string.comment_bad);
                break;
            // An unknown status changes nothing, so the holder keeps whatever it showed for its
            // previous item.
            default:
                break;
        }
    }

    @Override
    @NonNull
    protected CommentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.faq_detail_item_comment_view, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Two interfaces with the same method let the caller hand in a different handler for each
     * button.
     */
    public interface UselessClickListener {
        void onCommentChosen(FaqDetailItemCommentBean commentResultBean);
    }

    public interface UsefulClickListener {
        void onCommentChosen(FaqDetailItemCommentBean commentResultBean);
    }

    /**
     * Finds its views once at creation so binding does no repeated lookups.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private CommentBtn uselessButton;
        private CommentBtn usefulButton;
        private VivoTextView resultView;
        private View spaceView;

        CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            uselessButton = (CommentBtn) itemView.findViewById(R.id.useless_button);
            usefulButton = (CommentBtn) itemView.findViewById(R.id.useful_button);
            // The shared click effect is cleared from both buttons, leaving their appearance to
            // the state calls made in binding.
            ClickEffectUtils.clearClickEffect(uselessButton);
            ClickEffectUtils.clearClickEffect(usefulButton);
            resultView = (VivoTextView) itemView.findViewById(R.id.comment_result_textview);
            spaceView = itemView.findViewById(R.id.comment_space);
        }

        static VivoTextView getResultView(CommentViewHolder holder) {
            return holder.resultView;
        }

        static View getSpaceView(CommentViewHolder holder) {
            return holder.spaceView;
        }

        static CommentBtn getUsefulButton(CommentViewHolder holder) {
            return holder.usefulButton;
        }

        static CommentBtn getUselessButton(CommentViewHolder holder) {
            return holder.uselessButton;
        }
    }
}
