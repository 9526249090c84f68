package com.vivo.website.unit.shop.base;

import android.os.Bundle;

import com.vivo.website.core.mvp.base.BasePresenterImpl;
import com.vivo.website.core.utils.LogUtils;

public abstract class ClassifyBaseFragment<P extends BasePresenterImpl> extends ClassifyBaseMVPFragment<P>{
    private static final String TAG = "ClassifyBaseFragment";

    protected String mName = "";
    protected long mCategoryId = -1;
    protected int mPos = -1;
    protected boolean mUseNewData;

    public abstract void onVisibleChanged(boolean visible);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: empty name, id and pos of -1, and
        // mUseNewData false.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        mName = bundle.getString("name", "");
        mCategoryId = bundle.getLong("id", -1);
        mPos = bundle.getInt("pos", -1);
        // A bundle lacking this key gives true, unlike the false default kept when there are no
        // arguments at all.
        mUseNewData = bundle.getBoolean("useNewData", true);

        LogUtils.info(TAG, "onCreate, mName=" + mName);
        LogUtils.info(TAG, "onCreate, mId=" + mCategoryId);
        LogUtils.info(TAG, "onCreate, mPos=" + mPos);
        LogUtils.info(TAG, "onCreate, mUseNewData=" + mUseNewData);
    }
}
