/*
 * Shows manual search results of the page kind. Each row is a LinearLayout whose first child holds
 * the page title and whose second holds the chapter remark, and a tap starts ManualDetailActivity
 * for that page.
 */
package binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.manual.R;
import com.vivo.website.manual.mvp.model.bean.SearchResultBean;
import com.vivo.website.manual.ui.ManualDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One manual search result: the page title over the chapter it belongs to. A tap opens the page
 * in the language and with the captcha the search was made with.
 */
public class MenuBeanBinder extends ItemViewBinder<SearchResultBean.MenuBean, MenuBeanBinder.MenuViewHolder> {

    /**
     * These are fixed when the binder is made, so every row of this list opens its page with the
     * same language and captcha.
     */
    private final String language;
    private final String captcha;

    public MenuBeanBinder(String language, String captcha) {
        this.language = language;
        this.captcha = captcha;
    }

    @NonNull
    @Override
    protected MenuViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MenuViewHolder((LinearLayout) inflater.inflate(R.layout.manual_result_menu_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull MenuViewHolder holder, @NonNull final SearchResultBean.MenuBean item) {
        holder.title.setText(item.mTitle);
        holder.remark.setText(item.mRemark);
        // The listener is set again on each bind, so a recycled row opens the page of the item it
        // shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric page id is passed as text, so a page id of 42 becomes "42".
                ManualDetailActivity.start(v.getContext(), language, String.valueOf(item.mPageId),
                        item.mTitle, captcha);
            }
        });
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView remark;

        MenuViewHolder(@NonNull LinearLayout itemView) {
            super(itemView);
            // Child order matters: swapping the layout's two views would swap the title and the
            // remark.
            title = (TextView) itemView.getChildAt(0);
            remark = (TextView) itemView.getChildAt(1);
        }
    }
}
