/*
 * Requests the hot search words from a server endpoint and passes the parsed HotWordResponse to a
 * ModelCallback. The loader builds the request lazily through a DataSource2. The result callback
 * then sends a 200 code to onSuccess and any other code to onFailure.
 */
package faq.search;

import model.BaseModel;

import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.HotWordResponse;

import parser.HotWordParser;

/**
 * 搜索界面热词 model
 */
public class SearchCategoryModel extends BaseModel {

    private static final String TAG = "SearchCategoryModel";

    /**
     * The request sends empty parameters, is never retried and uses HotWordParser for the body. If
     * callback is null, the result is only logged.
     */
    public void loadHotWords(ModelCallback<HotWordResponse> callback) {
        LogUtils.info(TAG, "queryHotWords start");

        CommonDataLoader.load(new CommonDataLoader.DataSource2<HotWordResponse>() {

            @Override
            public NetRequest<HotWordResponse> get() {
                return new NetRequest.Builder<HotWordResponse>(HostConfig.buildUrlFromHost("/v1.3/question/queryHotWords"))
                        .setClient(new RequestParams())
                        .setRetryCount(0)
                        .setEnabled(true)
                        .setParser(new HotWordParser())
                        .setCallback(new NetRequest.ResultCallback<HotWordResponse>() {
                            @Override
                            public void onResult(int code, String msg, String jsonData, HotWordResponse data, int resultType, NetRequest request) {
                                LogUtils.info(TAG, "queryHotWords onDataLoaded, code=" + code);
                                // The null check covers both branches, so a missing callback only
                                // skips notification.
                                if (callback != null) {
                                    if (code == 200) {
                                        LogUtils.info(TAG, "queryHotWords onDataLoaded, success");
                                        // The response JSON is passed in the callback's message
                                        // slot.
                                        callback.onSuccess(code, jsonData, data, resultType);
                                    } else {
                                        LogUtils.info(TAG, "queryHotWords onDataLoaded, fail");
                                        // Failure gets the same arguments as success: the code,
                                        // the raw JSON, whatever data was parsed, and the result
                                        // type.
                                        callback.onFailure(code, jsonData, data, resultType);
                                    }
                                }

                            }
                        })
                        .build();
            }
        });
    }
}
