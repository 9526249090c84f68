package com.evmerel.account.base.abspresenter;

import android.app.Activity;

import com.evmerel.account.base.OnOpentokenResultListener;
import com.evmerel.account.base.listener.UnRegisterble;

/**
 * 获取OpenToken的抽象类
 */
public abstract class AbsOpenTokenPresenter implements UnRegisterble{

    /**
     * 获取OpenToken
     * @param isRefresh: 是否强制刷新
     * @param ctx : 所属的Activity
     * @param targetPackageName : 目标应用包名
     * @param listener 回调Listener
     */
    public abstract void getOpenToken(boolean isRefresh, Activity ctx, String targetPackageName,
            OnOpentokenResultListener listener);
}
