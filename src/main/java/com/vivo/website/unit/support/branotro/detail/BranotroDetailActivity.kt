/*
 * Shows the e-warranty card header above a list of service-rights rows and policy tips, and
 * redraws the header from BranotroManager, AppSettings and the device info whenever it is told the
 * warranty changed. onCreate wires three event-bus listeners and two state-flow collectors, draws
 * the header from local state at once, then asks all three view models for fresh data. The list is
 * rebuilt from two separately held row groups, so a rights update and a tips update each replace
 * only their own part. A jump is handed over through the static jumpBean and is consumed once, on
 * create or on a new intent, and awaitingActivation keeps a second activation chain from starting
 * while one is pending. The companion's static helpers let code outside the class reach the
 * private refresh, policy model, tips update and pending flag.
 */
package com.vivo.website.unit.support.branotro.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.branotro.BranotroManager
import app.features.AppSettings
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.core.net.vivo.Responsekt
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.utils.DeeplinkUtils
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.manager.DeviceInfoManager
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainActivityBranotroDetailBinding
import com.vivo.website.module.main.databinding.MainViewHeaderBranotroDetailBinding
import com.vivo.website.unit.support.branotro.chain.BranotroActiveChain
import com.vivo.website.unit.support.branotro.completepersonalinfo.EwCompletePersonalInfoActivity
import com.vivo.website.unit.support.branotro.detail.mvvm.BranotroInfoViewModel
import com.vivo.website.unit.support.branotro.detail.mvvm.BranotroPolicyModel
import com.vivo.website.unit.support.branotro.detail.tips.BranotroTipsListBean
import com.vivo.website.unit.support.branotro.detail.tips.EwarrrantyDefaultTipsViewBinder
import com.vivo.website.unit.support.branotro.personalinfo.BranotroPersonalInfoActivity
import com.vivo.website.unit.support.interests.InterestsDialogHelper
import com.vivo.website.unit.support.interests.InterestsGetFrom
import com.vivo.website.unit.support.interests.InterestsGetViewModel
import com.vivo.website.unit.support.interests.InterestsItemBean
import com.vivo.website.unit.support.interests.InterestsItemViewBinder
import com.vivo.website.unit.support.interests.InterestsListBean
import com.vivo.website.unit.support.interests.InterestsListUtils
import com.vivo.website.unit.support.interests.InterestsListViewModel
import com.vivo.website.unit.support.interests.InterestsTipsViewBinder
import interceptor.Interceptor
import java.net.HttpURLConnection
import warranty.LicenseNumberProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * E-warranty detail page (route /app/branotro): the card with the device's warranty state, the
 * activate button that runs the activation chain, the personal-info entry, the service rights of
 * the warranty and the warranty policy tips, and the service-centre button.
 */
class BranotroDetailActivity : BaseActivity() {

    /**
     * Each view model is built on the first read of its property rather than at construction;
     * ViewModelLazy takes the store and factory from the two lambdas given here.
     */
    private val infoViewModel: BranotroInfoViewModel by ViewModelLazy(
        BranotroInfoViewModel::class, ViewModelStoreLambdaB(this), DefaultFactoryLambdaA(this)
    )
    private val policyModel: BranotroPolicyModel by ViewModelLazy(
        BranotroPolicyModel::class, ViewModelStoreLambdaD(this), DefaultFactoryLambdaC(this)
    )
    private val interestsListViewModel: InterestsListViewModel by ViewModelLazy(
        InterestsListViewModel::class, ViewModelStoreLambdaF(this), DefaultFactoryLambdaE(this)
    )
    private val interestsGetViewModel: InterestsGetViewModel by ViewModelLazy(
        InterestsGetViewModel::class, ViewModelStoreLambdaH(this), DefaultFactoryLambdaG(this)
    )

    /**
     * These are set in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainActivityBranotroDetailBinding
    private lateinit var headerBinding: MainViewHeaderBranotroDetailBinding
    private lateinit var adapter: BranotroDetailAdapter
    private lateinit var dialogHelper: InterestsDialogHelper
    private val activeChain = BranotroActiveChain()

    /** True from a tap on activate until the chain ends or is cancelled. */
    private var awaitingActivation = false
    /**
     * Replaced by a non-empty intent extra or by a pending jump (see readJump) and passed on
     * unchanged to the personal-info pages.
     */
    private var origin = "4"
    /**
     * Held apart from interestRows so each source can redraw the list without losing the other's
     * rows.
     */
    private var tipsRows: List<BaseItemBean> = emptyList()
    private var interestRows: List<BaseItemBean> = emptyList()

    /**
     * Only an HTTP 200 response updates the rights rows; any other code leaves the current rows in
     * place. A payload that is not an InterestsListBean is passed as null.
     */
    private val interestListListener = LocalBroadcastEventBus.EventListener { _, event ->
        val result = event.objectArgs
        if (result is Responsekt<*> && result.code == HttpURLConnection.HTTP_OK) {
            updateInterests(result.obj as? InterestsListBean)
        }
    }
    /**
     * After a right has been claimed, the rights list is asked for again.
     */
    private val interestEndListener = LocalBroadcastEventBus.EventListener { _, _ ->
        interestsListViewModel.requestInterestsList()
    }
    /**
     * A true argument fetches the warranty state again; false only redraws the header from what is
     * stored locally.
     */
    private val ewChangeListener = LocalBroadcastEventBus.EventListener { _, event ->
        if (event.booleanArgs) {
            infoViewModel.requestInfo()
        } else {
            refreshBranotroView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page binding has to be inflated before setContentView; the header is inflated
        // separately and attached to the list in initView.
        binding = MainActivityBranotroDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        headerBinding = MainViewHeaderBranotroDetailBinding.inflate(layoutInflater)
        dialogHelper = InterestsDialogHelper(this)
        // The origin is read before any view is built, so openPersonalInfo sees the jump's origin
        // even on the first tap.
        readJump(intent)
        initView()
        // The listeners are registered only after initView, because updateInterests needs the
        // adapter to exist already.
        LocalBroadcastEventBus.getInstance().register("INTEREST_LIST_REQUEST_END_EVENT", interestListListener)
        LocalBroadcastEventBus.getInstance().register("GET_INTEREST_END_EVENT", interestEndListener)
        LocalBroadcastEventBus.getInstance().register("EVENT_EW_CHANGE", ewChangeListener)
        // launchWhenCreated suspends collection while the lifecycle is below CREATED, and
        // lifecycleScope cancels it when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            infoViewModel.state.collect(InfoStateCollector(this@BranotroDetailActivity))
        }
        lifecycleScope.launchWhenCreated {
            policyModel.state.collect(PolicyStateCollector(this@BranotroDetailActivity))
        }
        // Draws the header from local state right away, before any request has answered.
        refreshBranotroView()
        requestData()
        // Runs last, once the views, the listeners and the collectors are all in place.
        startPendingAuthorization()
    }

    /**
     * A reused instance takes the new origin and any pending jump, but it does not reload its
     * data.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readJump(intent)
        startPendingAuthorization()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same listener instances that onCreate registered are removed, so the bus no longer
        // calls into this destroyed activity.
        LocalBroadcastEventBus.getInstance().unregister("INTEREST_LIST_REQUEST_END_EVENT", interestListListener)
        LocalBroadcastEventBus.getInstance().unregister("GET_INTEREST_END_EVENT", interestEndListener)
        LocalBroadcastEventBus.getInstance().unregister("EVENT_EW_CHANGE", ewChangeListener)
        dialogHelper.dismissDialog()
    }

    private fun readJump(intent: Intent?) {
        // An empty extra is ignored. A pending jump wins over the extra: an extra of "1" with a
        // jump whose origin is "3" leaves origin as "3". The jump itself is cleared only by
        // startPendingAuthorization.
        intent?.getStringExtra("toBranotroOrigin")?.takeIf { it.isNotEmpty() }?.let { origin = it }
        jumpBean?.let { origin = it.origin }
    }

    private fun initView() {
        binding.titleView.setTitleText(R.string.branotro_card_title)
        binding.titleView.setBackButtonOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Tapping a rights row asks for that right by its code, and the dialog helper is passed
        // along for the dialogs that follow.
        adapter = BranotroDetailAdapter(binding.recyclerView, object : InterestsItemViewBinder.ActionListener {
            override fun onItemAction(bean: InterestsItemBean) {
                interestsGetViewModel.getInterests(
                    this@BranotroDetailActivity, bean.mCode,
                    InterestsGetFrom.INTERESTS_GET_REQUEST_FROM_EW_DETAIL, dialogHelper
                )
            }
        })
        binding.recyclerView.addHeaderView(headerBinding.root)
        binding.recyclerView.adapter = adapter
        headerBinding.branotroDetailRemindActivateBtn.setOnClickListener { startActivation() }
        headerBinding.ewDetailPersonalInfoBtn.setOnClickListener { openPersonalInfo() }
        binding.serviceCenterButton.setText(getString(R.string.branotro_detail_service_center))
        // The service-centre button opens its page by deep link instead of starting an activity
        // class directly.
        binding.serviceCenterButton.setOnClickListener {
            DeeplinkUtils.jumpToDeepLink(this, "website://com.vivo.website/app/servicecenter")
        }
    }

    /** Reloads the warranty state, the policy tips and the service rights. */
    fun requestData() {
        // The three requests are independent, and their results arrive separately through the
        // collectors and the event listeners.
        infoViewModel.requestInfo()
        policyModel.requestPolicy()
        interestsListViewModel.requestInterestsList()
    }

    private fun startActivation() {
        // Repeated taps are ignored while a chain is pending; only setAwaitingActivation clears
        // the flag.
        if (awaitingActivation) {
            return
        }
        awaitingActivation = true
        activeChain.startWithActivity(
            Interceptor.ChainContext(this), infoViewModel, this, 2, AwaitingCancelListenerE(this)
        )
    }

    /**
     * A jump that asks for authorization (the card's authorize button) starts the chain on
     * arrival, once.
     */
    private fun startPendingAuthorization() {
        // The jump is cleared before it is checked, so it is used at most once even if onNewIntent
        // or a later instance runs this again.
        val bean = jumpBean ?: return
        jumpBean = null
        // If a chain is already pending, the authorization request is dropped, not queued.
        if (bean.needAuthorize && !awaitingActivation) {
            awaitingActivation = true
            activeChain.startWithActivity(
                Interceptor.ChainContext(this), infoViewModel, this, 2, AwaitingCancelListenerF(this)
            )
        }
    }

    private fun openPersonalInfo() {
        // A warranty whose personal information was never completed opens the form first.
        val target = if (BranotroManager.getUserInfoState() == 2) {
            BranotroPersonalInfoActivity::class.java
        } else {
            EwCompletePersonalInfoActivity::class.java
        }
        val intent = Intent(this, target)
        intent.putExtra("toBranotroOrigin", origin)
        startActivity(intent)
    }

    private fun refreshBranotroView() {
        val registered = BranotroManager.isRegistered()
        // The fetched info is used here only for the log line; the header itself is drawn from
        // BranotroManager, AppSettings and the device info.
        val info = (infoViewModel.state.value as? BranotroInfoViewModel.UiState.Success)?.info
        LogUtils.info(TAG, "refreshBranotroView, registered=$registered, info=${info != null}")
        val model = DeviceInfoManager.getInstance().modelName
        // Without the phone permission, the IMEI value is shown blank.
        val imei = if (BranotroManager.hasPhonePermission()) DeviceInfoManager.getInstance().imei else ""
        with(headerBinding) {
            branotroCardTitle.setText(R.string.branotro_card_title)
            branotroCardActivatedModel.setText(R.string.branotro_card_model)
            branotroCardActivatedImei.setText(R.string.branotro_card_imei)
            branotroCardRemindActivateModel.setText(R.string.branotro_card_model)
            branotroCardRemindActivateImei.setText(R.string.branotro_card_imei)
            val licenseNumber = LicenseNumberProvider.getWarrantyLicenseNumber()
            // The licence row is hidden when the provider returns null or an empty string.
            ewDetailLicenseNumberLayout.visibility = if (licenseNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            ewDetailLicenseNumberTitle.setText(R.string.branotro_license_number)
            ewDetailCardNumber.text = licenseNumber
            if (registered) {
                branotroDetailRemindActivateBtn.visibility = View.GONE
                branotroCardRemindActivateModel.visibility = View.GONE
                branotroCardRemindActivateModelValue.visibility = View.GONE
                branotroCardRemindActivateImei.visibility = View.GONE
                branotroCardRemindActivateImeiValue.visibility = View.GONE
                branotroCardActivatedModelValue.text = model
                branotroCardActivatedImeiValue.text = imei
                branotroCardActivatedDateValueLayout.visibility = View.VISIBLE
                val dueTime = AppSettings.getEwDueTime()
                // A due time of 0 or below leaves the date blank and keeps the "warranty to"
                // label.
                branotroCardActivatedDateValue.text = if (dueTime > 0) {
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(dueTime))
                } else {
                    ""
                }
                // A due time already behind the current clock, for example one day ago, switches
                // the label to "expired at".
                branotroCardActivatedWarrantyTo.setText(
                    if (dueTime > 0 && System.currentTimeMillis() > dueTime) R.string.branotro_card_expired_at
                    else R.string.branotro_card_warranty_to
                )
                val extended = AppSettings.getEwExtendedTime()
                // The extended-time view shows only for an extended time above 0.
                branotroCardActivatedExtendTime.visibility = if (extended > 0) View.VISIBLE else View.GONE
                ewDetailPersonalInfoBtn.visibility = View.VISIBLE
            } else {
                // An unregistered device shows the activate button with the model and IMEI, and
                // hides the date, the extension and the personal-info entry.
                branotroDetailRemindActivateBtn.visibility = View.VISIBLE
                branotroRemindActivateBtnText.setText(R.string.main_support_branotro_card_activate_now_btn)
                branotroCardRemindActivateModelValue.text = model
                branotroCardRemindActivateImeiValue.text = imei
                branotroCardActivatedDateValueLayout.visibility = View.GONE
                branotroCardActivatedExtendTime.visibility = View.GONE
                ewDetailPersonalInfoBtn.visibility = View.GONE
            }
        }
    }

    private fun updateTips(tips: BranotroTipsListBean?) {
        // A missing or empty tips list becomes a single default tips row, so the tips part of the
        // list is never empty.
        tipsRows = if (tips == null || tips.mList.isEmpty()) {
            listOf(EwarrrantyDefaultTipsViewBinder.EwarrrantyDefaultTipsBean())
        } else {
            tips.mList
        }
        showRows()
    }

    private fun updateInterests(bean: InterestsListBean?) {
        // An empty rights list removes the heading row as well. Otherwise the heading row comes
        // first: three rights give four rows.
        interestRows = if (InterestsListUtils.isListEmpty(bean)) {
            emptyList()
        } else {
            listOf<BaseItemBean>(InterestsTipsViewBinder.InterestsTipsBean()) + bean!!.mInterestListBean
        }
        showRows()
    }

    private fun showRows() {
        // Rights rows come first, then tips rows. For example, a heading, two rights and three
        // tips make six items.
        adapter.setItems(interestRows + tipsRows)
    }

    /** What a jump to this page carries: its origin and whether to authorize on arrival. */
    class EwJumpBean @JvmOverloads constructor(
        val origin: String,
        val isActiveJump: Boolean = false,
        val needAuthorize: Boolean = false,
        val productType: String = ""
    )

    companion object {
        private const val TAG = "BranotroDetailActivity"

        /** The jump that the next (or the open) detail page takes over. */
        @Volatile
        private var jumpBean: EwJumpBean? = null

        /**
         * A null context does nothing. A context that is not an Activity needs
         * FLAG_ACTIVITY_NEW_TASK to start an activity. launch does not store the bean, so
         * needAuthorize only takes effect through sendJumpEvent or updateJumpBean.
         */
        @JvmStatic
        fun launch(context: Context?, bean: EwJumpBean) {
            context ?: return
            val intent = Intent(context, BranotroDetailActivity::class.java)
            intent.putExtra("toBranotroOrigin", bean.origin)
            intent.putExtra("isActiveJump", bean.isActiveJump)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun sendJumpEvent(bean: EwJumpBean) {
            jumpBean = bean
        }

        @JvmStatic
        fun updateJumpBean(bean: EwJumpBean) {
            jumpBean = bean
        }

        /**
         * These helpers give code outside the class access to private members of a given instance.
         */
        @JvmStatic
        fun refreshBranotroViewOf(activity: BranotroDetailActivity) {
            activity.refreshBranotroView()
        }

        @JvmStatic
        fun getPolicyModelOf(activity: BranotroDetailActivity): BranotroPolicyModel = activity.policyModel

        /**
         * Any state other than Success leaves the current tips rows in place.
         */
        @JvmStatic
        fun dispatchPolicyState(activity: BranotroDetailActivity, state: BranotroPolicyModel.UiState) {
            if (state is BranotroPolicyModel.UiState.Success) {
                activity.updateTips(state.tips)
            }
        }

        @JvmStatic
        fun setAwaitingActivation(activity: BranotroDetailActivity, awaiting: Boolean) {
            activity.awaitingActivation = awaiting
        }
    }
}
