/*
 * The test seeds the user-model strategy and a fresh city level, runs ConfigTask, then loads the
 * model on a worker thread while the main looper is idled. Only after that does it start
 * MainActivity. loadModel turns every Interpreter constructed while its block is open into a mock,
 * so the TensorFlowManager's load path gets an engine whose single output is filled from RANKING.
 * The home adapter is then polled for its first grid-2 floor, and the SKUs are read pair by pair.
 * releaseModel after each test drops the loaded model from the manager's shared instance.
 */
package device.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.module_deviceai.TensorFlowException;
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy;
import com.vivo.website.core.widget.recyclerview.HeaderFooterAdapter;
import com.vivo.website.module.main.R;
import com.vivo.website.task.ConfigTask;
import com.vivo.website.unit.home.HomeAdapter;
import com.vivo.website.unit.home.product.HomeProductsFloorBean;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid2Bean;
import com.vivo.website.unit.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.Tensor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.abe.AppPrefs;
import app.modeldownload.InferenceIO;
import app.modeldownload.TensorFlowCallback;
import app.modeldownload.TensorFlowManager;
import app.userlevel.UserModelManager;

/**
 * On-device ordering of the home products in the Home tab of the started main screen: with the
 * model of the API stand-in's device-AI config downloaded, verified and loaded, and a fresh city
 * level, each product floor comes in the order the model gives. TensorFlow Lite's native engine
 * can't load on this JVM: a test double (Mockito) stands in for it and ranks the SKUs in reverse.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeProductOrderingTest {

    /**
     * Six SKUs. The first four are expected in exactly this order in the phones floor; 2101 and
     * 2001 do not appear in that expected list.
     */
    private static final int[] RANKING = {1301, 1201, 1101, 1001, 2101, 2001};

    /**
     * Mocks a tensor of shape [1, width]; the input is 8 wide and the output is as wide as
     * RANKING, which is 6.
     */
    private static Tensor tensor(int width) {
        Tensor tensor = mock(Tensor.class);
        when(tensor.shape()).thenReturn(new int[] {1, width});
        return tensor;
    }

    /** Loads the model on this (worker) thread, as the manager does off the main thread. */
    private static void loadModel(List<float[]> inputs) {
        Tensor in = tensor(8);
        Tensor out = tensor(RANKING.length);
        // mockConstruction only intercepts constructions while the try block is open, so the
        // manager must build its Interpreter before the block closes; this is why the polling loop
        // sits inside it.
        try (MockedConstruction<Interpreter> engines = mockConstruction(Interpreter.class, (engine, context) -> {
            when(engine.getInputTensorCount()).thenReturn(1);
            when(engine.getOutputTensorCount()).thenReturn(1);
            when(engine.getInputTensor(0)).thenReturn(in);
            when(engine.getOutputTensor(0)).thenReturn(out);
            // Records the first row of the first input array, then writes RANKING into the first
            // row of output 0, copying only as many entries as that row holds.
            doAnswer(call -> {
                inputs.add(((float[][]) ((Object[]) call.getArgument(0))[0])[0]);
                int[] row = ((int[][]) ((Map<?, ?>) call.getArgument(1)).get(0))[0];
                System.arraycopy(RANKING, 0, row, 0, row.length);
                return null;
            }).when(engine).runForMultipleInputsOutputs(any(), any());
        })) {
            // runModel is retried every 100 ms for up to 20 seconds until at least one Interpreter
            // has been constructed; the callback ignores the result because only the load matters
            // here.
            long end = System.currentTimeMillis() + 20_000;
            while (engines.constructed().isEmpty() && System.currentTimeMillis() < end) {
                TensorFlowManager.getInstance().runModel("website", false, new TensorFlowCallback() {
                    @Override
                    public InferenceIO prepareInputs(@NonNull Interpreter interpreter) {
                        return new InferenceIO(null, null);
                    }

                    @Override
                    public void onResult(boolean run, @Nullable InferenceIO io, String modelVersion,
                            @Nullable TensorFlowException exception) {
                    }
                });
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early and closes the construction mock.
                    return;
                }
            }
        }
    }

    @After
    public void releaseTheModel() {
        TensorFlowManager.getInstance().releaseModel("website");
    }

    @Test
    public void theHomeTabShowsTheProductsInTheModelsOrder() throws Exception {
        // The FULL strategy and a city level saved at the current time give the fresh level that
        // the ordering expects.
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
        AppPrefs.setCityLevel(2);
        AppPrefs.setCityLevelSaveTime(System.currentTimeMillis());
        // ConfigTask runs directly on the test thread, so the config is in place before the model
        // load starts.
        new ConfigTask().run();
        List<float[]> inputs = new ArrayList<>();
        // The model loads off the main thread; the main looper is idled in between so anything the
        // load posts there can proceed, and the loop ends when the worker finishes.
        Thread worker = new Thread(() -> loadModel(inputs));
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.common_listview);
        // The list's adapter wraps the HomeAdapter in a HeaderFooterAdapter, so it is unwrapped to
        // reach the items.
        HomeAdapter adapter = (HomeAdapter) ((HeaderFooterAdapter) list.getAdapter()).getWrappedAdapter();
        long end = System.currentTimeMillis() + 20_000;
        while (phones(adapter) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<Integer> skus = new ArrayList<>();
        // Each grid-2 row holds a left and a right product, so two rows yield the four SKUs in
        // display order.
        for (Object row : phones(adapter).mProductBeansList) {
            skus.add(((HomeProductsFloorGrid2Bean.HomeProductGrid2Bean) row).mLeftProductItemBean.mSkuId);
            skus.add(((HomeProductsFloorGrid2Bean.HomeProductGrid2Bean) row).mRightProductItemBean.mSkuId);
        }
        assertEquals(List.of(1301, 1201, 1101, 1001), skus);
        // The model was given the city level first.
        assertFalse(inputs.isEmpty());
        assertEquals(2f, inputs.get(0)[0], 0f);
    }

    private static HomeProductsFloorBean phones(HomeAdapter adapter) {
        // Iterates over a copy of the adapter's item list, so a change to that list during the
        // loop does not break the iteration; returns null until a grid-2 floor is present.
        for (Object item : new ArrayList<>((List<?>) adapter.getItems())) {
            if (item instanceof HomeProductsFloorGrid2Bean) {
                return (HomeProductsFloorBean) item;
            }
        }
        return null;
    }
}
