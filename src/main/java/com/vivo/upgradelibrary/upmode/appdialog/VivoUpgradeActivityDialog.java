package com.vivo.upgradelibrary.upmode.appdialog;

import android.app.Activity;

/** @hide */
public class VivoUpgradeActivityDialog extends Activity {
}
