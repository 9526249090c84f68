/*
 * A vertical LinearLayout that inflates a product text block and fills it from a
 * ClassifyAdapterRecommendDoubleItem.Bean. Construction inflates the layout and looks up the five
 * text views before bindItem can run. bindItem then shows each view only when its field has text
 * and hides it otherwise. The original sale price is drawn with a strike-through.
 */
package com.vivo.website.unit.shop.recommend;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.module.main.R;

 /**
 * 分类（推荐）分为两个列的单个item支持文字单行展示类型样式
 */
public class ClassifyAdapterRecommendTextViewOne extends LinearLayout {

    private TextView nameView;
    private TextView summaryView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView offView;

    public ClassifyAdapterRecommendTextViewOne(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor with defStyle -1, so inflation and view
        // lookup happen in one place.
        this(context, attrs, -1);
    }

    public ClassifyAdapterRecommendTextViewOne(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(VERTICAL);
        initViews();
    }

    private void initViews() {
        //  Inflate xml
        View.inflate(getContext(), R.layout.main_list_item_classify_recommend_type_text_one, this);

        // Lookups run after inflation has attached the xml to this layout. findViewById returns
        // null for a missing id, and the later setText calls would then throw.
        nameView = findViewById(R.id.tv_pick_name_one);
        summaryView = findViewById(R.id.tv_pick_summary_one);
        priceView = findViewById(R.id.tv_pick_price_one);
        originalPriceView = findViewById(R.id.tv_pick_org_price_one);
        offView =  findViewById(R.id.tv_pick_off_one);

        // Skipped in the layout editor preview. OR-ing in the flag keeps the paint's existing
        // flags.
        if (!isInEditMode()) {
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * A null bean only logs and returns, so a recycled view keeps the text of the product bound
     * before it.
     */
    public void bindItem(ClassifyAdapterRecommendDoubleItem.Bean itemBean) {
        if (itemBean == null) {
            LogUtils.e("ClassifyAdapterRecommendTextViewOne", "onBindView item == null");
            return;
        }

        LogUtils.e("ClassifyAdapterRecommendTextViewOne", "onBindView start");

        // Every field follows this rule: null or empty text hides the view with GONE, which also
        // frees its space, and clears it, so no stale product text survives recycling. For
        // example, with no discount, offView disappears while the prices stay.
        if (!TextUtils.isEmpty(itemBean.mCommodityShortName)) {
            nameView.setVisibility(VISIBLE);
            nameView.setText(itemBean.mCommodityShortName);
        } else {
            nameView.setVisibility(GONE);
            nameView.setText("");
        }

        if (!TextUtils.isEmpty(itemBean.mSellerPoint)) {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(itemBean.mSellerPoint);
        } else {
            summaryView.setVisibility(GONE);
            summaryView.setText("");
        }

        if (!TextUtils.isEmpty(itemBean.mPromotionPrice)) {
            priceView.setVisibility(VISIBLE);
            priceView.setText(itemBean.mPromotionPrice);
        } else {
            priceView.setVisibility(GONE);
            priceView.setText("");
        }

        if (!TextUtils.isEmpty(itemBean.mSalePrice)) {
            originalPriceView.setVisibility(VISIBLE);
            originalPriceView.setText(itemBean.mSalePrice);
        } else {
            originalPriceView.setVisibility(GONE);
            originalPriceView.setText("");
        }

        if (!TextUtils.isEmpty(itemBean.mDiscount)) {
            offView.setVisibility(VISIBLE);
            offView.setText(itemBean.mDiscount);
        } else {
            offView.setVisibility(GONE);
            offView.setText("");
        }

        // The promotion price color is reset on every bind, even when the price view is hidden.
        priceView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_f41222));
    }
}
