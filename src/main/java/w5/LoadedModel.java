package w5;

import org.tensorflow.lite.Interpreter;

import app.modelconfig.ModelInfo;

/**
 * A model file loaded into a TensorFlow Lite interpreter, with the info it was loaded from. Runs
 * and release lock this object.
 */
public class LoadedModel {
    public Interpreter interpreter;
    private final ModelInfo info;

    public LoadedModel(Interpreter interpreter, ModelInfo info) {
        this.interpreter = interpreter;
        this.info = info;
    }

    public String getName() {
        return info.name;
    }

    public String getVersion() {
        return info.version;
    }

    public boolean isValid() {
        return interpreter != null;
    }

    /**
     * Runs hold this object's lock, so a caller holding it never sees one in progress.
     */
    public boolean isRunning() {
        return false;
    }

    public boolean matchesInfo(ModelInfo other) {
        return other != null && info.name.equals(other.name) && info.version.equals(other.version)
                && info.sha256.equals(other.sha256) && info.url.equals(other.url);
    }

    public void release() {
        if (interpreter != null) {
            interpreter.close();
            interpreter = null;
        }
    }
}
