/*
 * Inflates the section layout for a SelfServiceList entry and wraps it in a SelfServiceViewHolder,
 * handing each holder the lifecycle scope given to this binder.
 */
package com.vivo.website.unit.support.service

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.vivo.website.module.main.databinding.MainViewSupportSelfServiceBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * 服务列表 样式 绑定器实现类
 */
class SelfServiceViewBinder(private val lifecycleScope: LifecycleCoroutineScope) : ItemViewBinder<SelfServiceList, SelfServiceViewHolder>() {

    override fun onBindViewHolder(holder: SelfServiceViewHolder, item: SelfServiceList) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SelfServiceViewHolder {
        val binding = MainViewSupportSelfServiceBinding.inflate(inflater, parent, false)
        // The shared scope ties the holder's shortcut coroutines to the lifecycle owner that
        // supplied it.
        return SelfServiceViewHolder(binding, lifecycleScope)
    }
}
