/*
 * Adds page-load reporting on top of the loading fragment: startPageStatistics records a start
 * time and url, and reportPageResult later sends one analytics event with the outcome. The calls
 * must come in that order; otherwise the duration counts from time zero and the url is null.
 */
package com.vivo.website.unit.shop.base;

import analytics.ReportFacade;
import com.vivo.website.core.mvp.base.BasePresenterImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 分类列表事件统计父类
 */
public abstract class ClassifyStatisticsFragment <P extends BasePresenterImpl>  extends ClassifyLoadingFragment<P> {
    protected String pageUrl;
    private long startTime;

    public void startPageStatistics(String url) {
        startTime = System.currentTimeMillis();
        pageUrl = url;
    }

    /**
     * @param success     页面加载结果
     * @param errorCode   加载错误码
     * @param errorReason 上报到page字段的内容
     */
    public void reportPageResult(boolean success, int errorCode, String errorReason) {
        // Math.abs keeps the duration non-negative if the clock moved backwards between the two
        // calls.
        long deltaTime = Math.abs(System.currentTimeMillis() - startTime);
        Map<String, String> extras = new HashMap<>();
        extras.put("url", pageUrl);
        extras.put("page", errorReason);
        // Success reports result 1 with the elapsed milliseconds; failure reports result 0 with
        // the error code and no duration.
        if (success) {
            extras.put("result", String.valueOf(1));
            extras.put("duration", String.valueOf(deltaTime));
        } else {
            extras.put("result", String.valueOf(0));
            extras.put("errorCode", String.valueOf(errorCode));
        }
        ReportFacade.report("00105|009", extras);
    }

    /**
     * @Description 支持可视化曝光上报启动
     */
    public abstract void onStatisticsReady();
}
