package com.torviria.core.utils;

import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stand-in for the maker UI kit's label text fitting: a label gets its text size (pixels),
 * no larger than at its font level, and, when it should fit an item width, shrinks until its
 * text fits that width.
 */
public final class TextEffectUtils {
    private TextEffectUtils() {
    }

    /** How one label is sized. */
    public static class TextEffect {
        private final int mode;
        private float textSize;
        private final boolean shrinkToFit;
        private int itemWidth;
        private int level;

        public TextEffect(int mode, float textSize, int unitMode, boolean shrinkToFit) {
            this.mode = mode;
            this.textSize = textSize;
            this.shrinkToFit = shrinkToFit;
        }

        public float getTextSize() {
            return textSize;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        public void setItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    public static void apply(TextView view, TextEffect effect) {
        if (view == null || effect == null || effect.textSize <= 0) {
            return;
        }
        float size = effect.textSize;
        if (effect.level > 0) {
            float scale = view.getResources().getConfiguration().fontScale;
            float cap = DimenUtils.levelScale(effect.level);
            if (scale > cap) {
                size = size / scale * cap;
            }
        }
        if (effect.shrinkToFit && effect.itemWidth > 0 && view.getText() != null) {
            TextPaint paint = new TextPaint(view.getPaint());
            String text = view.getText().toString();
            int available = effect.itemWidth - view.getPaddingLeft() - view.getPaddingRight();
            paint.setTextSize(size);
            while (size > 1f && paint.measureText(text) > available) {
                size -= 0.5f;
                paint.setTextSize(size);
            }
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
