/*
 * Runs the activation screen shown before the main page. It shows the app icon and name, a
 * rotating widget, consent text with two clickable links, and agree and disagree buttons. onCreate
 * registers for network changes, builds the views, creates the retention dialog, wires the buttons
 * and prompts if offline. Agreeing, from the button or the dialog's full-features button, goes
 * through activate, whose callback reports, opens MainActivity with the launch intent's jump
 * parameters and finishes. The basic-features choice sets the visitor strategy and opens the main
 * page at once, while sign-out or cancel finishes without opening it.
 */
package com.vivo.website.unit.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torviria.widget.button.VButton;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.CookieUtils;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.MultiWindowUtils;
import com.vivo.website.core.utils.NetUtil;
import com.vivo.website.core.utils.ResourcesUtils;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.manager.NetworkStateManager;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.ButtonFilletHelper;
import com.vivo.website.core.widget.NetworkUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.task.PrivacyConfigTask;
import com.vivo.website.unit.privacy.PrivacyDetailActivity;
import com.vivo.website.unit.support.membercenter.MemberCenterExperienceManager;
import com.vivo.website.widget.ActiveRotationWidget;

import app.helper.BrandViewHelper;

import dialog.CommonDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.deeplink.JumpParams;

import kotlin.Unit;

import account.AccountManager;

import analytics.ReportFacade;

import app.userlevel.UserModelManager;

import app.executor.ThreadPoolUtils;

import app.startreport.AppStartReporter;

public class ActiveActivity extends BaseActivity implements NetworkStateManager.NetworkListener {
    private static final String TAG = "ActiveActivity";
    private TextView agreeText;
    private VButton agreeButton;
    private VButton disagreeButton;
    private Dialog retentionDialog;
    private Dialog noNetDialog;
    private LinearLayout btnContainer;
    private ActiveRotationWidget rotationWidget;
    private View activeView;
    /**
     * Both start at zero and are written only in onConfigurationChanged, so the first
     * configuration change with a real size always re-runs applyLayoutStyle.
     */
    private int lastScreenWidth;
    private int lastScreenHeight;
    ImageView activeIcon;
    TextView activeName;

    /**
     * Stores the jump parameters as extras, and openMainPage later reads them back through
     * JumpParams and forwards them to MainActivity. The intent is marked through AppStartReporter
     * only when alreadyReportStart is true.
     */
    public static void launch(Context context, String origin, String jumpUri,
                       String fromPackage, String fromModule, boolean alreadyReportStart) {
        Intent intent = new Intent(context, ActiveActivity.class);
        intent.putExtra("jump_origin", origin);
        intent.putExtra("jump_uri", jumpUri);
        intent.putExtra("from_package", fromPackage);
        intent.putExtra("from_module", fromModule);
        if (alreadyReportStart) {
            AppStartReporter.markStartReported(intent);
        }
        context.startActivity(intent);
        LogUtils.debug(TAG, "jump ActiveActivity"
                + " origin = " +  origin
                +  " from_package = " + fromPackage
                + " from_module = " + fromModule
                + " alreadyReportStart = " + alreadyReportStart);
    }

    /**
     * super is not called, so Back never closes the screen by itself. It shows the retention
     * dialog and reports an exit of type 1, but only when the dialog exists, is not already
     * showing and the activity is not finishing. A failure to show is logged instead of
     * propagating.
     */
    @Override
    public void onBackPressed() {
        if (null != retentionDialog && !retentionDialog.isShowing() && !isFinishing()) {
            try {
                retentionDialog.show();
            } catch (Throwable throwable) {
                LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", throwable);
            }
            reportPageExit(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar styling is applied before super.onCreate and before the content view is set.
        StatusBarUtils.setDefaultStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_active_content_normal);
        // Paired with unregisterListener in onDestroy; until then onNetworkChanged can fire.
        NetworkStateManager.getInstance().registerListener(this);
        initView();
        // Must run before bindButtons. The disagree handler and onBackPressed null-check
        // retentionDialog, and without it they would silently show nothing.
        createRetentionDialog();
        setupAgreementText();
        bindButtons();
        // Builds the no-network dialog on first use but shows it only if the device is offline
        // right now.
        showNoNetDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes openMainPage forward the newest jump parameters
        // instead of those from the first launch.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any dialog still showing is dismissed so it does not outlive the activity's window.
        if (null != retentionDialog && retentionDialog.isShowing()) {
            retentionDialog.dismiss();
        }
        if (null != noNetDialog && noNetDialog.isShowing()) {
            noNetDialog.dismiss();
        }
        NetworkStateManager.getInstance().unregisterListener(this);
    }

    private void openMainPage() {
        // Reads all four jump values from getIntent(), which onNewIntent keeps current.
        MainActivity.launchMainActivity(this, JumpParams.getJumpOrigin(getIntent()), JumpParams.getJumpUri(getIntent()), JumpParams.getFromPackage(getIntent()), JumpParams.getFromModule(getIntent()), false);
    }

    private void initView() {
        WindowInsetsUtils.applyStatusBarPaddingTop(findViewById(R.id.cl_active_page));
        activeName = findViewById(R.id.active_name);
        BrandViewHelper.setAppName(this, activeName);
        activeIcon = findViewById(R.id.active_icon);
        // BrandViewHelper picks one of the three drawables for the icon.
        BrandViewHelper.setBrandImage(
                activeIcon,
                R.drawable.main_active_icon,
                R.drawable.main_active_icon_iqoo,
                R.drawable.main_active_icon_jovi
        );
        rotationWidget = findViewById(R.id.active_rotation_widget);
        // Registered as a lifecycle observer, the rotation widget receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(rotationWidget);
        activeView = findViewById(R.id.v_active);
        agreeText = findViewById(R.id.active_agree_text);
        btnContainer = findViewById(R.id.active_btn_container);
        agreeButton = findViewById(R.id.main_btn_active_agree);
        disagreeButton = findViewById(R.id.main_btn_active_disagree);
        // Must come after every findViewById above, because it reads the icon, name, rotation
        // widget, agreement text, button container and both buttons.
        applyLayoutStyle();
        if (AccessAbilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            // Posted with a 100 ms delay rather than sent at once, so the hover event is sent from
            // the message queue after onCreate has returned.
            activeName.postDelayed(this::sendAccessibilityFocus, 100);
        }
    }

    private void sendAccessibilityFocus() {
        LogUtils.info(TAG, "run: sendAccessibilityEvent mActiveName");
        activeName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
    }


    /**
     * The app name is inserted by literal replacement of each "%s" in the CharSequence from
     * getText, not by String.format. Listeners are then attached through StringUtils.
     */
    private void setupAgreementText() {
        LogUtils.info(TAG, "privacy terms no update");
        rotationWidget.setVisibility(View.VISIBLE);
        activeView.setVisibility(View.VISIBLE);
        agreeText.setVisibility(View.VISIBLE);
        String appName = StringUtils.getTieredString(this, R.string.website_app_name, R.string.website_app_name_iqoo, R.string.website_app_name_jovi);
        CharSequence template = getResources().getText(R.string.main_active_privacy_description_qualified_string);
        // The listener list is passed in order: agreement first, then privacy.
        StringUtils.setTextWithClickListeners(StringUtils.replaceAllOccurrences(template, "%s", appName), this, agreeText, createPrivacyLinkListeners(), R.attr.colorPrimary, false);
        rotationWidget.startRotation();
    }

    /**
     * Builds a new pair of listeners on each call. It is called twice, once for the agreement text
     * and once for the retention dialog content, so each TextView gets its own instances. Both
     * listeners clear cookies before navigating.
     */
    private List<View.OnClickListener> createPrivacyLinkListeners() {
        // 用户协议
        View.OnClickListener agreementClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debug(TAG, "jump REQUEST_URL_PROTOCOL");
                CookieUtils.clearCookie(ActiveActivity.this);
                DeeplinkUtils.jumpToDeepLink(ActiveActivity.this,
                        HostConfig.buildUrlFromHost("/resources/agreement.html"));
            }
        };

        // 隐私政策
        View.OnClickListener privacyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debug(TAG, "jump MAIN_PRIVACY");
                CookieUtils.clearCookie(ActiveActivity.this);
                PrivacyDetailActivity.start(ActiveActivity.this, 1);
            }
        };

        List<View.OnClickListener> listeners = new ArrayList<>();
        listeners.add(agreementClickListener);
        listeners.add(privacyClickListener);
        return listeners;
    }

    private final View.OnClickListener privacyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CookieUtils.clearCookie(ActiveActivity.this);
            PrivacyDetailActivity.start(ActiveActivity.this, 1);
        }
    };

    private void bindButtons() {
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the no-network prompt is shown and activation does not start; the
                // user has to tap again once connected.
                if (!NetUtil.isNetConnect(ActiveActivity.this)) {
                    showNoNetDialog();
                    return;
                }
                activate(1);
            }
        });

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as onBackPressed. Unlike there, the exit report below is sent even
                // when the dialog is not shown, for example when it is already showing.
                if (null != retentionDialog && !retentionDialog.isShowing() && !isFinishing()) {
                    try {
                        retentionDialog.show();
                    } catch (Throwable throwable) {
                        LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", throwable);
                    }
                }
                reportPageExit(1);
            }
        });
    }

    /**
     * type becomes the "source" value: 1 from the agree button, 2 from the retention dialog's
     * full-features button. The report is sent before the full strategy is requested, and
     * onActivateComplete runs only when setStrategy invokes the callback.
     */
    private void activate(int type) {
        HashMap<String, String> report = new HashMap<>();
        report.put("source", String.valueOf(type));
        ReportFacade.report("00139|009", report);
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.FULL, true, () -> onActivateComplete(type));
    }

    /**
     * Runs as the setStrategy completion. The page-enter report and the experience request happen
     * first. MainActivity is started before finish(), so this screen closes only after the main
     * page has been launched.
     */
    private Unit onActivateComplete(int type) {
        reportPageEnter(type);
        MemberCenterExperienceManager.INSTANCE.requestExperience();
        openMainPage();
        ReportFacade.reportWithCount("002|002|01", ReportFacade.sdkBuild, new HashMap<>());
        finish();
        return null;
    }

    /**
     * content1 uses ordinary formatting. content2 replaces "%1$s" literally so the clickable link
     * spans from getText survive, and it gets a fresh listener pair from
     * createPrivacyLinkListeners.
     */
    private void createRetentionDialog() {
        View retentionContent = LayoutInflater.from(this).inflate(R.layout.main_active_retention_layout, null);
        TextView content1 = retentionContent.findViewById(R.id.retention_dialog_content1);
        String appName = StringUtils.getTieredString(this, R.string.website_app_name, R.string.website_app_name_iqoo, R.string.website_app_name_jovi);
        content1.setText(StringUtils.getFormattedString(getResources(), R.string.main_optional_basic_features_content1, appName));
        TextView content2 = (TextView) retentionContent.findViewById(R.id.retention_dialog_content2);
        CharSequence template = getResources().getText(R.string.main_optional_basic_features_content2);
        StringUtils.setTextWithClickListeners(StringUtils.replaceAllOccurrences(template, "%1$s", appName), this, content2, createPrivacyLinkListeners(), R.attr.colorPrimary, false);
        retentionDialog = new CommonDialogBuilder(ActiveActivity.this, -2)
                .setTitle(R.string.main_optional_basic_features)
                .setPositiveButton(R.string.main_use_all_features, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When offline, the dialog stays open and the no-network prompt is shown
                        // over it.
                        if (NetUtil.isNetConnect(ActiveActivity.this)) {
                            dialog.dismiss();
                            activate(2);
                        } else {
                            showNoNetDialog();
                        }
                    }
                })
                .setNeutralButton(R.string.main_use_basic_features, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (NetUtil.isNetConnect(ActiveActivity.this)) {
                            // No completion callback is passed, so the main page below opens
                            // without waiting for the visitor strategy to finish.
                            UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.VISITOR, false, null);
                            dialog.dismiss();
                            // The account is removed only when the device is not flagged as
                            // overseas.
                            if (!DeviceTypeInfoManager.getInstance().isOverseas()) {
                                AccountManager.getInstance().removeAccount();
                            }
                            HashMap<String, String> report = new HashMap<>();
                            ReportFacade.reportWithCount("002|008|01|009", ReportFacade.sdkBuild, report);
                            CookieUtils.clearCookie(ActiveActivity.this);
                            openMainPage();
                            finish();
                        } else {
                            showNoNetDialog();
                        }
                    }
                })
                .setNegativeButton(R.string.active_activity_sigin_out, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit type 2 marks leaving from the dialog, while type 1 marks opening
                        // it. This finishes without opening the main page.
                        reportPageExit(2);
                        dialog.dismiss();
                        finish();
                    }
                })
                .setView(retentionContent)
                .create();
        // Outside touches are ignored. A Back press on the dialog still cancels it, and the cancel
        // listener below then behaves like the sign-out button.
        retentionDialog.setCanceledOnTouchOutside(false);
        retentionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                reportPageExit(2);
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * page_type carries the activation source passed to activate, 1 or 2.
     */
    private void reportPageEnter(int type) {
        HashMap<String, String> report = new HashMap<>();
        report.put("page_type", String.valueOf(type));
        ReportFacade.reportWithCount("002|006|01|009", ReportFacade.sdkBuild, report);
    }

    /**
     * page_type is 1 when the retention dialog is offered and 2 when the user leaves from it.
     */
    private void reportPageExit(int type) {
        HashMap<String, String> report = new HashMap<>();
        report.put("page_type", String.valueOf(type));
        ReportFacade.reportWithCount("002|007|01|009", ReportFacade.sdkBuild, report);
    }


    /**
     * Recomputes margins and button sizes from the current display width; it is called from
     * initView and again on size changes. The icon sits higher (qb_px_72 instead of qb_px_84) only
     * when both font scale and display scale exceed 1.
     */
    private void applyLayoutStyle() {
        final Resources resources = getResources();
        int screenWidth = ScreenUtil.getDisplayWidth(this);
        int qb16 = resources.getDimensionPixelSize(R.dimen.qb_px_16);
        int qb20 = resources.getDimensionPixelSize(R.dimen.qb_px_20);
        int qb24 = resources.getDimensionPixelSize(R.dimen.qb_px_24);
        int qb46 = resources.getDimensionPixelSize(R.dimen.qb_px_46);
        int qb88 = resources.getDimensionPixelSize(R.dimen.qb_px_88);
        int qb112 = resources.getDimensionPixelSize(R.dimen.qb_px_112);
        int qb360 = resources.getDimensionPixelSize(R.dimen.qb_px_360);
        int qb600 = resources.getDimensionPixelSize(R.dimen.qb_px_600);
        ConstraintLayout.LayoutParams iconLayoutParams = (ConstraintLayout.LayoutParams) activeIcon.getLayoutParams();
        if (ResourcesUtils.getFontScale(this) > 1.0f && ResourcesUtils.getDisplayScale(this) > 1.0f) {
            iconLayoutParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.qb_px_72), 0, 0);
        } else {
            iconLayoutParams.setMargins(0, resources.getDimensionPixelSize(R.dimen.qb_px_84), 0, 0);
        }
        ConstraintLayout.LayoutParams nameLayoutParams = (ConstraintLayout.LayoutParams) activeName.getLayoutParams();
        nameLayoutParams.setMargins(0, qb20, 0, 0);
        ConstraintLayout.LayoutParams rotationWidgetLP = (ConstraintLayout.LayoutParams) rotationWidget.getLayoutParams();
        // The rotation widget is capped at qb_px_360, or the full width on narrower screens.
        rotationWidgetLP.width = Math.min(screenWidth, qb360);
        ConstraintLayout.LayoutParams agreeTextLP = (ConstraintLayout.LayoutParams) agreeText.getLayoutParams();
        ConstraintLayout.LayoutParams btnContainerLP = (ConstraintLayout.LayoutParams) btnContainer.getLayoutParams();
        LogUtils.info(TAG, "setLayoutStyle, screenWidth" + screenWidth);
        int btnWidth = 0;
        // The wide layout needs at least qb_px_600 of width and must not be in multi-window mode;
        // a wide window in split screen still gets the narrow layout.
        if (screenWidth >= qb600 && !MultiWindowUtils.INSTANCE.isInMultiWindowMode(this)) {
            LogUtils.info(TAG, "setLayoutStyle, screenWidth big");
            rotationWidgetLP.setMargins(0, qb46, 0, 0);
            agreeTextLP.setMargins(qb112, qb24, qb112, 0);
            btnContainerLP.setMargins(qb88, 0, qb88, 0);
            // Example with a width of 1200 px, qb112 of 224 and qb16 of 32: (1200 - 448 - 32) / 2
            // = 360 px per button. Integer division drops any odd pixel.
            btnWidth = (screenWidth - 2 * qb112 - qb16) / 2;
        } else {
            LogUtils.info(TAG, "setLayoutStyle, screenWidth small");
            // Divided by two, Calculate the width of the button
            rotationWidgetLP.setMargins(0, qb46, 0, 0);
            agreeTextLP.setMargins(qb24, qb24, qb24, 0);
            btnContainerLP.setMargins(0, 0, 0, 0);
            // Example with a width of 1080 px, qb24 of 48 and qb16 of 32: (1080 - 96 - 32) / 2 =
            // 476 px per button.
            btnWidth = (screenWidth - 2 * qb24 - qb16) / 2;
        }
        // Each button is measured at the exact chosen width with unspecified height, so a label
        // that wraps produces a taller measured height.
        final int btnWidthSpec = View.MeasureSpec.makeMeasureSpec(btnWidth, View.MeasureSpec.EXACTLY);
        final int btnHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        disagreeButton.measure(btnWidthSpec, btnHeightSpec);
        agreeButton.measure(btnWidthSpec, btnHeightSpec);
        // Both buttons take the taller measurement. For example, measured heights of 120 and 150
        // give both buttons 150, so they stay level even when only one label wraps.
        int maxHeight = Math.max(disagreeButton.getMeasuredHeight(), agreeButton.getMeasuredHeight());
        disagreeButton.getLayoutParams().height = maxHeight;
        agreeButton.getLayoutParams().height = maxHeight;
        disagreeButton.getLayoutParams().width = btnWidth;
        agreeButton.getLayoutParams().width = btnWidth;
        // The fillet is applied after sizing, once the final button dimensions are set.
        ButtonFilletHelper.INSTANCE.applyFillet(this, agreeButton, disagreeButton);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This compares ScreenUtil's screen size, while applyLayoutStyle itself reads the display
        // width. Layout is redone only when width or height actually changed.
        int newScreenWidth = ScreenUtil.getScreenWidth();
        int newScreenHeight = ScreenUtil.getScreenHeight();
        if (newScreenWidth != lastScreenWidth || newScreenHeight != lastScreenHeight) {
            lastScreenWidth = newScreenWidth;
            lastScreenHeight = newScreenHeight;
            applyLayoutStyle();
        }
    }

    private void showNoNetDialog() {
        // Skipped while finishing, so no dialog is attached to a closing window.
        if (isFinishing()) {
            return;
        }
        if (null == noNetDialog) {
            // Built once and reused. setCancelable(false) means only its two buttons close it;
            // Back and outside touches do not.
            noNetDialog = new CommonDialogBuilder(this)
                    .setTitle(R.string.main_activate_no_net_dialog_title)
                    .setMessage(R.string.main_activate_no_net_dialog_msg)
                    .setPositiveButton(R.string.main_activate_no_net_dialog_set, (dialog, which) -> onSetNetworkClick(dialog, which))
                    .setNegativeButton(R.string.main_activate_no_net_dialog_cancel, (dialog, which) -> onCancelNetClick(dialog, which))
                    .setCancelable(false)
                    .create();
        }
        // Shown only if still offline at the moment of the call, so calling while online merely
        // creates the dialog.
        if (!NetUtil.isNetConnect(this)) {
            try {
                noNetDialog.show();
            } catch (Throwable throwable) {
                LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", throwable);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, including returns from network settings or the privacy pages.
        ReportFacade.reportWithCount("002|001|55|009", ReportFacade.sdkBuild, null);
    }

    /**
     * Dismisses first, then opens system network settings. When connectivity returns,
     * onNetworkChanged runs.
     */
    private void onSetNetworkClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NetworkUtils.openNetworkSettings(this);
    }

    private static void onCancelNetClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onNetworkChanged(int status) {
        LogUtils.info(TAG, "onNetStateChanged type=" + status);
        // A status of -1 is ignored. Any other value starts a PrivacyConfigTask on the thread pool
        // and closes an open no-network prompt, but does not activate; the user still has to
        // choose.
        if (-1 == status) {
            return;
        }
        ThreadPoolUtils.execute(new PrivacyConfigTask());
        if (null != noNetDialog && noNetDialog.isShowing()) {
            noNetDialog.dismiss();
        }
    }
}
