/*
 * Builds and sizes the right-hand text button of a search view, which shows the system Cancel text
 * by default. The button is created lazily through getView and placed at the end of a
 * RelativeLayout parent, aligned with the search content view. Settings given before creation are
 * stored and applied in onViewCreated; after that, the setters update the live button. In facial
 * mode the button is capped at a third of the screen width and shrinks its text when it is cut
 * off. It also records a translationDistance that setTranslation scales. updateWidth pins the
 * layout width to the measured width after text, style or background changes.
 */
package app.search.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.torviria.core.utils.ButtonEffectUtils;
import com.torviria.core.utils.DimenUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.widget.search.R;

// 右侧按钮处理类
public class RightButtonHelper extends SearchViewHelper<Button> {
    private CharSequence text;
    private int textSizeUnit;
    private float textSizeValue;
    private int textColor;
    private int textColorDefault;
    private Drawable background;
    private int marginStart;
    /**
     * Style code passed to DimenUtils.applyTextStyle at creation and in setStyle.
     */
    private int styleMode = 6;
    /**
     * Placeholder until updateWidth measures the button. getButtonWidth creates the view first so
     * callers get the measured value.
     */
    private int buttonWidth = 100;
    /**
     * Stays 0 outside facial mode, so setTranslation then never moves the button.
     */
    private int translationDistance = 0;
    /**
     * Text size right after the style was applied, used to undo a shrink from updateWidth when new
     * text is set.
     */
    private float textSize; // 缓存
    private boolean isFacial = false;
    private final String logTag = "vsearchview_ex_6.0.2.4_VSearchRightButtonHelper";

    public RightButtonHelper(Context context, ViewGroup parent, boolean darkMode, View.OnClickListener listener) {
        super(context, parent, darkMode, listener);
    }

    private Button createButton() {
        Button button = new Button(context, null, R.attr.searchViewRightButtonStyle);
        button.setId(R.id.minelin_search_right_btn);
        if (RomVersionUtils.isNewStyle()) {
            ButtonEffectUtils.setPressEffect(button, 500);
        } else {
            ButtonEffectUtils.setDefaultEffect(button);
        }
        button.setOnClickListener(clickListener);
        ViewUtils.setupView(button);
        button.setVisibility(View.GONE);

        if (isFacial) {
            // For example, a screen 1080 pixels wide gives a maximum width of 360.
            int threePartWidth = RomVersionUtils.getScreenWidth(context) / 3;
            button.setMaxWidth(threePartWidth);
            // Facial mode replaces any margin from configure or setMarginStart with a dimension
            // resource.
            marginStart = ViewUtils2.getDimensionPixelOffset(context, R.dimen.torviria_search_facial_right_button_margin_start_rom16_0);
            button.setPaddingRelative(0, button.getPaddingTop(), 0, button.getPaddingBottom());
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // These rules refer to the search content view by id, so they take effect only when the
        // parent is a RelativeLayout that contains that view.
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.minelin_search_content);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.minelin_search_content);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.setMarginStart(marginStart);

        parent.addView(button, layoutParams);
        return button;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        if (view != null) {
            // 设置属性
            if (text == null || text.length() == 0) {
                view.setText(android.R.string.cancel);
            } else {
                view.setText(text);
            }
            // A custom size is used only when both unit and value are non-zero. It is applied
            // before applyTextStyle, and textSize is cached after the style.
            if (textSizeUnit != 0 && 0.0f != textSizeValue) {
                view.setTextSize(textSizeUnit, textSizeValue);
            }
            DimenUtils.applyTextStyle(context, view, styleMode);
            textSize = view.getTextSize();
            applyTextColor(false);

            if (background != null) {
                view.setBackground(background);
            }
            // 更新Width
            updateWidth();
        }
    }

    @Override
    protected Button createView() {
        return createButton();
    }

    public void applyTextColor(boolean showDefaultText) {
        // Dark mode goes through setTextColor, so the resource color is also stored as textColor.
        // In light facial mode the default color comes lazily from the theme and is set on the
        // view without being stored. The exception is when a custom textColor exists and
        // showDefaultText is false, in which case that color is reapplied. Outside both modes
        // nothing changes.
        if (darkMode) {
            setTextColor(ViewUtils2.getColorStateList(context, MinelinDrawableUtils.getIdentifier(context, "minelin_title_btn_text_internet_dark", "color", "vivo")).getDefaultColor());
        } else if (isFacial) {
            if (textColorDefault == 0) {
                textColorDefault = VThemeIconUtils.getThemeColor(context);
            }
            if (textColor == 0 || showDefaultText) {
                if (view != null) view.setTextColor(textColorDefault);
            } else {
                setTextColor(textColor);
            }
        }
    }

    public void updateWidth() {
        if (view == null) return;

        int calculatedWidth = measureWidth(view);

        // The ellipsis check uses the layout from the previous layout pass. When the text is cut
        // and the width already reached the maximum, the text drops to the minimum pixel size and
        // the button is measured again. The second pass stops shrinking because the size then
        // equals minTextSize.
        if (isFacial && isTextEllipsized(view)) {
            float minTextSize = ViewUtils2.getDimensionPixelOffset(context, R.dimen.torviria_search_view_button_min_text_size_rom16_0);
            if (calculatedWidth == view.getMaxWidth() && minTextSize != view.getTextSize()) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
                updateWidth(); // 递归调整字体后再计算宽度
                return;
            }
        }

        // The distance is recomputed when the width changed or was never set. For example, width
        // 200, margin 16 and parent end padding 24 give 240.
        if (buttonWidth != calculatedWidth || (isFacial && translationDistance == 0)) {
            buttonWidth = calculatedWidth;
            if (isFacial) {
                translationDistance = buttonWidth + marginStart + parent.getPaddingEnd();
            }
        }

        // Pins the measured width as a fixed layout width; requestLayout runs only when the width
        // differs.
        if (view.getLayoutParams().width != buttonWidth) {
            view.getLayoutParams().width = buttonWidth;
            view.requestLayout();
        }
    }

    public void showDefaultText() {
        applyTextColor(true);
    }

    public void setButtonText(CharSequence text) {
        this.text = text;
        if (view == null) return;

        view.setText(text);
        if (isFacial) {
            // Restores the cached size so a shrink made for earlier text does not carry over
            // before the new text is measured.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        updateWidth();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        if (view == null) return;

        if (color != view.getCurrentTextColor()) {
            view.setTextColor(color);
        }
    }

    public void setTextColorWithDefault(int color, boolean updateDefault) {
        setTextColor(color);
        if (updateDefault) setTextColorDefault(color);
    }

    public void setTextColorDefault(int color) {
        this.textColorDefault = color;
    }

    public void setButtonBackground(Drawable bg) {
        background = bg;
        if (view == null) return;

        view.setBackground(bg);
        updateWidth();
    }

    public void setButtonVisibility(int visibility) {
        if (view == null) return;

        view.setVisibility(visibility);
    }

    public void setButtonAlpha(float alpha) {
        if (view == null) return;
        view.setAlpha(alpha);
    }

    public void setTranslation(boolean hasScale, float translationX) {
        if (view == null) return;

        // translationX is a factor of the distance. A distance of 240 with a factor of 0.5 gives
        // 120, or -120 when hasScale is set.
        float transIn = translationDistance * translationX;
        view.setTranslationX(hasScale ? -transIn : transIn);
    }

    public void setStyle(int styleMode) {
        setStyleMode(styleMode);
        if (view == null) return;

        DimenUtils.applyTextStyle(context, view, styleMode);
        // Caches the size again after the new style, so later text changes restore to it.
        textSize = view.getTextSize();
        updateWidth();
    }

    public void setMarginStart(int margin) {
        marginStart = margin;
    }

    public int getMarginStart() {
        // Creates and attaches the button if needed, because facial mode sets its margin only
        // during creation.
        if (view == null) getView(); // 默认创建
        return marginStart;
    }

    public void setStyleMode(int styleMode) {
        this.styleMode = styleMode;
    }

    public void setFacial(boolean facial) {
        isFacial = facial;
    }

    public int getButtonWidth() {
        // Creation measures the button, so the returned width is the measured one rather than the
        // initial 100.
        if (view == null) getView(); // 默认创建
        return buttonWidth;
    }

    public void configure(int marginStart, int styleMode, boolean facial) {
        // Once the button exists these values are ignored apart from a debug log.
        if (view != null) {
            if (LogUtils.isDebug) {
                LogUtils.debug(logTag, "当前按钮已完成初始化，请调用setXXX()设置");
            }
        } else {
            setMarginStart(marginStart);
            setStyleMode(styleMode);
            setFacial(facial);
        }
    }
}
