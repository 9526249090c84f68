/*
 * Gson maps this account-information response: the top-level "data" object becomes the nested
 * DataBean, which holds two special-offer flags and a privacy deep-link URL.
 */
package com.vivo.website.task;

import com.google.gson.annotations.SerializedName;
import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.mvp.base.BaseResponseBean;

public final class AccountInfoBean extends BaseResponseBean {
    @SerializedName("data")
    private DataBean mData;

    public final DataBean getMData() {
        return mData;
    }

    public final void setMData(DataBean dataBean) {
        this.mData = dataBean;
    }

    public static final class DataBean extends BaseBean {
        @SerializedName("isSpecialOfferEnabled")
        public boolean mIsSpecialOfferEnabled;
        @SerializedName("isSupportSpecialOffer")
        public boolean mIsSupportSpecialOffer;
        /**
         * The field starts as "", so when the key is absent the link is an empty string, not null.
         */
        @SerializedName("accountPrivacyDeepLinkUrl")
        public String accountPrivacyDeepLinkUrl = "";
    }
}
