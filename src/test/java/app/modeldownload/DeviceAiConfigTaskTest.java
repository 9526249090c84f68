/*
 * Runs the app's real configuration path from start to end. The test application has already
 * initialised DeviceAiConfig, ConfigTask fetches the common config, and the model manager
 * downloads the model that config names. The test then runs the "website" model repeatedly until
 * the load reaches the interpreter, which fails with code 4 on this JVM. It finally checks that
 * the manager was left open.
 */
package app.modeldownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.module_deviceai.TensorFlowException;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.task.ConfigTask;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.tensorflow.lite.Interpreter;

import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

/**
 * The device-AI config as the app runs it: the application initialises DeviceAiConfig, the common
 * config task reads /api/common/configs of the API stand-in and hands its "deviceAi" block to the
 * model manager, which downloads and verifies the model; the load then ends in error 4 on this JVM
 * (TensorFlow Lite's native library is Android-only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeviceAiConfigTaskTest {

    @BeforeClass
    public static void startServer() {
        // The returned server is not kept, since the test only needs it running while ConfigTask
        // fetches.
        ApiServer.startForApp();
    }

    /**
     * Runs a model once and returns the exception it reported, or null. The one-element array lets
     * the anonymous callback flag that a result came, and the loop idles the main looper for up to
     * 5 s so that a callback posted there arrives. Fails if no result arrived.
     */
    private static TensorFlowException run(String model) throws InterruptedException {
        AtomicReference<TensorFlowException> result = new AtomicReference<>();
        final boolean[] called = {false};
        TensorFlowManager.getInstance().runModel(model, false, new TensorFlowCallback() {
            @Override
            public InferenceIO prepareInputs(@NonNull Interpreter interpreter) {
                return null;
            }

            @Override
            public void onResult(boolean run, @Nullable InferenceIO io, String modelVersion,
                    @Nullable TensorFlowException exception) {
                result.set(exception);
                called[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (!called[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(called[0]);
        return result.get();
    }

    @Test
    public void commonConfigTaskHandsTheModelsToTheManager() throws Exception {
        assertTrue(DeviceAiConfig.getInstance().isInitialized());
        new ConfigTask().run();
        // One 20 s deadline covers all the retries. Until the download started by ConfigTask has
        // landed, a run ends with another code, so the run is repeated. A null result ends the
        // loop early and then fails assertNotNull.
        long end = System.currentTimeMillis() + 20000;
        TensorFlowException e = run("website");
        while (e != null && e.errorCode != 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            e = run("website");
        }
        assertNotNull(e);
        assertEquals(4, e.errorCode);
        // The manager stays open even though the load failed.
        assertTrue(TensorFlowManager.getInstance().isTensorFlowOpen());
    }
}
