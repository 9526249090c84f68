/*
 * Builds the data-backup page. When the cloud service is installed and the app is not the Jovi
 * variant, it reports one event and adds a single list item for the cloud service; tapping that
 * item opens account settings. Otherwise it reports a different event and shows the empty-state
 * layout. The service-name string resource is chosen once, when the class loads, by app family.
 */
package com.vivo.website.unit.maintain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.module.main.R;

import java.util.HashMap;

import maintain.util.MaintainUtil;

import analytics.ReportFacade;

public class BackupDataActivity extends BaseActivity {

    /**
     * Assigned in the static block below; the name resource stays non-final but is only set there.
     */
    private static final int iconRes;
    private static int cloudServiceNameRes;
    private static final int subtitleRes = R.string.main_maintenance_mode_account_backup_data;

    static {
        if (AppVariant.isIqooFamily()) {
            cloudServiceNameRes = R.string.main_maintenance_mode_cloud_service_iqoo;
        } else {
            cloudServiceNameRes = R.string.main_maintenance_mode_cloud_service_vivo;
        }
        iconRes = R.drawable.main_maintain_backup_cloud;
    }

    private void initView() {
        View pageView = findViewById(R.id.rl_maintain_backup_page);
        WindowInsetsUtils.applyStatusBarPaddingTop(pageView);
        LayoutInflater inflater = LayoutInflater.from(this);
        SubTitleViewTabWidget titleBar = (SubTitleViewTabWidget) findViewById(R.id.title);
        titleBar.setTitleText(R.string.main_maintenance_mode_data_backup);
        titleBar.refreshDividerVisibility();
        titleBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackupDataActivity.this.finish();
            }
        });
        // Each branch sets both layouts' visibility, so exactly one of the cloud list and the
        // empty state is visible. INVISIBLE keeps the hidden one's space in the layout.
        boolean isCloudInstalled = MaintainUtil.isCloudInstalled();
        LinearLayout cloudLayout = (LinearLayout) findViewById(R.id.ll_layout);
        DefaultImageLayout noCloudLayout = (DefaultImageLayout) findViewById(R.id.empry_layout);
        if (isCloudInstalled && !AppVariant.isJoviApp()) {
            HashMap<String, String> reportParams;
            reportParams = new HashMap<>();
            // The event is sent with an empty parameter map.
            ReportFacade.reportWithCount("051|002|02|009", ReportFacade.sdkVersion, reportParams);
            noCloudLayout.setVisibility(View.INVISIBLE);
            cloudLayout.setVisibility(View.VISIBLE);
            // Inflated with a null parent and then added to the container; the item is built only
            // in this branch.
            View backupItemview = inflater.inflate(R.layout.main_maintain_backup_item_view, null);
            cloudLayout.addView(backupItemview);
            VListContent backupItem = (VListContent) backupItemview.findViewById(R.id.main_backup_item);
            backupItem.setIcon(getDrawable(iconRes));
            backupItem.setTitle(getString(cloudServiceNameRes));
            backupItem.setSubtitle(getString(subtitleRes));
            backupItemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the string resource id, an int, not the resolved text.
                    MaintainUtil.jumpAccountSettings(BackupDataActivity.this, getCloudServiceName());
                }
            });
        } else {
            HashMap<String, String> reportParams;
            reportParams = new HashMap<>();
            ReportFacade.reportWithCount("051|001|55|009", ReportFacade.sdkVersion, reportParams);
            noCloudLayout.setVisibility(View.VISIBLE);
            cloudLayout.setVisibility(View.INVISIBLE);
            noCloudLayout.setLoadType(2);
        }
    }

    static int getCloudServiceName() {
        return cloudServiceNameRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultStatusBar(this);
        // The content view must be set before initView, because initView looks up every view by
        // id.
        setContentView(R.layout.main_maintain_backup_activity_layout);
        initView();
    }
}
