/*
 * Multi-type RecyclerView adapter for the support page, set up with three binders keyed by row
 * class. updateList replaces the adapter's whole backing list.
 */
package com.vivo.website.unit.support.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.vivo.website.core.mvp.base.BaseBean
import com.vivo.website.unit.support.banner.BannerList
import com.vivo.website.unit.support.contactus.ContactUsList

import contactus.ContactUsAdapter

import me.drakeet.multitype.MultiTypeAdapter

import banner.BannerViewBinder

class AllServiceListAdapter(
    recyclerView: RecyclerView,
    lifeCycle: Lifecycle,
    lifecycleScope: LifecycleCoroutineScope
) : MultiTypeAdapter(recyclerView) {
    /**
     * The adapter owns this list, and only replaceItems changes it.
     */
    private val items: MutableList<BaseBean> = mutableListOf()

    /**
     * The Lifecycle and coroutine scope reach only the binders and are not stored in fields.
     */
    init {
        n(BannerList::class.java, BannerViewBinder(lifeCycle))
        n(SelfServiceList::class.java, SelfServiceViewBinder(lifecycleScope))
        n(ContactUsList::class.java, ContactUsAdapter())
    }

    fun updateList(list: List<BaseBean>?) {
        // A null or empty list returns early, so the rows already shown stay in place.
        if (list.isNullOrEmpty()) return
        k { replaceItems(this, list) }
    }

    companion object {
        private fun replaceItems(
            adapter: AllServiceListAdapter,
            list: List<BaseBean>
        ) {
            // Clearing first means items ends up holding exactly the new list, with nothing left
            // from earlier calls.
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.p(adapter.items)
        }
    }
}
