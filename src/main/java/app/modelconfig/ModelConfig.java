package app.modelconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The device-AI config: the switch, the lowest Android API level, and the models by name.
 */
public class ModelConfig {
    public boolean useTf;
    public int fitAndroidVersion;
    public final Map<String, ModelInfo> models = new HashMap<>();

    @Override
    public String toString() {
        return "ModelConfig{useTf=" + useTf + ", fitAndroidVersion=" + fitAndroidVersion + ", models=" + models + '}';
    }
}
