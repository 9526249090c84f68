/*
 * Binds FAQ category beans to list rows for a multi-type RecyclerView adapter: onCreateViewHolder
 * inflates the category row layout and caches its list-content view, and onBindViewHolder sets the
 * category name as the title and routes a row tap to the listener given at construction.
 */
package app.faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.faq.model.bean.FaqItemCategoryBean;
import com.vivo.website.module.faq.R;

public class FaqCategoryAdapter extends me.drakeet.multitype.ItemViewBinder<FaqItemCategoryBean, FaqCategoryAdapter.CategoryViewHolder> {
    /**
     * May be null; taps are then ignored instead of failing.
     */
    private CategoryClickListener listener;

    public interface CategoryClickListener{
        void onCategoryClick(FaqItemCategoryBean bean);
    }

    public FaqCategoryAdapter(CategoryClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull CategoryViewHolder holder, @NonNull FaqItemCategoryBean categoryBean) {
        holder.content.setTitle(categoryBean.mName);
        // A new click listener is set on every bind, replacing the one for the row's previous
        // bean, so a recycled row always reports the bean it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCategoryClick(categoryBean);
                }
            }
        });
    }

    @NonNull
    @Override
    protected CategoryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.faq_item_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final VListContent content;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.faq_item_category_content);
        }
    }
}
