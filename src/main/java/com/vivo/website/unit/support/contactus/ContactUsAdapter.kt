/*
 * Adapter for a RecyclerView of contact entries, each drawn by SupportContactUsItemViewBinder,
 * that keeps its own copy of the list currently shown.
 */
package com.vivo.website.unit.support.contactus

import androidx.recyclerview.widget.RecyclerView
import com.vivo.website.unit.support.service.AllServiceBean
import me.drakeet.multitype.MultiTypeAdapter

class ContactUsAdapter(recyclerView: RecyclerView) : MultiTypeAdapter(recyclerView) {
    private val mItems: MutableList<AllServiceBean.ContactUs> = mutableListOf()

    init {
        n(AllServiceBean.ContactUs::class.java, SupportContactUsItemViewBinder())
    }

    @JvmName("setContactItems")
    fun setItems(items: List<AllServiceBean.ContactUs>?) {
        // A null or empty list returns early and leaves the previous items in place.
        if (items.isNullOrEmpty()) {
            return
        }

        k {
            mItems.clear()
            mItems.addAll(items)
            p(mItems)
        }
    }
}
