/*
 * Response bean with no fields beyond those of BaseResponseBean.
 */
package com.vivo.website.unit.support.interests;

import com.vivo.website.core.mvp.base.BaseResponseBean;

public final class InterestsGetBean extends BaseResponseBean {

    public InterestsGetBean() {
    }
}
