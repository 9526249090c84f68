/*
 * Forwards the caller's parameters to ReportFacade under one of six fixed event codes picked by
 * index.
 */
package analytics

import java.util.HashMap

object ReportDispatcher {

    /** 按索引上报对应的 00209–00204 系列事件 */
    @JvmStatic
    fun reportByIndex(index: Int, param: HashMap<String, String>) {
        // Indexes outside 0 to 5 match no branch, so nothing is reported.
        when (index) {
            0 -> ReportFacade.report("00209|009", param)
            1 -> ReportFacade.report("00205|009", param)
            2 -> ReportFacade.report("00207|009", param)
            3 -> ReportFacade.report("00208|009", param)
            4 -> ReportFacade.report("00203|009", param)
            5 -> ReportFacade.report("00204|009", param)
        }
    }
}
