/*
 * Reorders the products inside the home page's product floors using an on-device model, then hands
 * the page to a caller callback. applyDeviceAi checks DataReporter first and may route the run
 * through CityLevelTask. runDeviceAi builds a float feature vector, runs the "website" model
 * through TensorFlowManager and, on a usable result, maps each returned id to its position.
 * sortProductList then gathers each floor's product items, orders them by that position and writes
 * them back into the same row beans. The changes are made to rawHomeBean in place before nextStep
 * receives it.
 */
package device.intelligence

import app.abe.AppPrefs
import app.features.AppSettings
import app.modeldownload.InferenceIO
import app.modeldownload.TensorFlowCallback
import app.modeldownload.TensorFlowManager
import com.vivo.module_deviceai.TensorFlowException
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.unit.home.HomeBean
import com.vivo.website.unit.home.product.HomeProductsFloorBean
import com.vivo.website.unit.home.product.HomeProductsFloorGrid1Bean
import com.vivo.website.unit.home.product.HomeProductsFloorGrid2Bean
import com.vivo.website.unit.home.product.HomeProductsFloorLaneBean
import org.tensorflow.lite.Interpreter

/**
 * The home page can be ordered only when it holds at least one product floor.
 */
fun DataReporter.isSupported(homeBean: HomeBean?): Boolean {
    // A null bean or a null list gives false.
    return homeBean?.mList?.any { it is HomeProductsFloorBean } == true
}

object HomeDeviceAiUtil {
    private const val TAG = "HomeDeviceAiUtil"

    /**
     * 对首页商品按 AI 排序
     */
    fun applyDeviceAi(rawHomeBean: HomeBean, nextStep: (homeBean: HomeBean) -> Unit) {
        // When the feature is off or the page has no product floor, the page is passed on
        // untouched and no model runs.
        if (DataReporter.isEnabled() && DataReporter.isSupported(rawHomeBean)) {
            // A fresh city level lets the model run at once; otherwise the same arguments go
            // through CityLevelTask.INSTANCE.run.
            if (AppPrefs.isCityLevelFresh()) {
                runDeviceAi(rawHomeBean, nextStep)
            } else {
                CityLevelTask.INSTANCE.run {
                    runDeviceAiOnMain(rawHomeBean, nextStep)
                }
            }
        } else {
            LogUtils.info(TAG, "not support")
            nextStep(rawHomeBean)
        }
    }

    private fun runDeviceAiOnMain(rawHomeBean: HomeBean, nextStep: (homeBean: HomeBean) -> Unit) {
        runDeviceAi(rawHomeBean, nextStep)
    }

    private fun runDeviceAi(rawHomeBean: HomeBean, nextStep: (homeBean: HomeBean) -> Unit) {
        val resolutionState = DataReporter.getResolutionState()
        val resolutionPrefer = DataReporter.getResolutionPrefer()
        val clickProductStr = AppSettings.getDeviceAiLastClickSkuId()
        // A missing or non-numeric last-clicked SKU becomes 0f, so the feature count stays the
        // same.
        val clickProductFloat = clickProductStr.toFloatOrNull() ?: 0f

        // The order is resolution state, then resolution preference, then the clicked SKU; values
        // fill the model input by position, so reordering here changes what each input slot
        // receives.
        val inputs = resolutionState + resolutionPrefer + clickProductFloat
        LogUtils.debug(TAG, "home runDeviceAi input = ${inputs.joinToString()}")

        // prepareInputs sizes its buffers from the interpreter's first input and output tensors;
        // onResult reads back the output buffer created there.
        TensorFlowManager.getInstance().runModel("website", true, object : TensorFlowCallback {
            override fun prepareInputs(interpreter: Interpreter): InferenceIO {
                val inputCount = interpreter.inputTensorCount
                LogUtils.debug(TAG, "inputTensorCount = $inputCount")

                //输入input
                val inputValues = Array(1) { FloatArray(0) }
                val inputShape = interpreter.getInputTensor(0).shape()
                LogUtils.debug(TAG, "inputShape = ${inputShape.contentToString()}")

                //输出output
                val outputCount = interpreter.outputTensorCount
                LogUtils.debug(TAG, "outputTensorCount = $outputCount")

                val outputShape = interpreter.getOutputTensor(0).shape()
                LogUtils.debug(TAG, "outputShape = ${outputShape.contentToString()}")

                // 初始化：按输入形状创建 FloatArray
                inputValues[0] = FloatArray(inputShape[1])

                // inputs 超出模型输入长度时放弃推理
                if (inputs.size > inputValues[0].size) {
                    // Both buffers are null here, so the features are never truncated to fit.
                    return InferenceIO(null, null)
                }

                // 填充 input 数据
                for (i in inputValues[0].indices) {
                    // Shorter input is zero-padded: with 7 features and a width of 10, slots 7 to
                    // 9 hold 0f.
                    inputValues[0][i] = if (i < inputs.size) {
                        inputs[i]
                    } else {
                        0f // 使用默认值 0f 填充
                    }
                }

                // This local shadows the outer feature array and wraps the one-row batch as the
                // interpreter's single input object.
                val inputs = arrayOf<Any>(inputValues)

                // 初始化：按输出形状创建 IntArray
                val outputValues = arrayOf(IntArray(outputShape[1]))
                val outputs = HashMap<Int, Any>()
                outputs[0] = outputValues

                return InferenceIO(inputs, outputs)
            }

            override fun onResult(
                success: Boolean,
                result: InferenceIO?,
                modelVersion: String,
                e: TensorFlowException?
            ) {
                // Each branch below ends in nextStep, so a failed run, a null result or absent
                // outputs still shows the original page.
                if (success && result != null) {
                    // The returned ints are used as SKU ids in ranked order, and the map gives
                    // each id its position: [30, 10, 20] becomes 30→0, 10→1, 20→2. A repeated id
                    // keeps its last position.
                    val outputValues = result.outputs?.get(0) as Array<IntArray>?
                    outputValues?.let { values ->
                        // 获取推理结果
                        val sortArray = values[0]
                        // skuId -> 在推理结果中的排名
                        val originalIndexToRankMap = sortArray.withIndex().associate { (index, value) -> value to index }

                        // Only product floors are reordered; other entries of mList keep their
                        // place and content.
                        val productList = mutableListOf<HomeProductsFloorBean>()
                        rawHomeBean.mList.forEach {
                            if (it is HomeProductsFloorBean) {
                                productList.add(it)
                            }
                        }

                        //对集合内容的商品进行重排
                        productList.forEach { floor ->
                            sortProductList(floor, sortArray, originalIndexToRankMap)
                        }
                        // The floors were changed in place, so the same rawHomeBean now carries
                        // the new order.
                        nextStep(rawHomeBean)

                    } ?: run {
                        nextStep(rawHomeBean)
                    }
                } else {
                    nextStep(rawHomeBean)
                }
            }
        })
    }

    /**
     * Collects a floor's product items in display order, moves them into model rank and writes
     * them back into the existing row beans.
     */
    private fun sortProductList(
        floorBean: HomeProductsFloorBean,
        sortArray: IntArray,
        originalIndexToRankMap: Map<Int, Int>,
    ) {
        LogUtils.info(TAG, "sortProduct start")
        val productBeansList = floorBean.mProductBeansList

        // This is a flat list in display order: left then right for each row in the two grids, and
        // one product per entry for lanes.
        var prevSortList = mutableListOf<HomeBean.ProductItemBean>()

        val isGrid1 = floorBean is HomeProductsFloorGrid1Bean
        val isGrid2 = floorBean is HomeProductsFloorGrid2Bean
        val isLane = floorBean is HomeProductsFloorLaneBean

        // A floor of any other subtype gathers nothing, leaving the list empty and the floor
        // unchanged.
        when {
            isGrid1 -> {
                productBeansList.forEach { item ->
                    if (item is HomeProductsFloorGrid1Bean.HomeProductGrid1Bean) {
                        item.mLeftProductItemBean?.let { prevSortList.add(it) }
                        item.mRightProductItemBean?.let { prevSortList.add(it) }
                    }
                }
            }

            isGrid2 -> {
                productBeansList.forEach { item ->
                    if (item is HomeProductsFloorGrid2Bean.HomeProductGrid2Bean) {
                        item.mLeftProductItemBean?.let { prevSortList.add(it) }
                        item.mRightProductItemBean?.let { prevSortList.add(it) }
                    }
                }
            }

            isLane -> {
                productBeansList.forEach { item ->
                    if (item is HomeProductsFloorLaneBean.HomeProductLaneBean) {
                        // A lane entry with a null product is skipped.
                        item.mProductItemBean?.let { prevSortList.add(it) }
                    }
                }
            }
        }
        LogUtils.info(TAG, "sortedBy before = $prevSortList")

        // AI 侧排序结果里没找到的列表
        val noFindList = prevSortList.filterNot { itemBean ->
            sortArray.contains(itemBean.mSkuId)
        }
        // Products whose SKU the model did not return are taken out here and later placed ahead of
        // the ranked ones, in their original order.
        prevSortList.removeAll(noFindList)
        LogUtils.info(TAG, "noFindList  = $noFindList")

        //对推荐列表重排
        val sortEndList = prevSortList.sortedBy { itemBean ->
            originalIndexToRankMap[itemBean.mSkuId] ?: Int.MAX_VALUE
        }
        // The Int.MAX_VALUE fallback is not reached, because unmatched items were removed above.
        // sortedBy is stable, so the order follows rank alone.
        LogUtils.info(TAG, "sortEndList  = $sortEndList")

        //合并需要展示的列表
        prevSortList = mutableListOf()
        // Unranked products lead and ranked ones follow: SKUs 10, 20, 30, 40 against model output
        // [30, 10, 20] give 40, 30, 10, 20.
        prevSortList.addAll(noFindList)
        prevSortList.addAll(sortEndList)
        LogUtils.info(TAG, "sortedBy after = $prevSortList")

        //还原需要重排列表
        var currentIndex = 0
        // currentIndex counts row entries, so row k takes slots 2k and 2k+1 of the merged list.
        if (isGrid1) {
            // Grid1：每个楼层有多个两列项，每个项有左右商品
            productBeansList.forEachIndexed { index, item ->
                if (item is HomeProductsFloorGrid1Bean.HomeProductGrid1Bean) {
                    // For example, three rows over five products fill rows 0 and 1; row 2 gets
                    // slot 4 on the left and null on the right.
                    val leftIndex = currentIndex * 2
                    val rightIndex = currentIndex * 2 + 1

                    if (leftIndex < prevSortList.size) {
                        item.mLeftProductItemBean = prevSortList[leftIndex]
                    } else {
                        item.mLeftProductItemBean = null
                    }

                    if (rightIndex < prevSortList.size) {
                        item.mRightProductItemBean = prevSortList[rightIndex]
                    } else {
                        item.mRightProductItemBean = null
                    }
                }
                // The counter advances for every entry, including entries that are not two-column
                // rows.
                currentIndex++
            }
        } else if (isGrid2) {
            // Grid2：每个楼层有多个两列项，每个项有左右商品
            productBeansList.forEachIndexed { index, item ->
                if (item is HomeProductsFloorGrid2Bean.HomeProductGrid2Bean) {
                    // This uses the same slot mapping as Grid1: row k takes slots 2k and 2k+1, and
                    // a slot past the end clears that side.
                    val leftIndex = currentIndex * 2
                    val rightIndex = currentIndex * 2 + 1

                    if (leftIndex < prevSortList.size) {
                        item.mLeftProductItemBean = prevSortList[leftIndex]
                    } else {
                        item.mLeftProductItemBean = null
                    }

                    if (rightIndex < prevSortList.size) {
                        item.mRightProductItemBean = prevSortList[rightIndex]
                    } else {
                        item.mRightProductItemBean = null
                    }
                }
                currentIndex++
            }
        } else if (isLane) {
            // Lane：每个楼层有多个项，每个项是单个商品
            productBeansList.forEachIndexed { index, item ->
                if (item is HomeProductsFloorLaneBean.HomeProductLaneBean && item.mProductItemBean == null) return@forEachIndexed
                // A lane entry whose index runs past the merged list keeps its current product.
                if (item is HomeProductsFloorLaneBean.HomeProductLaneBean && currentIndex < prevSortList.size) {
                    item.mProductItemBean = prevSortList[currentIndex]
                }
                currentIndex++
            }
        }

        // The rows were edited inside the same list object; assigning it back keeps the floor
        // pointing at that list.
        floorBean.mProductBeansList = productBeansList
        LogUtils.info(TAG, "sortProduct end")
    }
}
