/*
 * Shows a debug screen with a text of device, build and request parameters, plus buttons that open
 * the hot-question and self-detect screens. A lifecycle coroutine builds the text and pushes it
 * through a LiveData that the text view observes, so the view starts empty and fills in once the
 * text is ready.
 */
package com.vivo.website

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.torviria.core.utils.FontSizeUtils
import com.vivo.website.core.net.HostConfig
import com.vivo.website.core.net.vivo.CommonParamsBuilder
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.AppIconUtils
import com.vivo.website.core.utils.DevicePerformanceManager
import com.vivo.website.core.utils.MemInfoManager
import com.vivo.website.core.utils.ResourcesUtils
import com.vivo.website.core.utils.ScreenUtil
import com.vivo.website.core.utils.SystemInfoUtils
import com.vivo.website.faq.unit.question.hot.HotQuestionActivity
import com.vivo.website.alsavex.ui.SelfDetectActivity

class InfoActivity : BaseActivity() {

    /**
     * Carries the finished info text from the coroutine to the observer, and holds null until the
     * coroutine assigns it.
     */
    private val textLiveData = MutableLiveData<String>()
    /**
     * Names the activity inside lambdas, since in the launchWhenCreated block this would be the
     * coroutine scope instead.
     */
    private val self = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scrollView = ScrollView(this)
        // The padding is in raw pixels and is not scaled for screen density.
        scrollView.setPadding(0, 150, 0, 150)
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.VERTICAL
        val textView = TextView(this)
        textLiveData.observe(this) {
            // Reads the current value instead of the lambda argument, and both hold the same
            // string here.
            textView.text = textLiveData.value
        }
        linearLayout.addView(textView)
        val faq = Button(this)
        faq.text = "faq"
        faq.setOnClickListener {
            val start = Intent(self, HotQuestionActivity::class.java)
            self.startActivity(start)
        }
        linearLayout.addView(faq)
        val selfdetect = Button(this)
        selfdetect.text = "selfdetect"
        selfdetect.setOnClickListener {
            val start = Intent(self, SelfDetectActivity::class.java)
            self.startActivity(start)
        }
        linearLayout.addView(selfdetect)
        scrollView.addView(linearLayout)
        setContentView(scrollView)
        // Runs in the lifecycle's main-thread scope once the activity is at least CREATED and is
        // cancelled when the activity is destroyed, so the LiveData value can be set directly.
        lifecycleScope.launchWhenCreated {
            val sb = StringBuffer()
            val baseActivity = self
            // Cuts the common parameters' string form at every comma and puts each piece on its
            // own line; for example, x,y becomes a newline, x, a newline, y.
            CommonParamsBuilder.addCommonParams(null).toString().split(",").forEach {
                sb.append("\n").append(it)
            }
            sb.append("\n")
                .append("flavor = gdpr")
                .append("\n")
                .append("Version = 5.0.1.0")
                .append("\n")
                .append("VersionCode = 50010")
                .append("\n")
                .append("gitSha = 850823803")
                .append("\n")
                .append("host = ${HostConfig.getHost()}")
                .append("\n")
                .append("DevicePerformance = ${DevicePerformanceManager.getInstance().performanceLevel}")
                .append("\n")
                .append("DeviceMem = ${MemInfoManager.getInstance().totalMemory}")
                .append("\n")
                .append("isInCTSTest = ${SystemInfoUtils.isCtsTest()}")
                .append("\n")
                .append("isInFactoryTest = ${SystemInfoUtils.isFactoryTest()}")
                .append("\n")
                .append("is64BitSystem = ${SystemInfoUtils.isArm64()}")
                .append("\n")
                .append("realScreenSize = ${ScreenUtil.getScreenResolution(baseActivity)}")
                .append("\n")
                .append("curFontLevel = ${FontSizeUtils.getFontLevel(baseActivity)}")
                .append("\n")
                .append("fontScale = ${ResourcesUtils.getFontScale(baseActivity)}")
                .append("\n")
                .append("sysFontLevel = ${FontSizeUtils.getSysLevel().contentToString()}")
                .append("\n")
                .append("displayScale = ${ResourcesUtils.getDisplayScale(baseActivity)}")
                .append("\n")
                .append("isSupportAppIconUpdate =  ${AppIconUtils.isSupportIconReplace()}")
            // Uses a main-thread setValue, and the observer receives the text once the activity is
            // at least started.
            textLiveData.value = sb.toString()
        }
    }
}
