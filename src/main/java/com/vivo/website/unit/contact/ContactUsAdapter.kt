/*
 * Holds the rows for the contact screen. The init block registers ContactUsItemViewBinder for
 * ContactUsBean. setItems ignores null or empty input; otherwise it replaces the stored list
 * inside a k block.
 */
package com.vivo.website.unit.contact

import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.MultiTypeAdapter

class ContactUsAdapter(recyclerView: RecyclerView) : MultiTypeAdapter(recyclerView) {
    private val items = mutableListOf<ContactUsInfoBean.ContactUsBean>()
    init {
        n(ContactUsInfoBean.ContactUsBean::class.java,
            ContactUsItemViewBinder()
        )
    }

    private fun replaceItems(newItems: List<ContactUsInfoBean.ContactUsBean>) {
        items.clear()
        items.addAll(newItems)
        p(items)
    }


    @JvmName("setContactItems")
    fun setItems(newItems: List<ContactUsInfoBean.ContactUsBean>?) {
        if (newItems.isNullOrEmpty()) return
        k {
            replaceItems(newItems)
        }
    }
}
