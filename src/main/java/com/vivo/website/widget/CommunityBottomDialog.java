/*
 * Runs a dialog with two community entries. showDialog sets up a zero-height view, inflates the
 * content, wires both entries and only then shows the dialog. Each entry's onPreClick sends its
 * own counted analytics event, and its onGuardedClick checks the login state. A logged-in user is
 * deep-linked to the publish or support page and the dialog closes. Otherwise login starts and the
 * dialog stays open, so the user can tap the entry again after signing in.
 */
package com.vivo.website.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torviria.widget.sheet.a_2;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.module.main.R;

import account.AccountManager;

import analytics.ReportFacade;

public class CommunityBottomDialog extends a_2 {
    /**
     * Both URLs are built once, when the class is initialized, so they use whatever base URL
     * HostConfig returns at that moment.
     */
    private static final String PUBLISH_URL = HostConfig.getBaseUrl() + "/publish";
    private static final String SUPPORT_URL = HostConfig.getBaseUrl() + "/support";
    /**
     * Kept as an Activity, not just the dialog's context, because both the deep-link jump and the
     * login call need the Activity.
     */
    private final Activity activity;

    public CommunityBottomDialog(@NonNull Activity context) {
        super(context);
        activity = context;
    }

    public void showDialog() {
        View dragView = new View(getContext());
        // Height is 0, so the view takes no space.
        dragView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        T(dragView);
        // Inflated with no parent. setContentView then attaches the root to the dialog.
        View contentView = getLayoutInflater().inflate(R.layout.main_fragment_community_bottom_dialog, null);
        setContentView(contentView);
        // Listeners are attached before show(), so the entries respond from the first frame.
        bindItemClicks(contentView);
        G();
        show();
    }

    private void bindItemClicks(View contentView) {
        View firstItem = contentView.findViewById(R.id.community_bottom_dialog_first_item);
        View secondItem = contentView.findViewById(R.id.community_bottom_dialog_second_item);

        // Each entry is wired only if the layout contains its id; a missing entry is skipped
        // silently.
        if (firstItem != null) {
            firstItem.setOnClickListener(new UserModelClickListener() {
                @Override
                public void onPreClick(@NonNull View v) {
                    ReportFacade.reportWithCount("019|015|01|009", ReportFacade.SDK_BUILD, null);
                }

                @Override
                public void onGuardedClick(View view) {
                    if (AccountManager.getInstance().isLoggedIn()) {
                        DeeplinkUtils.jumpToDeepLink(activity, PUBLISH_URL);
                        CommunityBottomDialog.this.dismiss();
                    } else {
                        // The login call receives the package name, the tag
                        // "website_community_login" and "1"; the support entry below passes the
                        // same values.
                        AccountManager.getInstance().login(activity.getPackageName(),
                                "website_community_login", "1", activity);
                    }
                }
            });
        }

        if (secondItem != null) {
            secondItem.setOnClickListener(new UserModelClickListener() {
                @Override
                public void onPreClick(@NonNull View v) {
                    ReportFacade.reportWithCount("019|016|01|009", ReportFacade.SDK_BUILD, null);
                }

                @Override
                public void onGuardedClick(View v) {
                    if (AccountManager.getInstance().isLoggedIn()) {
                        DeeplinkUtils.jumpToDeepLink(activity, SUPPORT_URL);
                        CommunityBottomDialog.this.dismiss();
                    } else {
                        AccountManager.getInstance().login(activity.getPackageName(),
                                "website_community_login", "1", activity);
                    }
                }
            });
        }
    }
}
