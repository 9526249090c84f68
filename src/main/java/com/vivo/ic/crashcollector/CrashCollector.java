/*
 * Keeps crash-collection settings in one process-wide instance reached through getInstance. init
 * stores the application context plus the debug and re-crash flags, setters record the
 * oversea-reporting flag, the send-log flag and a listener, and the matching getters read them
 * back. Every value lives in fields of that single instance, so getContext returns null and each
 * flag reads false until init or the related setter has run.
 */
package com.vivo.ic.crashcollector;

import android.app.Application;
import android.content.Context;

import com.vivo.ic.crashcollector.model.InitParam;
import com.vivo.ic.crashcollector.strategy.CrashStrategy;
import com.vivo.ic.crashcollector.utils.IUserConfig;
import com.vivo.ic.crashcollector.utils.Identifer;

import java.util.HashSet;
import java.util.List;

public class CrashCollector {
    private static final String TAG = "CrashCollector ";
    private Context mContext;
    private CrashListener mCrashListener;
    private boolean isSendLog;
    /**
     * The three flags default to false, so a caller that never runs init or setEnableReportOversea
     * reads false from their getters.
     */
    private boolean mIsDebugMode = false;
    private boolean mRecrashEnbaled = false;
    private boolean mEnableReportOversea = false;
    /**
     * volatile makes a thread that sees a non-null reference also see the finished object, which
     * double-checked locking needs.
     */
    private static volatile CrashCollector sInstance;

    /**
     * A private constructor leaves getInstance as the only way to obtain the object.
     */
    private CrashCollector() {
    }

    public static CrashCollector getInstance() {
        // This check without the lock skips synchronization on every call after the instance
        // exists.
        if (sInstance == null) {
            synchronized (CrashCollector.class) {
                // Checking again under the lock stops two threads that both saw null from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new CrashCollector();
                }
            }
        }
        return sInstance;
    }

    /**
     * The Application is kept as the Context that getContext returns, and the two booleans become
     * the values of isDebugMode and isRecrashEnbaled.
     */
    public void init(Application application, boolean isDebugMode, boolean isReCrash,
    Identifer identifer, IUserConfig iUserConfig) {
      
      this.mContext = application;
      this. mIsDebugMode = isDebugMode;
      this.mRecrashEnbaled = isReCrash;
    }

    public void start(int processType) {
    }

    /**
     * @param enableReportOversea 是否开启上报数据到海外
     */
    public void setEnableReportOversea(boolean enableReportOversea) {
       mEnableReportOversea = enableReportOversea;
    }

    public void addCachePath(String path) {
       
    }


    public void addCachePath(List paths) {
       
    }
    
    public HashSet getCachePath() {
        return null;
    }
    
    
    public void setInitParam(InitParam initParam) {
       
    }
    
    public void setRequestDelayTime(long requestDelayTime) {
        
    }

    public boolean isEncrypt(){
        return false;
    }
    
    
    public boolean getEnableReportOversea() {
        return mEnableReportOversea;
    }

    public boolean isDebugMode() {
        return mIsDebugMode;
    }

    public boolean isSendLog() {
        return isSendLog;
    }

    public boolean isRecrashEnbaled() {
        return mRecrashEnbaled;
    }
    
    public void setIsOverSeaForOtherPhone(boolean isOverSea) {
        
    }

    public void setDmpTag(int[] dmpC3Tag){

    }

    public IUserConfig getIUserConfig() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 是否上报日志
     */
    public void setSendLog(boolean isSendLog) {
        this.isSendLog = isSendLog;
    }

    public void setCrashListener (CrashListener crashListener) {
        this.mCrashListener = crashListener;
    }

    public CrashListener getCrashListener () {
        return mCrashListener;
    }

    public void addCrashStrategy(CrashStrategy mCrashStrategy) {

    }

    /**
     * 获取默认处理策略
     * @return
     */
    public CrashStrategy getCrashStrategy() {
      // Each call builds a new CrashStrategy, so callers never share one strategy object through
      // this method.
      return new CrashStrategy();
    }

}
