/*
 * Shows an energy label made of an underlined product-info text link and an energy-level image,
 * each opening its own deep link when tapped. The constructor inflates a vertical or horizontal
 * layout, chosen by the is_vertical_style attribute, and looks up the root, text and image views.
 * bindData then shows or hides each part from the nested bean's validity checks and hides the
 * whole root when neither part is valid.
 */
package com.vivo.website.widget.energylabel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.main.R;

public class EnergyLabelWidget extends LinearLayout {

    private LinearLayout rootLayout;
    private TextView productInfoView;
    private ImageView energyLevelView;

    public EnergyLabelWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnergyLabelWidget(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Defaults to the horizontal layout when attrs is null or the attribute is absent.
     */
    private void initView(Context context, AttributeSet attrs) {
        boolean isVertical = false;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnergyLabelWidget);
            isVertical = typedArray.getBoolean(R.styleable.EnergyLabelWidget_is_vertical_style, false);
            // The TypedArray is recycled right after reading, because it must not be used after
            // recycle.
            typedArray.recycle();
        }

        if (isVertical) {
            LayoutInflater.from(context).inflate(R.layout.main_vertical_energy_label, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.main_horizontal_energy_label, this, true);
        }

        // Both layouts must contain these ids; if one were missing, the field would be null and
        // bindData would throw.
        rootLayout = findViewById(R.id.energyLabelRoot);
        productInfoView = findViewById(R.id.productInfoSheet);
        energyLevelView = findViewById(R.id.energyLevel);
    }

    /**
     * The two parts are decided independently. For example, a bean with content and a product
     * download URL but no image URL shows only the text link, while a bean with neither part
     * complete hides the root entirely.
     */
    public void bindData(@NonNull final EnergyLabelBean bean, @ColorRes int color) {
        if (!bean.isValid()) {
            rootLayout.setVisibility(View.GONE);
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        if (bean.isValidProductInfo()) {
            productInfoView.setVisibility(View.VISIBLE);
            productInfoView.setText(bean.mProductInfoContent);
            productInfoView.setTextColor(ContextCompat.getColor(getContext(), color));
            // The size is set in pixels, since the dimension is already in px; scaleWithinLimit
            // receives 2f as its limit for text scaling.
            productInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtils.scaleWithinLimit(getContext(), getResources().getDimensionPixelSize(R.dimen.sp_px_9), 2f));

            // The underline is drawn through the paint flags, so the text looks like a link
            // without a span.
            Paint paint = productInfoView.getPaint();
            paint.setUnderlineText(true);
            paint.setAntiAlias(true);
            // The listener captures this bean, so binding again replaces it with a listener for
            // the new URL.
            productInfoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击进行跳转
                    DeeplinkUtils.jumpToDeepLink(v.getContext(), bean.mProductInfoDownloadUrl);
                }
            });
            ClickEffectUtils.setClickEffect(productInfoView);
            // Gives accessibility services the link text as the view's description.
            AccessAbilityUtils.INSTANCE.setAccessibilityDelegateForViewWithoutClass(productInfoView, bean.mProductInfoContent);
        } else {
            productInfoView.setVisibility(View.GONE);
        }

        if (bean.isValidEnergyLevel()) {
            energyLevelView.setVisibility(View.VISIBLE);
            // The placeholder shows while Glide loads the image URL.
            GlideUtils.with(getContext()).load(bean.mEnergyLevelImageUrl).placeholder(R.drawable.main_home_image_loading_corner3).into(energyLevelView);
            energyLevelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeeplinkUtils.jumpToDeepLink(v.getContext(), bean.mEnergyDownloadUrl);
                }
            });
            ClickEffectUtils.setClickEffect(energyLevelView);
            // The image has no text, so the description string is what accessibility services read
            // out.
            energyLevelView.setContentDescription(bean.mEnergyLevelDescription);
        } else {
            energyLevelView.setVisibility(View.GONE);
        }
    }

    public static class EnergyLabelBean extends BaseBean {

        /**
         * produfrInfoSheet内容
         */
        public String mProductInfoContent;

        /**
         * produfrInfoSheet下载信息url
         */
        public String mProductInfoDownloadUrl;

        /**
         * EnergyeLevel对应的图片url
         */
        public String mEnergyLevelImageUrl;

        /**
         * EnergyeLevel对应的辅助域资讯
         */
        public String mEnergyLevelDescription;

        /**
         * EnergyeLevel对应的下载信息url
         */
        public String mEnergyDownloadUrl;

        /**
         * True when at least one of the two parts can be shown, which keeps the root visible.
         */
        public boolean isValid() {
            return isValidProductInfo() || isValidEnergyLevel();
        }

        /**
         * All three strings are required; for example, an image URL with no description counts as
         * invalid.
         */
        public boolean isValidEnergyLevel() {
            return !StringUtils.isEmptyText(mEnergyLevelImageUrl) && !StringUtils.isEmptyText(mEnergyLevelDescription) && !StringUtils.isEmptyText(mEnergyDownloadUrl);
        }

        /**
         * Both the text and its download URL must be non-empty for the link to show.
         */
        public boolean isValidProductInfo() {
            return !StringUtils.isEmptyText(mProductInfoContent) && !StringUtils.isEmptyText(mProductInfoDownloadUrl);
        }
    }

}
