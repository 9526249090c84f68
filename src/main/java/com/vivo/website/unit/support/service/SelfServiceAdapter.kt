/*
 * Shows self-service entries through one registered binder; setServices ignores null or empty
 * lists, so an empty update leaves the previous entries in place.
 */
package com.vivo.website.unit.support.service

import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.MultiTypeAdapter

class SelfServiceAdapter(recyclerView: RecyclerView) : MultiTypeAdapter(recyclerView) {

    private val items = mutableListOf<AllServiceBean.SelfService>()

    init {
        register(AllServiceBean.SelfService::class.java, SelfServiceItemBinder())
    }

    fun setServices(list: List<AllServiceBean.SelfService>?) {
        if (list.isNullOrEmpty()) return
        k {
            items.clear()
            items.addAll(list)
            setItems(items)
        }
    }
}
