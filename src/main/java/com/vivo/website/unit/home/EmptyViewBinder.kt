/*
 * Draws a blank spacer row in a multitype list. The binder inflates main_empty_view, and on each
 * bind the holder sets that layout's height from the bound EmptyBean. The result is a gap whose
 * height the data decides.
 */
package com.vivo.website.unit.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.vivo.website.core.widget.recyclerview.BaseViewBinder
import com.vivo.website.module.main.R
import me.drakeet.multitype.ItemViewBinder

class EmptyViewBinder : ItemViewBinder<EmptyBean, EmptyViewBinder.EmptyViewHolder>() {

    class EmptyViewHolder(view: View) : BaseViewBinder<EmptyBean>(view) {
        private lateinit var mLayout: LinearLayout

        override fun onInitView(view: View) {
            // The !! makes a layout without main_empty_layout fail when the holder is created, not
            // later during a bind.
            mLayout = view.findViewById<LinearLayout>(R.id.main_empty_layout)!!
        }

        override fun onBind(emptyBean: EmptyBean?) {
            // The height is in pixels, so mHeight 48 gives a 48-pixel gap. A null bean collapses
            // the spacer to 0.
            mLayout.layoutParams.height = emptyBean?.mHeight ?: 0
        }
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, item: EmptyBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        val root = inflater.inflate(R.layout.main_empty_view, parent, false)
        return EmptyViewHolder(root)
    }
}
