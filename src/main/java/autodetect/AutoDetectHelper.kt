/*
 * Runs DetectRunnable on a new background thread and forwards its events to the stored
 * DetectCallback. setCallback must come before beginAutoDetect, or nothing starts. stopAutoDetect
 * only detaches the callback; the thread keeps running silently.
 */
package autodetect

import android.content.Context
import com.vivo.website.core.utils.LogUtils

class AutoDetectHelper {

    private var detector:DetectRunnable?=null

    private var callback: DetectCallback?=null

    interface DetectCallback {
        fun onItemStart(type:Int)
        fun onItemResult(type:Int,result:Boolean)
        fun onItemError(type:Int,source:String,message:String)
        fun onAllDone()
    }

    fun beginAutoDetect(context:Context){
        LogUtils.debug("AutoDetectHelper","beginAutoDetect")
        if (callback == null){
            LogUtils.debug("AutoDetectHelper","auto callback is null")
            return
        }
        // Only the latest runner is kept, so stopAutoDetect silences just that one.
        detector = DetectRunnable(context, callback!!)
        Thread(detector).start()
    }

    fun stopAutoDetect(){
        callback = null
        if (detector != null){
            detector!!.setCallback(null)
        }
    }

    fun setCallback(callback: DetectCallback) {
        this.callback = callback
    }

}
