/*
 * Abstract base for classify-page fragments that reads a name, a category id, a position and a
 * new-data flag from the fragment arguments in onCreate and logs them. Subclasses then use these
 * protected fields and must react to visibility changes.
 */
package com.vivo.website.unit.shop.base;

import android.os.Bundle;

import com.vivo.website.core.mvp.base.BasePresenterImpl;
import com.vivo.website.core.utils.LogUtils;

public abstract class ClassifyBaseFragment<P extends BasePresenterImpl> extends ClassifyBaseMVPFragment<P>{
    private static final String TAG = "ClassifyBaseFragment";

    protected String name = "";
    protected long categoryId = -1;
    protected int position = -1;
    protected boolean useNewData;

    public abstract void onVisibleChanged(boolean visible);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, the fields keep their defaults: an empty name, -1 for id and
        // position, and useNewData false. With arguments that lack the "useNewData" key, it
        // becomes true instead.
        if (bundle == null) {
            return;
        }

        name = bundle.getString("name", "");
        categoryId = bundle.getLong("id", -1);
        position = bundle.getInt("pos", -1);
        useNewData = bundle.getBoolean("useNewData", true);

        LogUtils.info(TAG, "onCreate, mName=" + name);
        LogUtils.info(TAG, "onCreate, mId=" + categoryId);
        LogUtils.info(TAG, "onCreate, mPos=" + position);
        LogUtils.info(TAG, "onCreate, mUseNewData=" + useNewData);
    }
}
