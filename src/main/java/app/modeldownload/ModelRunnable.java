/*
 * Runs one inference for a named model on the calling thread. It fetches the loaded model and
 * locks it so a concurrent release cannot interleave. It then asks the callback to build inputs
 * and outputs from the interpreter, checks their counts against the interpreter's tensors, runs
 * the model and reports event 3 with the elapsed time. Failures end in onResult with run false and
 * a TensorFlowException code. One exception: when the model file is missing on the first run with
 * retryOnWait set, the runnable parks itself in TensorFlowManager to rerun after a successful
 * download.
 */
package app.modeldownload;

import com.vivo.module_deviceai.TensorFlowException;

import org.tensorflow.lite.Interpreter;

import java.util.HashMap;

import a6.Logger;
import w5.LoadedModel;
import config2.TfConfigManager;

public class ModelRunnable implements Runnable {

    private final String modelName;
    private final TensorFlowCallback callback;
    private final ModelLoadedManager loadedManager;
    /**
     * Only consulted when runCount is at most 1, that is, on the first run.
     */
    private boolean retryOnWait;

    /**
     * Counts every call to run, including the recursive call and the rerun from the waiting task.
     * A rerun after parking therefore has runCount 2, so a second code 2 goes to the callback
     * instead of parking again.
     */
    private int runCount = 0;

    public ModelRunnable(String modelName, boolean retryOnWait, TensorFlowCallback callback, ModelLoadedManager loadedManager) {
        this.callback = callback;
        this.modelName = modelName;
        this.retryOnWait = retryOnWait;
        this.loadedManager = loadedManager;
    }

    @Override
    public void run() {
        // Incremented even when the callback is null and nothing else happens.
        runCount++;
        if (callback == null) {
            return;
        }
        if (!TfConfigManager.getInstance().isEnabled()) {
            callback.onResult(false, null, "", new TensorFlowException(1, "tensorflow close"));
            return;
        }

        try {
            LoadedModel model = loadedManager.getLoadedModel(modelName);
            // TensorFlowManager.releaseModel locks the same object, so a release waits until this
            // run finishes.
            synchronized (model) { // LoadedModel很可能外部线程调用释放
                // If the model reports it is running, run calls itself again under the same
                // reentrant lock, and each pass increments runCount.
                if (!model.isRunning()) {

                    if (model.isValid()) {
                        Interpreter interpreter = model.interpreter;
                        InferenceIO inferenceIO = null;
                        try {
                            // Exceptions from prepareInputs become code 11. A null return is not
                            // caught here: it throws at inferenceIO.inputs, and the outer catch
                            // turns that into code 0.
                            inferenceIO = callback.prepareInputs(interpreter);
                        } catch (Exception e) {
                            callback.onResult(false, null, model.getVersion(), new TensorFlowException(11, e.getMessage()));
                            return;
                        }
                        // For a model with 2 input tensors and 1 output tensor, inputs.length must
                        // be 2 and outputs.size() 1, else code 8 or 9. A null array or map also
                        // gives code 8.
                        if (inferenceIO.inputs != null && inferenceIO.outputs != null) {
                            if(inferenceIO.inputs.length != interpreter.getInputTensorCount()){
                                callback.onResult(false, null, model.getVersion(), new TensorFlowException(8, "model input mismatch"));
                            }else if(inferenceIO.outputs.size()!= interpreter.getOutputTensorCount()){
                                callback.onResult(false, null, model.getVersion(), new TensorFlowException(9, "model output mismatch"));
                            }else {
                                try {
                                    long startTime = System.currentTimeMillis();
                                    model.interpreter.runForMultipleInputsOutputs(inferenceIO.inputs, inferenceIO.outputs);
                                    long endTime = System.currentTimeMillis();

                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("name", model.getName());
                                    map.put("elapsed", String.valueOf(endTime - startTime));
                                    map.put("version", model.getVersion());
                                    DeviceAiConfig.getInstance().reporter.report(3, map);

                                    callback.onResult(true,inferenceIO, model.getVersion(), null);
                                }catch (Throwable e){
                                    Logger.printError("TensorFlowRunnable",e);
                                    callback.onResult(false, null, model.getVersion(), new TensorFlowException(10, "model running exception"));
                                }
                            }
                        } else {
                            callback.onResult(false, null, model.getVersion(), new TensorFlowException(8, "model input mismatch"));
                        }
                    } else {
                        callback.onResult(false, null, model.getVersion(), new TensorFlowException(7, "model data error"));
                    }
                } else {
                    Logger.warn("TensorFlowRunnable", "TensorFlowRunnable " + modelName + " recursion");
                    run();
                }
            }
        } catch (TensorFlowException exception) {
            if (exception.errorCode == 2) {
                // Only the first run parks itself, and only when the caller asked to wait;
                // otherwise the missing-file error is delivered directly.
                if (runCount <= 1 && retryOnWait) {
                    Logger.warn("TensorFlowRunnable", "TensorFlowRunnable " + modelName + " save waiting task");
                    // Keyed by model name, so a second parked task for the same model replaces the
                    // first in the map.
                    TensorFlowManager.getInstance().saveWaitingTask(modelName, this);
                } else {
                    callback.onResult(false, null, "", exception);
                }
            } else {
                callback.onResult(false, null, "", exception);
            }
        } catch (Throwable e) {
            // Any other failure, such as a null return from prepareInputs, becomes code 0 with the
            // thrown message.
            callback.onResult(false, null, "", new TensorFlowException(0, e.getMessage()));
        }

    }

}
