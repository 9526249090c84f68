package com.vivo.upgradelibrary.upmode.appdialog;

import android.app.Activity;

/**
 * 透明Activity
 *
 * @hide
 */
public class TransparentActivity extends Activity {


}
