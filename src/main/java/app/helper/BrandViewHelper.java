/*
 * Picks brand-specific drawables and app-name strings by checking the app variant each time a
 * method is called. isIqooFamily() is tested before isJoviApp(), and a default is used when
 * neither matches.
 */
package app.helper;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.module.main.R;

public class BrandViewHelper {


    /**
     * 设置首页Active的图标。
     */
    public static int getMainActiveIcon() {
        // The order matters: a build for which both checks hold gets this first icon.
        if (AppVariant.isIqooFamily()) {
            return R.drawable.main_active_icon_iqoo;
        }
        if (AppVariant.isJoviApp()) {
            return R.drawable.main_active_icon_jovi;
        }
        return R.drawable.main_active_icon;
    }

    public static void setAppName(Context context, TextView textView) {
        // The three string ids are passed in the same default-then-variant order as the drawable
        // checks; getTieredString picks among them.
        String appName = StringUtils.getTieredString(context,
                R.string.website_app_name,
                R.string.website_app_name_iqoo,
                R.string.website_app_name_jovi);
        textView.setText(appName);
    }

    /**
     * Callers pass three drawable ids, and only one is set, using the same precedence as
     * getMainActiveIcon.
     */
    public static void setBrandImage(ImageView imageView, @DrawableRes int defaultImg, @DrawableRes int iqooFamilyImg, @DrawableRes int joviAppImg) {
        if (AppVariant.isIqooFamily()) {
            imageView.setImageResource(iqooFamilyImg);
        } else if (AppVariant.isJoviApp()) {
            imageView.setImageResource(joviAppImg);
        } else {
            imageView.setImageResource(defaultImg);
        }
    }
}
