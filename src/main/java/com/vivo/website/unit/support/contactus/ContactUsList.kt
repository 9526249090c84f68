/*
 * Pairs a title string resource id with the contact entries shown under it.
 */
package com.vivo.website.unit.support.contactus

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.unit.support.service.AllServiceBean

data class ContactUsList(
    val title: Int,
    val list: List<AllServiceBean.ContactUs>
) : BaseBean()
