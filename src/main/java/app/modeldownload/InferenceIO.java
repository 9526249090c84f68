/*
 * Pairs the input array and index-keyed output map for one Interpreter.runForMultipleInputsOutputs
 * call.
 */
package app.modeldownload;

import java.util.Map;

public class InferenceIO {
    public final Object[] inputs;
    public final Map<Integer, Object> outputs;

    public InferenceIO(Object[] inputs, Map<Integer, Object> outputs) {
        this.inputs = inputs;
        this.outputs = outputs;
    }
}
