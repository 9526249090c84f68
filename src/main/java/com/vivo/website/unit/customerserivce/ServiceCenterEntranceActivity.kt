/*
 * Opens the service center page the same way as the other entrance activities. Besides the
 * settings-origin parameters, it adds three utm_ parameters, then launches the link with a VIEW
 * intent and finishes without showing UI.
 */
package com.vivo.website.unit.customerserivce

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.NetUtil

class ServiceCenterEntranceActivity : BaseActivity() {
    companion object {
        private const val SERVICE_CENTER_URL = "website://com.vivo.website/app/servicecenter"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val authParams = HashMap<String, String>()
        authParams["target_tab"] = "2"
        authParams["mode"] = "2"
        authParams["utm_medium"] = "AfterSales"
        authParams["utm_source"] = "OS"
        authParams["utm_campaign"] = "ServiceCenter"
        authParams["from_package"] = "com.android.settings"
        authParams["from_module"] = "OSAfterSales"

        val targetUrl = Uri.parse(NetUtil.appendParams(SERVICE_CENTER_URL, authParams))
        val intent = Intent("android.intent.action.VIEW")
        intent.data = targetUrl
        startActivity(intent)
        // Finishing right after startActivity leaves only the service center page on the back
        // stack.
        this.finish()
    }
}
