/*
 * Forwards a settings-suggestion tap into the app: it builds the branotro deep link with fixed
 * query parameters via NetUtil.appendParams, fires it as an ACTION_VIEW intent and finishes at
 * once.
 */
package com.vivo.website.unit.support.branotro.settingsuggest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.NetUtil
import java.util.HashMap

class EwSettingSuggestionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = HashMap<String, String>()
        params["target_tab"] = "2"
        params["mode"] = "2"
        params["from_package"] = "com.android.settings"
        params["from_module"] = "settings_suggestion_website_branotro"
        params["toBranotroOrigin"] = "6"
        // These query parameters mark the branotro launch as coming from the settings suggestion.
        val uri = NetUtil.appendParams("website://com.vivo.website/app/branotro", params)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uri)
        // Whichever activity resolves the deep link handles it, and finishing here means this
        // activity never stays on screen.
        startActivity(intent)
        finish()
    }
}
