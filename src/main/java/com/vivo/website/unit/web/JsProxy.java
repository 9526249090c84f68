/*
 * Forwarding object that implements the same bridge interface and passes each call to a
 * JSInterface set through setRealJsIntreface. Until that instance is set, void calls are dropped,
 * string getters return an empty string and getStatusBarHeight returns 0, so the page always gets
 * a defined answer.
 */
package com.vivo.website.unit.web;

import android.webkit.JavascriptInterface;

import webview.WebsiteJsInterface;

import app.init.JsInterfaceProxy;

public class JsProxy implements WebsiteJsInterface, JsInterfaceProxy<JSInterface> {
  /**
   * Null until setRealJsIntreface runs; setting it again sends all later calls to the new
   * instance.
   */
  private JSInterface mJsInterface;

  @Override
  public void setRealJsIntreface(JSInterface instance) {
    mJsInterface = instance;
  }

  @Override
  @JavascriptInterface
  public void cartNumChanged() {
    if(mJsInterface != null) {
      mJsInterface.cartNumChanged();
    }
  }

  @Override
  @JavascriptInterface
  public String getGdprStatementCookieStatus() {
    // Returns an empty string, not null, when there is no target, so a page parsing the "0&n" or
    // "1&n" form finds no '&' part.
    return mJsInterface == null ? "" : mJsInterface.getGdprStatementCookieStatus();
  }

  @Override
  @JavascriptInterface
  public String getGdprStatementServiceStatus() {
    return mJsInterface == null ? "" : mJsInterface.getGdprStatementServiceStatus();
  }

  @Override
  @JavascriptInterface
  public String getImei() {
    return mJsInterface == null ? "" : mJsInterface.getImei();
  }

  @Override
  @JavascriptInterface
  public void getShopUuidFromCookie(String uuid) {
    if(mJsInterface != null) {
      mJsInterface.getShopUuidFromCookie(uuid);
    }
  }

  @Override
  @JavascriptInterface
  public int getStatusBarHeight() {
    // Returns 0 rather than a real height when no target is set.
    return mJsInterface == null ? 0 : mJsInterface.getStatusBarHeight();
  }

  @Override
  @JavascriptInterface
  public void notifyNativeBackEvent() {
    if(mJsInterface != null) {
      mJsInterface.notifyNativeBackEvent();
    }
  }

  @Override
  @JavascriptInterface
  public void showCommunityH5BottomDialog() {
    if(mJsInterface != null) {
      mJsInterface.showCommunityH5BottomDialog();
    }
  }

  @Override
  @JavascriptInterface
  public void showCommunityMyDraftSnackBar() {
    if(mJsInterface != null) {
      mJsInterface.showCommunityMyDraftSnackBar();
    }
  }

  @Override
  @JavascriptInterface
  public void showCommunitySnackBar(String info) {
    if(mJsInterface != null) {
      mJsInterface.showCommunitySnackBar(info);
    }
  }

  @Override
  @JavascriptInterface
  public void showGdprStatementCookieDialog(int newStatementVer, boolean isUpdateMode) {
    if(mJsInterface != null) {
      // The rules that suppress the dialog live in JSInterface; this method only forwards both
      // arguments.
      mJsInterface.showGdprStatementCookieDialog(newStatementVer, isUpdateMode);
    }
  }

  @Override
  @JavascriptInterface
  public void showGdprStatementServiceDialog() {
    if(mJsInterface != null) {
      mJsInterface.showGdprStatementServiceDialog();
    }
  }

  @Override
  @JavascriptInterface
  public void websiteForceFinish() {
    if(mJsInterface != null) {
      mJsInterface.websiteForceFinish();
    }
  }

  @Override
  @JavascriptInterface
  public void websiteGoBack() {
    if(mJsInterface != null) {
      mJsInterface.websiteGoBack();
    }
  }
}
