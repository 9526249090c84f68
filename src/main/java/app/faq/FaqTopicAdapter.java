/*
 * Binds FAQ topic beans to list rows: the holder inflates the topic row layout and keeps its
 * list-content view, and binding sets the topic name as the title and forwards row taps to the
 * listener from the constructor.
 */
package app.faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.faq.model.bean.FaqItemTopicBean;
import com.vivo.website.module.faq.R;

public class FaqTopicAdapter extends me.drakeet.multitype.ItemViewBinder<FaqItemTopicBean, FaqTopicAdapter.TopicViewHolder> {
    /**
     * Can be null, in which case taps do nothing.
     */
    private TopicClickListener listener;

    public interface TopicClickListener {
        void onTopicClick(FaqItemTopicBean bean);
    }

    public FaqTopicAdapter(TopicClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull TopicViewHolder holder, @NonNull FaqItemTopicBean topicBean) {
        holder.content.setTitle(topicBean.mName);

        // Each bind installs a fresh listener capturing topicBean, so reused rows never report a
        // stale topic.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopicClick(topicBean);
                }
            }
        });
    }

    @NonNull
    @Override
    protected TopicViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.faq_item_topic, viewGroup, false);
        return new TopicViewHolder(view);
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final VListContent content;

        TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.faq_item_topic_content);
        }
    }
}
