/*
 * Acts as a pass-through screen. onCreate builds a deep link with fixed parameters that name the
 * settings app's card as the source, fires a VIEW intent and finishes at once, so this activity
 * never shows its own UI. getEntranceUrl chooses which of two in-app pages the link opens, and the
 * same parameter map is appended to either URL.
 */
package com.vivo.website.unit.customerserivce

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.branotro.BranotroManager
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.NetUtil

class EwEntranceActivity : BaseActivity() {
    companion object {
        private const val EW_ENTRANCE_URL = "website://com.vivo.website/app/branotro"
        private const val WARRANTY_POLICY_ENTRANCE_URL = "website://com.vivo.website/app/warranty_policy_activity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val authParams = HashMap<String, String>()
        authParams["target_tab"] = "2"
        authParams["mode"] = "2"
        authParams["from_package"] = "com.android.settings"
        authParams["from_module"] = "branotroCard"
        authParams["toBranotroOrigin"] = "3"
        // The URL is chosen after the map is filled, but the order does not matter: both targets
        // receive identical parameters.
        val entranceUrl = getEntranceUrl()
        val targetUrl = Uri.parse(NetUtil.appendParams(entranceUrl, authParams))
        val intent = Intent("android.intent.action.VIEW")
        intent.data = targetUrl
        startActivity(intent)
        // Finishing right after startActivity keeps this blank activity off the back stack, so
        // Back from the target page does not return to an empty screen.
        this.finish()
    }

    /**
     * BranotroManager.needsBranotroEntry() picks the e-warranty page over the warranty policy
     * page. Both get the same parameters.
     */
    private fun getEntranceUrl(): String {
        return if (BranotroManager.needsBranotroEntry()) {
            EW_ENTRANCE_URL
        } else {
            WARRANTY_POLICY_ENTRANCE_URL
        }
    }
}
