package device.intelligence

import app.abe.AppPrefs
import app.features.AppSettings
import app.modeldownload.TensorFlowManager
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils

/**
 * Collects what the on-device product ordering reads: the device-AI config from the common
 * config, the SKUs the user opened, and the city level; and hands the config on to the model
 * manager.
 */
object DataReporter {
    private const val TAG = "DataReporter"

    /**
     * How many earlier clicks (before the last one) go into the preference features.
     */
    private const val PREFER_SIZE = 5

    private val clickedSkus = ArrayDeque<Float>()

    /**
     * Takes the "deviceAi" block of the common config (raw JSON, empty when absent) and lets the
     * model manager load or release the models it names.
     */
    @JvmStatic
    fun updateConfig(deviceAiJson: String?) {
        if (StringUtils.isEmptyText(deviceAiJson)) {
            LogUtils.info(TAG, "updateConfig, no deviceAi config")
            return
        }
        TensorFlowManager.getInstance().loadModel(deviceAiJson)
    }

    @JvmStatic
    fun isEnabled(): Boolean = TensorFlowManager.getInstance().isTensorFlowOpen

    @JvmStatic
    fun isDeviceAiEnabled(): Boolean = isEnabled()

    /**
     * Records an opened product: it becomes the last clicked SKU, and the one before it joins the
     * preference history.
     */
    @JvmStatic
    fun recordSkuClick(skuId: String?) {
        if (StringUtils.isEmptyText(skuId)) {
            return
        }
        val last = AppSettings.getDeviceAiLastClickSkuId().toFloatOrNull()
        synchronized(clickedSkus) {
            if (last != null && last != 0f) {
                clickedSkus.addLast(last)
                while (clickedSkus.size > PREFER_SIZE) {
                    clickedSkus.removeFirst()
                }
            }
        }
        AppSettings.setDeviceAiLastClickSkuId(skuId)
    }

    @JvmStatic
    fun report(skuId: String?) = recordSkuClick(skuId)

    @JvmStatic
    fun reportSkuId(skuId: String?) = recordSkuClick(skuId)

    /**
     * State features: the user's city level (0 when unknown).
     */
    @JvmStatic
    fun getResolutionState(): FloatArray = floatArrayOf(AppPrefs.getCityLevel().toFloat())

    /**
     * Preference features: the earlier clicked SKUs, oldest first, padded with 0 to a fixed size.
     */
    @JvmStatic
    fun getResolutionPrefer(): FloatArray {
        val prefer = FloatArray(PREFER_SIZE)
        synchronized(clickedSkus) {
            clickedSkus.forEachIndexed { index, sku -> prefer[index] = sku }
        }
        return prefer
    }

    @JvmStatic
    fun getFeaturesA(): FloatArray = getResolutionState()

    @JvmStatic
    fun getFeaturesB(): FloatArray = getResolutionPrefer()
}
