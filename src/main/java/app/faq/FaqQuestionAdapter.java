/*
 * Binds FAQ question beans to list rows: onCreateViewHolder inflates the question row layout once
 * per holder and looks up its list-content view, and onBindViewHolder sets the question title and
 * sends taps on the row to the listener passed in.
 */
package app.faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.module.faq.R;

public class FaqQuestionAdapter extends me.drakeet.multitype.ItemViewBinder<FaqItemQuestionBean, FaqQuestionAdapter.QuestionViewHolder> {
    /**
     * Null is allowed; a tap then does nothing.
     */
    private QuestionClickListener listener;

    public interface QuestionClickListener {
        void onQuestionClick(FaqItemQuestionBean bean);
    }

    public FaqQuestionAdapter(QuestionClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull QuestionViewHolder holder, @NonNull FaqItemQuestionBean questionBean) {
        holder.content.setTitle(questionBean.mTitle);
        // Rebinding replaces the previous click listener, so a recycled row reports the question
        // it now displays rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQuestionClick(questionBean);
                }
            }
        });
    }

    @NonNull
    @Override
    protected QuestionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.faq_item_question, viewGroup, false);
        return new QuestionViewHolder(view);
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final VListContent content;

        QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder so binding needs no search; the layout must contain this
            // id for setTitle to work.
            content = itemView.findViewById(R.id.faq_item_question_content);
        }
    }
}
