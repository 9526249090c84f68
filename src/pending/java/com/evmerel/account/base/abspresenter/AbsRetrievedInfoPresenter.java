package com.evmerel.account.base.abspresenter;

import com.evmerel.account.base.OnRetrievedInfoListener;
import com.evmerel.account.base.listener.UnRegisterble;

/**
 * 公用信息的接口
 */
public abstract class AbsRetrievedInfoPresenter implements UnRegisterble{
    
    /**
     * 获取公用信息
     * @param listener:获取结果回调接口
     */
    public abstract void retrieveInfo(OnRetrievedInfoListener listener);
}
