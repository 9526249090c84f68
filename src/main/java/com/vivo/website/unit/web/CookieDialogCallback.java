/*
 * Handles the cookie terms dialog's buttons. Each choice is logged and passed, with the task's
 * version, to JSInterface, which stores the choice and tells the page. The dialog is then
 * dismissed.
 */
package com.vivo.website.unit.web;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.widget.CookieTermsDialog;

import dialog.DialogCallback;

class CookieDialogCallback implements DialogCallback {
  final CookieDialogTask task;
  final CookieTermsDialog dialog;

  CookieDialogCallback(CookieDialogTask task, CookieTermsDialog dialog) {
    this.task = task;
    this.dialog = dialog;
  }

  @Override
  public void onAgree() {
    LogUtils.info("JSInterface", "showGdprStatementCookieDialog onAgree");
    JSInterface.callNotifyCookieGdprStatement(task.jsInterface, true, task.version);
    dialog.dismissDialog();
  }

  @Override
  public void onDisAgree() {
    LogUtils.info("JSInterface", "showGdprStatementCookieDialog onDisAgree");
    // A refusal is also recorded with TYPE_FROM_DIALOG. showGdprStatementCookieDialog returns
    // early when an unagreed status reports that type.
    JSInterface.callNotifyCookieGdprStatement(task.jsInterface, false, task.version);
    dialog.dismissDialog();
  }
}
