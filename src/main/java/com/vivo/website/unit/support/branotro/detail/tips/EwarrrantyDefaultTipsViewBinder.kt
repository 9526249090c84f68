/*
 * Shows a fixed default tips layout as one list row. The binder inflates the layout binding, and
 * the holder only makes its content layout visible on bind. EwarrrantyDefaultTipsBean carries no
 * fields, so it is the item type this binder is declared for.
 */
package com.vivo.website.unit.support.branotro.detail.tips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.databinding.MainActivityBranotroDetailDefaultTipsBinding
import me.drakeet.multitype.ItemViewBinder

class EwarrrantyDefaultTipsViewBinder() :
    ItemViewBinder<EwarrrantyDefaultTipsViewBinder.EwarrrantyDefaultTipsBean, EwarrrantyDefaultTipsViewBinder.DefaultTipsHolder>() {
    override fun onBindViewHolder(holder: DefaultTipsHolder, item: EwarrrantyDefaultTipsBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DefaultTipsHolder {
        return DefaultTipsHolder(MainActivityBranotroDetailDefaultTipsBinding.inflate(inflater, parent, false))
    }

    class DefaultTipsHolder constructor(
        binding: MainActivityBranotroDetailDefaultTipsBinding
    ) :
        BaseKotlinViewBinder<EwarrrantyDefaultTipsBean, MainActivityBranotroDetailDefaultTipsBinding>(binding) {
        /**
         * The data is ignored; every bind sets the same visibility, so each row of this type looks
         * the same.
         */
        override fun onBind(data: EwarrrantyDefaultTipsBean) {
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Has no fields of its own beyond what BaseItemBean provides.
     */
    class EwarrrantyDefaultTipsBean : BaseItemBean() {

    }
}
