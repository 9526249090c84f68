/*
 * Shows one seller-point row of the classify page inside a multitype RecyclerView list.
 * onCreateViewHolder inflates the row, and onBindViewHolder passes each item, along with the
 * TabNameProvider given at construction, to the holder's bind. bind writes the bean's title and
 * subtitle into the row's two TextViews.
 */
package com.vivo.website.unit.shop.recommend.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean;

import me.drakeet.multitype.ItemViewBinder;

import tab.TabNameProvider;

public class ClassifyPageSellerPointItemViewBinder
        extends ItemViewBinder<ClassifyPageComponentBean.ClassifyPageSellerPointBean, ClassifyPageSellerPointItemViewBinder.ClassifyAdapterSellerPointItemHolder> {
    /**
     * Supplied once at construction and handed unchanged to every bind call.
     */
    private final TabNameProvider listener;

    public static class ClassifyAdapterSellerPointItemHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView subTitle;

        public ClassifyAdapterSellerPointItemHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused when the row is recycled; if the
            // layout lacked either id, the field would be null and bind would throw on setText.
            title = itemView.findViewById(R.id.classify_seller_point_main_title);
            subTitle = itemView.findViewById(R.id.classify_seller_point_sub_title);
        }

        public void bind(@Nullable ClassifyPageComponentBean.ClassifyPageSellerPointBean sellerPointBean,
                         TabNameProvider listener) {
            // A null bean returns before the views are touched, so a recycled row keeps the text
            // of the item it showed last.
            if (sellerPointBean == null) {
                LogUtils.info("ClassifyAdapterSellerPointItemHolder", "bind sellerPointBean is null");
                return;
            }

            LogUtils.info("ClassifyAdapterSellerPointItemHolder", "bind sellerPointBean is :" + sellerPointBean);
            title.setText(sellerPointBean.getMTitle());
            subTitle.setText(sellerPointBean.getMSubtitle());
        }
    }

    public ClassifyPageSellerPointItemViewBinder(TabNameProvider listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ClassifyAdapterSellerPointItemHolder holder,
                     @NonNull ClassifyPageComponentBean.ClassifyPageSellerPointBean item) {
        holder.bind(item, listener);
    }

    @NonNull
    @Override
    protected ClassifyAdapterSellerPointItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the root's layout params resolve against it.
        View itemView = inflater.inflate(R.layout.main_list_item_classify_seller_point, parent, false);
        return new ClassifyAdapterSellerPointItemHolder(itemView);
    }
}
