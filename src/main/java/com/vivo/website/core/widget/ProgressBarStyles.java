/*
 * Applies one of two size presets to a VProgressBar and ignores a null bar. The presets differ
 * only in indicator size, 30f versus 16f, both passed through t_2.a, and they share a 3f track.
 */
package com.vivo.website.core.widget;

import com.torviria.core.utils.t_2;
import com.torviria.widget.components.progress.VProgressBar;

/**
 * 统一 VProgressBar 的样式
 */
public class ProgressBarStyles {
    public static void applyLargeStyle(VProgressBar bar) {
        if (bar == null) {
            return;
        }
        bar.setIndicatorSize(t_2.a(30f));
        bar.setTrackThickness(t_2.a(3f));
    }

    public static void applySmallStyle(VProgressBar bar) {
        if (bar == null) {
            return;
        }
        bar.setIndicatorSize(t_2.a(16f));
        bar.setTrackThickness(t_2.a(3f));
    }
}
