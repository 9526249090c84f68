/*
 * Hosts one ClassifyFragment in the root container, reading a jump source and floor from the
 * launching intent and handing them to the fragment through resumeExposure. The fragment is looked
 * up by tag first, so after recreation the existing instance is reused rather than a second one
 * added.
 */
package com.vivo.website.unit.shop.classify;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.utils.IntentExtras;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.module.main.R;

/**
 * 分类的Activity
 */
public class ClassifyActivity extends BaseActivity {

    private final static String TAG = "ClassifyActivity";
    public int jumpTargetSource = -1;
    public int jumpTargetFloor = -1;

    private void getIntentData(Intent intent) {
        jumpTargetSource = IntentExtras.getIntExtra(intent,"source",-1);
        jumpTargetFloor = IntentExtras.getIntExtra(intent,"floor",-1);
        LogUtils.info(TAG,"getIntentData, mJumpTargetSource="+jumpTargetSource+";mJumpTargetFloor="+jumpTargetFloor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_fragment_root);
        WindowInsetsUtils.applyNavigationBarPadding(findViewById(R.id.root));
        // The intent must be read before the fragment call below, because resumeExposure receives
        // these values; both default to -1 when the extras are absent.
        getIntentData(getIntent());
        FragmentManager fm = getSupportFragmentManager();
        ClassifyFragment classifyFragment = (ClassifyFragment) fm.findFragmentByTag(TAG);
        if (classifyFragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            classifyFragment =  new ClassifyFragment();
            ft.replace(R.id.root, classifyFragment, TAG);
            // commitAllowingStateLoss does not throw when state has already been saved. The commit
            // runs asynchronously, so a newly created fragment may not be attached yet when
            // resumeExposure is called.
            ft.commitAllowingStateLoss();
        }
        classifyFragment.resumeExposure(jumpTargetSource,jumpTargetFloor);
    }
}
