/*
 * Runnable posted to the main thread. It builds the cookie terms dialog on the bridge's activity,
 * wires the callback with this task's version, marks the dialog as shown and displays it.
 */
package com.vivo.website.unit.web;

import com.vivo.website.widget.CookieTermsDialog;

class CookieDialogTask implements Runnable {
  final JSInterface jsInterface;
  final int version;

  CookieDialogTask(JSInterface jsInterface, int version) {
    this.jsInterface = jsInterface;
    this.version = version;
  }

  @Override
  public void run() {
    CookieTermsDialog cookieTermsDialog = new CookieTermsDialog(JSInterface.getActivity(jsInterface));
    cookieTermsDialog.setCallback(new CookieDialogCallback(this, cookieTermsDialog));
    JSInterface.setHasCookieDialogShown(true);
    cookieTermsDialog.showDialog();
  }
}
