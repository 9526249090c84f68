/*
 * Collects a name, a phone number and, unless the build is a GDPR variant, a gender, then hands
 * them to EwCompletePersonalInfoViewModel for submission. A submit click first runs validateInput,
 * then checks the phone-state permission (requesting it if missing, with onAllPermissionsGranted
 * resuming at trySubmit), then checks connectivity, and only then reads the fields in
 * submitPersonalInfo. The view model's state flow drives the loading dialog and the result:
 * success either opens BranotroPersonalInfoActivity or returns a result, depending on the
 * isCompleteInfo extra. The chosen gender survives recreation through the saved instance state and
 * is redrawn on the first onResume of the new instance.
 */
package com.vivo.website.unit.support.branotro.completepersonalinfo

import analytics.ReportFacade
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.torviria.core.utils.DeviceUtils
import com.vivo.website.core.ui.base.BaseActivity
import com.vivo.website.core.ui.base.BaseApplication
import com.vivo.website.core.utils.AccountInfoUtils
import com.vivo.website.core.utils.AppVariant
import com.vivo.website.core.utils.NetUtil
import com.vivo.website.core.utils.StatusBarUtils
import com.vivo.website.core.utils.WindowInsetsUtils
import com.vivo.website.core.utils.manager.StatementReporter
import com.vivo.website.core.widget.ToastHelper
import com.vivo.website.module.main.R
import com.vivo.website.module.main.databinding.MainEwCompletePersonalInfoBinding
import com.vivo.website.unit.privacy.PrivacyDetailActivity
import com.vivo.website.unit.support.branotro.personalinfo.DenyPhonePermissionDialogUtil
import com.vivo.website.unit.support.branotro.personalinfo.BranotroLoadingDialog
import com.vivo.website.unit.support.branotro.personalinfo.BranotroNoNetDialog
import com.vivo.website.unit.support.branotro.personalinfo.BranotroPersonalInfoActivity
import app.branotro.BranotroManager
import scroll.ScrollDividerHelper
import scroll.ScrollListener
import java.util.ArrayList

class EwCompletePersonalInfoActivity : BaseActivity() {
    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the gender code; onCreate reads it
         * back into genderType.
         */
        private const val SELECT_GENDER_TYPE = "SELECT_GENDER_TYPE"
        private const val MALE_TYPE = "1"
        private const val FEMALE_TYPE = "0"
        private const val OTHERS_TYPE = "2"
        /**
         * Code sent, and restored, when the gender text matches none of the three labels, for
         * example when the field is empty or hidden.
         */
        private const val DEFAULT_GENDER_TYPE = "-1"
    }

    private lateinit var binding: MainEwCompletePersonalInfoBinding
    private val networkDialog = BranotroNoNetDialog()
    private val loadingDialog = BranotroLoadingDialog()
    /**
     * Replaced in readIntentExtras only by a non-empty "toBranotroOrigin" extra; otherwise this
     * default is reported and forwarded.
     */
    private var source = "5"
    /**
     * True until the first onResume of this instance has set the hints and the gender list; a
     * recreated activity starts true again, so the restored gender is redrawn.
     */
    private var needsHintRefresh = true
    /**
     * Set by the submit button and cleared in onStop; trySubmit submits only while it is true, so
     * a permission grant handled after the activity stopped does not submit.
     */
    private var isRequestingPermission = false
    /**
     * Chooses the title, the fill_type reported in onResume and where navigateAfterSave goes;
     * defaults to true when the intent lacks the extra.
     */
    private var isCompleteInfo = true
    /**
     * Only filled from the saved state in onCreate and read by updateGenderText; the live choice
     * is read from the field text by getGenderCode.
     */
    private var genderType = DEFAULT_GENDER_TYPE

    private val scrollHelper = ScrollDividerHelper()
    private val viewModelLazy: EwCompletePersonalInfoViewModel by viewModels()

    private val scrollListener = object : ScrollListener {
        override fun onDividerProgress(f: Float) {
            // The divider shows for any progress other than exactly zero, so it hides only when
            // the helper reports none.
            binding.titleView.setTitleDividerVisibility(f != 0f)
        }

        override fun onScrollProgress(f: Float) {}
    }

    private val privacyClickListener = View.OnClickListener {
        PrivacyDetailActivity.start(this, 2)
    }

    // NUL, tab, LF, CR and the BMP ranges outside the surrogate block
    private fun isValidNameChar(c: Char): Boolean {
        // Rejects other control characters and every UTF-16 surrogate (0xD800 to 0xDFFF), and also
        // 0xFFFE and 0xFFFF.
        return c.code == 0 ||
                c.code == 9 ||
                c.code == 10 ||
                c.code == 13 ||
                (c.code in 32..55295) ||
                (c.code in 57344..65533)
    }

    private fun observeUiState() {
        lifecycleScope.launchWhenCreated {
            viewModelLazy.state.collect {
                // Handles the flow's current value after each emission, not the emitted parameter.
                val uiState = viewModelLazy.state.value
                handleUiState(uiState)
            }
        }
    }

    private fun handleUiState(uiState: EwCompletePersonalInfoViewModel.UiState) {
        // Idle does nothing; Loading shows the dialog; Submitted always dismisses it, then either
        // records the new state, reports and navigates, or, on failure, shows a toast and leaves
        // the form open for another try.
        when (uiState) {
            is EwCompletePersonalInfoViewModel.UiState.Idle -> {}
            is EwCompletePersonalInfoViewModel.UiState.Loading -> {
                loadingDialog.show(this)
            }

            is EwCompletePersonalInfoViewModel.UiState.Submitted -> {
                loadingDialog.dismiss()
                if (uiState.success) {
                    BranotroManager.setUserInfoState(2)
                    StatementReporter.report(true, 10808, uiState.code)
                    ToastHelper.showResToast(this, R.string.main_branotro_card_info_submit_success)
                    navigateAfterSave()
                } else {
                    ToastHelper.showResToast(this, R.string.main_branotro_card_info_submit_fail)
                }
            }
        }
    }

    private fun submitPersonalInfo() {
        val name = binding.nameEditText.editableText.toString().trim()
        val phone = binding.phoneEditText.editableText.toString().trim()
        val gender = getGenderCode()
        // The name and phone are trimmed here just as validateInput trimmed them, so the values
        // sent match the values checked.
        getViewModel().requestSubmit(name, phone, gender)
    }

    private fun updateGenderText() {
        // Any other code, including "-1", leaves the field text untouched.
        when (genderType) {
            MALE_TYPE -> binding.genderEditText.setText(R.string.main_branotro_gender_male)
            FEMALE_TYPE -> binding.genderEditText.setText(R.string.main_branotro_gender_female)
            OTHERS_TYPE -> binding.genderEditText.setText(R.string.main_branotro_gender_others)
            else -> {
            }
        }
    }

    private fun onSubmitClick() {
        if (validateInput()) {
            // Without the permission, submission resumes in onAllPermissionsGranted or stops in
            // onPermissionDenied with the denial dialog.
            if (BranotroManager.hasPhonePermission()) {
                trySubmit()
            } else {
                permissionManager.requestPermissions(listOf(Manifest.permission.READ_PHONE_STATE))
            }
        }
    }

    private fun navigateAfterSave() {
        // Complete mode moves on to BranotroPersonalInfoActivity with the same source and finishes
        // this screen; modify mode returns RESULT_OK with "isNeedRequestInfo" so the caller can
        // reload.
        if (isCompleteInfo) {
            val intent = Intent(this, BranotroPersonalInfoActivity::class.java)
            intent.putExtra("toBranotroOrigin", source)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent().apply {
                putExtra("isNeedRequestInfo", true)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun updateHelperState(textInputLayout: TextInputLayout, hasFocus: Boolean) {
        // Focus or a click clears any error and shows the helper text; losing focus only
        // re-enables the helper, so an error set by validateInput stays until the field is touched
        // again.
        if (hasFocus) {
            textInputLayout.isErrorEnabled = false
            textInputLayout.isHelperTextEnabled = true
            return
        }
        textInputLayout.isHelperTextEnabled = true
    }

    private fun trySubmit() {
        // Offline, the no-network dialog appears and the request is not queued; the user must tap
        // submit again.
        if (NetUtil.isNetConnect(BaseApplication.getInstance())) {
            if (isRequestingPermission) {
                submitPersonalInfo()
            }
        } else {
            networkDialog.show(this)
        }
    }

    private fun initView() {
        WindowInsetsUtils.applyStatusBarPaddingTop(binding.containerLayout)
        binding.nameLayout.hint = getRequiredLabel(R.string.main_branotro_card_name)
        // Clicks are handled too because tapping a field that already has focus fires no focus
        // change, so only the click clears its error.
        binding.nameEditText.setOnFocusChangeListener { view, hasFocus ->
            updateHelperState(binding.nameLayout, hasFocus)
        }
        binding.nameEditText.setOnClickListener {
            updateHelperState(binding.nameLayout, true)
        }
        // When gender is hidden, the name field's IME action becomes NEXT; when it is shown, DONE.
        if (AppVariant.isGdprApp()) {
            binding.genderLayout.visibility = View.GONE
            binding.nameEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
        } else {
            binding.genderLayout.visibility = View.VISIBLE
            binding.nameEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        }
        // The gender value comes from the adapter's dropdown list, so focusing or clicking the
        // field dismisses the soft keyboard rather than allowing typing.
        binding.genderEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                hideKeyboard(binding.genderEditText)
            }
        }
        binding.genderEditText.setOnClickListener {
            hideKeyboard(binding.genderEditText)
        }
        binding.phoneLayout.hint = getRequiredLabel(R.string.main_branotro_card_phone)
        binding.phoneEditText.setOnFocusChangeListener { view, hasFocus ->
            updateHelperState(binding.phoneLayout, hasFocus)
        }
        binding.phoneEditText.setOnClickListener {
            updateHelperState(binding.phoneLayout, true)
        }
        binding.checkbox.apply {
            setCheckboxText(
                getText(R.string.main_branotro_card_agree_additional_tips),
                listOf(privacyClickListener),
                this@EwCompletePersonalInfoActivity,
            )
            // Submit is enabled only while the agreement box is checked.
            setCheckedChangeListener { compoundButton, isChecked ->
                binding.submitButton.isEnabled = isChecked
            }
        }
        binding.submitButton.setOnClickListener {
            // Must be set before onSubmitClick, because trySubmit, reached directly or after the
            // permission grant, checks it.
            isRequestingPermission = true
            onSubmitClick()
        }
        // The scroll-linked title divider is wired only on pads, from Android 6 on
        // (AccountInfoUtils.isRuntimePermissionSupported).
        if (!DeviceUtils.isPad(this) || !AccountInfoUtils.isRuntimePermissionSupported()) {
            return
        }
        val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.qb_px_20)
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            scrollHelper.onScrolled(
                binding.scrollView,
                dimensionPixelOffset,
                dimensionPixelOffset,
                binding.titleView,
                null,
                scrollListener
            )
        }
    }

    private fun validateInput(): Boolean {
        val name = binding.nameEditText.editableText.toString().trim()
        val phone = binding.phoneEditText.editableText.toString().trim()

        // Checks run in order and stop at the first failure, so at most one field shows an error
        // per call; for example, a name of "Al" (2 chars) fails the length rule even if the phone
        // is empty.
        if (name.isEmpty()) {
            binding.nameLayout.isHelperTextEnabled = false
            binding.nameLayout.isErrorEnabled = true
            binding.nameLayout.error =
                getText(R.string.main_branotro_card_name_required)
            // Each failure scrolls to the top, where the fields sit, so the error is on screen.
            binding.scrollView.smoothScrollTo(0, 0)
        } else if (name.length < 3 || hasInvalidChars(name)) {
            binding.nameLayout.isHelperTextEnabled = false
            binding.nameLayout.isErrorEnabled = true
            binding.nameLayout.error =
                getText(R.string.main_branotro_card_name_required_right)
            binding.scrollView.smoothScrollTo(0, 0)
        } else if (phone.isEmpty()) {
            binding.phoneLayout.isHelperTextEnabled = false
            binding.phoneLayout.isErrorEnabled = true
            binding.phoneLayout.error =
                getText(R.string.main_branotro_card_phone_required)
            binding.scrollView.smoothScrollTo(0, 0)
        } else if (phone.length < 6 || phone.length > 30) {
            binding.phoneLayout.isHelperTextEnabled = false
            binding.phoneLayout.isErrorEnabled = true
            binding.phoneLayout.error =
                getText(R.string.main_branotro_card_phone_required_right)
            binding.scrollView.smoothScrollTo(0, 0)
        } else {
            return true
        }
        return false
    }

    // Returns true when the name contains a character outside the allowed set
    private fun hasInvalidChars(name: String): Boolean {
        var index = 0
        // Works on UTF-16 units, so a character outside the BMP such as an emoji appears as a
        // surrogate pair and makes the name invalid.
        while (index < name.length) {
            if (!isValidNameChar(name[index])) {
                return true
            }
            index++
        }
        return false
    }

    private fun readIntentExtras(intent: Intent?) {
        intent ?: return
        val source = intent.getStringExtra("toBranotroOrigin")
        if (!source.isNullOrEmpty()) {
            this.source = source
        }
        // The boolean extra is read even when the source extra is missing, but the whole method is
        // skipped for a null intent.
        this.isCompleteInfo = intent.getBooleanExtra("isCompleteInfo", true)
    }

    private fun getRequiredLabel(resId: Int): CharSequence {
        // Marks a required field, so the label text followed by "*" becomes the hint.
        return getText(resId).toString() + "*"
    }

    private fun getGenderCode(): String {
        val genderText = binding.genderEditText.editableText.toString().trim()
        // Maps the displayed text back to a code by comparing it with the localized labels; for
        // example, the male label's text gives "1" and an empty field gives "-1".
        return when (genderText) {
            getText(R.string.main_branotro_gender_female) -> FEMALE_TYPE
            getText(R.string.main_branotro_gender_male) -> MALE_TYPE
            getText(R.string.main_branotro_gender_others) -> OTHERS_TYPE
            else -> DEFAULT_GENDER_TYPE
        }
    }

    private fun getViewModel() = viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultStatusBar(this)
        binding = MainEwCompletePersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntentExtras(intent)
        setupTitleBar()
        // initView runs after readIntentExtras and setupTitleBar also needs isCompleteInfo, so the
        // extras must be read first.
        initView()
        observeUiState()
        if (savedInstanceState != null) {
            // Restored after initView, but the field text is set from it only later, in the first
            // onResume via setupGenderOptions.
            genderType = savedInstanceState.getString(SELECT_GENDER_TYPE) ?: DEFAULT_GENDER_TYPE
        }
    }

    private fun hideKeyboard(textView: MaterialAutoCompleteTextView) {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(textView.windowToken, 0)
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus fires the focus listeners with hasFocus false, which re-enable the helper
        // text of both fields.
        binding.nameEditText.clearFocus()
        binding.phoneEditText.clearFocus()
    }

    private fun setupGenderOptions() {
        // Sets the text before attaching the adapter; it only changes the text when genderType
        // holds a known code.
        updateGenderText()
        binding.genderLayout.hint = getText(R.string.main_branotro_gender_label)
        val genderList = listOf(
            getText(R.string.main_branotro_gender_male),
            getText(R.string.main_branotro_gender_female),
            getText(R.string.main_branotro_gender_others)
        )
        // The three labels are listed in male, female, others order, and getGenderCode maps each
        // back to its code.
        val arrayAdapter = ArrayAdapter(this, R.layout.main_ew_personal_info_gender_item, genderList)
        binding.genderEditText.setAdapter(arrayAdapter)
    }

    private fun setupTitleBar() {
        val titleBar = binding.titleView
        // The back button just finishes, so neither a result nor any entered data is returned.
        titleBar.refreshDividerVisibility()
        if (isCompleteInfo) {
            titleBar.setTitleText(R.string.main_branotro_card_complete_info)
        } else {
            titleBar.setTitleText(R.string.main_branotro_card_modify_info)
        }
        titleBar.setBackButtonOnClickListener {
            finish()
        }
    }

    override fun onPermissionDenied(permissionLists: ArrayList<String>) {
        super.onPermissionDenied(permissionLists)
        DenyPhonePermissionDialogUtil.showDeniedPermissions(permissionLists, this)
    }

    override fun onAllPermissionsGranted() {
        super.onAllPermissionsGranted()
        // Same path as a click with permission already held, still gated by the network check and
        // isRequestingPermission.
        trySubmit()
    }

    override fun onResume() {
        super.onResume()
        // Runs once per instance; later resumes skip it, keeping whatever hint, helper and gender
        // state the user left.
        if (needsHintRefresh) {
            val nameLayout = binding.nameLayout
            updateHelperState(nameLayout, false)
            nameLayout.hint = getRequiredLabel(R.string.main_branotro_card_name)

            val phoneLayout = binding.phoneLayout
            updateHelperState(phoneLayout, false)
            phoneLayout.hint = getRequiredLabel(R.string.main_branotro_card_phone)

            setupGenderOptions()
            needsHintRefresh = false
        }
        val map = HashMap<String, String>().apply {
            put("source", source)
            // Reported on every resume, not just the first, with fill_type "2" in complete mode
            // and "1" in modify mode.
            put("fill_type", if (isCompleteInfo) "2" else "1")
        }
        ReportFacade.reportWithCount("046|001|55|009", ReportFacade.sdkVersion, map)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the code derived from the displayed text rather than genderType, so a choice made
        // in the dropdown is kept across recreation.
        outState.putString(SELECT_GENDER_TYPE, getGenderCode())
    }

    override fun onStop() {
        super.onStop()
        // Clears the flag so trySubmit does nothing after the activity has stopped, until the next
        // submit click.
        isRequestingPermission = false
    }
}
