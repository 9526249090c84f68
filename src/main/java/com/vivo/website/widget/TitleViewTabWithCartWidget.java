/*
 * Extends the title bar so its second button acts as a shopping cart. register stores the page
 * source and code and subscribes to account changes and user-model strategy changes. Each of these
 * queues a CartConfigTask on the thread pool. unregister removes the same two listeners.
 * updateCartBadge shows the cart with its count when the store is supported and hides it
 * otherwise. cartClickListener opens the cart link tagged with the source and reports the click
 * for the stored code.
 */
package com.vivo.website.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.executor.ThreadPoolUtils;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.task.CartConfigTask;

import app.userlevel.ModelStrategyCallback;
import app.userlevel.UserModelManager;

import app.helper.TalkbackTextUtil;

import app.home.RedCountManager;

import java.util.HashMap;

import account.AccountManager;

import analytics.ReportFacade;
import analytics.UtmLinkBuilder;

import app.features.AppSettings;

public class TitleViewTabWithCartWidget extends TitleViewTabWidget {
    /**
     * Empty and 0 until register is called, so a click before that carries an empty source and
     * reports nothing.
     */
    private String source = "";
    private int sourceCode = 0;

    public TitleViewTabWithCartWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AccountManager.UserInfoChangeListener loginListener = new AccountManager.UserInfoChangeListener() {
        @Override
        public void onUserInfoChanged() {
            ThreadPoolUtils.execute(new CartConfigTask());
        }
    };


    private ModelStrategyCallback userModelListener = new ModelStrategyCallback() {
        @Override
        public void onModelStrategy(@NonNull UserModelImp.ModelStrategy modelStrategy) {
            // Only the FULL strategy triggers a refresh; other strategies are ignored.
            if (modelStrategy == UserModelImp.ModelStrategy.FULL) {
                ThreadPoolUtils.execute(new CartConfigTask());
            }
        }
    };


    public OnClickListener cartClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = AppSettings.getCartLink();

            // Passes the stored source and the fixed tag "mycart" to UtmLinkBuilder before the
            // deep-link jump.
            url = UtmLinkBuilder.buildCidUrl(url, null, source, "mycart");
            DeeplinkUtils.jumpToDeepLink(getContext(), url);
            reportCartClick(sourceCode);
        }
    };

    /**
     * Codes 1, 2 and 3 each send their own event, and any other code sends nothing. Codes 1 and 2
     * pass an empty map, while 3 passes null.
     */
    private void reportCartClick(int sourcePage) {
        HashMap<String, String> params = new HashMap<>();
        if (1 == sourcePage){
            ReportFacade.reportWithCount("006|006|01|009", ReportFacade.SDK_BUILD, params);
        } else if (2 == sourcePage){
            ReportFacade.reportWithCount("008|015|01|009", ReportFacade.SDK_BUILD, params);
        } else if (3 == sourcePage) {
            ReportFacade.reportWithCount("005|015|01|009", ReportFacade.SDK_BUILD, null);
        }
    }

    /**
     * The listener fields are the same instances that unregister removes, so each register call
     * should be matched by an unregister.
     */
    public void register(String source, int sourceCode) {
        this.source = source;
        this.sourceCode = sourceCode;
        AccountManager.getInstance().addUserInfoListener(loginListener);
        UserModelManager.INSTANCE.addListener(userModelListener);
    }

    public void unregister() {
        AccountManager.getInstance().removeUserInfoListener(loginListener);
        UserModelManager.INSTANCE.removeListener(userModelListener);
    }

    public void updateCartBadge() {
        if (AppSettings.isSupportStore()) {
            int red = RedCountManager.getInstance().getCartRedNum();
            setSecondButtonVisible(View.VISIBLE);
            // The badge count is floored at 0, so -1 hides it, while the talkback description
            // receives the raw count.
            setSecondBadgeCount(Math.max(red, 0), false);
            String description = TalkbackTextUtil.INSTANCE.formatShopCartCount(getResources(), red);
            setSecondButtonContentDescription(description);
        } else {
            setSecondButtonVisible(View.GONE);
            // The hide path also hides the number badge.
            setSecondBadgeCount(0, false);
        }
    }
}
