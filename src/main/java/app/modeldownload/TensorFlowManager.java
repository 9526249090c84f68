/*
 * Entry point for model configuration and inference. The constructor wires one LRU file cache,
 * sized by DeviceAiConfig.maxRetainCount, into both the loaded-model manager and the downloader,
 * and initialises DownloadManager. DeviceAiConfig.init must therefore come first. loadModel parses
 * config JSON and applies it to TfConfigManager, then releases loaded models no longer listed and
 * downloads new or changed ones that fit the app version; a config that disables TensorFlow
 * releases everything. runModel wraps the caller's callback to report failures and runs a
 * ModelRunnable; runs blocked on a missing file wait in waitingTasks until runWaitingTask.
 * Main-thread calls move to the shared executor.
 */
package app.modeldownload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.module_deviceai.TensorFlowException;

import org.tensorflow.lite.Interpreter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import a6.Logger;
import app.log.LazySingleton;
import download.DownloadListener2;
import download.DownloadManager;
import w5.LoadedModel;
import app.modelconfig.ModelConfig;
import app.modelconfig.ModelInfo;
import config2.TfConfigManager;

public class TensorFlowManager {

    /**
     * The instance is created by create on the first get.
     */
    private static final LazySingleton<TensorFlowManager> INSTANCE_HOLDER = new LazySingleton<TensorFlowManager>() {
        @Override
        protected TensorFlowManager create() {
            return new TensorFlowManager();
        }
    };

    /**
     * Holds at most one parked runnable per model name, filled by ModelRunnable and drained by the
     * download callback.
     */
    private final HashMap<String, Runnable> waitingTasks = new HashMap<>();
    private final ModelLoadedManager loadedManager;
    private final ModelDownloader downloader;

    private TensorFlowManager() {
        x5.LruModelFileCache modelStore = new x5.LruModelFileCache(DeviceAiConfig.getInstance().maxRetainCount);
        loadedManager = new ModelLoadedManager(modelStore);
        downloader = new ModelDownloader(modelStore);
        // DownloadManager shares the executor used for moving work off the main thread.
        DownloadManager.getInstance().init(DeviceAiConfig.getInstance().context, app.threading.DeviceAiExecutor.getInstance().getExecutor());
    }

    public static TensorFlowManager getInstance() {
        return INSTANCE_HOLDER.get();
    }



    private void loadModels(String modelInfosString,DownloadListener2 listener){
        // A null result means the JSON failed to parse, so the current config and loaded models
        // stay untouched.
        ModelConfig modelConfig = ModelInfoParser.parseModelConfig(modelInfosString);
        if (modelConfig != null) {
            // Applied before any download, so later getLoadedModel calls compare against the new
            // infos.
            TfConfigManager.getInstance().applyConfig(modelInfosString, modelConfig);
            if (TfConfigManager.getInstance().isEnabled()) {
                // Iterating the copy also lets releaseModel remove entries from the live map
                // mid-loop without a ConcurrentModificationException.
                HashMap<String, LoadedModel> loadedModels = new HashMap<>(loadedManager.getLoadedModels()); // 浅拷贝map，多线程中可能remove和put同时执行
                Iterator<Map.Entry<String, LoadedModel>> loadedModelIterator = loadedModels.entrySet().iterator();
                while (loadedModelIterator.hasNext()) { // 找出新配置中没有的模型，移除加载的模型
                    Map.Entry<String, LoadedModel> entry = loadedModelIterator.next();
                    String loadedModelName = entry.getKey();
                    if (!modelConfig.models.containsKey(loadedModelName)) {
                        Logger.debug("TensorFlowManager", loadedModelName + " remove");
                        releaseModel(loadedModelName);
                    }
                }
                // Example: with v1 loaded and v2 in the config, v2 is downloaded. The v1
                // interpreter stays in memory until the next run notices the mismatch and reloads
                // from the new file. A loaded model whose info still matches is left alone.
                for (Map.Entry<String, ModelInfo> entry : modelConfig.models.entrySet()) {
                    String modelName = entry.getKey();
                    ModelInfo modelInfo = entry.getValue();
                    LoadedModel loadedModel = loadedModels.get(modelName);
                    if (loadedModel != null) {
                        if (!loadedModel.matchesInfo(modelInfo)) {
                            // download new info model
                            // if not support app version, not download
                            if (modelInfo.fitsAppVersion()) {
                                downloader.downloadModel(
                                        modelInfo.url,
                                        modelInfo.name,
                                        modelInfo.version,
                                        modelInfo.sha256,
                                        listener
                                );
                            } else {
                                Logger.debug("TensorFlowManager", modelName + " info change , but not fitApp,not downlaod");
                            }
                        }
                    } else {
                        // download new model
                        // if not support app version, not download
                        if (modelInfo.fitsAppVersion()) {
                            downloader.downloadModel(
                                    modelInfo.url,
                                    modelInfo.name,
                                    modelInfo.version,
                                    modelInfo.sha256,
                                    listener
                            );
                        } else {
                            Logger.debug("TensorFlowManager", modelName + " not fitApp , not downlaod");
                        }
                    }
                }
            } else {
                Logger.debug("TensorFlowManager", "TensorFlow close");
                releaseAllModels();
            }
        }
    }

    public void loadModel(String modelInfosString){
        loadModelWithCallback(modelInfosString,null);
    }

    public void loadModelWithCallback(String modelInfosString,DownloadListener2 listener) {
        // Parsing, hashing and starting downloads are kept off the main thread; on other threads
        // the work runs before this method returns.
        if (app.executor.MainThreadUtils.isMainThread()) {
            app.threading.DeviceAiExecutor.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    loadModels(modelInfosString,listener);
                }
            });
        }else {
            loadModels(modelInfosString,listener);
        }
    }

    /**
     *
     * @param waitRun 是否在当前等待下载完成
     */
    public void runModel(String modelName,boolean waitRun, TensorFlowCallback callback) {
        // Forwards both calls unchanged, then reports event 0 for every failed result with the
        // model name, version and, when present, the error code and message.
        TensorFlowCallback wrappedCallback = new TensorFlowCallback() {
            @Override
            public InferenceIO prepareInputs(@NonNull Interpreter interpreter) {
                return callback.prepareInputs(interpreter);
            }

            @Override
            public void onResult(boolean run, @Nullable InferenceIO io, String modelVersion, @Nullable TensorFlowException exception) {
                callback.onResult(run, io, modelVersion, exception);

                if (!run) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", modelName);
                    // Version is the empty string for failures that happen before a model is
                    // found.
                    map.put("version", modelVersion);
                    if (exception != null) {
                        map.put("errorCode", String.valueOf(exception.errorCode));
                        map.put("errorMessage", exception.errorMessage);
                    }
                    DeviceAiConfig.getInstance().reporter.report(0, map);
                }
            }
        };
        // waitRun becomes retryOnWait: whether a missing file parks the run until its download
        // completes.
        Runnable runnable = new ModelRunnable(modelName, waitRun,wrappedCallback,loadedManager);
        if (app.executor.MainThreadUtils.isMainThread()) {
            app.threading.DeviceAiExecutor.getInstance().getExecutor().execute(runnable);
        } else {
            // Off the main thread the run is synchronous, so onResult fires before runModel
            // returns unless the task was parked.
            runnable.run();
        }
    }

    protected void saveWaitingTask(String name, Runnable runnable) {
        waitingTasks.put(name, runnable);
    }

    protected void runWaitingTask(String name) {
        // Removed before running, so each parked task runs at most once; if it hits code 2 again
        // it reports instead of parking, since its runCount is then above 1.
        Runnable runnable = waitingTasks.remove(name);
        if (runnable != null) {
            Logger.warn("TensorFlowManager", "attemptRunWaitingTask runnable run  = " + name);
            // Runs on the download callback's thread.
            runnable.run();
        }
    }

    public void resetModelInfos() {
        // Only disables the config, so later runs get code 1; loaded models stay in memory.
        TfConfigManager.getInstance().disableTf();
    }

    public boolean isTensorFlowOpen(){
        return TfConfigManager.getInstance().isEnabled();
    }

    public void releaseModel(String modelName) {
        // Looked up outside the lock; a missing entry makes release a no-op.
        LoadedModel loadedModel = loadedManager.getLoadedModels().get(modelName);
        if (loadedModel == null) {
            return;
        }
        // Same lock ModelRunnable holds during inference, so release waits for any run in progress
        // before freeing the interpreter.
        synchronized (loadedModel) {
            Logger.warn("TensorFlowManager", loadedModel.getName() + " release");
            Map<String, LoadedModel> loadedModels = loadedManager.getLoadedModels();
            loadedModels.remove(modelName);
            loadedModel.release();
        }
    }

    public void releaseAllModels() {
        Logger.warn("TensorFlowManager", "release All Model");
        // Copied so releaseModel can remove entries from the live map during the loop.
        HashMap<String, LoadedModel> loadedModelMap = new HashMap<>(loadedManager.getLoadedModels());
        for (Map.Entry<String, LoadedModel> modelEntry : loadedModelMap.entrySet()) {
            LoadedModel value = modelEntry.getValue();
            if (value != null) {
                releaseModel(value.getName());
            }
        }
    }

}
