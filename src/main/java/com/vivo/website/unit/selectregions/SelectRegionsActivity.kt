/*
 * Lets the user pick a region from a server-supplied list. On confirm, it stores the region and
 * restarts the app through the splash screen. onCreate wires the views, starts collecting
 * SelectRegionsViewModel's state, then asks it for regions. Each state maps to a load-state code
 * on statusView, and Success hands the list to SelectRegionsAdapter after marking the item that
 * matches currentRegionCode. Row taps arrive through onRegionSelected, which only changes the
 * pending code and refreshes the two affected rows; nothing is saved until the confirm button runs
 * switchRegion.
 */
package com.vivo.website.unit.selectregions

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.abe.AppPrefs
import app.helper.gone
import app.helper.visible
import app.ui.color.ScrollListenerAdapter
import app.userlevel.UserModelManager
import account.AccountManager
import analytics.ReportFacade
import com.torviria.core.utils.w_2
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager
import com.vivo.website.core.utils.manager.LocaleManager
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy
import com.vivo.website.core.widget.LoadStateController
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainSelectRegionsActivityBinding
import com.vivo.website.unit.selectregions.SelectRegionsBean.SelectRegionsItemBean
import com.vivo.website.unit.selectregions.SelectRegionsViewBinder.RegionSelectListener
import com.vivo.website.unit.selectregions.SelectRegionsViewModel.UiState
import com.vivo.website.unit.splash.SplashActivity
import scroll.ScrollDividerHelper
import scroll.ScrollListener

class SelectRegionsActivity : BaseActivity(), RegionSelectListener {

    companion object {
        private const val TAG = "SelectRegionsActivity"
    }

    private lateinit var binding: MainSelectRegionsActivityBinding
    private lateinit var adapter: SelectRegionsAdapter
    /**
     * This is the same list object as the loaded bean's regions. updateRegionSelection changes its
     * items in place, and the adapter holds the same item objects.
     */
    private var regionList: ArrayList<SelectRegionsItemBean>? = null
    private val statusView: LoadStateController = LoadStateController()
    private val viewModel: SelectRegionsViewModel by viewModels()
    /**
     * Holds the pending selection. It starts as the app's current region and differs from
     * LocaleManager only after a row tap; switchRegion compares the two.
     */
    private var currentRegionCode: String = LocaleManager.getInstance().getRegion()
    /**
     * Index of the row marked selected. It stays -1 while currentRegionCode matches no row, which
     * sends the adapter down its full-replacement path.
     */
    private var currentRegionPosition = -1
    private val scrollHelper = ScrollDividerHelper()

    /**
     * Shows the title divider whenever the scroll helper reports a non-zero alpha; the vertical
     * offset callback is ignored.
     */
    private val titleDividerListener: ScrollListener = object : ScrollListener {
        override fun onDividerProgress(alpha: Float) {
            binding.titleView.setTitleDividerVisibility(!(alpha == 0f))
        }

        override fun onScrollProgress(offsetY: Float) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultStatusBar(this)
        binding = MainSelectRegionsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run before observeUiState, because a Success state uses the lateinit
        // adapter that initView creates. Regions are requested last, after the collector has been
        // launched.
        initToolbar()
        initView()
        observeUiState()
        viewModel.requestRegions()
    }

    private fun hideConfirmAndDivider() {
        binding.confirm.gone()
        binding.divider.divider.gone()
    }

    private fun initToolbar() {
        binding.titleView.apply {
            setTitleText(R.string.main_select_region)
            setBackButtonOnClickListener { finish() }
            refreshDividerVisibility()
        }
    }

    private fun observeUiState() {
        // Collection is bound to lifecycleScope, so it ends with the activity. Each emission
        // re-renders from the flow's current value.
        lifecycleScope.launchWhenCreated {
            viewModel.state.collect {
                refreshView(viewModel.state.value)
            }
        }
    }

    /**
     * Idle leaves the screen unchanged. Loading, NoNetwork and Empty hide the confirm button and
     * its divider, so nothing can be confirmed without a list.
     */
    private fun refreshView(uiState: UiState) {
        LogUtils.info(TAG, "refreshView, uiState=$uiState")
        when (uiState) {
            is UiState.Idle -> {

            }
            is UiState.Loading -> {
                statusView.updateLoadState(1)
                hideConfirmAndDivider()
            }
            is UiState.NoNetwork -> {
                statusView.updateLoadState(4)
                hideConfirmAndDivider()
            }
            is UiState.Empty -> {
                statusView.updateLoadState(2)
                hideConfirmAndDivider()
            }
            is UiState.Success -> {
                statusView.updateLoadState(17)
                // A null bean, data or region list leaves regionList null. updateData then returns
                // without touching the rows, while the confirm button is still shown below.
                regionList = uiState.bean?.mData?.mSelectRegionsBeans
                // Selection flags are recomputed before the hand-over, so after a reload the row
                // matching the pending code is marked.
                adapter.updateData(updateRegionSelection())
                binding.confirm.visible()
                binding.divider.divider.visible()
            }
        }
    }

    private fun initView() {
        binding.apply {
            WindowInsetsUtils.applyStatusBarPaddingTop(container)
            // The lambda re-issues the region request; statusView decides when to call it.
            statusView.bind(defaultLayout, scrollLayout) { viewModel.requestRegions() }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@SelectRegionsActivity)
                this@SelectRegionsActivity.adapter = SelectRegionsAdapter(this, this@SelectRegionsActivity)
                setAdapter(this@SelectRegionsActivity.adapter)
                overScrollMode = View.OVER_SCROLL_NEVER
                // No item animator is attached, so row updates are not animated.
                itemAnimator = null
                // The scroll-driven title divider is wired only when w_2.i returns true for this
                // activity. Otherwise the divider keeps what refreshDividerVisibility set.
                if (w_2.i(this@SelectRegionsActivity)) {
                    // The same pixel offset is passed as both offset arguments in the helper calls
                    // below.
                    val offset = resources.getDimensionPixelOffset(R.dimen.qb_px_10)
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            scrollHelper.onScrolled(
                                binding.recyclerView,
                                offset,
                                offset,
                                binding.titleView,
                                null,
                                titleDividerListener
                            )
                        }
                    })
                    // Nested scrolling of scrollLayout goes through the same helper and listener,
                    // so both scroll sources drive one divider.
                    binding.scrollLayout.setNestedListener(object : ScrollListenerAdapter() {
                        override fun onNestedScroll(offsetY: Float) {
                            scrollHelper.onNestedScroll(
                                binding.recyclerView,
                                offset,
                                offset,
                                binding.titleView,
                                null,
                                offsetY,
                                titleDividerListener
                            )
                        }
                    })
                }
            }
            confirm.setOnClickListener {
                // The event is reported with an empty parameter map before switching, even when
                // the region is unchanged.
                ReportFacade.reportWithCount(
                    "053|001|01|009",
                    ReportFacade.sdkBuild,
                    HashMap<String, String>()
                )
                switchRegion()
            }
        }
    }

    /**
     * Applies the pending region. For example, old TW to new IN triggers the model strategy change
     * and, on a non-overseas device, account removal. Old US to new TW triggers only the strategy
     * change.
     */
    private fun switchRegion() {
        val oldRegionCode = LocaleManager.getInstance().getRegion()
        LogUtils.info(TAG, "switchRegion, oldRegionCode=$oldRegionCode")
        LogUtils.info(TAG, "switchRegion, mCurrentRegionCode=$currentRegionCode")
        // There is nothing to apply when the pending code equals the stored region, so the screen
        // just closes.
        if (oldRegionCode == currentRegionCode) {
            finish()
            return
        }
        // Switching into or out of IN/TW requires the user model to be reactivated
        if (oldRegionCode == "IN" || oldRegionCode == "TW"
            || currentRegionCode == "IN" || currentRegionCode == "TW"
        ) {
            LogUtils.info(TAG, "switchRegion, need reactivate")
            ModelStrategy.DISABLED.let { UserModelManager.setStrategy(it) }
        }
        LogUtils.info(TAG, "switchRegion, restart")
        // Both preferences are written before handleRegionChangeAndRestart, which is the final
        // step.
        AppPrefs.setSelectCountryCode(currentRegionCode)
        AppPrefs.setCountryTips(false)
        // The account is removed only for moves into or out of IN, and only when
        // DeviceTypeInfoManager does not report an overseas device.
        if ("IN" == oldRegionCode || currentRegionCode == "IN") {
            if (!DeviceTypeInfoManager.getInstance().isOverseas()) {
                AccountManager.getInstance().removeAccount()
            }
        }
        LocaleManager.handleRegionChangeAndRestart(this, SplashActivity::class.java)
    }

    /**
     * Walks regionList, writes each item's index into mPosition, and sets mIsSelected only where
     * mAreaCode equals currentRegionCode. currentRegionPosition takes the last match and is left
     * unchanged when nothing matches. Returns the same list, or null.
     */
    private fun updateRegionSelection(): List<SelectRegionsItemBean>? {
        LogUtils.info(TAG, "updateData, mCurrentRegionCode=$currentRegionCode")
        LogUtils.info(TAG, "updateData, mCurrentRegionPos=$currentRegionPosition")
        regionList?.forEachIndexed { index, regionItem ->
            regionItem.mPosition = index
            if (regionItem.mAreaCode == currentRegionCode) {
                regionItem.mIsSelected = true
                currentRegionPosition = index
                LogUtils.info(TAG, "updateData, mCurrentRegionPos1=$index")
            } else {
                regionItem.mIsSelected = false
            }
        }
        return regionList
    }

    override fun onRegionSelected(regionsItemBean: SelectRegionsItemBean) {
        val regionItemCode = regionsItemBean.mAreaCode
        val regionItemPosition = regionsItemBean.mPosition
        // Captured before updateRegionSelection overwrites currentRegionPosition. For example,
        // with the selection at 2, a tap on 5 gives old 2 and new 5.
        val oldRegionPosition = currentRegionPosition
        LogUtils.info(TAG, "onRegionItemClick, regionItemName=${regionsItemBean.mDisplayName}")
        LogUtils.info(TAG, "onRegionItemClick, regionItemCode=$regionItemCode")
        LogUtils.info(TAG, "onRegionItemClick, regionItemPosition=$regionItemPosition")
        LogUtils.info(TAG, "onRegionItemClick, mCurrentRegionCode=$currentRegionCode")
        LogUtils.info(TAG, "onRegionItemClick, mCurrentRegionPos=$currentRegionPosition")
        // Tapping the region that is already selected changes nothing.
        if (currentRegionCode != regionItemCode) {
            currentRegionCode = regionItemCode
            adapter.updateRegionItems(
                updateRegionSelection(), oldRegionPosition, regionItemPosition
            )
        }
    }

}
