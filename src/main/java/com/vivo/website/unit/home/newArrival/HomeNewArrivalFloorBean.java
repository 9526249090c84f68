/*
 * Holds the data for the home floor that shows new arrivals. A floor bean carries an activity
 * name, a layout type and a config type, plus one banner-or-video bean and one pair of left and
 * right products. Every string starts empty and every nested bean is created up front, so a
 * freshly built floor never exposes null members. The two empty subclasses at the end share these
 * fields and differ only by class.
 */
package com.vivo.website.unit.home.newArrival;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

public class HomeNewArrivalFloorBean extends HomeBean {
    /**
     * Describes the banner or video part of a floor: media URLs, the jump target, colours, the
     * hot-area text, titles and the button's look. Every string starts as an empty string, not
     * null.
     */
    public static class NewArrivalBannerVideoBean extends BaseItemBean {

        public String mImageUrl;
        public String mVideoUrl;
        public String mJumpUrl;
        public String mDescription;
        public String mBackgroundColor;
        public String mLayerColor;
        public String mHotAreaText;
        public String mHotAreaTextColor;
        public String mMoreJumpUrl;
        public String mTitle;
        public String mSubtitle;
        public String mFontColor;
        public String mButtonIconUrl;
        public String mButtonText;
        public String mButtonTextColor;
        public String mButtonColor;

        public NewArrivalBannerVideoBean() {
            mImageUrl = "";
            mVideoUrl = "";
            mJumpUrl = "";
            mDescription = "";
            mBackgroundColor = "";
            mLayerColor = "";
            mHotAreaText = "";
            mHotAreaTextColor = "";
            mMoreJumpUrl = "";
            mTitle = "";
            mSubtitle = "";
            mFontColor = "";
            mButtonIconUrl = "";
            mButtonText = "";
            mButtonTextColor = "";
            mButtonColor = "";
        }
    }

    /**
     * Pairs the two products shown side by side; both start as new, empty ProductItemBean
     * instances, so neither side is null before data is filled in.
     */
    public static class NewArrivalProductsBean extends BaseItemBean {

        public ProductItemBean mLeftProductItemBean;
        public ProductItemBean mRightProductItemBean;

        public NewArrivalProductsBean() {
            mLeftProductItemBean = new ProductItemBean();
            mRightProductItemBean = new ProductItemBean();
        }
    }

    /**
     * One new-arrival floor: its activity name, layout and config type, the banner-or-video bean
     * and the product pair.
     */
    public static class NewArrivalFloorBean extends HomeBaseItemBean {

        public String mActivityName;
        public int mLayoutType;

        public String mConfigType;
        public NewArrivalBannerVideoBean mNewArrivalBannerVideoBean;
        public NewArrivalProductsBean mNewArrivalProductsBean;

        public NewArrivalFloorBean() {
            mActivityName = "";
            // Starts at -1 rather than 0, so code that reads it before it is set sees -1.
            mLayoutType = -1;
            mConfigType = "";
            mNewArrivalBannerVideoBean = new NewArrivalBannerVideoBean();
            mNewArrivalProductsBean = new NewArrivalProductsBean();
        }
    }

    /**
     * Adds no members; it differs from NewArrivalFloorBean only by its class, which lets code that
     * holds a floor pick its handling by type.
     */
    public static class NewArrivalBannerProductBean extends NewArrivalFloorBean {

    }

    /**
     * Like the class above, it has no fields of its own and is told apart only by its class.
     */
    public static class NewArrivalVideoProductBean extends NewArrivalFloorBean {

    }

}
