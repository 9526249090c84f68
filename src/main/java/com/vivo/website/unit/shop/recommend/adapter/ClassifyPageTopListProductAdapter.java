/*
 * Binds the product rows of one top-list page inside a vertical RecyclerView: onCreateViewHolder
 * inflates a row and onBindViewHolder passes the product, its position, the shared tab trace info
 * and the order-number flag to the holder's bind. bind fills the image, corner tag or rank badge,
 * prices, selling point or activity lines, colour swatches and energy label. It then installs a
 * click listener that reports an analytics event and opens the product's jump URL. Every bind sets
 * the visibility of each optional area on each branch, because RecyclerView reuses holders and a
 * row must not keep the state of a previous product.
 */
package com.vivo.website.unit.shop.recommend.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ImageDescHolder;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.FlowView;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean.ClassifyProductBean;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean.ProductColorBean;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageTopListItemViewBinder;
import com.vivo.website.unit.shop.recommend.viewbinder.ClassifyPageTraceItemViewHolder;
import com.vivo.website.widget.ClassifySelectableColorView;
import com.vivo.website.widget.energylabel.EnergyLabelWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.ReportFacade;

/**
 * 分类页-热销商品
 */
public class ClassifyPageTopListProductAdapter extends RecyclerView.Adapter<ClassifyPageTopListProductAdapter.ClassifyTopListProductItemHolder> {
    /**
     * Product list as passed in by the caller; the constructor stores the reference and does not
     * copy it, so changes to it that are not followed by a notify call will leave getItemCount out
     * of step with the rows on screen.
     */
    private List<ClassifyProductBean> products = new ArrayList<>();
    private final ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder.TopListTraceInfo tabInfo;// 多页签 页签信息
    private boolean showOrderNum;// 是否显示排列序号

    /**
     * The same tabInfo and showOrderNum apply to every row of this adapter, so one adapter
     * instance represents exactly one tab page.
     */
    public ClassifyPageTopListProductAdapter(List<ClassifyProductBean> products,
                                             ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder.TopListTraceInfo tabInfo,
                                             boolean showOrderNum) {
        this.products = products;
        this.tabInfo = tabInfo;
        this.showOrderNum = showOrderNum;
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyTopListProductItemHolder holder, int position) {
        // position is the adapter position and serves both as the shown rank (position + 1) and as
        // the 0-based position reported on click.
        holder.bind(position, products.get(position),tabInfo, showOrderNum);
    }

    @NonNull
    @Override
    public ClassifyTopListProductItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the XML are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.main_list_item_classify_product_item, parent, false);
        return new ClassifyTopListProductItemHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Row holder that caches every child view once in the constructor so bind does no view
     * lookups.
     */
    public static class ClassifyTopListProductItemHolder extends ClassifyPageTraceItemViewHolder<ClassifyPageComponentBean> {
        private static final String TAG = "ClassifyTopListProductItemHolder";
        private final ConstraintLayout rootLayout;
        private final ConstraintLayout bgLayout;
        private final FrameLayout tagContainer;
        private final ImageView sellTagImage;
        private final TextView orderTagText;
        private final ImageView pictureImage;
        private final TextView nameText;
        private final ConstraintLayout sellerPointContainer;
        private final TextView sellerPointText;
        private final TextView activityInfoOne;
        private final TextView activityInfoTwo;
        private final FlowView priceContainer;
        private final TextView salePriceText;
        private final TextView originalPriceText;
        private final TextView discountText;
        private final FlowView colorContainer;
        private final EnergyLabelWidget energyLabel;
        /**
         * Field initializers run after super(itemView), so itemView is already set when the
         * resources are read here.
         */
        private final int colorViewSize = itemView.getContext().getResources().
                getDimensionPixelSize(R.dimen.qb_px_12);//颜色块大小
        private final int itemPadding = itemView.getContext().getResources().
                getDimensionPixelSize(R.dimen.qb_px_10); // 文本空白区域距离边距
        public ClassifyTopListProductItemHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.classify_product_list_root);
            bgLayout = itemView.findViewById(R.id.classify_product_list_bg);
            tagContainer = itemView.findViewById(R.id.classify_product_tag_container);
            sellTagImage = itemView.findViewById(R.id.classify_product_sell_tag_img);
            orderTagText = itemView.findViewById(R.id.classify_product_order_tag_tv);
            pictureImage = itemView.findViewById(R.id.classify_product_picture);
            nameText = itemView.findViewById(R.id.classify_product_name);
            sellerPointContainer = itemView.findViewById(R.id.classify_product_seller_point_and_activities_container);
            sellerPointText = itemView.findViewById(R.id.classify_product_seller_point);
            activityInfoOne = itemView.findViewById(R.id.classify_product_activity_info1);
            activityInfoTwo = itemView.findViewById(R.id.classify_product_activity_info2);
            priceContainer = itemView.findViewById(R.id.classify_product_price_container);
            salePriceText = itemView.findViewById(R.id.classify_product_sale_price);
            originalPriceText = itemView.findViewById(R.id.classify_product_original_price);
            discountText = itemView.findViewById(R.id.classify_product_discount);
            colorContainer = itemView.findViewById(R.id.classify_product_selectable_color_container);
            energyLabel = itemView.findViewById(R.id.classify_product_energy_label);
            // Clears the click feedback on the row root; the click itself is still handled in
            // bind.
            ClickEffectUtils.clearClickEffect(rootLayout);
            // setForceDarkAllowed exists only from API 29, and turning it off keeps the system's
            // force-dark mode from recolouring the row background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bgLayout.setForceDarkAllowed(false);
            }
        }

        /**
         * Must be called on every rebind because it resets all optional views for the new product;
         * it reads the corner, price, activity and seller-point fields and calls isEmpty or size
         * on them, so each must be non-null.
         */
        public void bind(int position, ClassifyProductBean product,
                         ClassifyPageTopListItemViewBinder.ClassifyPageTopListItemHolder.TopListTraceInfo tabInfo,
                         boolean showOrderNum) {
            new ImageDescHolder(product.getMImageUrl(), itemView.getContext(), TAG);
            GlideUtils.with(itemView.getContext()).load(product.getMImageUrl()).into(pictureImage);
            // 是否显示排列序号
            if (showOrderNum) {
                tagContainer.setVisibility(View.VISIBLE);
                orderTagText.setVisibility(View.VISIBLE);
                // Rank text is 1-based, so position 0 shows "1".
                orderTagText.setText(String.valueOf(position + 1));
                // Positions 0 to 2 (ranks 1 to 3) use one badge background and every later rank
                // uses the normal one; position 3 shows "4" on the normal background.
                orderTagText.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                        position > 2 ? R.drawable.main_classify_product_order_normal_bg : R.drawable.main_classify_product_order_trident_bg));
                sellTagImage.setVisibility(View.GONE);
                // The corner image is hidden in rank mode and its content description is cleared,
                // so a description left by an earlier product is not read out by accessibility
                // services.
                sellTagImage.setContentDescription("");
            } else {
                orderTagText.setVisibility(View.GONE);
                // Without rank mode, the tag container shows only when a corner image URL exists;
                // an empty URL hides both the container and the image.
                if (product.getMCornerPicUrl().isEmpty()) {
                    tagContainer.setVisibility(View.GONE);
                    sellTagImage.setVisibility(View.GONE);
                    sellTagImage.setContentDescription("");
                } else {
                    tagContainer.setVisibility(View.VISIBLE);
                    sellTagImage.setVisibility(View.VISIBLE);
                    new ImageDescHolder(product.getMCornerPicUrl(), itemView.getContext(), TAG);
                    GlideUtils.with(itemView.getContext()).load(product.getMCornerPicUrl()).into(sellTagImage);
                    sellTagImage.setContentDescription(product.getMCornerDescription());
                }
            }
            // 没有价格，则隐藏价格区域
            if (product.getMSalePrice().isEmpty() && product.getMPromotionPrice().isEmpty() &&
                    product.getMDiscount().isEmpty()) {
                // The price row is hidden only when sale price, promotion price and discount are
                // all empty; any one of them keeps it visible.
                priceContainer.setVisibility(View.GONE);
            } else {
                priceContainer.setVisibility(View.VISIBLE);
            }
            // 无优惠价，则显示原价， 有优惠价则显示优惠价+原价
            if (product.getMPromotionPrice().isEmpty()) {
                // With no promotion price the sale price becomes the main price and the
                // original-price field is set to empty text, so it shows nothing.
                salePriceText.setText(product.getMSalePrice());
                originalPriceText.setText("");
            } else {
                salePriceText.setText(product.getMPromotionPrice());
                // With a promotion, the promotion price is shown as the main price and the sale
                // price is drawn struck through as the original price; anti-aliasing is set on the
                // same paint to keep the strike line smooth.
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceText.getPaint().setAntiAlias(true);
                originalPriceText.setText(product.getMSalePrice());
            }
            nameText.setText(product.getMName());
            discountText.setText(product.getMDiscount());
            // 卖点与活动
            if (product.getMActivityInfos().isEmpty()) {
                // 默认显示卖点
                if (product.getMSellerPoint().isEmpty()) {
                    // When there are no activities and no selling point the whole container is
                    // hidden, so the child views keep whatever state they had but are not drawn.
                    sellerPointContainer.setVisibility(View.GONE);
                } else {
                    sellerPointContainer.setVisibility(View.VISIBLE);
                    sellerPointText.setVisibility(View.VISIBLE);
                    activityInfoOne.setVisibility(View.GONE);
                    activityInfoTwo.setVisibility(View.GONE);
                    sellerPointText.setText(product.getMSellerPoint());
                }
            } else {
                sellerPointContainer.setVisibility(View.VISIBLE);
                sellerPointText.setVisibility(View.GONE);
                // Activities take priority over the selling point. A list of one fills only the
                // first line; two or more fill the first two lines and any further entries are not
                // shown.
                if (product.getMActivityInfos().size() == 1) {
                    activityInfoOne.setVisibility(View.VISIBLE);
                    activityInfoTwo.setVisibility(View.GONE);
                    activityInfoOne.setText(product.getMActivityInfos().get(0));
                } else {
                    activityInfoOne.setVisibility(View.VISIBLE);
                    activityInfoTwo.setVisibility(View.VISIBLE);
                    activityInfoOne.setText(product.getMActivityInfos().get(0));
                    activityInfoTwo.setText(product.getMActivityInfos().get(1));
                }
            }
            // 设置可选择颜色
            try {
                // The whole colour block is in a try because Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse; the exception is logged
                // and swatches already added before the failure stay in the container.
                List<ProductColorBean> colorList = product.getMSelectableColorList();
                // Old swatches and the old description are removed first, because a reused holder
                // still has the previous product's colours.
                colorContainer.removeAllViews();
                colorContainer.setContentDescription("");
                colorContainer.setVisibility(colorList.isEmpty() ? View.GONE : View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (ProductColorBean item : colorList) {
                    String color = item.getMColor();
                    // A blank colour value produces no swatch, but its description is still
                    // collected below, so the spoken text can list more colours than are drawn.
                    if (!color.trim().isEmpty()) {
                        ClassifySelectableColorView view = new ClassifySelectableColorView(itemView.getContext());
                        view.setLayoutParams(new LinearLayout.LayoutParams(colorViewSize, colorViewSize));
                        view.setInnerCircleColor(Color.parseColor(color));
                        colorContainer.addView(view);
                    }
                    String colorDescription = item.getMDescription();
                    if (!StringUtils.isEmptyText(colorDescription)) {
                        sb.append(colorDescription).append(" ");
                    }
                }
                if (sb.length() != 0) {
                    // The spoken description is the localized prefix followed by each description
                    // plus a space; descriptions "Black" and "Blue" give prefix + " Black Blue ".
                    String optionalColor=itemView.getContext().getString(R.string.main_classify_optional_color) + " " + sb;
                    colorContainer.setContentDescription(optionalColor);
                }
            } catch (Exception e) {
                // A failure here only affects the colour area; the energy label and the click
                // listener below are still set.
                LogUtils.error(TAG, "e is :" + e);
            }
            // 能效标签
            EnergyLabelWidget.EnergyLabelBean labelBean = product.getMEnergyLabelBean();
            // The label is shown only for a non-null bean that reports itself valid; otherwise it
            // is hidden, so a reused row drops the previous product's label.
            if (labelBean != null && labelBean.isValid()) {
                energyLabel.setVisibility(View.VISIBLE);
                energyLabel.bindData(labelBean,R.color.main_shape_promotion_ended_label_start);
            } else {
                energyLabel.setVisibility(View.GONE);
            }

            // A new listener replaces the previous one on each bind; it captures this product and
            // position, so a click always refers to the product bound last.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> attachInfo = new HashMap<>();
                    // 子位置
                    attachInfo.put("sub_position", String.valueOf(tabInfo.getSubPosition()));
                    // 子标签名
                    attachInfo.put("sub_tab", tabInfo.getSubTab());
                    attachInfo.put("tab_name", tabInfo.getTabName());
                    attachInfo.put("spu_id", product.getMSpuId());
                    // Reported position is 0-based, one less than the rank number shown on the
                    // badge.
                    attachInfo.put("position", String.valueOf(position));
                    attachInfo.put("isno_promotion", product.getMPromotionPrice().isEmpty() ? "0" : "1");
                    ReportFacade.reportWithCount("006|010|01|009",
                            ReportFacade.sdkBuild, attachInfo);
                    // Reporting runs before navigation, so the event is sent even if the jump
                    // leaves this screen.
                    DeeplinkUtils.jumpToDeepLink(itemView.getContext(), product.getMJumpUrl());
                }
            });
        }

    }
}
