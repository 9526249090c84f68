/*
 * Native bridge that page scripts call. It reports device and status values, stores the shop uuid
 * and refreshes cart data, and drives back navigation, toasts and dialogs. Work that touches views
 * is posted to the main thread through MainThread2, while cart refreshes run through
 * ThreadPoolUtils. The cookie consent flow starts in showGdprStatementCookieDialog, which checks
 * stored consent and a process-wide shown flag before posting a CookieDialogTask.
 * CookieDialogCallback later calls notifyCookieGdprStatement to store the answer and tell the
 * page.
 */
package com.vivo.website.unit.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.executor.MainThread2;
import app.executor.ThreadPoolUtils;
import app.features.AppSettings;
import app.abe.WebsitePrefs;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.utils.manager.DeviceInfoManager;
import com.vivo.website.core.utils.web.CustomeWebView;
import com.vivo.website.core.widget.ToastHelper;
import com.vivo.website.module.main.R;
import com.vivo.website.task.CartConfigTask;
import com.vivo.website.widget.CommunityBottomDialog;

import webview.WebsiteJsInterface;

public class JSInterface implements WebsiteJsInterface {
  private static final String TAG = "JSInterface";
  public static final String TYPE_FROM_DETAIL = "fromDetail";
  public static final String TYPE_FROM_DIALOG = "fromDialog";
  public static final String TYPE_FROM_DEFAULT = "";
  /**
   * Static, so it is shared by every instance in the process. No code here sets it back to false,
   * so this class posts at most one cookie dialog per process.
   */
  private static boolean sHasCookieDialogShown = false;
  /**
   * Set only by notifyNativeBackEvent; nothing in this class clears it.
   */
  public boolean mNeedNotifyBackEventToH5 = false;
  private CommunityBottomDialog mCommunityBottomSheetDialog = null;
  private CustomeWebView mWebView;
  private Activity mActivity;

  public JSInterface(CustomeWebView webView, Activity activity) {
    mWebView = webView;
    mActivity = activity;
  }

  /**
   * These static accessors let CookieDialogTask and CookieDialogCallback in the same package reach
   * the private activity and the private notify method.
   */
  static Activity getActivity(JSInterface jsInterface) {
    return jsInterface.mActivity;
  }

  static void callNotifyCookieGdprStatement(JSInterface jsInterface, boolean isAgree, int version) {
    jsInterface.notifyCookieGdprStatement(isAgree, version);
  }

  static void setHasCookieDialogShown(boolean shown) {
    sHasCookieDialogShown = shown;
  }

  /**
   * Stores the answer with its version and the dialog source type, then calls the page's
   * notifyCookieGdprStatement function with 'true' or 'false' as a quoted string.
   */
  private void notifyCookieGdprStatement(boolean isAgree, int version) {
    LogUtils.info(TAG, "notifyCookieGdprStatement isAgree=" + isAgree + "; version=" + version);
    AppSettings.saveStatementCookiePrivacyStatus(isAgree, version, TYPE_FROM_DIALOG);
    if (mWebView != null) {
      // A javascript: URL runs the script inside the current page; this step is skipped when there
      // is no web view.
      mWebView.loadUrl("javascript:notifyCookieGdprStatement('" + isAgree + "')");
    }
  }

  @JavascriptInterface
  @Override
  public void getShopUuidFromCookie(String uuid) {
    // Null or empty uuids are ignored, so the stored uuid is never cleared from here.
    if (TextUtils.isEmpty(uuid)) {
      LogUtils.info(TAG, "getShopUuidFromCookie shopUuid is empty");
      return;
    }
    // Only a changed uuid is stored and triggers a cart config refresh on the thread pool;
    // repeating the same value does nothing.
    if (uuid.equals(WebsitePrefs.getShopUuid())) {
      LogUtils.info(TAG, "getShopUuidFromCookie shopUuid no change");
    } else {
      WebsitePrefs.setShopUuid(uuid);
      ThreadPoolUtils.execute(new CartConfigTask());
    }
  }

  @JavascriptInterface
  @Override
  public int getStatusBarHeight() {
    return ScreenUtil.getInstance().getStatusBarHeight();
  }

  @JavascriptInterface
  @Override
  public void websiteGoBack() {
    // WebView calls bridge methods off the UI thread, so the navigation work is posted to the main
    // thread.
    MainThread2.post(new Runnable() {
      @Override
      public void run() {
        // Goes back in page history first. The activity is finished only when there is no history
        // and the host is a WebActivity; other hosts stay open.
        if (mWebView != null && mWebView.canGoBack()) {
          mWebView.goBack();
        } else if (mActivity instanceof WebActivity) {
          mActivity.finish();
        }
      }
    });
  }

  @JavascriptInterface
  @Override
  public void websiteForceFinish() {
    MainThread2.post(new Runnable() {
      @Override
      public void run() {
        // Finishes the activity whatever the page history, but only when the host is a
        // WebActivity.
        if (mActivity instanceof WebActivity) {
          mActivity.finish();
        }
      }
    });
  }

  @JavascriptInterface
  @Override
  public void showCommunitySnackBar(String info) {
    // 通过Toast等
    MainThread2.post(new Runnable() {
      @Override
      public void run() {
        ToastHelper.INSTANCE.showToast(BaseApplication.getInstance(), info);
      }
    });
  }

  @JavascriptInterface
  @Override
  public void showCommunityH5BottomDialog() {
    // 弹出一个bottomDialog
    if (mActivity != null) {
      MainThread2.post(new Runnable() {
        @Override
        public void run() {
          // The dialog is created lazily on first use and reused on later calls.
          if (mCommunityBottomSheetDialog == null) {
            mCommunityBottomSheetDialog = new CommunityBottomDialog(mActivity);
          }
          // Checked again inside the posted task because the activity may start finishing between
          // posting and running.
          if (mActivity != null && !mActivity.isFinishing()) {
            mCommunityBottomSheetDialog.showDialog();
          }
        }
      });
    }
  }

  @JavascriptInterface
  @Override
  public void notifyNativeBackEvent() {
    mNeedNotifyBackEventToH5 = true;
  }

  @JavascriptInterface
  @Override
  public void showCommunityMyDraftSnackBar() {
    MainThread2.post(new Runnable() {
      @Override
      public void run() {
        ToastHelper.INSTANCE.showResToast(BaseApplication.getInstance(), R.string.main_community_draft_content);
      }
    });
  }

  @JavascriptInterface
  @Override
  public void showGdprStatementServiceDialog() {
  }

  @JavascriptInterface
  @Override
  public void showGdprStatementCookieDialog(int newStatementVer, boolean isUpdateMode) {
    LogUtils.info(TAG, "showGdprStatementCookieDialog newStatementVer="
        + newStatementVer + "; isUpdateMode=" + isUpdateMode);

    // Skips the dialog when one has already been posted in this process.
    if (sHasCookieDialogShown) {
      LogUtils.info(TAG, "showGdprStatementCookieDialog HasCookieDialogShown");
      return;
    }
    boolean agreeResult = AppSettings.isStatementCookiePrivacyStatus();
    LogUtils.info(TAG, "showGdprStatementCookieDialog agreeResult=" + agreeResult);
    // If the user agreed before, the dialog is shown again only when the page's version differs
    // from the stored one. For example, with stored version 2, a page sending 3 prompts and a page
    // sending 2 returns.
    if (agreeResult) {
      int oldVersion = AppSettings.getStatementCookiePrivacyStatusVer();
      LogUtils.info(TAG, "showGdprStatementCookieDialog oldVersion=" + oldVersion);
      if (newStatementVer == oldVersion) {
        LogUtils.info(TAG, "showGdprStatementCookieDialog newStatementVer == oldVersion");
        return;
      }
    } else {
      // If the user has not agreed, a refusal recorded from this dialog suppresses the prompt; any
      // other source type still prompts.
      String type = AppSettings.getStatementCookiePrivacyStatusFromType();
      LogUtils.info(TAG, "showGdprStatementCookieDialog fromType=" + type);
      if (TYPE_FROM_DIALOG.equals(type)) {
        return;
      }
    }
    // Set before posting so that a second call arriving before the task runs is rejected by the
    // check above.
    sHasCookieDialogShown = true;
    MainThread2.post(new CookieDialogTask(this, newStatementVer));
  }

  @JavascriptInterface
  @Override
  public String getImei() {
    return DeviceInfoManager.getInstance().getImei();
  }

  @JavascriptInterface
  @Override
  public String getGdprStatementCookieStatus() {
    // Encodes consent as 1 or 0 and joins it to the stored version with '&'; for example, agreed
    // at version 3 gives "1&3".
    int agreeResult = AppSettings.isStatementCookiePrivacyStatus() ? 1 : 0;
    LogUtils.info(TAG, "getGdprStatementCookieStatus agreeResult=" + agreeResult
        + "; cookieVer=" + AppSettings.getStatementCookiePrivacyStatusVer());
    return agreeResult + "&" + AppSettings.getStatementCookiePrivacyStatusVer();
  }

  @JavascriptInterface
  @Override
  public String getGdprStatementServiceStatus() {
    // Returns the constant "1" without reading any stored status.
    return "1";
  }

  @JavascriptInterface
  @Override
  public void cartNumChanged() {
    // A cart change refreshes cart config only when a shop uuid has already been stored.
    if (StringUtils.isEmptyText(WebsitePrefs.getShopUuid())) {
      return;
    }
    ThreadPoolUtils.execute(new CartConfigTask());
  }
}
