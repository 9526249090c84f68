/*
 * Shows a fully transparent activity that hosts only a reminder dialog for activating the branotro
 * feature. The positive button reports a click and deep-links into the app's branotro tab before
 * finishing. Cancelling posts a local activation notification and finishes, and a Home-key
 * system-dialog broadcast dismisses and finishes too. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.vivo.website.unit.support.branotro;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import analytics.ReportFacade;

import app.home.LocalNotificationManager;

import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.NetUtil;
import com.vivo.website.module.main.R;

import dialog.CommonDialogBuilder;

import java.util.HashMap;

public class BranotroRemindActivity extends BaseActivity {
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_branotro_remind_activity);

        // 设置窗口完全透明
        getWindow().getAttributes().alpha = 0.0f;

        dialog = new CommonDialogBuilder(this).setTitle(R.string.main_branotro_card_title_new).
                setCustomLayout(R.layout.main_view_branotro_remind_content)
                .setPositiveButton(R.string.branotro_activate_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, String> pkgParams = new HashMap<>();
                        ReportFacade.reportWithCount("021|002|01|009", ReportFacade.sdkBuild, pkgParams);
                        jumpToBranotro();
                    }
                }).createDialog();

        // Touching outside does not cancel the dialog; cancelling, for example with Back, goes
        // through the listener below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LocalNotificationManager.showBranotroActivateNotify();
                // Dismisses only a dialog that is still showing on a live activity before
                // finishing.
                if (BranotroRemindActivity.this.dialog != null && BranotroRemindActivity.this.dialog.isShowing() &&
                        !isFinishing()) {
                    BranotroRemindActivity.this.dialog.dismiss();
                }
                finish();
            }
        });

        // A failure to show the dialog is logged, and onCreate continues, so the receiver is still
        // registered and onDestroy can unregister it.
        try {
            dialog.show();
        } catch (Throwable e) {
            LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", e);
        }

        HashMap<String, String> pkgParams = new HashMap<>();
        ReportFacade.reportWithCount("021|001|02|009", ReportFacade.sdkVersion, pkgParams);

        // 注册系统广播
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // From API 33 registerReceiver needs an explicit export flag for this system broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 及以上显式指定 RECEIVER_EXPORTED
            registerReceiver(homeKeyReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(homeKeyReceiver, intentFilter);
        }
    }

    private void jumpToBranotro() {
        // Query parameters of the deep link; appendParams merges them onto the base link, which is
        // then parsed into a VIEW intent.
        HashMap<String, String> pkgParams = new HashMap<String, String>();
        pkgParams.put("target_tab", String.valueOf(2));
        pkgParams.put("target_tab_source", String.valueOf(3));
        pkgParams.put("jump_origin", "5");
        pkgParams.put("mode", "1");
        pkgParams.put("toBranotroOrigin", "2");

        String urlBase = "website://com.vivo.website/app/branotro";
        String link = NetUtil.appendParams(urlBase, pkgParams);
        Uri uri = Uri.parse(link);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);

        // The dialog is dismissed before finishing so it does not outlive the activity.
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(homeKeyReceiver);
    }

    /**
     * Field initialisers run at construction, before onCreate, so the receiver exists when it is
     * registered.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 按下Home键时关闭弹窗并结束页面
            if (intent != null) {
                String action = intent.getAction();
                String reason = intent.getStringExtra("reason");
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    // Only the "homekey" reason closes the page; other system-dialog close
                    // broadcasts are ignored.
                    if ("homekey".equals(reason)) {
                        if (dialog != null && dialog.isShowing() && !isFinishing()) {
                            dialog.dismiss();
                        }
                        finish();
                    }
                }
            }
        }
    };
}
