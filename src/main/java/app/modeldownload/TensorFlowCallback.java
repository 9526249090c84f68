/*
 * Caller hooks for one model run: prepareInputs builds the inputs and outputs from the
 * interpreter, and onResult receives the filled outputs or an error.
 */
package app.modeldownload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.module_deviceai.TensorFlowException;

import org.tensorflow.lite.Interpreter;

public interface TensorFlowCallback {

    InferenceIO prepareInputs(@NonNull Interpreter interpreter);

    /**
     *
     * @param modelVersion 获取到的模型版本号
     * @param exception 发生异常的情况，包含异常码
     */
    void onResult(boolean run,
                  @Nullable InferenceIO io,
                  String modelVersion,
                  @Nullable TensorFlowException exception);

}
