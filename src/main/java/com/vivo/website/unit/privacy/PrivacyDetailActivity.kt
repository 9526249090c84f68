/*
 * Shows one privacy document chosen by the PRIVACY_TYPE extra. Types 1 and 2 load server content
 * into the embedded WebFragment, and type 4 shows the cookie statement as linked text with agree
 * and disagree buttons. onCreate resolves the type, attaches the fragment callback and then runs
 * initView, which branches on the type and reaches loadPrivacyContent, which needs mWebFragment.
 * Fragment callbacks drive the progress bar, and back presses walk the WebView history first. The
 * cookie choice is written through AppSettings, and disagreeing also sends the user back to the
 * main page.
 */
package com.vivo.website.unit.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.HostRegistry
import com.vivo.website.core.net.vivo.CommonParamsBuilder
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.AppVariant
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainActivityPrivacyDetailBinding
import com.vivo.website.unit.web.WebFragment
import app.features.AppSettings
import router.ComponentRouter
import scrollbar.ScrollBarHelper

/**
 * Shows the privacy terms, the additional maintenance privacy terms or the cookie statement,
 * chosen by the "PRIVACY_TYPE" extra (1, 2 or 4).
 */
class PrivacyDetailActivity : BaseActivity() {
    private lateinit var mBinding: MainActivityPrivacyDetailBinding
    /**
     * -1 means no type. For values other than 1, 2 and 4, initView sets neither a title nor any
     * content.
     */
    private var privacyType = -1
    private lateinit var mWebFragment: WebFragment

    private val webFragmentListener = object : WebFragment.ContainerCallback() {
        override fun onProgressChanged(progress: Int) {
            // Checks the new value, so the bar is hidden as soon as a load reports 100.
            if (progress == 100) {
                mBinding.progressBar.setVisibility(View.GONE)
            } else {
                mBinding.progressBar.setVisibility(View.VISIBLE)
                mBinding.progressBar.setProgress(progress)
            }
        }

        override fun onReceiverdError(url: String?) {
            // Forcing the bar to 100 shows the load as finished.
            mBinding.progressBar.setProgress(100)
        }

        // Divider changes from the fragment are ignored on this screen.
        override fun onDividerVisibilityChanged(visible: Boolean) {}
    }

    companion object launcher {
        @JvmStatic
        fun start(sourceContext: Context, type: Int) {
            val intent = Intent(sourceContext, PrivacyDetailActivity::class.java).apply {
                putExtra("PRIVACY_TYPE", type)
            }
            sourceContext.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MainActivityPrivacyDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtils.setDefaultStatusBar(this)
        // The router hands query values on as String extras, the hub puts an Int.
        privacyType = intent.getIntExtra("PRIVACY_TYPE", -1).takeIf { it != -1 }
            ?: intent.getStringExtra("PRIVACY_TYPE")?.toIntOrNull() ?: -1
        // Examples: an Int extra of 4 gives 4, a String "2" gives 2, and an absent or non-numeric
        // value gives -1. The callback is attached before initView because types 1 and 2 reload
        // the fragment there.
        attachWebFragment()
        initView()
    }

    private fun attachWebFragment() {
        try {
            val fragmentManager: FragmentManager = getSupportFragmentManager()
            // The cast throws if the fragment is missing or has another type, and the catch below
            // only prints the exception.
            mWebFragment = fragmentManager.findFragmentById(R.id.web_fragment) as WebFragment
            mWebFragment.setContainerCallback(webFragmentListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        WindowInsetsUtils.applyStatusBarPaddingTop(mBinding.rootLayout)

        ScrollBarHelper.attach(this, mBinding.scrollView, true)

        mBinding.apply {
            titleView.setBackButtonOnClickListener {
                onBackPressed()
            }
            titleView.refreshDividerVisibility()
            // Agreeing shows the disagree button and saves status true, but only for type 4.
            agreeButton.setOnClickListener { toggleContentVisibility(true)
            reportCookieChoice(true) }
            // Passes false as the main page's "exit" extra, whereas the deregister dialog passes
            // true.
            disagreeButton.setOnClickListener { returnToMain(false) }
        }
        when (privacyType) {
            1 -> {
                mBinding.apply {
                    titleView.setTitleText(R.string.main_privacy_terms)
                    tipsText.visibility = View.GONE
                    buttonLayout.visibility = View.GONE
                }
                loadPrivacyContent(privacyType)
            }
            2 -> {
                mBinding.apply {
                    titleView.setTitleText(R.string.main_branotro_card_additional_privacy)
                    tipsText.visibility = View.GONE
                    buttonLayout.visibility = View.GONE
                }
                loadPrivacyContent(privacyType)
            }
            4 -> {
                mBinding.apply {
                    titleView.setTitleText(R.string.activity_setting_about_cookie_term)
                    // One value picks both the tip text and which button is shown.
                    val agreeStatus = AppSettings.isStatementCookiePrivacyStatus()
                    if (agreeStatus) {
                        tipsText.setText(R.string.main_activity_setting_you_have_agree_content)
                    } else {
                        tipsText.setText(
                            StringUtils.getFormattedString(
                                resources,
                                R.string.activity_setting_better_cookie,
                                StringUtils.getTieredString(
                                    this@PrivacyDetailActivity,
                                    R.string.website_app_name,
                                    R.string.website_app_name_iqoo,
                                    R.string.website_app_name_jovi,
                                ),
                            ),
                        )
                    }
                    showCookieStatement(contentText)
                    toggleContentVisibility(agreeStatus)
                }
            }
        }
    }

    /**
     * Exactly one of the two buttons is visible: after agreeing, only disagree shows, and
     * otherwise only agree shows.
     */
    private fun toggleContentVisibility(agreed: Boolean) {
        if (agreed) {
            mBinding.agreeButton.visibility = View.GONE
            mBinding.disagreeButton.visibility = View.VISIBLE
        } else {
            mBinding.agreeButton.visibility = View.VISIBLE
            mBinding.disagreeButton.visibility = View.GONE
        }
    }

    private fun reportCookieChoice(agreed: Boolean) {
        // Other types never write, and for types 1 and 2 the button row is hidden anyway.
        if (privacyType == 4) {
            AppSettings.saveStatementCookiePrivacyStatus(
                agreed,
                AppSettings.getStatementCookiePrivacyStatusVer(),
                "fromDetail",
            )
        }
    }

    private fun returnToMain(status: Boolean) {
        // Resets the buttons and saves status false before opening the main page on tab 2 and
        // finishing.
        toggleContentVisibility(false)
        reportCookieChoice(false)
        val componentClass: Class<*> = ComponentRouter.getComponentClass("/app/mainpage")
        val intent = Intent(this, componentClass).apply {
            putExtra("target_tab", 2)
            putExtra("exit", status)
        }
        startActivity(intent)
        finish()
    }

    private fun showCookieStatement(textView: TextView) {
        // This is the reverse of loadPrivacyContent: the text scroll view is shown and the web
        // frame is hidden.
        mBinding.scrollView.apply {
            visibility = View.VISIBLE
        }
        mBinding.webFrameLayout.apply {
            visibility = View.GONE
        }
        val tips = getText(R.string.main_cookie_usage_statement)
        val url = if (AppVariant.isJoviApp()) {
            HostRegistry.PartnerCookiePolicyUrl().getUrl()
        } else {
            HostRegistry.MainCookiePolicyUrl().getUrl()
        }
        // When the statement text is empty, no link is set and the view keeps its layout text.
        if (tips != null && tips.length != 0) {
            StringUtils.setLinkedText(tips, this, textView, url, R.attr.colorPrimary)
        }
    }

    private fun loadPrivacyContent(type: Int) {
        mBinding.scrollView.apply {
            visibility = View.GONE
        }
        mBinding.webFrameLayout.apply {
            visibility = View.VISIBLE
        }
        val url = HostConfig.buildUrlFromHost("/api/privacy/query/latestContent")
        // The address is the latest-content endpoint, with the parameters added by buildUrl.
        mWebFragment.setUrlAndReload(buildUrl(url, type))
    }

    /**
     * Appends the common request parameters and, for types 1 and 2, the privacyType parameter.
     */
    private fun buildUrl(url: String, type: Int): String {
        // The map starts empty, so addCommonParams supplies the only parameters apart from
        // privacyType.
        val params: MutableMap<String, String> = HashMap()
        val newParams = CommonParamsBuilder.addCommonParams(HashMap(params))
        val builder: Uri.Builder = Uri.parse(url).buildUpon()
        for (key in newParams.keys) {
            builder.appendQueryParameter(key, newParams[key])
        }
        // The query value is one less than the screen type: type 1 sends privacyType=0 and type 2
        // sends privacyType=1.
        when (type) {
            1 -> {
                builder.appendQueryParameter("privacyType", "0")
            }
            2 -> {
                builder.appendQueryParameter("privacyType", "1")
            }
        }
        return builder.build().toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Forwarded so the fragment's WebView receives results of activities it started.
        mWebFragment.onActivityResultWebView(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // Back first steps through the WebView history and only leaves the screen when there is
        // none left.
        if (mWebFragment.canWebViewGoBack()) {
            mWebFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }
}
