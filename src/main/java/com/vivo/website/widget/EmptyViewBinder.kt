/*
 * A multitype item binder that shows a blank spacer row. EmptyBean turns a dimension resource into
 * pixels when it is built. Its view holder inflates the spacer layout and writes that pixel height
 * into the layout's parameters on each bind.
 */
package com.vivo.website.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.widget.recyclerview.BaseViewBinder
import com.vivo.website.module.main.R
import me.drakeet.multitype.ItemViewBinder

class EmptyViewBinder : ItemViewBinder<EmptyViewBinder.EmptyBean, EmptyViewBinder.EmptyViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(
            inflater.inflate(R.layout.main_empty_view, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: EmptyViewHolder, item: EmptyBean
    ) {
        holder.bind(item)
    }

    class EmptyBean(@DimenRes dimenRes: Int) : BaseItemBean() {
        /**
         * This is resolved once, through application resources, at construction; an invalid
         * resource id throws Resources.NotFoundException.
         */
        var mHeight: Int = BaseApplication.getInstance().resources.getDimensionPixelSize(dimenRes)
    }

    class EmptyViewHolder(itemView: View) : BaseViewBinder<EmptyBean>(itemView) {
        private lateinit var layout: LinearLayout

        override fun onInitView(itemView: View) {
            layout = itemView.findViewById(R.id.main_empty_layout)!!
        }

        override fun onBind(bean: EmptyBean?) {
            // The existing layout params are changed in place, and a null bean collapses the
            // spacer to height 0.
            layout.layoutParams.height = (bean?.mHeight ?: 0)
        }
    }
}
