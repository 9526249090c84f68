/*
 * Data for the home banner carousel: an ordered list of BannerBean entries. Each entry has an id,
 * a title, a description, picture and link URLs, and two flags read by HomeBannerRotationWidget.
 */
package com.vivo.website.unit.home.banner;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;

public class BannerListBean extends HomeBean.HomeBaseItemBean {
    public ArrayList<BannerBean> mBannerListBean = new ArrayList<>();

    public static class BannerBean extends BaseItemBean {
        /**
         * Marks a placeholder entry; HomeBannerRotationWidget ignores clicks on it and sends no
         * exposure report for it.
         */
        public boolean mIsEmptyData = false;
        public int mBannerId = -1;
        public String mDescription = "";
        public String mBannerTitle = "";
        public String mBannerPicUrl = "";
        public String mBannerLinkUrl = "";
        /**
         * Read only on the first entry, where it picks 360 by 160 proportions instead of 360 by
         * 225 for the whole carousel.
         */
        public boolean mNewData = false;
    }
}
