/*
 * Pairs a section title string resource with its self-service entries.
 */
package com.vivo.website.unit.support.service

import com.vivo.website.core.mvp.base.BaseBean

data class SelfServiceList(val title: Int, val list: List<AllServiceBean.SelfService>) : BaseBean()
