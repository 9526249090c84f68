/*
 * Opens the manual home page as soon as it is created. It appends parameters that name the
 * settings app and the manual module as the source, launches the link with a VIEW intent and
 * finishes without drawing any UI.
 */
package com.vivo.website.unit.customerserivce

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.NetUtil

class ManualEntranceActivity : BaseActivity() {
    companion object {
        private const val MANUAL_ENTRANCE_URL = "website://com.vivo.website/module_manual/manual_home"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val authParams = HashMap<String, String>()
        authParams["target_tab"] = "2"
        authParams["mode"] = "2"
        authParams["from_package"] = "com.android.settings"
        authParams["from_module"] = "manual"

        val targetUrl = Uri.parse(NetUtil.appendParams(MANUAL_ENTRANCE_URL, authParams))
        val intent = Intent("android.intent.action.VIEW")
        intent.data = targetUrl
        startActivity(intent)
        // Finished straight after the launch, so the user never lands back on an empty screen from
        // the manual page.
        this.finish()
    }
}
