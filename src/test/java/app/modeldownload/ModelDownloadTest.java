/*
 * Tests the model manager with the deviceAi block of the local server's common config for country
 * code IN. The first test loads the config, waits for the download listener, and checks the kept
 * file and the server's request log. It then runs the model twice: once on the real engine, which
 * cannot load here, and once with Interpreter construction mocked on a worker thread so that the
 * load and the run can be observed. The other tests change the config before loading it: a wrong
 * SHA-256 keeps no file and the run reports code 2, and a closed config turns the manager off and
 * the run reports code 1. Every test initialises DeviceAiConfig first.
 */
package app.modeldownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vivo.module_deviceai.TensorFlowException;
import com.vivo.simpledownloader.DownloadException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.tensorflow.lite.Interpreter;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;
import download.DownloadListener2;
import download.DownloadRequest;

/**
 * The device-AI config from the common config of the API stand-in, the model download with its
 * SHA-256 check, the load and the run. TensorFlow Lite's interpreter needs its Android native
 * library, which this JVM cannot load, so the load ends in error 4 here; with the engine replaced
 * by a test double (Mockito, on a worker thread, where the manager runs models in the caller's
 * thread) the verified file is loaded and run.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelDownloadTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        // The shared server; trustInThisJvm is called once, before any test fetches from it.
        server = ApiServer.shared();
        server.trustInThisJvm();
    }

    /**
     * Sends countryCode=IN with the request and returns the deviceAi block re-serialised as a
     * string, the form that loadModelWithCallback and loadModel take.
     */
    private static String deviceAiConfig() throws Exception {
        URL url = new URL(server.baseUrl() + "/api/common/configs?countryCode=IN");
        try (InputStream in = url.openStream()) {
            JsonObject root = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return root.getAsJsonObject("data").getAsJsonObject("config").getAsJsonObject("deviceAi").toString();
        }
    }

    /**
     * Initialises DeviceAiConfig for app id "website", with the Robolectric application as the
     * context. Each test calls it before loading a model.
     */
    private static void init() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceAiConfig.getInstance().init(new DeviceAiConfig.Builder(context).setAppId("website"));
    }

    /** Records what the download listener hears. */
    private static final class Recorder implements DownloadListener2 {
        /**
         * Appended from the listener callbacks; the tests look for "progress" in it to know that
         * bytes arrived.
         */
        final List<String> events = new ArrayList<>();
        /**
         * volatile so that a value written on another thread is seen by the waitFor polling loop.
         * The tests stop waiting as soon as either this field or error is set.
         */
        volatile DownloadRequest completed;
        volatile DownloadException error;

        @Override
        public void onError(DownloadRequest request, DownloadException e) {
            events.add("error");
            error = e;
        }

        @Override
        public void onStart(DownloadRequest request) {
            events.add("cancelled");
        }

        @Override
        public void onStateChanged(DownloadRequest request, boolean isRealDownload) {
            events.add("completed");
            completed = request;
        }

        @Override
        public void onProgress(DownloadRequest request, long offset, long total, int progress) {
            events.add("progress");
        }

        @Override
        public void onLengthReceived(DownloadRequest request, long length) {
            events.add("connected");
        }

        @Override
        public void onComplete(DownloadRequest request) {
            events.add("connecting");
        }
    }

    /**
     * Checks done every 20 ms for up to 20 s, idling the main looper on each round. A last idle
     * runs callbacks posted during the final sleep. On timeout it returns silently, leaving the
     * failure to the caller's assertions.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs a model with a callback that prepares no inputs and returns the reported exception, or
     * null. Fails if no result arrives within waitFor's 20 s.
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
        waitFor(() -> called[0]);
        assertTrue(called[0]);
        return result.get();
    }

    @Test
    public void configDownloadsVerifiesAndLoadsTheModel() throws Exception {
        init();
        String config = deviceAiConfig();
        Recorder recorder = new Recorder();
        TensorFlowManager.getInstance().loadModelWithCallback(config, recorder);
        waitFor(() -> recorder.completed != null || recorder.error != null);

        assertNull(recorder.error);
        assertNotNull(recorder.completed);
        assertTrue(recorder.events.contains("progress"));
        File model = recorder.completed.getFile();
        assertTrue(model.isFile());
        // The model file the server hands out is 1032 bytes.
        assertEquals(1032, model.length());
        assertTrue(TensorFlowManager.getInstance().isTensorFlowOpen());
        // The server logged at least one request for the model file.
        assertFalse(server.requests("/download/device/website-1.tflite").isEmpty());

        // The verified file is found and its hash checked again; the interpreter then cannot load
        // (no Android native library on this JVM): error 4, not 2 (missing) or 3 (hash).
        TensorFlowException e = run("website");
        assertNotNull(e);
        assertEquals(4, e.errorCode);

        List<Object> results = new ArrayList<>();
        // Mockito's construction mock affects only the thread that opens it, and the manager
        // builds the interpreter on the thread that calls runModel, so both happen on this worker.
        // results is written on the worker and read only after join, which makes those writes
        // visible to the test thread.
        Thread worker = new Thread(() -> {
            // Every constructed Interpreter records its first constructor argument, which is the
            // model file, and reports one input tensor and one output tensor.
            try (MockedConstruction<Interpreter> engines = mockConstruction(Interpreter.class, (engine, context) -> {
                results.add(context.arguments().get(0));
                when(engine.getInputTensorCount()).thenReturn(1);
                when(engine.getOutputTensorCount()).thenReturn(1);
                // The fake run adds the first two values of input row 0 and writes the sum into
                // output 0 at [0][0]. With {{2f, 3f}} that gives 5f.
                doAnswer(call -> {
                    float[] in = ((float[][]) ((Object[]) call.getArgument(0))[0])[0];
                    ((float[][]) ((Map<?, ?>) call.getArgument(1)).get(0))[0][0] = in[0] + in[1];
                    return null;
                }).when(engine).runForMultipleInputsOutputs(any(), any());
            })) {
                // One copy of the input matches the single input tensor, so this run goes through;
                // the next call passes two copies, one more than the model takes.
                TensorFlowManager.getInstance().runModel("website", false, new Recorded(new float[][] {{2f, 3f}}, 1, results));
                TensorFlowManager.getInstance().runModel("website", false, new Recorded(new float[][] {{2f, 3f}}, 2, results));
                // verify defaults to exactly one call, so the engine built for the first run was
                // run once in total and the second request never reached it.
                verify(engines.constructed().get(0)).runForMultipleInputsOutputs(any(), any());
            }
        });
        worker.start();
        worker.join();
        // Releases the "website" model once the worker has finished with it.
        TensorFlowManager.getInstance().releaseModel("website");
        // Loaded from the verified file; run once with the answer handed back; a second call with
        // more inputs than the model takes is refused with 8 and not run.
        assertEquals(model, results.get(0));
        assertEquals(5f, ((float[][]) ((InferenceIO) results.get(1)).outputs.get(0))[0][0], 0f);
        assertEquals("1", results.get(2));
        assertEquals(8, ((TensorFlowException) results.get(3)).errorCode);
        // Four entries mean that one Interpreter served both calls: [0] is the file, [1] the io,
        // [2] the version "1" and [3] the refusal exception. A second construction would have
        // added another file.
        assertEquals(4, results.size());
    }

    /** Hands the model the given input as many times as asked; keeps what the run gives back. */
    private static final class Recorded implements TensorFlowCallback {
        private final float[][] input;
        private final int copies;
        private final List<Object> results;

        Recorded(float[][] input, int copies, List<Object> results) {
            this.input = input;
            this.copies = copies;
            this.results = results;
        }

        @Override
        public InferenceIO prepareInputs(@NonNull Interpreter interpreter) {
            // Puts the same input array in every slot. copies sets how many inputs the model is
            // offered, and the manager compares that count with the model's input tensor count.
            Object[] inputs = new Object[copies];
            java.util.Arrays.fill(inputs, input);
            Map<Integer, Object> outputs = new HashMap<>();
            // One 1×1 output buffer at index 0, where the mocked run writes its sum.
            outputs.put(0, new float[1][1]);
            return new InferenceIO(inputs, outputs);
        }

        @Override
        public void onResult(boolean run, @Nullable InferenceIO io, String modelVersion,
                @Nullable TensorFlowException exception) {
            // A run adds two entries, the filled io and the model version, while a refusal adds
            // one entry, the exception. The index checks in the first test depend on this order.
            if (run) {
                results.add(io);
                results.add(modelVersion);
            } else {
                results.add(exception);
            }
        }
    }

    @Test
    public void fileWithAnotherSha256IsNotKept() throws Exception {
        init();
        JsonObject config = JsonParser.parseString(deviceAiConfig()).getAsJsonObject();
        // Gives the first modelInfos entry its own name and a different SHA-256, so its run cannot
        // pick up the file kept for "website".
        JsonObject model = config.getAsJsonArray("modelInfos").get(0).getAsJsonObject();
        model.addProperty("name", "tampered");
        model.addProperty("sha256", "0000000000000000000000000000000000000000000000000000000000000000");
        Recorder recorder = new Recorder();
        TensorFlowManager.getInstance().loadModelWithCallback(config.toString(), recorder);
        // The download itself finishes; the check refuses the file, so the listener is not told.
        waitFor(() -> recorder.events.contains("progress"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recorder.completed);

        TensorFlowException e = run("tampered");
        assertNotNull(e);
        // Code 2: the refused file was not kept, so the model cannot be found.
        assertEquals(2, e.errorCode);
    }

    @Test
    public void closedConfigRefusesToRun() throws Exception {
        init();
        JsonObject config = JsonParser.parseString(deviceAiConfig()).getAsJsonObject();
        config.addProperty("open", false);
        // loadModel takes no listener, and the open flag is checked right away without a wait, so
        // the flag takes effect during this call.
        TensorFlowManager.getInstance().loadModel(config.toString());
        assertFalse(TensorFlowManager.getInstance().isTensorFlowOpen());
        TensorFlowException e = run("website");
        // With the config closed, the run reports code 1.
        assertEquals(1, e.errorCode);
    }
}
