/*
 * Binds FAQ scene beans, each with an icon, name and description, to card rows: onCreateViewHolder
 * inflates the scene layout and caches its image and text views, and onBindViewHolder requests the
 * icon through the image helper, fills both texts, resets the click effect and wires taps to the
 * listener given at construction.
 */
package app.faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.g2corner.WebsiteG2CornerLinearLayout;
import com.vivo.website.faq.model.bean.FaqItemSceneBean;
import com.vivo.website.module.faq.R;

public class FaqSceneAdapter extends me.drakeet.multitype.ItemViewBinder<FaqItemSceneBean, FaqSceneAdapter.SceneViewHolder> {
    /**
     * Optional; when null, taps are ignored.
     */
    private SceneClickListener listener;

    public interface SceneClickListener {
        void onSceneClick(FaqItemSceneBean bean);
    }

    public FaqSceneAdapter(SceneClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull SceneViewHolder holder, @NonNull FaqItemSceneBean sceneBean) {
        // The icon is requested with the row's own context and drawn into the cached ImageView.
        GlideUtils.with(holder.itemView.getContext()).load(sceneBean.mIcon).into(holder.image);

        holder.title.setText(sceneBean.mName);
        holder.description.setText(sceneBean.mDesc);
        // Runs on every bind, so a recycled row is reset for each new bean before its listener is
        // attached.
        ClickEffectUtils.clearClickEffect(holder.itemView);

        // Replaced on every bind so a tap always reports the bean now shown in this row, never a
        // stale one from an earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSceneClick(sceneBean);
                }
            }
        });
    }

    @NonNull
    @Override
    protected SceneViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.faq_item_scene, viewGroup, false);
        return new SceneViewHolder(view);
    }

    static class SceneViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final WebsiteG2CornerLinearLayout container;
        @NonNull
        private final ImageView image;
        @NonNull
        private final TextView title;
        @NonNull
        private final TextView description;

        SceneViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_faq_item_scene_container);
            image = itemView.findViewById(R.id.faq_item_scene_image);
            title = itemView.findViewById(R.id.faq_item_scene_title);
            description = itemView.findViewById(R.id.faq_item_scene_content);
        }
    }
}
