/*
 * A base RecyclerView holder whose item view is the ViewBinding root. bind stores the data, runs
 * onInitBinding once on the first bind, and runs onBind on every bind. Subclasses reach the
 * binding and context through the protected getters.
 */
package com.vivo.website.general.ui.widget.recyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseKotlinViewBinder<Data, Binding : ViewBinding>(
    private val binding: Binding
) : RecyclerView.ViewHolder(
    binding.root
) {

    /**
     * This defaults to the root view's context, and setContext can replace it.
     */
    private var context: Context = binding.root.context
    private var data: Data? = null
    private var initialized = false

    fun bind(data: Data) {
        this.data = data

        // Holders are reused for many items, so this flag keeps one-time view setup from running
        // again on later binds.
        if (!initialized) {
            initialized = true
            onInitBinding(binding)
        }

        onBind(data)
    }

    protected fun getBinding(): Binding {
        return binding
    }

    protected fun getContext(): Context {
        return context
    }

    protected fun setContext(context: Context) {
        this.context = context
    }

    protected open fun onInitBinding(binding: Binding) {}

    protected abstract fun onBind(data: Data)
}
