/*
 * Acts as a pass-through screen that opens the warranty policy page in WebActivity and then closes
 * itself. onCreate calls preJumpToWarrantyPolicy, which reads the configured URL from AppSettings.
 * A non-empty URL goes straight to jumpToWarrantyPolicy. Otherwise an empty URL is sent with a
 * WaitConfigRequest callback, which runs ConfigTask.loadConfig and then gives WebActivity either
 * the newly configured URL or the variant-specific default from getWarrantyTermsUrl.
 */
package com.vivo.website.unit.support.branotro.policy

import android.content.Intent
import android.os.Bundle
import app.features.AppSettings
import app.host.ChannelUtils
import app.host.IqooHost
import app.host.TrackerUtils
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.AppVariant
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.task.ConfigTask
import com.vivo.website.unit.web.WebActivity
import com.vivo.website.utils.WaitConfigRequest

class WarrantyPolicyActivity : BaseActivity() {
    /**
     * Builds the WebActivity intent and attaches the WaitConfigRequest extra only when
     * isNeedWaitConfigRequest is true, so WebActivity gets a way to obtain the real URL after
     * starting with the one passed in.
     */
    private fun jumpToWarrantyPolicy(
        configUrl: String?,
        isNeedWaitConfigRequest: Boolean
    ) {
        LogUtils.info(TAG, "jumpToWarrantyPolicy")

        val intent = Intent(this, WebActivity::class.java).apply {
            putExtra("url", configUrl) // configUrl可能是空
            if (isNeedWaitConfigRequest) {
                putExtra("isNeedWaitConfigRequest", object : WaitConfigRequest() {
                    override fun waitConfigRequest(refresh: (String) -> Unit) {
                        // AppSettings is read again only inside the load callback, after the
                        // config has been fetched, so a URL delivered by this load is picked up.
                        ConfigTask().loadConfig {
                            val warrantyPolicyUrl = AppSettings.getWarrantyPolicyUrl()
                            val defaultWarrantyPolicyUrl = getWarrantyTermsUrl()

                            if (!warrantyPolicyUrl.isNullOrEmpty()) {
                                LogUtils.info(TAG, "jumpToWarrantyPolicy waitConfigRequest configUrl is not empty")
                                refresh.invoke(warrantyPolicyUrl) // 配置拉取后如果有url，刷新
                            } else {
                                LogUtils.info(TAG, "jumpToWarrantyPolicy waitConfigRequest configUrl is empty")
                                refresh.invoke(defaultWarrantyPolicyUrl) // 配置拉取后如果没有url，使用默认url刷新
                            }
                        }
                    }
                })
            }
        }

        startActivity(intent)
        // Finishing right after startActivity keeps this screen out of the back stack, so Back
        // from the web page does not land on an empty activity.
        finish()
    }

    private fun preJumpToWarrantyPolicy() {
        LogUtils.info(TAG, "preJumpToWarrantyPolicy")
        val warrantyPolicyUrl = AppSettings.getWarrantyPolicyUrl()
        if (!warrantyPolicyUrl.isNullOrEmpty()) { // 如果有url, 直接跳转
            LogUtils.info(TAG, "preJumpToWarrantyPolicy configUrl is not empty")
            jumpToWarrantyPolicy(warrantyPolicyUrl, false)
        } else { // url为空时, 在获取配置后刷新
            LogUtils.info(TAG, "preJumpToWarrantyPolicy configUrl is empty")
            jumpToWarrantyPolicy("", true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.info(TAG, "onCreate")
        preJumpToWarrantyPolicy()
    }

    companion object {
        private const val TAG = "WarrantyPolicyActivity"

        /**
         * Branches are tested top to bottom and the first match picks both the host helper and the
         * path segment; an app matching none of the variant checks falls through to TrackerUtils
         * with the /en path.
         */
        fun getWarrantyTermsUrl(): String {
            return when {
                AppVariant.isVivoEshop() -> {
                    TrackerUtils().getBaseUrl() + "/in/index/warrantyTerms"
                }
                AppVariant.isIqooOverseas() -> {
                    IqooHost().getBaseUrl() + "/in/index/warrantyTerms"
                }
                AppVariant.isGdprApp() -> {
                    TrackerUtils().getBaseUrl() + "/eu/index/warrantyTerms"
                }
                AppVariant.isIqooNotOverseas() -> {
                    IqooHost().getBaseUrl() + "/en/index/warrantyTerms"
                }
                AppVariant.isJoviApp() -> {
                    ChannelUtils().getBaseUrl() + "/br/index/warrantyTerms"
                }
                else -> {
                    TrackerUtils().getBaseUrl() + "/en/index/warrantyTerms"
                }
            }
        }
    }
}
