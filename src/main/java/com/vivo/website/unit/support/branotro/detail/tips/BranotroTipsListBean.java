package com.vivo.website.unit.support.branotro.detail.tips;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseItemBean;

import java.util.ArrayList;

/**
 * 电子保修政策 Tips 列表，由 BranotroTipsParser 从 warrantyInfoList 解析
 */
public class BranotroTipsListBean extends BaseBean {

    public ArrayList<BranotroTipsBean> mList = new ArrayList<>();

    /**
     * One tips row: view type 0 is a title, 1 a content paragraph (HTML).
     */
    public static class BranotroTipsBean extends BaseItemBean {

        private String mContent;

        public String getContent() {
            return mContent;
        }

        public void setContent(String content) {
            mContent = content;
        }
    }
}
