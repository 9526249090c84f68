package com.vivo.website.unit.appicon;

import android.app.Activity;
import android.os.Bundle;

/**
 * The component that AppIconManager flips between enabled and disabled to tell the desktop that
 * the app's icon files changed (the desktop watches the package's component changes). It has no
 * screen: started anyway, it closes at once.
 */
public class AppIconNotifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
