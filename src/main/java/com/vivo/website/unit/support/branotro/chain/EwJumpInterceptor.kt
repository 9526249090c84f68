/*
 * Chain step that opens the card page through a deep link, putting origin 4 and the isActiveJump
 * flag on the intent. It records the same values through BranotroDetailActivity.updateJumpBean and
 * then always proceeds.
 */
package com.vivo.website.unit.support.branotro.chain

import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.unit.support.branotro.detail.BranotroDetailActivity
import interceptor.Interceptor

/**
 * @Desc 卡包跳转
 */
class EwJumpInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain) {
        val params = chain.params()
        val intent = DeeplinkUtils.getDeepLinkIntent(
            params.context(),
            "website://com.vivo.website/app/branotro"
        )
        // If no intent resolves, nothing is launched, but the chain still proceeds.
        if (intent != null) {
            intent.putExtra("toBranotroOrigin", "4")
            intent.putExtra("isActiveJump", params.isActiveJump())
            try {
                params.context().startActivity(intent)
                // The jump bean is updated only after startActivity returns without throwing; a
                // failed start is logged and skipped.
                BranotroDetailActivity.updateJumpBean(
                    BranotroDetailActivity.EwJumpBean("4", params.isActiveJump())
                )
            } catch (e: Exception) {
                LogUtils.error(TAG, "jump$e")
            }
        }
        chain.proceed()
    }

    companion object {
        private const val TAG = "EwJumpInterceptor"
    }
}
