/*
 * Creates and binds the view holders for single self-service items in a MultiType list. The
 * parent's tag, when it is an Int, is passed to SelfServiceItemViewHolder as its width argument,
 * and binding is left to the holder's bind.
 */
package com.vivo.website.unit.support.service

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vivo.website.module.main.databinding.MainSupportSelfServiceItemBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * 快捷服务项 内容样式 绑定器实现类
 */
class SelfServiceItemBinder : ItemViewBinder<AllServiceBean.SelfService, SelfServiceItemViewHolder>() {

    override fun onBindViewHolder(holder: SelfServiceItemViewHolder, item: AllServiceBean.SelfService) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SelfServiceItemViewHolder {
        val tag = parent.tag
        // A tag that is null or of any other type gives 0.
        val width = if (tag is Int) {
            tag
        } else {
            0
        }
        val binding = MainSupportSelfServiceItemBinding.inflate(inflater, parent, false)
        return SelfServiceItemViewHolder(binding, width)
    }
}
