/*
 * Builds ordered interceptor lists and runs each one through a RealChain starting at index 0. The
 * activity and fragment entry points keep their chain in a field, so a later proceed call can
 * resume it after an outside callback. The default entry runs a one-step chain that is not stored.
 * Both stored chains start with login, permission, network and activation steps. The activity
 * chain then ends with a second login step, and the fragment chain ends with a jump step.
 */
package com.vivo.website.unit.support.branotro.chain

import app.branotro.BranotroManager
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.ui.base.BaseFragment
import com.vivo.website.unit.support.branotro.detail.mvvm.BranotroInfoViewModel
import interceptor.Interceptor
import interceptor.RealChain

class BranotroActiveChain {
    /**
     * 保存发起的激活链，外部回调之后可通过 proceed 继续执行。
     */
    private var fragmentChain: Interceptor.Chain? = null

    /**
     * The activity chain kept for proceedActivityChain to resume.
     */
    private var activityChain: Interceptor.Chain? = null

    // 以activity为上下文的激活入口
    fun startWithActivity(
        chainContext: Interceptor.ChainContext,
        viewModel: BranotroInfoViewModel,
        activity: BaseActivity,
        pageType: Int,
        cancelActiveClicked: ChainCancelable
    ) {
        val interceptors = ArrayList<Interceptor>()
        // This value is read once, when the list is built and before any step runs. The final
        // login step therefore sees the registration state from before activation.
        val isRegister = BranotroManager.isRegistered()
        interceptors.add(JumpLoginInterceptor(activity, isEwActivated = false, isJumpLoginAfterActivate = false))
        interceptors.add(PermissionInterceptor(viewModel, null, activity, cancelActiveClicked))
        interceptors.add(EwNetInterceptor(cancelActiveClicked))
        interceptors.add(EwActiveInterceptor(pageType, viewModel, activity, cancelActiveClicked))
        // 第二次登陆
        interceptors.add(
            JumpLoginInterceptor(activity, isEwActivated = isRegister, isJumpLoginAfterActivate = true)
        )
        // Each start call replaces the stored chain, so a later resume acts only on the newest
        // chain.
        activityChain = RealChain(interceptors = interceptors, 0, chainContext)
        activityChain?.proceed()
    }

    // 继续执行fragment激活链
    fun proceedFragmentChain() {
        // If startWithFragment was never called, this does nothing.
        fragmentChain?.proceed()
    }

    // 以fragment为上下文的激活入口
    fun startWithFragment(
        chainContext: Interceptor.ChainContext,
        viewModel: BranotroInfoViewModel,
        fragment: BaseFragment,
        pageType: Int,
        cancelActiveClicked: ChainCancelable
    ) {
        val interceptors = ArrayList<Interceptor>()
        interceptors.add(JumpLoginInterceptor(fragment.activity, isEwActivated = false, isJumpLoginAfterActivate = false))
        interceptors.add(PermissionInterceptor(viewModel, fragment, null, cancelActiveClicked))
        interceptors.add(EwNetInterceptor(cancelActiveClicked))
        interceptors.add(EwActiveInterceptor(pageType, viewModel, fragment.activity, cancelActiveClicked))
        interceptors.add(EwJumpInterceptor())
        fragmentChain = RealChain(interceptors = interceptors, 0, chainContext)
        fragmentChain?.proceed()
    }

    // 继续执行activity激活链
    fun proceedActivityChain() {
        // If startWithActivity was never called, this does nothing.
        activityChain?.proceed()
    }

    // 兜底入口，只执行跳转拦截器
    fun startDefault(chainContext: Interceptor.ChainContext) {
        val interceptors = ArrayList<Interceptor>()
        interceptors.add(EwJumpInterceptor())
        // This chain is not stored, so neither resume method can continue it.
        RealChain(
            interceptors = interceptors,
            index = 0,
            chainContext = chainContext
        ).proceed()
    }

    companion object
}
