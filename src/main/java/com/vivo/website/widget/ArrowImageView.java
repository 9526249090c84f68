/*
 * Shows a fixed arrow glyph through SymbolManager, styled by the same attributes as
 * SymbolImageView. The three-argument constructor reads the attributes before building the icon,
 * so applyIcon always sees the resolved colors and size. The two-argument constructor forwards
 * with a zero style.
 */
package com.vivo.website.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.torviria.core.utils.ColorUtils;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.module.main.R;

import com.vivo.website.core.utils.DarkModeUtils;
import symbol.SymbolManager;

/**
 * description: 箭头图标封装为动态字体
 */
public class ArrowImageView extends AppCompatImageView {

    private int symbolSize; // 符号大小
    private int lightColorRes; // 浅色状态颜色
    private int darkColorRes; // 深色状态颜色

    public ArrowImageView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // When an attribute is absent, the defaults are black_p90, white_p90 and the sp_px_10
        // dimension.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SymbolImageView);
        try {
            lightColorRes = array.getResourceId(R.styleable.SymbolImageView_lightColor,R.color.black_p90);
            darkColorRes = array.getResourceId(R.styleable.SymbolImageView_darkColor,R.color.white_p90);
            symbolSize = array.getDimensionPixelSize(R.styleable.SymbolImageView_symbolSize, context.getResources().getDimensionPixelSize(R.dimen.sp_px_10));
        } finally {
            array.recycle();
        }
    }

    private void applyIcon() {
        SymbolManager manager = SymbolManager.getInstance();
        SymbolManager.Builder builder = new SymbolManager.Builder();

        // Dark mode is checked only here, so the chosen color stays fixed until applyIcon runs
        // again.
        boolean isDarkMode = DarkModeUtils.isSystemDarkMode(getContext());
        builder.setColor(0, ColorUtils.getColor(getContext(), isDarkMode ? darkColorRes : lightColorRes));
        builder.setSize(symbolSize);

        builder.setFixSize(true);
        builder.setWeightLimit(true);
        builder.setWeight(500);
        builder.setAutoMirror(true);
        // The glyph code is read through the application's resources rather than this view's
        // context, and main_more_arrow_svg is passed as the default drawable.
        builder.setUnicode(BaseApplication.getInstance().getResources().getInteger(R.integer.MORE_ARROWS));
        builder.setDefaultRes(R.drawable.main_more_arrow_svg);
        manager.apply(this, builder);
    }

    public ArrowImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        applyIcon();
    }
}
