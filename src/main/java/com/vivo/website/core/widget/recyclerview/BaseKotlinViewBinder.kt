/*
 * Base RecyclerView holder over a view binding. bind stores the data, runs onInitView once on this
 * holder's first bind, then calls onBind on every bind, so one-time setup belongs in onInitView.
 */
package com.vivo.website.core.widget.recyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseKotlinViewBinder<Data, Binding : ViewBinding>(protected val binding: Binding) :
    RecyclerView.ViewHolder(binding.root) {
    protected var hostContext: Context = binding.root.context
    private var mBeanData: Data? = null

    private var inited = false

    fun bind(data: Data) {
        mBeanData = data
        if (!inited) {
            inited = true
            onInitView(binding)
        }
        onBind(data)
    }

    protected open fun onInitView(binding: Binding) {}

    protected abstract fun onBind(data: Data)
}
