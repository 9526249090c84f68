/*
 * Tracks whether a fragment is really visible to the user by combining three things: its own
 * resumed flag, whether it is added and not hidden, and the stored visibility of the nearest
 * parent of this same type. Attach, detach, hidden changes, resume, pause and parent notifications
 * all funnel into updateVisibility. It recomputes the combined state and notifies registered
 * listeners only when that state flips. Each child registers itself as a listener on such a parent
 * in onAttach, so a parent's change cascades down the tree, and onDetach unregisters it.
 */
package com.vivo.website.core.ui.base

import android.content.Context
import app.lifecycle.ForegroundListener

/**
 * 描述：基础判定当前的显示状态
 */
open class BaseVisibilityFragment : BaseFragment(), ForegroundListener {
    /** 是否处在被恢复完成的状态 */
    private var resumed = false

    /** 当前的最终可视状态 */
    private var visible = false

    /** 父Fragment */
    private var parentFragment: BaseVisibilityFragment? = null

    /**
     * 存放Fragment使用观察者模式时的观察者对象的容器列表
     */
    private val listeners: ArrayList<ForegroundListener> =
        ArrayList<ForegroundListener>()

    /**
     * Parent pushes land here; the argument only drives the early exit, since the stored state is
     * recomputed from the parent and the fragment's own flags.
     */
    override fun onForegroundChanged(foreground: Boolean) {
        updateVisibility(foreground)
    }

    /**
     * 更新可视状态
     */
    private fun updateVisibility(newVisibility: Boolean) {
        log("期望值:" + newVisibility + " 当前值:" + visible)
        if (newVisibility == visible) {
            return
        }

        // 解除父布局虽然处于活动状态，但是子布局却不可见的问题
        val parentVisible =
            if (parentFragment == null) resumed else parentFragment!!
                .getVisible()
        val superVisible = isAdded && !isHidden
        // Example: a resumed, shown child under a parent whose visible is false gets false here.
        val checkVisibility = parentVisible && superVisible
        log(
            "==> checkVisibility = " + checkVisibility + "  ( parent = "
                    + parentVisible + ", super = " + superVisible + " )"
        )

        if (checkVisibility != visible) {
            visible = checkVisibility
            notifyVisibilityChanged(visible)
        }
    }

    /**
     * resumed is stored before updating because a root fragment reads it in place of a parent
     * state.
     */
    private fun setResumed(resumed: Boolean) {
        this.resumed = resumed
        updateVisibility(resumed)
    }

    private fun notifyVisibilityChanged(foreground: Boolean) {
        log("==> onVisibilityChanged = $foreground")
        for (listener in listeners) {
            listener.onForegroundChanged(foreground)
        }
    }

    private fun removeListener(listener: ForegroundListener) {
        listeners.remove(listener)
    }

    protected fun addListener(listener: ForegroundListener) {
        listeners.add(listener)
    }

    /** 日志输出，当前不输出任何内容 */
    protected fun log(msg: String) {
    }

    /** 获取最终的可视状态 */
    fun getVisible(): Boolean {
        return visible
    }

    override fun onAttach(context: Context) {
        log("onAttach")
        super.onAttach(context)

        // 获取父Fragment
        val parentFragment = getParentFragment()
        if (parentFragment != null
            && parentFragment is BaseVisibilityFragment
        ) {
            val listParentFragment =
                parentFragment as BaseVisibilityFragment
            this.parentFragment = parentFragment
            listParentFragment.addListener(this)
        }
        updateVisibility(true)
    }

    override fun onDetach() {
        log("onDetach")
        // Unregistering first keeps the parent from pushing changes into a detaching child.
        if (parentFragment != null) {
            parentFragment!!.removeListener(this)
        }

        super.onDetach()
        updateVisibility(false)
        // Cleared last because updateVisibility above still reads the parent.
        parentFragment = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateVisibility(!hidden)
    }

    override fun onPause() {
        log("onPause")
        super.onPause()
        setResumed(false)
    }

    override fun onResume() {
        log("onResume")
        super.onResume()
        setResumed(true)
    }

    companion object
}
