/*
 * One-time startup for the account SDK. init first sets up the shared library context and records
 * the host app's package, version, debug and signature facts in the AppPackageInfo singleton. It
 * then wires runtime behavior: a listener that clears cached account data on logout, a background
 * password-verify task, the proxy singletons, and the device-protected storage context used by
 * SecretHelper. The static isInited flag turns later calls into a logged no-op, and every later
 * step reads the context through AccountBaseLib.getContext(), so AccountBaseLib.init must run
 * first.
 */
package com.evmerel.account.base;

import android.accounts.Account;
import android.content.Context;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.data.AccountDataStore;
import com.evmerel.account.base.data.AppPackageInfo;
import com.evmerel.account.base.manager.AccountInfoManager;
import com.evmerel.account.base.manager.TaskExecutorHolder;
import com.evmerel.account.base.presenter.AccountInitPresenter;
import com.evmerel.account.base.presenter.AccountProxyPresenter;
import com.evmerel.account.base.presenter.AidlVerifyPasswordTask;
import com.evmerel.account.base.presenter.SdkProxyPresenter;
import com.evmerel.account.base.presenter.VerifyPasswordTask;
import com.evmerel.account.base.proxy.AccountManagerProxy;
import com.evmerel.account.base.proxy.SdkProxy;
import com.evmerel.account.base.utils.AccountLog;
import com.evmerel.account.base.utils.AccountUtils;
import com.evmerel.account.base.utils.ExecutorHolder;
import com.evmerel.account.base.utils.SecretHelper;

import vivo.util.VLog;

public class AccountSdkInitHelper {

    public static final String TAG = "AccountSdkInitHelper";

    /**
     * Set to true only as the last step of init, so an exception thrown partway leaves it false
     * and a later call runs every step again.
     */
    public static boolean isInited = false;

    public static void init(Context context) {
        AccountLog.debug(TAG, "------ sdk init begin ------");

        if (isInited) {
            AccountLog.error(TAG, "sdk has inited!");
            return;
        }

        // Init Account Library
        AccountBaseLib.init(context);
        
        // Check passport version
        AppPackageInfo packageInfo = AppPackageInfo.getInstance();
        Context appContext = AccountBaseLib.getContext();
        // Package facts are recorded only when the library produced a context; with none,
        // AppPackageInfo keeps its prior values and init continues.
        if (appContext != null) {
            packageInfo.context = appContext;
            packageInfo.packageName = AccountUtils.getAppPackageName(appContext);
            packageInfo.versionCode = AccountUtils.getAppVersionCode(packageInfo.context);
            packageInfo.versionName = AccountUtils.getAppVersionName(packageInfo.context);
            packageInfo.isDebug = AccountUtils.isAppDebuggable(packageInfo.context);
            // These literals match VERSION_NAME and VERSION_CODE in this package's BuildConfig and
            // must be updated together with it.
            packageInfo.sdkVersionName = "2.1.6.1";
            packageInfo.sdkVersionCode = 2161;
            packageInfo.isSystemApp = AccountUtils.isSystemSign(appContext, packageInfo.packageName);
            try {
                packageInfo.passportSdkVersion = 1120;
            } catch (Throwable e) {
                AccountLog.debug("AppPackageInfo", "app not import account passport sdk");
            }
            packageInfo.passportSdkVersion = packageInfo.passportSdkVersion;
            if (packageInfo.isImportPassportSdk() && 1120 > packageInfo.passportSdkVersion) {
                AccountLog.error("AppPackageInfo", "Account Passport sdk version is lower than require version");
                if (packageInfo.isDebug) {
                    throw new RuntimeException("Account Passport sdk version is lower than require version:1120");
                }
            }
            AccountLog.info("AppPackageInfo",
                    "AccountSDK init packageName:" + packageInfo.packageName + ", versionName:"
                    + packageInfo.versionName + ", versionCode:" + packageInfo.versionCode
                    + ", sdkVersionName:" + packageInfo.sdkVersionName + ", sdkVersionCode:"
                    + packageInfo.sdkVersionCode + ", isSystemApp:" + packageInfo.isSystemApp
                    + ", ImportPassportSdk:" + packageInfo.isImportPassportSdk() + ", isDebug:" + packageInfo.isDebug);
            AccountLog.info("AppPackageInfo",
                    "BBKAccount app versionName:" + AccountUtils.getAccountVersionName() + ", versionCode:"
                    + AccountUtils.getAccountVersion());
        }

        registerAccountExitListener();

        AccountInitPresenter initPresenter = new AccountInitPresenter();
        // The verify task is queued only when account data is available; the AIDL variant runs on
        // the ExecutorHolder pool, the other on TaskExecutorHolder, and both report to the same
        // initPresenter.
        if (AccountInfoManager.isAvailable(AccountBaseLib.getContext())) {
            if (AccountUtils.isAccountSupportAIDLVerifyPassword()) {
                ExecutorHolder.getExecutor().execute(new AidlVerifyPasswordTask(initPresenter));
            } else {
                TaskExecutorHolder.getInstance().submit(new VerifyPasswordTask(initPresenter));
            }
        }

        AccountManagerProxy accountManagerProxy = AccountManagerProxy.getInstance();
        // Each proxy is initialized only while its presenter is of the expected presenter type; a
        // proxy holding any other presenter is left untouched.
        if (accountManagerProxy.presenter instanceof AccountProxyPresenter) {
            accountManagerProxy.initialize();
        }
        SdkProxy sdkProxy = SdkProxy.getInstance();
        if (sdkProxy.presenter instanceof SdkProxyPresenter) {
            sdkProxy.initialize();
        }
        
        SecretHelper secretHelper = SecretHelper.getInstance();
        Context storageSourceContext = AccountBaseLib.getContext();
        // loaded is cleared unconditionally, but storageContext is assigned only if it is still
        // null, so a context set earlier is kept; the device-protected storage context (API 24 and
        // later) is derived from the application context, not from the caller's context.
        SecretHelper.loaded = false;
        if (storageSourceContext == null) {
            VLog.e("AccountDomainHelper", "ctx is null when init");
        } else if (secretHelper.storageContext == null) {
            secretHelper.storageContext = storageSourceContext.getApplicationContext()
                    .createDeviceProtectedStorageContext();
        }
        isInited = true;
        
        AccountLog.debug(TAG, "------ sdk init end ------");
    }

    public static void registerAccountExitListener() {
        AccountLog.debug(TAG, "registerAccountExitListener");
        // The listener fires on any account list change but acts only once no account is logged
        // in, evicting every entry from the shared AccountDataStore cache so stale account data is
        // not served after logout.
        BBKAccountManager.getInstance().registBBKAccountsUpdateListener(new OnBBKAccountsUpdateListener() {
            
            @Override
            public void onAccountsUpdated(Account[] arg0) {
                if (!BBKAccountManager.getInstance().isLogin()) {
                    SdkProxy.getInstance();
                    AccountLog.info("AccountManagerProxy", "clearCache");
                    AccountDataStore.getInstance().cache.evictAll();
                }
            }
        });
    }
}
