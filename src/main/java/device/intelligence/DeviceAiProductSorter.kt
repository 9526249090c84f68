/*
 * Reorders the products on a classify page using the ranking from an on-device TensorFlow Lite
 * model. process stamps lastStartTime and either hands the page straight to nextStep or goes on to
 * runDeviceAi. runDeviceAi joins two feature arrays and the last clicked SKU id into one input,
 * then hands a DeviceAiCallback to TensorFlowManager. The callback pads the features to the
 * model's input width and reads one output row of SKU ids. For each product component with
 * mSmartSwitch set, sortProducts rebuilds its list from that row before nextStep receives the
 * page.
 */
package device.intelligence

import app.abe.AppPrefs
import app.features.AppSettings
import app.modeldownload.InferenceIO
import app.modeldownload.TensorFlowCallback
import app.modeldownload.TensorFlowManager
import com.vivo.module_deviceai.TensorFlowException
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.unit.shop.recommend.ClassifyPageBean
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean
import org.tensorflow.lite.Interpreter

/**
 * 商品列表
 */
object DeviceAiProductSorter {

    private const val TAG = "ProductDeviceAiUtil"

    //上一次开始运算的时间
    private var lastStartTime: Long = 0

    /**
     * Carries the features, the page and its continuation across the model run. prepareInputs
     * builds the tensors, and onResult turns the output into product order.
     */
    class DeviceAiCallback(
        private val features: FloatArray,
        private val bean: ClassifyPageBean,
        private val nextStep: (pageBean: ClassifyPageBean) -> Unit,
    ) : TensorFlowCallback {

        override fun prepareInputs(interpreter: Interpreter): InferenceIO {
            /** 创建输入张量并赋值 */
            val inputTensorCount = interpreter.inputTensorCount
            LogUtils.debug(TAG, "inputTensorCount = $inputTensorCount")
            val inputShape = interpreter.getInputTensor(0).shape()
            LogUtils.debug(TAG, "inputShape = ${inputShape.contentToString()}")
            /** 创建输出张量 */
            val outputTensorCount = interpreter.outputTensorCount
            LogUtils.debug(TAG, "outputTensorCount = $outputTensorCount")
            val outputShape = interpreter.getOutputTensor(0).shape()
            LogUtils.debug(TAG, "outputShape = ${outputShape.contentToString()}")

            // Builds a batch of one row sized by inputShape[1]. If the input shape is [1, 10] and
            // there are 8 features, positions 8 and 9 are set to 0f.
            val inputArray = arrayOf(FloatArray(inputShape[1]))
            // When there are more features than the input is wide, both inputs and outputs are
            // returned as null instead of truncating the features.
            if (features.size > inputArray[0].size) return InferenceIO(null, null)
            for (i in inputArray[0].indices) {
                inputArray[0][i] = if (i < features.size) features[i] else 0f
            }
            val input: Array<out Any> = arrayOf(inputArray)
            // The single output row is an int buffer of width outputShape[1], stored under output
            // index 0.
            val outArray = arrayOf(IntArray(outputShape[1]))
            val output = hashMapOf<Int, Any>()
            output[0] = outArray
            return InferenceIO(input, output)
        }

        override fun onResult(
            success: Boolean,
            result: InferenceIO?,
            modelVersion: String,
            e: TensorFlowException?,
        ) {
            // On failure or a null result, nothing is reordered, but nextStep below still receives
            // the unchanged bean.
            val outArray = if (success && result != null) {
                (result.outputs[0]) as Array<IntArray>?
            } else null
            val skuIds = if (outArray == null) null else outArray[0]
            skuIds?.let {
                // Maps each SKU id to its position in the output, so [42, 7, 13] gives 42→0, 7→1,
                // 13→2. If an id repeats, associate keeps its last index.
                val skuRank = it.withIndex().associate { it.value to it.index }
                bean.mComponentList.filterIsInstance<ClassifyPageComponentBean.ClassifyPageProductBean>().forEach { productBean ->
                    if (productBean.mSmartSwitch) {
                        sortProducts(productBean, it, skuRank)
                    }
                }
            }
            nextStep(bean)
        }

    }

    /**
     * Final order is from==2 products, then in-stock products missing from skuIds, then ranked
     * in-stock products, then out-of-stock products. Every group after the first gets mFrom set to
     * 1.
     */
    private fun sortProducts(
        bean: ClassifyPageComponentBean.ClassifyPageProductBean,
        skuIds: IntArray,
        skuRank: Map<Int, Int>,
    ) {
        val products = bean.mProducts
        LogUtils.debug(TAG, "sortedBy before = ${products}")
        //过滤from=2的bean并暂存
        val twoList = products.filter { it.mFrom == 2 }
        products.removeAll(twoList)

        // 从 products 中移除没货的商品
        val noStockList = products.filter { it.mStock <= 0 }
        products.removeAll(noStockList)

        // 从 products 中移除没跑出来的商品
        val noRunList = products.filter { skuIds.contains(it.mSkuId) == false }
        products.removeAll(noRunList)

        //排序
        val sortedList = products.sortedWith(SkuRankComparator(skuRank))
        bean.mProducts.clear()

        // 将 twoList 中的商品按顺序添加到 bean.mProducts 中
        bean.mProducts.addAll(twoList)

        // 将 noRunList 中的商品按顺序添加到 products 中
        noRunList.forEach { it.mFrom = 1 }
        bean.mProducts.addAll(noRunList)

        // 将 sortedList 中的商品按顺序添加到 products 中
        sortedList.forEach { it.mFrom = 1 }
        bean.mProducts.addAll(sortedList)

        // 将 noStockList 中的商品按顺序添加到 products 中
        noStockList.forEach { it.mFrom = 1 }
        bean.mProducts.addAll(noStockList)
        LogUtils.debug(TAG, "sortedBy after = ${bean.mProducts}")
    }

    private fun runDeviceAi(bean: ClassifyPageBean, nextStep: (pageBean: ClassifyPageBean) -> Unit) {
        val featuresA = DataReporter.getFeaturesA()
        val featuresB = DataReporter.getFeaturesB()
        // Text that does not parse as a number becomes 0f.
        val lastClickSkuId = AppSettings.getDeviceAiLastClickSkuId().toFloatOrNull() ?: 0f
        // The model sees the values in this order: A features, B features, then the click id last.
        val features: FloatArray = featuresA + featuresB + lastClickSkuId
        LogUtils.debug(TAG, "product runDeviceAi input = ${features.joinToString()}")
        TensorFlowManager.getInstance().runModel("website", false, DeviceAiCallback(features, bean, nextStep))
    }

    /**
     * 商品排序处理（1、保留from = 2 的product； 2、没有库存的product排到最后；）
     */
    fun process(rawItem: ClassifyPageBean, nextStep: (pageBean: ClassifyPageBean) -> Unit) {
        lastStartTime = System.currentTimeMillis()
        // 先判断设备功能是否开启
        if (DataReporter.isDeviceAiEnabled()) {
            // Both branches lead to runDeviceAi. The fresh check only decides whether
            // CityLevelTask.INSTANCE comes first.
            if (AppPrefs.isCityLevelFresh())
                runDeviceAi(rawItem, nextStep)
            else
                CityLevelTask.INSTANCE.run { runDeviceAi(rawItem, nextStep) }
        } else {
            // With device AI off, the page goes on in its original order.
            nextStep(rawItem)
        }
    }

    /**
     * SKUs absent from the map rank Int.MAX_VALUE and sort after all ranked SKUs. Equal ranks keep
     * their input order because sortedWith is stable.
     */
    class SkuRankComparator(private val skuRank: Map<Int, Int>) : Comparator<ClassifyPageComponentBean.ClassifyProductBean> {
        override fun compare(o1: ClassifyPageComponentBean.ClassifyProductBean, o2: ClassifyPageComponentBean.ClassifyProductBean): Int {
            //  🌟 比较排名，如果找不到，就用最大值代替
            val rank1 = skuRank[o1.mSkuId] ?: Int.MAX_VALUE
            val rank2 = skuRank[o2.mSkuId] ?: Int.MAX_VALUE
            // 使用 compareTo 函数进行比较，返回负数，表示 o1 在 o2 之前
            return rank1.compareTo(rank2)
        }
    }
}
