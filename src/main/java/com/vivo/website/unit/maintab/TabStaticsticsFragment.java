/*
 * Measures page loads. beginPage stamps the start time and stores the URL. reportPageLoad later
 * sends one event with URL, page, and either a success flag with duration or a failure flag with
 * the error code.
 */
package com.vivo.website.unit.maintab;

import com.vivo.website.core.mvp.base.BaseView;
import com.vivo.website.core.mvp.base.BasePresenterImpl;

import java.util.HashMap;

import analytics.ReportFacade;

public abstract class TabStaticsticsFragment<P extends BasePresenterImpl> extends TabBaseFragment<P> implements BaseView {
    private long pageStartTime;
    protected String pageName;

    public void beginPage(String requestUrl) {
        pageStartTime = System.currentTimeMillis();
        pageName = requestUrl;
    }

    public void reportPageLoad(boolean successful, int errorCode, String page) {
        // abs keeps the duration non-negative even if the wall clock moved backwards between the
        // two calls.
        long timeInterval = Math.abs(System.currentTimeMillis() - pageStartTime);
        HashMap<String, String> p = new HashMap<>();
        p.put("url", pageName);
        p.put("page", page);
        if (successful) {
            p.put("result", String.valueOf(1));
            p.put("duration", String.valueOf(timeInterval));
        } else {
            p.put("result", String.valueOf(0));
            p.put("errorCode", String.valueOf(errorCode));
        }
        // Successful reports carry "duration" and failed ones carry "errorCode"; the two are never
        // sent together.
        ReportFacade.report("00105|009", p);
    }


}
