/*
 * Searches FAQ content by keyword and passes the parsed SearchByWordResponse to a ModelCallback.
 * The caller sets the keyword first with setKeyword and then calls searchByWord. The request reads
 * the keyword when the loader builds it and sends it as the "word" parameter.
 */
package faq.search;

import model.BaseModel;

import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.faq.model.bean.SearchByWordResponse;

import parser.SearchWordParser;

/**
 * 搜索界面按关键词搜索 model
 */
public class SearchQuestionModel extends BaseModel {

    private static final String TAG = "SearchQuestionModel";
    /**
     * Holds state between setKeyword and the loader building the request. If setKeyword is called
     * again before the build, the new value is the one sent.
     */
    private String keyword;

    /**
     * Returns this so that a caller can chain searchByWord.
     */
    public SearchQuestionModel setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public void searchByWord(ModelCallback<SearchByWordResponse> callback) {
        LogUtils.info(TAG, "searchByWord start");

        CommonDataLoader.load(new CommonDataLoader.DataSource2<SearchByWordResponse>() {

            @Override
            public NetRequest<SearchByWordResponse> get() {
                // The keyword is copied into the parameters only at build time inside get().
                RequestParams params = new RequestParams();
                params.put("word", keyword);

                // Never retried; SearchWordParser turns the body into the response object.
                return new NetRequest.Builder<SearchByWordResponse>(HostConfig.buildUrlFromHost("/v1.3/question/searchByWord"))
                        .setClient(params)
                        .setRetryCount(0)
                        .setParser(new SearchWordParser())
                        .setCallback(new NetRequest.ResultCallback<SearchByWordResponse>() {

                            @Override
                            public void onResult(int code, String msg, String jsonData, SearchByWordResponse searchWordData, int resultType, NetRequest request) {
                                LogUtils.info(TAG, "searchByWord onDataLoaded, code=" + code);
                                // A 200 code goes to onSuccess with the raw JSON and the parsed
                                // data. Any other code goes to onFailure with the same arguments.
                                if (code == 200) {
                                    if (callback != null) {
                                        LogUtils.info(TAG, "searchByWord onDataLoaded, success");
                                        callback.onSuccess(code, jsonData, searchWordData, resultType);
                                    }
                                } else {
                                    LogUtils.info(TAG, "searchByWord onDataLoaded, fail");
                                    callback.onFailure(code, jsonData, searchWordData, resultType);
                                }
                            }
                        })
                        .build();
            }
        });
    }

}
