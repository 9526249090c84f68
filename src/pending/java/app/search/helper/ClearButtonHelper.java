/*
 * Builds and updates the clear-text image button of a search view. The button is created lazily
 * through the base class's getView and added to the given parent, centred vertically. Icon and
 * tint values set before the view exists are stored in fields and reapplied by onViewCreated. The
 * end margin is read only once, at creation, so setEndMarginEnabled and configure matter only
 * before that point. Icons pass through high-text recoloring. When useTintApi is on, the default
 * icon is then replaced by one that SearchIconLoader delivers asynchronously.
 */
package app.search.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.LogUtils;
import com.torviria.core.utils.ReflectUtils;
import com.torviria.core.utils.TrackerUtils;
import com.torviria.core.utils.MinelinDrawableUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewUtils2;
import com.torviria.widget.search.R;
import com.torviria.widget.search.SearchIconLoader;

import utils.AppVersionUtils;

 public class ClearButtonHelper extends SearchViewHelper<ImageView> {
    private int iconResId;
    private Drawable iconDrawable;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;
    /**
     * Read only in createImageView, so changing it after the view exists has no effect.
     */
    private boolean hasEndMargin = false;
    private final String logTag = "vsearchview_ex_6.0.2.4_VSearchViewClearHelper";
    /**
     * Fixed in the constructor. It decides whether setTint uses AppVersionUtils coloring or a
     * wrapped drawable, and whether the asynchronous icon load runs.
     */
    protected boolean useTintApi = false;

    /**
     * The ROM version threshold depends on the version scheme: at least 16.0 under the old scheme,
     * at least 7.0 under the new one. For example, the new scheme at 7.0 gives true, and the old
     * scheme at 15.0 gives false.
     */
    public ClearButtonHelper(Context context, ViewGroup parent, boolean darkMode, View.OnClickListener listener) {
        super(context, parent, darkMode, listener);
        // 判断是否使用Tint Api
        useTintApi = (!ReflectUtils.isNewVersionScheme() && DeviceUtils.getRomVersion(context) >= 16.0f)
                || (ReflectUtils.isNewVersionScheme() && DeviceUtils.getRomVersion(context) >= 7.0f);
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.minelin_search_clear_image);
        imageView.setOnClickListener(clickListener);
        // Starts hidden; callers reveal it through setVisibility.
        imageView.setVisibility(View.GONE);
        imageView.setContentDescription(context.getString(R.string.torviria_vsearchview_accessibility_empty_rom13_0));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (hasEndMargin) {
            layoutParams.setMarginEnd(ViewUtils2.getDimensionPixelSize(context, R.dimen.torviria_search2_clear_button_padding_rom13_0));
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        ViewUtils.setupView(imageView);
        // Creation attaches the button to the parent, and getView makes sure this happens only
        // once.
        parent.addView(imageView, layoutParams);
        return imageView;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        if (view != null) {
            // A drawable given through setIcon before creation wins. Otherwise the default icon
            // path runs with isFacial false.
            if (iconDrawable != null) {
                setIcon(iconDrawable, "ACCESSIBILITY_HIGH_TEXT_PATH_NAME");
            } else {
                applyIconWithHighText("ACCESSIBILITY_HIGH_TEXT_PATH_NAME", false);
            }
            // Tint is reapplied only when both parts were stored, so a setTint with a null mode
            // before creation is not replayed.
            if (tintList != null && tintMode != null) {
                setTint(tintList, tintMode);
            }
        }

    }

    @Override
    protected ImageView createView() {
        return createImageView();
    }

    public void setIcon(Drawable drawable, String pathName) {
        // A null drawable is ignored and the previous icon stays. The drawable is stored even
        // without a view so onViewCreated can show it later, and the high-text path color is
        // applied before it is displayed.
        if (drawable != null) {
            this.iconDrawable = drawable;
            applyHighTextTint(iconDrawable, pathName);
            if (view != null) {
                view.setImageDrawable(drawable);
            }
        }
    }

    public void setDefaultIcon(String pathName, boolean isFacial) {
        Drawable drawable;
        // Dark mode bypasses both the stored drawable and iconResId and uses a resource looked up
        // by name. Otherwise a stored drawable is reused, unless isFacial forces a fresh load from
        // iconResId.
        if (darkMode) {
            drawable = ViewUtils2.getDrawable(context, MinelinDrawableUtils.getIdentifier(context, "minelin_btn_list_search_delete_light", "drawable", "vivo"));
        } else {
            drawable = (iconDrawable != null && !isFacial) ? iconDrawable : ViewUtils2.getDrawable(context, iconResId);
        }
        setIcon(drawable, pathName);
    }

    public void applyIconWithHighText(String pathName, boolean isFacial) {
        setDefaultIcon(pathName, isFacial);
        if (useTintApi) {
            // High-text coloring needs the device mode, tracker support and a non-empty path name;
            // an empty pathName turns it off.
            boolean isHighText = DeviceUtils.isHighTextMode(context) && TrackerUtils.isHighTextSupported(context) && !TextUtils.isEmpty(pathName);
            int hsbTextColor = ViewUtils2.getColor(context, R.color.torviria_vsearchview_indicator_high_text_color_vos6_0);
            if (view != null) {
                // The default icon is already shown at this point. The loader's callback later
                // replaces it through setIcon, which also stores the new drawable as iconDrawable.
                SearchIconLoader.getInstance().loadSearchIcon(context, view, iconResId, isHighText, hsbTextColor, darkMode, new SearchIconLoader.IconLoadListener() {
                    @Override
                    public void onIconLoaded(Drawable drawable) {
                        setIcon(drawable, pathName);
                    }
                });
            }
        }
    }

    public void setTint(ColorStateList tint, PorterDuff.Mode tintMode) {
        this.tintList = tint;
        this.tintMode = tintMode;
        if (view == null) {
            return;
        }
        if (useTintApi) {
            // When AppVersionUtils does not support the drawable, a tinted result from ViewUtils
            // is shown and iconDrawable keeps the untinted one. Otherwise color slot 0 of the
            // drawable is set to the tint list directly.
            if (!AppVersionUtils.getInstance().isSupported(iconDrawable)) {
                view.setImageDrawable(ViewUtils.tintDrawable(iconDrawable, tint, tintMode));
            } else if (tintList != null) {
                AppVersionUtils.getInstance().setColor(iconDrawable, 0, tintList);
            }
        } else {
            view.setImageDrawable(ViewUtils.tintDrawable(iconDrawable, tint, tintMode));
        }
    }

    public void setVisibility(int visibility) {
        // Skips the call when the visibility would not change.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public void setEndMarginEnabled(boolean enable) {
        hasEndMargin = enable;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void configure(boolean hasMargin, int iconResId) {
        // Once the view exists, configure changes nothing and only logs in debug builds. The
        // individual setters must be used instead, and the end margin can no longer change.
        if (view != null) {
            if (LogUtils.isDebug) {
                LogUtils.debug(logTag, "当前按钮已完成初始化，请调用setXXX()设置");
            }
        } else {
            setEndMarginEnabled(hasMargin);
            setIconResId(iconResId);
        }
    }
}
