/*
 * Treats a null bean, a null list or an empty list alike as empty, so callers need no null checks.
 */
package com.vivo.website.unit.support.interests;

import java.util.ArrayList;

public final class InterestsListUtils {

    public static final boolean isListEmpty(InterestsListBean bean) {
        if (bean != null) {
            ArrayList<InterestsItemBean> interestListBean = bean.mInterestListBean;
            if (interestListBean != null) {
                return interestListBean.isEmpty();
            }
        }
        return true;
    }

}
