/*
 * Holds process-wide settings for model download and inference: the application context, a logging
 * flag, how many model files to retain, an app id, an event reporter and an executor. A Builder
 * collects the values, and init copies them into the singleton only while no context is set. The
 * first successful init therefore wins and later ones are ignored. When no reporter is supplied, a
 * no-op one is installed, so code can call reporter.report without a null check once init has run.
 */
package app.modeldownload;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * 配置获取类
 */
public class DeviceAiConfig {

    public Context context;
    public boolean logEnabled = false;
    /**
     * Passed by TensorFlowManager to the LRU model file cache as its capacity.
     */
    public int maxRetainCount = 20;
    public String appId = "";
    public EventReporter reporter=null;
    private ExecutorService executor=null;

    private DeviceAiConfig() {
       
    }

    private void initDefaultReporter(){
        if(reporter==null){
            reporter=new EventReporter() {
                @Override
                public void report(int eventId, HashMap<String, String> map) {

                }
            };
        }
    }

    public static DeviceAiConfig getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Builder builder) {
        // Initialization is judged by context alone, so if the builder's context is null the
        // values are copied but a later init still overwrites them.
        if (!this.isInitialized()) {
            context = builder.context;
            logEnabled = builder.logEnabled;
            maxRetainCount = builder.maxRetainCount;
            appId = builder.appId;
            reporter = builder.reporter;
            executor = builder.executor;
            // Must run after the builder's reporter is copied; otherwise a null from the builder
            // would replace the default.
            initDefaultReporter();
        }
    }

    public boolean isInitialized() {
        return context != null;
    }

    /**
     * Holder idiom: the instance is created on first getInstance through class initialization,
     * which the JVM performs once per class loader.
     */
    private static class Holder {
        static final DeviceAiConfig INSTANCE = new DeviceAiConfig();
    }

    public static class Builder {


        private boolean logEnabled = false;
        public int maxRetainCount = 20;
        public String appId = "";
        private EventReporter reporter=null;
        private ExecutorService executor=null;
        private final Context context;

        public Builder(Context context) {
            // Throws NullPointerException for a null context, and stores the application context
            // instead of the one passed in.
            this.context = context.getApplicationContext();
        }

        public Builder setMaxRetainCount(int maxRetainCount) {
            this.maxRetainCount = maxRetainCount;
            return this;
        }

        public Builder setExecutor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setReporter(EventReporter reporter){
            this.reporter=reporter;
            return this;
        }
    }

    public interface EventReporter{
        void report(int eventId,HashMap<String,String> dataMap);
    }

}
