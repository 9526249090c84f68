/*
 * Runs a manual keyword search and hands the parsed result to a HotWordView. showMessage, the
 * MessageView entry point, gives CommonDataLoader a DataSource2 whose get() builds a NetRequest
 * with the keyword, language, captcha and three package flags, a SearchResultParser, and this
 * object as callback. onResult forwards the bean through deliverResult to the view's onHotWords.
 * Unlike the manual detail request, no data key or cache checker is set. onDestroy clears the
 * callback.
 */
package manual.model;

import contract.HotWordView;
import contract.MessageView;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.PackageUtils;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.manual.mvp.model.bean.SearchResultBean;
import manual.parser.SearchResultParser;

import java.util.HashMap;

public class SearchResultModel implements MessageView<SearchResultBean>, NetRequest.ResultCallback<SearchResultBean> {
    /**
     * The receiver of search results; it is null after onDestroy, and deliverResult checks for
     * that.
     */
    private HotWordView<SearchResultBean> callback;
    private static final String TAG = "SearchResultModel";

    public SearchResultModel(HotWordView<SearchResultBean> callback) {
        this.callback = callback;
    }

    @Override
    public void showMessage(final String manualLanguageCode, final String keyWord,final String captcha) {
        LogUtils.info(TAG,"load manual search, manualLanguageCode="+ manualLanguageCode +"; keyWord="+keyWord +"; captcha="+ captcha);
        CommonDataLoader.load(new CommonDataLoader.DataSource2<SearchResultBean>(){
            @Override
            public NetRequest<SearchResultBean> get() {
                HashMap<String,String> paramsMap = new HashMap<>();
                paramsMap.put("keyWord",keyWord);
                paramsMap.put("manualLanguageCode",manualLanguageCode);
                paramsMap.put("captcha",captcha);
                // The PackageUtils checks are sent as "true"/"false" strings.
                paramsMap.put("isNewPhoneManager", String.valueOf(PackageUtils.getInstance().isNewPhoneManager()));
                paramsMap.put("isNewPhoneMusic", String.valueOf(PackageUtils.getInstance().isNewPhoneMusic()));
                paramsMap.put("isNewPhoneTheme", String.valueOf(PackageUtils.getInstance().isNewPhoneTheme()));
                RequestParams params = new RequestParams();
                params.putAll(paramsMap);
                String url = HostConfig.buildUrlFromHost("/instructions/exportalApi/getSearchData");
                // A single retry is allowed, and the response goes through SearchResultParser
                // before onResult receives it.
                return new NetRequest.Builder<SearchResultBean>(url)
                        .setClient(params)
                        .setRetryCount(1)
                        .setParser(new SearchResultParser())
                        .setCallback(SearchResultModel.this)
                        .build();
            }
        });
    }

    /**
     * Only the parsed bean is passed on; the code is logged, and msg, jsonData, flag and request
     * are left out.
     */
    @Override
    public void onResult(int code, String msg, String jsonData, SearchResultBean data, int flag, NetRequest<SearchResultBean> request) {
        LogUtils.info(TAG,"onDataLoaded manual search, code="+code);
        deliverResult(data);
    }

    /**
     * Does nothing when the callback is null, so a search that finishes after onDestroy is not
     * delivered.
     */
    public void deliverResult(SearchResultBean bean){
        if (callback != null) {
            callback.onHotWords(bean);
        }
    }

    @Override
    public void onDestroy() {
        // Results that arrive later are dropped.
        callback = null;
    }
}
