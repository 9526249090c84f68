/*
 * Carries the data for the home promotion floor: a list of items for its horizontal row, where
 * each promotion item holds its id, title, picture and link URLs, slot position, and flags that
 * steer layout.
 */
package com.vivo.website.unit.home.promotion;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;

public class HomePromotionFloorBean extends HomeBean.HomeBaseItemBean {

    public ArrayList<BaseItemBean> mPromotionItemBeans = new ArrayList<>();

    public static class PromotionItemBean extends BaseItemBean {
        public boolean mOnlyOne = false; // 是否只有一张图
        public int mTitleLineCount = 0;
        public int mPos = -1;
        public boolean mShowBlankView = false;
        public String mPromotionId = "";
        public String mPromotionTitle = "";
        public String mPromotionPicUrl = "";
        public String mPromotionLinkUrl = "";
    }
}
