/*
 * Response for one page of promotion items: mList carries them, and isDataValid is true only when
 * at least one item arrived.
 */
package com.vivo.website.unit.promotion;

import com.vivo.website.core.mvp.base.BaseResponseBean;
import com.vivo.website.unit.home.HomeBean;

import java.util.ArrayList;

/**
 * Promotion List Bean
 */
public class PromotionListBean extends BaseResponseBean {

    public int mRefreshType;

    public ArrayList<HomeBean.PromotionBean.PromotionItemBean> mList = new ArrayList<>();

    public boolean mHasNext;

    public boolean isDataValid() {
        return mList.size() > 0;
    }
}
