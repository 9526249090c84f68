/*
 * Cancel hook that turns off the held BranotroDetailActivity's awaiting-activation flag through
 * its static setter whenever cancel is called.
 */
package com.vivo.website.unit.support.branotro.detail

import com.vivo.website.unit.support.branotro.chain.ChainCancelable

class AwaitingCancelListenerF internal constructor(
    private val activity: BranotroDetailActivity,
) : ChainCancelable {
    override fun cancel() {
        BranotroDetailActivity.setAwaitingActivation(activity, false)
    }
}
