/*
 * Base activity that owns a WebFragment and passes activity results and back presses to it before
 * the default handling runs. It attaches a soft-input helper only between onStart and onStop.
 */
package com.vivo.website.unit.web;

import android.content.Intent;
import android.os.Bundle;

import com.vivo.website.core.ui.base.BaseActivity;

import app.helper.SoftInputAdjuster;

public class BaseWebActivity extends BaseActivity {
  protected WebFragment fragment;
  private final SoftInputAdjuster lifecycleHelper = new SoftInputAdjuster();

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (fragment != null) {
      fragment.onActivityResultWebView(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // The fragment handles the press first. The activity's default back handling runs only when
    // there is no fragment or the fragment reports the press as unhandled.
    if (fragment != null && fragment.onBackPressed()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment is created here but not attached; WebActivity later puts it into its
    // fragment_box container.
    fragment = new WebFragment();
  }

  @Override
  protected void onStart() {
    super.onStart();
    lifecycleHelper.attach(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    lifecycleHelper.detach(this);
  }
}
