/*
 * Keeps TensorFlow Lite interpreters for loaded models in a synchronized map keyed by model name.
 * getLoadedModel looks up the current ModelInfo in TfConfigManager and rejects unknown or
 * app-incompatible models. Otherwise it returns the cached model, reloading from the file cache
 * first if its info no longer matches. Loading finds the file by the name*version*sha256 key,
 * rechecks its hash and builds an Interpreter, reporting event 1 on success or 2 on failure.
 * Failures surface as TensorFlowException codes 2 to 6, which ModelRunnable turns into results or
 * a waiting task.
 */
package app.modeldownload;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.vivo.module_deviceai.TensorFlowException;

import org.tensorflow.lite.Interpreter;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.download.Sha256Utils;
import a6.Logger;
import w5.LoadedModel;
import app.modelconfig.ModelInfo;
import config2.TfConfigManager;

class ModelLoadedManager {

    private final x5.ModelFileCache modelStore;
    /**
     * Shared with TensorFlowManager, which removes entries on release; the synchronized wrapper
     * serializes individual get, put and remove calls across threads.
     */
    private final Map<String, LoadedModel> loadedModels = Collections.synchronizedMap(new HashMap<String, LoadedModel>());

    protected ModelLoadedManager(x5.ModelFileCache modelStore) {
        this.modelStore = modelStore;
    }

    @NonNull
    @WorkerThread
    private LoadedModel loadModelFromFile(ModelInfo modelInfo) throws TensorFlowException {
        long startTime = System.currentTimeMillis();
        String modelKey = ModelKeys.buildModelKey(modelInfo.name, modelInfo.version, modelInfo.sha256);
        File modelFile = modelStore.get(modelKey);
        if (modelFile == null) {
            Logger.info("ModelLoadedManager", "model file not download");
            // Code 2 is the one ModelRunnable treats as "not downloaded yet" and may park the task
            // for after the download.
            throw new TensorFlowException(2, "model file not download");
        }
        // The hash is checked on every load, not only after download, so a cached file that has
        // changed since is rejected with code 3.
        String sha256 = Sha256Utils.calculateSha256(modelFile);
        if (!modelInfo.sha256.equals(sha256)) {
            Logger.info("ModelLoadedManager", "model file sha256 check error");
            throw new TensorFlowException(3, "model file sha256 check error");
        }
        try {
            Interpreter interpreter = new Interpreter(modelFile);
            long endTime = System.currentTimeMillis();
            HashMap<String, String> map = new HashMap<>();
            map.put("name", modelInfo.name);
            map.put("elapsed", String.valueOf(endTime - startTime));
            map.put("version", modelInfo.version);
            DeviceAiConfig.getInstance().reporter.report(1, map);
            return new LoadedModel(interpreter, modelInfo);
        } catch (Throwable e) {
            Logger.printError("ModelLoadedManager", e);
            HashMap<String, String> map = new HashMap<>();
            map.put("name", modelInfo.name);
            map.put("version", modelInfo.version);
            map.put("errorCode", "0");
            map.put("errorMessage", e.getMessage());
            DeviceAiConfig.getInstance().reporter.report(2, map);
            throw new TensorFlowException(4, "model creat from file error");
        }
    }

    @NonNull
    @WorkerThread
    protected synchronized LoadedModel getLoadedModel(String modelName) throws TensorFlowException {
        Logger.debug("ModelLoadedManager", "getLoadedModel modelName = " + modelName);
        ModelInfo modelInfo = TfConfigManager.getInstance().getModels().get(modelName);
        if (modelInfo == null) {
            Logger.debug("ModelLoadedManager", "model info empty, return null");
            throw new TensorFlowException(5, "model info empty");
        }
        if (!modelInfo.fitsAppVersion()) {
            Logger.debug("ModelLoadedManager", "not fit app version, return null");
            throw new TensorFlowException(6, "not fit app version");
        }

        LoadedModel loadedModel = loadedModels.get(modelName);
        if (loadedModel != null) {
            // A cached model whose info differs from the current config, for example after a
            // version bump, is reloaded. If the new file is not cached yet, code 2 is thrown
            // before the put, and the old entry stays in the map.
            if (!loadedModel.matchesInfo(modelInfo)) {
                loadedModel = loadModelFromFile(modelInfo);
                loadedModels.put(modelName, loadedModel);
                Logger.debug("ModelLoadedManager", "model info changed , load from file success");
            }
        } else {
            loadedModel = loadModelFromFile(modelInfo);
            loadedModels.put(modelName, loadedModel);
            Logger.debug("ModelLoadedManager", "load from file success");
        }

        return loadedModel;
    }

    @NonNull
    protected Map<String, LoadedModel> getLoadedModels() {
        return loadedModels;
    }

}
