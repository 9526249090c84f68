/*
 * Chain step that decides whether to launch account login around card activation, with AppSettings
 * choosing the mode. In login-first mode it launches login only for a supported, logged-out,
 * unregistered account and otherwise proceeds. In activate-first mode it may launch login or
 * reload a BranotroDetailActivity, and then it always proceeds. When login-first mode launches
 * login, the chain is neither proceeded nor interrupted here.
 */
package com.vivo.website.unit.support.branotro.chain

import account.AccountManager
import android.app.Activity
import app.branotro.BranotroManager
import app.features.AppSettings
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.unit.support.branotro.detail.BranotroDetailActivity
import interceptor.Interceptor

/**
 * isEwActivated is fixed at construction, while the login-first path reads
 * BranotroManager.isRegistered() at call time.
 */
class JumpLoginInterceptor(
    private val activity: Activity?,
    private val isEwActivated: Boolean,
    private val isJumpLoginAfterActivate: Boolean
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain) {
        if (AppSettings.isNeedLoginBeforeActivateEwCard()) { // 先登录后激活
            LogUtils.info(TAG, "need login")
            jumpLoginIfNotActivated(chain)
        } else {
            // In activate-first mode the login decision does not block the chain: proceed follows
            // in every case.
            if (isJumpLoginAfterActivate) {
                LogUtils.info(TAG, "isJumpLoginAfterActivate")
                // 有登录就直接查询一次
                jumpToLoginAfterActivate()
            }
            LogUtils.info(TAG, "proceed")
            chain.proceed()
        }
    }

    /**
     * 先激活后登录拉起登录，已经激活的不做激活操作
     */
    private fun jumpToLoginAfterActivate() {
        if (AccountManager.getInstance().isSupportAccount() &&
            !AccountManager.getInstance().isLoggedIn()
        ) {
            LogUtils.info(TAG, "has account && no login, isEwActivated=$isEwActivated")
            // 未登录拉起登录
            if (isEwActivated && activity is BranotroDetailActivity) {
                activity.requestData()
                return
            }
            // With a null activity, no login is launched.
            activity?.let {
                AccountManager.getInstance().login(
                    activity.packageName,
                    "website_support_login",
                    "1",
                    activity
                )
            }
        } else {
            LogUtils.info(TAG, "no account || login")
            // 不拉起登录
            if (activity is BranotroDetailActivity) {
                activity.requestData()
            }
        }
    }

    /**
     * 先登录后激活，已经激活的不拉起登录
     */
    private fun jumpLoginIfNotActivated(chain: Interceptor.Chain) {
        if (AccountManager.getInstance().isSupportAccount() &&
            !AccountManager.getInstance().isLoggedIn() &&
            !BranotroManager.isRegistered()
        ) {
            LogUtils.info(TAG, "has account && no login && no activate")
            // 未登录未激活拉起登录
            activity?.let {
                AccountManager.getInstance().login(
                    activity.packageName,
                    "website_support_login",
                    "1",
                    activity
                )
            }
        } else {
            LogUtils.info(TAG, "no account || no login || activate")
            // The chain proceeds when any of the three conditions fails, e.g. a logged-in user or
            // an already registered card.
            chain.proceed()
        }
    }

    companion object {
        private const val TAG = "JumpLoginInterceptor"
    }
}
