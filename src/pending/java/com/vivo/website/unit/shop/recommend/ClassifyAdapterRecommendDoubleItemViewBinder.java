/*
 * Binds one row of the two-column recommended list: the binder inflates the row layout and the
 * holder fills each half from the row's left and right Bean. For each present side it loads the
 * product image, chooses a corner label, binds the text block and sets a click handler. A click
 * opens the product detail, records the SKU, reports the click with the provider's category name
 * and writes a log line. A null side is made INVISIBLE so the other cell keeps its column.
 */
package com.vivo.website.unit.shop.recommend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.utils.ImageRequestHelper;
import com.vivo.website.core.utils.JumpUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ScreenUtils;
import com.vivo.website.general.ui.widget.ViewHelper;
import com.vivo.website.module.main.R;

import report.ReportUtils;
import report.UrlBuilder;

import imageloader.ImageLoader;

import applog.AppLogger;

import imagetarget.CallbackImageTarget;

import skutrack.SkuTracker;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import category.ClassifyCategoryProvider;

/**
 * 分类（推荐）分为两个列的单个item
 */

public class ClassifyAdapterRecommendDoubleItemViewBinder
        extends ItemViewBinder<ClassifyAdapterRecommendDoubleItem, ClassifyAdapterRecommendDoubleItemViewBinder.ClassifyRecommendDoubleItemHolder> {

    /**
     * Provider shared by every holder this binder binds; when it is null, click reports leave out
     * the category.
     */
    private final ClassifyCategoryProvider listener;

    ClassifyAdapterRecommendDoubleItemViewBinder(ClassifyCategoryProvider listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ClassifyRecommendDoubleItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View itemView = inflater.inflate(R.layout.main_list_item_classify_recommend_double, parent, false);
        return new ClassifyRecommendDoubleItemHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ClassifyRecommendDoubleItemHolder holder, @NonNull ClassifyAdapterRecommendDoubleItem doubleItem) {
        // The provider is passed on every bind because holders are recycled and store no provider
        // of their own.
        holder.bind(doubleItem, listener);
    }

    /**
     * 分为两个列的单个item view holder
     */
    public static class ClassifyRecommendDoubleItemHolder extends RecyclerView.ViewHolder {

        /**
         * Containers for the two halves; press effect, visibility and click listeners are set on
         * these.
         */
        private final LinearLayout leftLayout;
        private final LinearLayout rightLayout;
        private final ImageView leftImage;
        private final ImageView leftLabel;
        private final ClassifyAdapterRecommendTextViewOne leftText;

        private final ImageView rightImage;
        private final ImageView rightLabel;
        private final ClassifyAdapterRecommendTextViewOne rightText;

        public ClassifyRecommendDoubleItemHolder(View itemView) {
            super(itemView);

            leftLayout = itemView.findViewById(R.id.ll_left);
            rightLayout = itemView.findViewById(R.id.ll_right);

            // Both halves use the same child ids, so every lookup is scoped to its own half to get
            // distinct views. The image container is kept only as a local, for sizing below.
            RelativeLayout leftImgLayout = leftLayout.findViewById(R.id.rl_img_left);
            leftImage = leftLayout.findViewById(R.id.img_left);
            leftLabel = leftLayout.findViewById(R.id.img_left_label);
            leftText = leftLayout.findViewById(R.id.text_type_one);

            RelativeLayout rightImgLayout = rightLayout.findViewById(R.id.rl_img_left);
            rightImage = rightLayout.findViewById(R.id.img_left);
            rightLabel = rightLayout.findViewById(R.id.img_left_label);
            rightText = rightLayout.findViewById(R.id.text_type_one);

            // Sizing runs once per holder, not on every bind, and is skipped in the editor
            // preview. For example, with a 1079 px screen and the two dimensions at 84 and 20 px:
            // (1079 − 84 − 40) / 2 = 477.5, which the int cast truncates to 477.
            if (!itemView.isInEditMode()) {
                // 图片区域高度为扣除边距后屏幕宽度的一半
                int eachImgAndTextContainerWidth = (int) ((ScreenUtils.getScreenWidth() -
                        itemView.getResources().getDimensionPixelSize(R.dimen.qb_px_84) -
                        itemView.getResources().getDimensionPixelSize(R.dimen.qb_px_20) * 2) / 2f);
                // Params are changed in place before the first layout. Both containers get the
                // same height so the two columns line up.
                ViewGroup.LayoutParams lp = leftImgLayout.getLayoutParams();
                lp.height = eachImgAndTextContainerWidth;
                ViewGroup.LayoutParams rp = rightImgLayout.getLayoutParams();
                rp.height = eachImgAndTextContainerWidth;
            }
        }

        /**
         * A null row only logs, and the holder keeps its earlier content.
         */
        public void bind(ClassifyAdapterRecommendDoubleItem doubleItem, ClassifyCategoryProvider listener) {
            if (doubleItem == null) {
                LogUtils.e("ClassifyRecommendDoubleItemHolder", "bind doubleItem is null");
                return;
            }

            // Press effect is applied on every bind, including to a half that is about to be
            // hidden.
            ViewHelper.setPressEffect(leftLayout);
            ViewHelper.setPressEffect(rightLayout);

            // bind left
            if (doubleItem.mLeftBean == null) {
                LogUtils.e("ClassifyRecommendDoubleItemHolder", "bind doubleItem.mLeftBean == null");
                // INVISIBLE rather than GONE keeps the empty cell's space, so a lone left slot
                // does not shift layout. The listener is cleared so the hidden half holds no
                // handler for an earlier product.
                leftLayout.setVisibility(View.INVISIBLE);
                leftLayout.setOnClickListener(null);
            } else {
                LogUtils.e("ClassifyRecommendDoubleItemHolder", "bind doubleItem.mLeftBean != null");
                leftLayout.setVisibility(View.VISIBLE);
                // The helper supplies both the request listener and the target wrapping leftImage.
                // The default shop picture stands in while loading and on error.
                ImageRequestHelper imgRequestHelperLeft = new ImageRequestHelper(doubleItem.mLeftBean.mImageUrl,
                        this.itemView.getContext(), "ClassifyRecommendDoubleItemHolder");
                ImageLoader.with(this.itemView.getContext()).load(doubleItem.mLeftBean.mImageUrl)
                        .placeholder(R.drawable.main_shop_default)
                        .error(R.drawable.main_shop_default)
                        .listener(imgRequestHelperLeft.getListener())
                        .into(imgRequestHelperLeft.getTarget(leftImage));

                // Label priority: a non-empty corner URL wins even when stock is zero. Only
                // without one does stock of zero or less, including the unset default 0, show the
                // sold-out badge.
                if (!TextUtils.isEmpty(doubleItem.mLeftBean.mCornerPicUrl)) {
                    // 后台角标不为空，显示角标
                    leftLabel.setVisibility(View.VISIBLE);
                    ImageLoader.with(this.itemView.getContext()).load(doubleItem.mLeftBean.mCornerPicUrl).into(new CallbackImageTarget(leftLabel, ClassifyRecommendDoubleItemHolder::leftCornerPicLoaded));
                } else if (doubleItem.mLeftBean.mStock <= 0) {
                    // 无角标且无库存，显示售罄
                    leftLabel.setVisibility(View.VISIBLE);
                    ImageLoader.with(this.itemView.getContext()).load(R.drawable.main_product_corner_sold_out).into(new CallbackImageTarget(leftLabel, ClassifyRecommendDoubleItemHolder::leftSoldOutLoaded));
                } else {
                    // GONE also hides a label left visible by an earlier product in this recycled
                    // holder.
                    leftLabel.setVisibility(View.GONE);
                }
                leftText.setVisibility(View.VISIBLE);
                leftText.bindItem(doubleItem.mLeftBean);

                // The lambda captures this bind's row and provider; the next bind replaces it with
                // the new product's handler.
                leftLayout.setOnClickListener((view)-> ClassifyRecommendDoubleItemHolder.this.clickLeft(doubleItem, listener, view));
            }

            // bind right
            if (doubleItem.mRightBean == null) {
                LogUtils.e("ClassifyRecommendDoubleItemHolder", "bind doubleItem.mRightBean == null");
                // Same handling as the left side; a row with both sides null shows as a fully
                // blank line.
                rightLayout.setVisibility(View.INVISIBLE);
                rightLayout.setOnClickListener(null);
            } else {
                LogUtils.e("ClassifyRecommendDoubleItemHolder", "bind doubleItem.mRightBean != null");
                rightLayout.setVisibility(View.VISIBLE);
                ImageRequestHelper imgRequestHelperLeft = new ImageRequestHelper(doubleItem.mRightBean.mImageUrl,
                        this.itemView.getContext(), "ClassifyRecommendDoubleItemHolder");
                ImageLoader.with(this.itemView.getContext()).load(doubleItem.mRightBean.mImageUrl)
                        .placeholder(R.drawable.main_shop_default)
                        .error(R.drawable.main_shop_default)
                        .listener(imgRequestHelperLeft.getListener())
                        .into(imgRequestHelperLeft.getTarget(rightImage));

                // Same label priority as the left side: corner picture first, then sold-out when
                // stock is zero or less, else hidden.
                if (!TextUtils.isEmpty(doubleItem.mRightBean.mCornerPicUrl)) {
                    // 后台角标不为空，显示角标
                    rightLabel.setVisibility(View.VISIBLE);
                    ImageLoader.with(this.itemView.getContext()).load(doubleItem.mRightBean.mCornerPicUrl).into(new CallbackImageTarget(rightLabel, ClassifyRecommendDoubleItemHolder::rightCornerPicLoaded));
                } else if (doubleItem.mRightBean.mStock <= 0) {
                    // 无角标且无库存，显示售罄
                    rightLabel.setVisibility(View.VISIBLE);
                    ImageLoader.with(this.itemView.getContext()).load(R.drawable.main_product_corner_sold_out).into(new CallbackImageTarget(rightLabel, ClassifyRecommendDoubleItemHolder::rightSoldOutLoaded));
                } else {
                    rightLabel.setVisibility(View.GONE);
                }
                rightText.setVisibility(View.VISIBLE);
                rightText.bindItem(doubleItem.mRightBean);

                rightLayout.setOnClickListener((view)-> ClassifyRecommendDoubleItemHolder.this.clickRight(doubleItem, listener, view));
            }
        }

        /**
         * Reached only through the listener set when mLeftBean was non-null, so the bean is not
         * rechecked. Navigation runs first, using a URL built from the detail link, the full name
         * and the source text prolist.
         */
        private void clickLeft(ClassifyAdapterRecommendDoubleItem doubleItem, ClassifyCategoryProvider listener, View view) {
            final String url = UrlBuilder.build(doubleItem.mLeftBean.mDetailLinkUrl, doubleItem.mLeftBean.mCommodityName, "prolist");
            JumpUtils.jump(itemView.getContext(), url);

            // Tracking gets the raw SKU id. The report below passes SKU id and code through
            // String.valueOf, so a null one is sent as the text null.
            SkuTracker.onSkuClicked(doubleItem.mLeftBean.mSkuId);

            // 上报点击事件
            reportClick(String.valueOf(doubleItem.mLeftBean.mSkuId), String.valueOf(doubleItem.mLeftBean.mCode), doubleItem.mLeftBean.mFrom, listener);

            // mFrom 1 is logged with the label named in the Bean's field comment; any other value,
            // including the default 0, is logged as its number. Source, full name and SKU id are
            // joined with asterisks.
            String showFromStr = doubleItem.mLeftBean.mFrom == 1 ? "智能排序" : ("" + doubleItem.mLeftBean.mFrom);
            AppLogger.log("ClassifyRecommendDoubleItemHolder", "click : " + showFromStr + "*" + doubleItem.mLeftBean.mCommodityName + "*" + doubleItem.mLeftBean.mSkuId);
        }

        /**
         * Same flow as clickLeft for mRightBean; keep both in step when changing what a click
         * does.
         */
        private void clickRight(ClassifyAdapterRecommendDoubleItem doubleItem, ClassifyCategoryProvider listener, View view) {
            final String url = UrlBuilder.build(doubleItem.mRightBean.mDetailLinkUrl, doubleItem.mRightBean.mCommodityName, "prolist");
            JumpUtils.jump(itemView.getContext(), url);

            SkuTracker.onSkuClicked(doubleItem.mRightBean.mSkuId);

            // 上报点击事件
            reportClick(String.valueOf(doubleItem.mRightBean.mSkuId), String.valueOf(doubleItem.mRightBean.mCode), doubleItem.mRightBean.mFrom, listener);

            String showFromStr = doubleItem.mRightBean.mFrom == 1 ? "智能排序" : ("" + doubleItem.mRightBean.mFrom);
            AppLogger.log("ClassifyRecommendDoubleItemHolder", "click : " + showFromStr + "*" + doubleItem.mRightBean.mCommodityName + "*" + doubleItem.mRightBean.mSkuId);
        }

        private static void leftCornerPicLoaded(int code, int tag) {
        }

        private static void leftSoldOutLoaded(int code, int tag) {
        }

        private static void rightCornerPicLoaded(int code, int tag) {
        }

        private static void rightSoldOutLoaded(int code, int tag) {
        }

        /**
         * skuid, code and from are always put; category is added only when a provider exists. For
         * example, SKU 12, code A1 and from 1 give three entries, or four with a provider. The
         * event id string and ReportUtils.EVENT_TYPE are passed as given.
         */
        private void reportClick(String skuid, String code, int from, ClassifyCategoryProvider listener) {
            HashMap<String, String> reportParams = new HashMap<>();
            reportParams.put("skuid", skuid);
            reportParams.put("code", code);
            reportParams.put("from", String.valueOf(from));

            if (listener != null) {
                reportParams.put("category", listener.getCategoryName());
            }

            ReportUtils.report("006|005|01|009", ReportUtils.EVENT_TYPE, reportParams);
        }
    }
}
