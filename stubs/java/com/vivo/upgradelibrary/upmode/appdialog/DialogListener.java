package com.vivo.upgradelibrary.upmode.appdialog;

/**
 * Stand-in for the maker's upgrade SDK: told when an upgrade dialog is shown or dismissed.
 */
public interface DialogListener {
}
