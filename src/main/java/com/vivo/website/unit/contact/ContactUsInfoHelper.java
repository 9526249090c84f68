/*
 * Decides whether a contact-us response has any entries to show.
 */
package com.vivo.website.unit.contact;

public final class ContactUsInfoHelper {

    public static final boolean isContactUsEmpty(ContactUsInfoBean infoBean) {
        // Returns true when the bean, its data or its list is null, or when the list has no
        // elements.
        return !(infoBean != null && infoBean.mData != null
                && infoBean.mData.mList != null &&
                !infoBean.mData.mList.isEmpty());
    }

}
