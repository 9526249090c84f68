/*
 * Shows and toggles maintenance mode. Taps on the switch row go through a click throttle to
 * MaintainDialogManager. It shows dialog 1 when the mode is already on, otherwise dialog 2 or 3
 * depending on whether the keyguard is secure. Cancelling a dialog, or resuming with no dialog up,
 * redraws text, image, switch and guide from the current mode. initView binds a fix-mode service;
 * startFixMode and exitFixMode call it only while connected, and onDestroy unbinds it. The title
 * divider follows scroll progress.
 */
package com.vivo.website.unit.maintain;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.widget.components.switches.VLoadingMoveBoolButton;
import com.torviria.widget.components.switches.VMoveBoolButton;
import com.torviria.widget.listitem.VListContent;
import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.AccountInfoUtils;
import com.vivo.website.core.utils.ClickThrottle;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.core.widget.AccessAbilityUtils;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.module.main.R;

import java.util.HashMap;

import scroll.ScrollDividerHelper;
import scroll.ScrollListener;

import analytics.ReportFacade;
import maintain.util.MaintainUtil;
import fixmode.IFixModeService;

public class MaintainModeActivity extends BaseActivity {
    SubTitleViewTabWidget titleWidget;
    private ScrollDividerHelper scrollHelper = new ScrollDividerHelper();
    private ScrollListener scrollListener = new ScrollListener() {
        @Override
        public void onDividerProgress(float progress) {
            // Any non-zero progress shows the divider; it hides only at exactly zero.
            titleWidget.setTitleDividerVisibility(progress != 0.0f);
        }

        @Override
        public void onScrollProgress(float topOffset) {
        }
    };
    private VLoadingMoveBoolButton switchButton;
    private ImageView explainImage;
    private TextView explainText;
    private View guideLayout;
    private TextView guideText;
    private Context context;
    private MaintainDialogManager modeController;
    /**
     * A cancelled dialog redraws the views so the switch falls back to the real mode state.
     */
    private final MaintainDialogManager.CancelCallback modeListener = new MaintainDialogManager.CancelCallback() {
        @Override
        public void onCancel() {
            onModeCancelled(MaintainModeActivity.this);
        }
    };
    IFixModeService fixModeService;
    private final ServiceConnection fixServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // If asInterface throws, the field keeps whatever value it had and only a log line is
            // written.
            try {
                fixModeService = IFixModeService.Stub.asInterface(iBinder);
            } catch (Exception e) {
                LogUtils.debug("MaintainModeActivity", "IFixModeService exception");
            }
            if (fixModeService == null) {
                LogUtils.debug("MaintainModeActivity", "IFixModeService Stub is null");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so startFixMode and exitFixMode return false until the service reconnects.
            fixModeService = null;
        }
    };

    /**
     * Both the row click and the switch's wait listener enter here, so they share one throttle and
     * one dialog path.
     */
    static void onModeSwitchClick(MaintainModeActivity activity) {
        activity.requestModeChange();
    }

    static void onModeCancelled(MaintainModeActivity activity) {
        activity.refreshModeViews();
    }

    private void requestModeChange() {
        // Rapid repeat taps are ignored before any dialog or report.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (MaintainUtil.isSpecialUser()) {
            // Mode already on: dialog 1, with no event reported. The other path reports an event,
            // then picks dialog 2 when the keyguard is secure and dialog 3 otherwise.
            modeController.showMaintainDialog(1);
        } else {
            HashMap<String, String> reportParams;
            reportParams = new HashMap<>();
            ReportFacade.reportWithCount("050|002|01|009", ReportFacade.sdkVersion, reportParams);
            if (MaintainUtil.isKeyguardSecure(context)) {
                this.modeController.showMaintainDialog(2);
            } else {
                this.modeController.showMaintainDialog(3);
            }

        }
    }

    /**
     * switchButton stays null when the row's switch view is not a VLoadingMoveBoolButton, hence
     * the null checks. The other views are always looked up in initView.
     */
    private void refreshModeViews() {
        if (MaintainUtil.isSpecialUser()) {
            explainText.setText(getResources().getString(R.string.main_maintenance_mode_close_tips1));
            if (switchButton != null) {
                switchButton.setChecked(true);
            }
            explainImage.setImageResource(R.drawable.main_maintainmode_explain_img_on);
            guideLayout.setVisibility(View.GONE);
            guideText.setVisibility(View.GONE);
        } else {
            explainText.setText(getResources().getString(R.string.main_maintenance_mode_home_tips1));
            if (switchButton != null) {
                switchButton.setChecked(false);
            }
            explainImage.setImageResource(R.drawable.main_maintainmode_explain_img_off);
            guideLayout.setVisibility(View.VISIBLE);
            guideText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only scrollView and scrollMaxDistanceSpace are used, and that distance is passed for both
     * range arguments; the scroll coordinates are ignored.
     */
    private void updateTitleDivider(ScrollView scrollView, int scrollMaxDistanceSpace, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.scrollHelper.onScrolled(scrollView, scrollMaxDistanceSpace, scrollMaxDistanceSpace, this.titleWidget, null, this.scrollListener);
    }

    /**
     * The intent is not read. The state is "1" when the mode is on and "0" when it is off.
     */
    private void reportModeStatus(Intent intent) {
        HashMap<String, String> reportParams;
        reportParams = new HashMap<>();
        reportParams.put("state", MaintainUtil.isSpecialUser() ? "1" : "0");
        ReportFacade.reportWithCount("050|001|55|009", ReportFacade.sdkVersion, reportParams);
    }

    private void initView() {
        View pageView = findViewById(R.id.rl_maintain_mode_page);
        WindowInsetsUtils.applyStatusBarPaddingTop(pageView);
        this.titleWidget = (SubTitleViewTabWidget) findViewById(R.id.title);
        this.titleWidget.setTitleText(R.string.main_maintenance_mode_title);
        this.titleWidget.refreshDividerVisibility();
        this.titleWidget.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaintainModeActivity.this.finish();
            }
        });
        ScrollView scrollView = (ScrollView) findViewById(R.id.maintain_mode_container);
        int scrollMaxDistanceSpace = getResources().getDimensionPixelOffset(R.dimen.qb_px_12);
        // The divider scroll listener is installed only when both device checks pass; otherwise
        // the divider keeps the state set by refreshDividerVisibility.
        if (DeviceUtils.isTitleDividerSupported(this) && AccountInfoUtils.isRuntimePermissionSupported()) {
            scrollView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                updateTitleDivider(scrollView, scrollMaxDistanceSpace, view, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }
        this.explainImage = (ImageView) findViewById(R.id.maintain_mode_explain_img);
        // The image height is derived from a 1080 by 666 reference size and the current screen
        // width.
        this.explainImage.getLayoutParams().height = ScreenUtil.calcScaledHeight(1080.0f, 666.0f, ScreenUtil.getScreenWidth());
        this.explainText = (TextView) findViewById(R.id.maintain_mode_explain_txt);
        this.guideText = (TextView) findViewById(R.id.maintain_mode_guide_txt);
        this.guideLayout = findViewById(R.id.maintain_mode_linear);
        VListContent switchRow = (VListContent) findViewById(R.id.maintain_mode_switch_layout);
        if (switchRow.getSwitchView() instanceof VLoadingMoveBoolButton) {
            this.switchButton = (VLoadingMoveBoolButton) switchRow.getSwitchView();
            // Clicks on the whole row and the switch's own wait callback both route to the same
            // handler below.
            this.switchButton.setNotWait(false);
            switchRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MaintainModeActivity.onModeSwitchClick(MaintainModeActivity.this);
                }
            });
            this.switchButton.setOnWaitListener(new VMoveBoolButton.OnWaitListener() {
                @Override
                public void onWait(VMoveBoolButton view) {
                    MaintainModeActivity.onModeSwitchClick(MaintainModeActivity.this);
                }
            });
            // The switch and title are hidden from
            // accessibility so the row is announced once, as a switch with the current mode.
            this.switchButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            switchRow.getTitleView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // Accessibility for the row is set up with the mode state as it is at view creation.
            AccessAbilityUtils.INSTANCE.initAccessibilityForSwitch(switchRow, MaintainUtil.isSpecialUser());
        }
        Intent serviceIntent = new Intent();
        serviceIntent.setAction("vivo.intent.action.FIXMODESERVICE");
        serviceIntent.setPackage("com.vivo.daemonService");
        // Binding is asynchronous, so fixModeService is still null when initView returns and is
        // set later in onServiceConnected.
        bindService(serviceIntent, this.fixServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Returns true only when the service is connected and exit() did not throw.
     */
    public boolean exitFixMode() {
        try {
            LogUtils.debug("MaintainModeActivity", "exitFixMode callled");
            if (fixModeService != null) {
                fixModeService.exit();
                return true;
            }
        } catch (Exception ex) {
            LogUtils.debug("MaintainModeActivity", "exitFixMode exception ");
            return false;
        }
        return false;
    }

    /**
     * Returns true only when the service is connected and start() did not throw.
     */
    public boolean startFixMode() {
        try {
            LogUtils.debug("MaintainModeActivity", "startFixMode callled");
            if (fixModeService != null) {
                fixModeService.start();
                return true;
            }
        } catch (Exception ex) {
            LogUtils.debug("MaintainModeActivity", "startFixMode exception ");
            return false;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request 11, dialog 2 is shown only if the keyguard is secure by the time the result
        // arrives.
        if (requestCode == 11 && MaintainUtil.isKeyguardSecure(this.context)) {
            this.modeController.showMaintainDialog(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultStatusBar(this);
        setContentView(R.layout.main_maintainmode_activity);
        initView();
        // context and modeController are set after initView. That is in time, because they are
        // used only from user actions, dialog callbacks and onResume, which all come after
        // onCreate.
        this.context = this;
        this.modeController = new MaintainDialogManager(this, this.modeListener);
        // The mode state is reported once per activity creation.
        reportModeStatus(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.fixServiceConnection != null) {
            unbindService(this.fixServiceConnection);
        }
        // Stops the controller's countdown and dismisses its dialog so neither outlives the
        // activity.
        this.modeController.cancelCountDown();
        this.modeController.dismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While a dialog is open, the views are left as the dialog flow set them; they are redrawn
        // only when no dialog is showing.
        if (!modeController.isDialogShowing()) {
            refreshModeViews();
        }
    }
}
