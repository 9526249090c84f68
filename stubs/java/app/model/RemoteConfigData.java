package app.model;

import java.util.ArrayList;

/** Stand-in for the web-turbo SDK: the remote turbo config as the parser reads it. */
public class RemoteConfigData {
    public boolean h5TurboOpen;
    public boolean webViewPrepare;
    public boolean packPrepare;
    public boolean useSyncLoad;
    public int syncLoadMemLimit;
    public int syncLoadSysLimit;
    public boolean usePreLoad;
    public boolean useTemplate;
    public boolean useTemplateInPush;
    public int templateMemLimit;
    public int templateCacheSize;
    public int templateSysLimit;
    public boolean allLog;
    public long timingDelay;
    public long initDelay;
    public int errorLimitCountForFusing;
    public int errorLimitCountForForeverFusing;
    public long timeLimitCountForForeverFusingRepeat;
    public boolean useBoost;
    public int[] boostConfig = new int[0];
    public boolean useLocalNg;
    public final ArrayList<String> apiInterceptToNativeList = new ArrayList<>();
    public final ArrayList<String> resNativeRequestReportHostList = new ArrayList<>();
    public final ArrayList<String> resNativeRequestReportExtList = new ArrayList<>();
    public final ArrayList<String> resNativeRequestHostList = new ArrayList<>();
    public final ArrayList<String> resNativeRequestExtList = new ArrayList<>();
    public final ArrayList<TemplateConfig> templateList = new ArrayList<>();
    public final ArrayList<PreloadBean> preLoadList = new ArrayList<>();
    /** Kept by the config store; the remote config does not carry them. */
    public final ArrayList<String> urls = new ArrayList<>();
    public final ArrayList<String> fusingRecords = new ArrayList<>();
    public final ArrayList<String> resources = new ArrayList<>();
    public final ArrayList<String> blocked = new ArrayList<>();
    public final ArrayList<String> blockedUrls = new ArrayList<>();
    public int[] counts = new int[0];

    /** Turbo off, nothing configured. */
    public static RemoteConfigData empty() {
        return new RemoteConfigData();
    }
}
