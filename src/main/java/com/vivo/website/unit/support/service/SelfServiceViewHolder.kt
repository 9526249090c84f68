/*
 * Shows one service section: a titled, rounded card holding a four-column grid of services. An
 * add-to-home-screen button appears only in the support self-service section, and only when the
 * shortcut feature is enabled. onInitView sets up the corners, grid manager, adapter and
 * accessibility delegate, while onBind refreshes the title, visibility, grid tag, services and
 * button state on every bind. Clicking the button reports the tap, then uses the busy flag to
 * ignore further taps while the pinned-shortcut check and the add request run on IO in the
 * lifecycle scope.
 */
package com.vivo.website.unit.support.service

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helper.ShortcutUtil
import app.view.corner.CornerUtil
import analytics.ReportFacade
import com.vivo.website.core.widget.AccessAbilityUtils
import com.vivo.website.core.widget.ClickEffectUtils
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.core.widget.recyclerview.BaseKotlinViewBinder
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainViewSupportSelfServiceBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @param itemBinding 绑定
 * @param lifecycleScope 协程 作用周期
 */
class SelfServiceViewHolder(
    itemBinding: MainViewSupportSelfServiceBinding,
    private val lifecycleScope: LifecycleCoroutineScope,
) : BaseKotlinViewBinder<SelfServiceList, MainViewSupportSelfServiceBinding>(itemBinding) {

    /**
     * 是否正在添加快捷方式
     */
    private var busy = false

    /**
     * 当前展示的tab
     */
    var title = -1
        /**
         * Holds the string resource id of the bound section, -1 before the first bind; other
         * classes can read it but only onBind sets it.
         */
        private set

    // 服务列表
    private val adapter: SelfServiceAdapter

    init {
        // One adapter per holder, tied to the grid's RecyclerView; each bind replaces its data
        // through setServices.
        adapter = SelfServiceAdapter(binding.recycleView)
    }

    /**
     * 为 GridLayoutManager 列表提供 CollectionInfo
     * 仅一行且数据数小于每行格子数时，列数取数据数
     */
    class GridAccessibilityDelegate : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The cast relies on this delegate being set on a RecyclerView, as onInitView does.
            val recyclerView = host as RecyclerView
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            val span = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 0
            // Ceiling division: with span 4, 6 items give 2 rows and 4 columns, while 3 items give
            // 1 row, and because 3 < 4 the column count is reported as 3.
            val rows = (itemCount + span - 1) / span
            info.collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(
                rows, if (rows == 1 && itemCount < span) itemCount else span, false,
                AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE
            )
        }
    }

    override fun onBind(data: SelfServiceList) {
        title = data.title
        // 服务列表为空则隐藏
        if (data.list.isEmpty()) {
            // An empty section is hidden entirely rather than shown as an empty card.
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
        }
        // tab标签
        binding.allServiceTitle.setText(data.title)
        // isAccessibilityHeading exists only from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 28) {
            binding.allServiceTitle.isAccessibilityHeading = true
        }
        // Each bind sets the grid's tag to the section title resource id.
        binding.recycleView.tag = data.title
        // 将 添加到桌面 样式仅在 支持服务 显示
        if (!ShortcutUtil.isShortcutFeatureEnabled() || data.title != R.string.main_support_self_service_title) {
            binding.addShortcut.visibility = View.GONE
        } else {
            binding.addShortcut.visibility = View.VISIBLE
        }
        // The click effect is cleared and the listener is set again on every bind, because holders
        // are reused.
        ClickEffectUtils.clearClickEffect(binding.addShortcut)
        binding.addShortcut.setOnClickListener { onAddShortcutClick(it) }
        // 输入内容
        adapter.setServices(data.list)
        // The button's current text is passed to the accessibility helper so it is announced as a
        // custom button.
        binding.addShortcut.let { addShortcut ->
            AccessAbilityUtils.initAccessibilityForCustomButton(
                addShortcut,
                addShortcut.text
            )
        }
    }

    override fun onInitView(binding: MainViewSupportSelfServiceBinding) {
        super.onInitView(binding)
        CornerUtil.applyCornerToView(hostContext, binding.recycleView, R.dimen.qb_px_12)
        // The four spans here are what GridAccessibilityDelegate reads to report columns.
        binding.recycleView.layoutManager = GridLayoutManager(hostContext, 4)
        binding.recycleView.adapter = adapter
        binding.recycleView.accessibilityDelegate = GridAccessibilityDelegate()
    }

    /**
     * 添加到桌面点击事件
     */
    private fun onAddShortcutClick(view: View) {
        // The click is reported before the busy check, so ignored repeat taps are counted too.
        ReportFacade.reportWithCount("008|031|01|009", ReportFacade.REPORT_TYPE_CLICK, HashMap())
        if (busy) {
            return
        }
        busy = true
        // The pinned-state check and the add request run on the IO dispatcher, off the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            if (ShortcutUtil.isShortcutPinned()) {
                //判断图标是否已被添加
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastHelper.showResToast(
                        hostContext,
                        R.string.main_shortcut_existence_prompt
                    )
                    ReportFacade.reportWithCount("008|034|02|009", ReportFacade.REPORT_TYPE_EXPOSURE, HashMap())
                    busy = false
                }
            } else {
                //直接请求桌面图标
                ShortcutUtil.addHomeShortcut()
                // After the add request, busy is cleared so the button accepts taps again.
                busy = false
            }
        }
    }
}
