/*
 * Draws a configurable glyph through SymbolManager, taking every builder option from
 * SymbolImageView attributes. The constructors first read the attributes into fields and then call
 * applyIcon with the stored unicode and defaultRes. Later calls to applyIcon can swap the glyph
 * and default resource while reusing the stored color, size, weight, mirror and fix-size settings.
 */
package com.vivo.website.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.torviria.core.utils.ColorUtils;
import com.vivo.website.module.main.R;

import symbol.SymbolManager;
import com.vivo.website.core.utils.DarkModeUtils;

/**
 * description: 自定义图标封装为动态字体
 */
public class SymbolImageView extends AppCompatImageView {

    private int symbolSize; // 符号大小
    private int lightColorRes; // 动态符号浅色状态颜色
    private int darkColorRes; // 动态符号深色状态颜色
    private int weight; // 字重
    private boolean weightLimit; // 字重是否固定
    private int unicode; // 字体资源 unicode
    private int defaultRes; // 默认资源
    private boolean autoMirror; // rtl情况下是否自动mirror资源
    private boolean needColor; // 是否需要设置颜色，默认true
    private boolean needFixSize; // 是否需要设置为图标默认大小，默认true

    public SymbolImageView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs, 0);
    }

    /**
     * An absent attribute gets a default: weight 500, weightLimit true, autoMirror false,
     * needColor true, needFixSize true, and size from qb_px_10. defaultRes and unicode default to
     * -1, which applyIcon reads as unset.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SymbolImageView);
        try {
            lightColorRes = array.getResourceId(R.styleable.SymbolImageView_lightColor,R.color.black_p90);
            darkColorRes = array.getResourceId(R.styleable.SymbolImageView_darkColor,R.color.white_p90);
            symbolSize = array.getDimensionPixelSize(R.styleable.SymbolImageView_symbolSize, context.getResources().getDimensionPixelSize(R.dimen.qb_px_10));
            weight = array.getInt(R.styleable.SymbolImageView_wghtValue, 500);
            weightLimit = array.getBoolean(R.styleable.SymbolImageView_wghtlimit, true);
            autoMirror = array.getBoolean(R.styleable.SymbolImageView_autoMirror, false);
            needColor = array.getBoolean(R.styleable.SymbolImageView_needColor, true);
            needFixSize = array.getBoolean(R.styleable.SymbolImageView_needFixSize, true);
            defaultRes = array.getResourceId(R.styleable.SymbolImageView_defaultRes, -1);
            unicode = array.getInt(R.styleable.SymbolImageView_unicode, -1);
        } finally {
            array.recycle();
        }
    }

    /**
     * The arguments, not the fields, choose the glyph, so -1 for either leaves that builder option
     * unset. For example, applyIcon(-1, someDrawableRes) passes only a default resource.
     */
    public void applyIcon(int unicode, int defaultRes) {
        SymbolManager manager = SymbolManager.getInstance();
        SymbolManager.Builder builder = new SymbolManager.Builder();
        // With needColor false, no color is given to the builder and dark mode is never checked.
        if (needColor) {
            boolean isDarkMode = DarkModeUtils.isSystemDarkMode(getContext());
            builder.setColor(0, ColorUtils.getColor(getContext(), isDarkMode ? darkColorRes : lightColorRes));
        }

        builder.setSize(symbolSize);
        builder.setWeight(weight);
        builder.setWeightLimit(weightLimit);
        builder.setAutoMirror(autoMirror);
        builder.setFixSize(needFixSize);
        if (unicode != -1) {
            builder.setUnicode(unicode);
        }
        if (defaultRes != -1) {
            builder.setDefaultRes(defaultRes);
        }
        manager.apply(this, builder);
    }

    public SymbolImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        applyIcon(unicode, defaultRes);
    }
}
