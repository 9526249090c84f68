/*
 * Shows the about floor in the home list. onCreateViewHolder inflates the floor layout into an
 * AboutVivoHolder, and onBindViewHolder passes each bean to that holder. onInitView keeps the
 * context, sets the fixed title text and finds the image. onBind uses what onInitView stored to
 * size and load the picture, to open the bean's link on tap and to set the image's spoken label.
 */
package com.vivo.website.unit.home.aboutvivo;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import analytics.ReportFacade;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class HomeAboutVivoFloorViewBinder
        extends ItemViewBinder<HomeAboutVivoFloorBean, HomeAboutVivoFloorViewBinder.AboutVivoHolder> {
    @Override
    protected void onBindViewHolder(@NonNull AboutVivoHolder holder, @NonNull HomeAboutVivoFloorBean item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    protected AboutVivoHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.main_list_item_home_about_vivo, parent, false);
        return new AboutVivoHolder(view);
    }

    /**
     * Holds the title and image views and the context taken from the item view; onBind relies on
     * these being set by onInitView first.
     */
    protected static class AboutVivoHolder extends BaseViewBinder<HomeAboutVivoFloorBean> {
        private final String mTag = "AboutVivoHolder";
        private TextView mTitleView;
        private ImageView mImageView;
        private Context mContext;

        public AboutVivoHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onInitView(View itemView) {
            mContext = itemView.getContext();
            mTitleView = itemView.findViewById(R.id.home_floor_title);
            Resources resources = mContext.getResources();
            StringUtils.setTextFromResource(resources, mTitleView, R.string.main_home_about_tips);
            // setAccessibilityHeading exists only from API 28 (P), so older devices skip marking
            // the title as a heading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                mTitleView.setAccessibilityHeading(true);
            }
            mImageView = itemView.findViewById(R.id.about_vivo_img);
        }

        @Override
        protected void onBind(HomeAboutVivoFloorBean item) {

            // A null bean leaves the views exactly as the previous bind left them.
            if (null == item) {
                return;
            }

            // The image spans the screen minus a qb_px_20 margin on each side: on a 1080 px screen
            // with a 40 px margin, 1080 - 2 * 40 = 1000 px is passed in with the 320 by 160
            // proportions.
            int imageWidth = ScreenUtil.getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_20) * 2;
            int height = ScreenUtil.calcScaledHeight(320F, 160F, imageWidth);
            ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
            lp.height = height;
            GlideUtils.with(mContext).load(item.mAboutVivoPicUrl)
                    .placeholder(R.drawable.main_home_image_loading_corner)
                    .error(R.drawable.main_home_image_loading_corner)
                    .into(mImageView);
            ClickEffectUtils.clearClickEffect(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Taps on a floor with an empty link do nothing: no navigation and no report.
                    // The report is sent with an empty parameter map.
                    if (!TextUtils.isEmpty(item.mAboutVivoLinkUrl)){
                        DeeplinkUtils.jumpToDeepLink(mContext,item.mAboutVivoLinkUrl);

                        HashMap<String, String> reportParams = new HashMap<>();
                        ReportFacade.reportWithCount("005|010|01|009",
                                ReportFacade.sdkBuild,
                                reportParams);
                    }

                }
            });
            // The spoken label is the bean's description when it has one, otherwise the title text
            // set in onInitView.
            CharSequence title = mTitleView.getText();
            if (!TextUtils.isEmpty(item.mDescription)){
                title = item.mDescription;
            }

            AccessAbilityUtils.INSTANCE.setAccessibilityDelegateForViewWithoutClass(
                    mImageView, title);
        }
    }
}
