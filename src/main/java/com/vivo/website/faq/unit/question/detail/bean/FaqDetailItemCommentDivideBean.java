/*
 * Marker item with no data, whose type alone selects the divider row.
 */
package com.vivo.website.faq.unit.question.detail.bean;

import com.vivo.website.core.mvp.base.BaseBean;

public class FaqDetailItemCommentDivideBean extends BaseBean {
    public FaqDetailItemCommentDivideBean() {
    }
}
