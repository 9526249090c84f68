/*
 * Builds and requests a pinned launcher shortcut that deep-links to the main page at target_tab=2,
 * and checks whether such a shortcut is already pinned. addHomeShortcut picks the label and icon
 * by app variant and hands the intent to createShortcut, which asks ShortcutManager to pin it when
 * UrlEncoder.isShortcutSupported allows. isShortcutPinned recognizes the shortcut by ACTION_VIEW
 * plus the package name stored under the query_shortcut_key extra, so both sides must keep that
 * extra in step.
 */
package app.helper

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri

import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.AppVariant
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.UrlEncoder
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager
import com.vivo.website.module.main.R

import java.util.HashMap

/**
 * 桌面快捷
 */
object ShortcutUtil {
    /**
     * Read when ShortcutUtil is first accessed, so BaseApplication must already exist before any
     * call.
     */
    private val application: BaseApplication = BaseApplication.getInstance()

    private val packageName: String = application.packageName

    fun addHomeShortcut() {
        val jumpParams = HashMap<String, String>()
        // NetUtil.appendParams adds this pair to the deep link's query, which already carries
        // target_tab=2.
        jumpParams["jump_origin"] = "7"

        val jumpUrl = "website://com.vivo.website/app/mainpage?target_tab=2"
        val uri = NetUtil.appendParams(jumpUrl, jumpParams)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // isShortcutPinned looks for exactly this key and value; changing either makes shortcuts
        // pinned earlier go unrecognized.
        intent.putExtra("query_shortcut_key", packageName)
        intent.setPackage(packageName)
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in the task
        // instead of stacking a new one.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        // isIqooFamily is tested first, so an app matching both checks gets the iqoo label and
        // icon; only the icon has a separate GDPR case.
        val shortcutNameResId = when {
            AppVariant.isIqooFamily() -> R.string.shortcut_name_iqoo_support
            AppVariant.isJoviApp() -> R.string.shortcut_name_jovi_support
            else -> R.string.shortcut_name_vivo_support
        }
        val iconResId = when {
            AppVariant.isIqooFamily() -> R.mipmap.ic_launcher_iqoo_support
            AppVariant.isJoviApp() -> R.mipmap.ic_launcher_jovi_support
            AppVariant.isGdprApp() -> R.mipmap.ic_launcher_vivo_gdpr_support
            else -> R.mipmap.ic_launcher_vivo_support
        }
        createShortcut(
            shortcutNameResId = shortcutNameResId,
            iconResId = iconResId,
            intent = intent
        )
    }

    private fun createShortcut(
        shortcutNameResId: Int,
        iconResId: Int,
        intent: Intent
    ) {
        val context = application
        val shortcutName = context.getString(shortcutNameResId)
        // 支持时申请固定快捷方式
        if (UrlEncoder.isShortcutSupported()) {
            try {
                val shortcutManager =
                    context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager?
                if (shortcutManager != null) {
                    if (shortcutManager.isRequestPinShortcutSupported) {
                        // The shortcut id is the package name, so repeated requests use the same
                        // id; the null callback means success is not reported back.
                        shortcutManager.requestPinShortcut(
                            ShortcutInfo.Builder(context, packageName)
                                .setShortLabel(shortcutName)
                                .setLongLabel(shortcutName)
                                .setIcon(Icon.createWithResource(context, iconResId))
                                .setIntent(intent)
                                .build(), null
                        )
                    }
                } else {
                    LogUtils.error("ShortCutUtil", "Create shortcut failed")
                }
            } catch (e: Exception) {
                // Any failure while pinning is printed and otherwise ignored, so addHomeShortcut
                // gives no result either way.
                e.printStackTrace()
            }
        }
    }

    fun isShortcutPinned(): Boolean {
        if (UrlEncoder.isShortcutSupported()) {
            // Unlike createShortcut, a null service here throws through !!, and no try block
            // surrounds this lookup.
            val shortcutManager = application.getSystemService(
                ShortcutManager::class.java
            )!!
            // 不支持固定快捷方式时视为已添加
            return if (!shortcutManager.isRequestPinShortcutSupported) {
                true
            } else {
                val pinnedShortcuts = shortcutManager.pinnedShortcuts
                // The check matches only on action and extra, so any pinned shortcut whose intent
                // carries the package name under that key counts.
                if (pinnedShortcuts != null && pinnedShortcuts.isNotEmpty()) {
                    for (info in pinnedShortcuts) {
                        val intent = info.intent
                        if (intent != null) {
                            val action = intent.action
                            val query = intent.getStringExtra("query_shortcut_key")
                            if (Intent.ACTION_VIEW == action) {
                                if (packageName == query) {
                                    return true
                                }
                            }
                        }
                    }
                    false
                } else {
                    false
                }
            }
        }
        // Also returns false when shortcuts are unsupported, whereas a launcher that cannot pin
        // returns true above.
        return false
    }

    fun isShortcutFeatureEnabled(): Boolean {
        // Both conditions must hold: the device info reports overseas and shortcuts are supported.
        return DeviceTypeInfoManager.getInstance().isOverseas() &&
                UrlEncoder.isShortcutSupported()
    }
}
