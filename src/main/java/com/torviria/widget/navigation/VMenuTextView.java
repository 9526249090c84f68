/*
 * Label view for a navigation item that applies a TextEffectUtils effect on a posted runnable,
 * after each non-empty setText and after each configuration change. setText builds a new effect
 * from a cached inactive text size and the width given to setNavMenuItemWidth. The width must
 * therefore be set before that runnable runs to be included. onConfigurationChanged reapplies the
 * last effect built by setText.
 */
package com.torviria.widget.navigation;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torviria.core.utils.TextEffectUtils;
import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.core.utils.DeviceUtils;

public class VMenuTextView extends TextView {

    private TextEffectUtils.TextEffect textEffect;
    /**
     * Width copied into each new effect; it stays zero until setNavMenuItemWidth is called.
     */
    private int navItemWidth;

    public VMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cached inactive size where zero means unresolved. Once set it is never recomputed, so later
     * configuration changes keep the first value.
     */
    private float inactiveTextSize;

    private void applyTextEffect() {
        TextEffectUtils.apply(this, textEffect);
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted, so the effect is reapplied after this call and the superclass handling have
        // returned.
        post(new Runnable() {
            @Override
            public void run() {
                applyTextEffect();
            }
        });
    }

    public void setNavMenuItemWidth(int width) {
        this.navItemWidth = width;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Null or empty text builds no new effect, so the previous effect object stays in place
        // for configuration changes.
        if (text == null || text.length() == 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // the inactive text size is resolved once and then reused
                if (inactiveTextSize == 0) {
                    int textSizeRes = R.dimen.origin_navigation_item_inactive_text_size_rom14;
                    // The rom14 dimension is the default, and rom16-or-later pads use the pad
                    // dimension. Vos5 style ignores both and converts its own dimension from
                    // pixels to sp.
                    if (RomVersionUtils.isRom16OrLater() && DeviceUtils.isPad(mContext)) {
                        textSizeRes = R.dimen.origin_navigation_item_inactive_text_size_pad_rom16;
                    }
                    if (ReflectUtils.isVos5Style()) {
                        inactiveTextSize = DensityUtils
                                .pxToSp(
                                        mContext,
                                        mContext.getResources()
                                                .getDimensionPixelSize(
                                                        R.dimen.origin_navigation_item_inactive_text_size_vos5_0));
                    } else {
                        inactiveTextSize = ViewUtils2.getDimenTextSize(mContext, textSizeRes);
                    }
                }

                // A fresh effect is built on every non-empty setText, capturing the item width at
                // run time.
                textEffect = new TextEffectUtils.TextEffect(1,
                        inactiveTextSize, 1, true);
                textEffect.setItemWidth(navItemWidth);
                if (!ReflectUtils.isVos5Style()) {
                    textEffect.setLevel(4);
                } else {
                    // Vos5 style scales the size by density over scaledDensity; for example,
                    // density 3 and scaledDensity 3.6 turn 12 into 10. Other styles set level 4
                    // instead.
                    float density = Resources.getSystem().getDisplayMetrics().density;
                    float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
                    textEffect.setTextSize(density * textEffect.getTextSize() / fontScale);
                }
                TextEffectUtils.apply(VMenuTextView.this, textEffect);

            }
        });
    }
}
