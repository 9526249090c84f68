package com.torviria.widget.tabs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;

/**
 * Stand-in for the maker UI kit's button-style tabs (sub tabs drawn as rounded buttons): the
 * strip loses its indicator and each tab is a start-over item on a rounded button background,
 * the selected one filled.
 */
public final class HttpManager {
    private HttpManager() {
    }

    public static void initButtonStyle(Context context, VTabLayout tabLayout) {
        tabLayout.setSelectedTabIndicatorHeight(0);
    }

    public static TabItemView createTabItemView(Context context, VTabLayoutInternal.Tab tab) {
        VTabItemStartOverImpl item = new VTabItemStartOverImpl(context);
        item.setIndicatorHeight(0);
        return item;
    }

    /** Gives every button its background: filled when its tab is selected, outlined otherwise. */
    public static void updateButtonStyle(VTabLayout tabLayout) {
        float radius = 16 * tabLayout.getResources().getDisplayMetrics().density;
        int stroke = Math.max(1, Math.round(tabLayout.getResources().getDisplayMetrics().density));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            VTabLayoutInternal.Tab tab = tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(radius);
            int color = tabLayout.getTabTextColors().getColorForState(
                    new int[]{android.R.attr.state_selected}, tabLayout.getTabTextColors().getDefaultColor());
            background.setStroke(stroke, color);
            background.setColor(tab.isSelected() ? (color & 0x00FFFFFF) | 0x26000000 : 0);
            tab.getCustomView().setBackground(background);
        }
    }
}
