/*
 * Loads one manual page from the server and hands the parsed bean to a ResultView.
 * loadManualDetail gives CommonDataLoader a DataSource2 whose get() builds the NetRequest: query
 * parameters, a cache key, a cache checker, a ManualDetailParser, and this object as the result
 * callback. The loader's answer comes back through onResult, which passes it to deliverDetail and
 * on to the view. The callback field is the only state, and onDestroy clears it.
 */
package manual.model;

import contract.ResultView;
import com.vivo.website.core.mvp.base.LifecycleAware;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.PackageUtils;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.manual.mvp.model.bean.ManualDetailBean;
import manual.parser.ManualDetailParser;

import java.util.HashMap;

public class ManualDetailModel implements LifecycleAware, NetRequest.ResultCallback<ManualDetailBean> {
    private static final String TAG = "ManualDetailModel";
    /**
     * The view that receives results; deliverDetail skips delivery while it is null, which is the
     * state onDestroy leaves behind.
     */
    public ResultView<ManualDetailBean> callback;

    public ManualDetailModel(ResultView<ManualDetailBean> callback) {
        this.callback = callback;
    }

    /**
     * The arguments are captured by the anonymous DataSource2, so the request is only assembled
     * when the loader calls get(); each argument becomes a string query parameter under its own
     * name, except that id is sent as "pageId".
     */
    public void loadManualDetail(String manualLanguageCode,String id,String key,String keyModule,String captcha){
        LogUtils.info(TAG,"load manual detail, manualLanguageCode="+ manualLanguageCode +"; id="+id+"; key="+key+"; keyModule="+keyModule+"; captcha="+captcha);
        CommonDataLoader.load(new CommonDataLoader.DataSource2<ManualDetailBean>() {
            @Override
            public NetRequest<ManualDetailBean> get() {
                HashMap<String,String> paramsMap = new HashMap<>();
                paramsMap.put("manualLanguageCode",manualLanguageCode);
                paramsMap.put("pageId",id);
                paramsMap.put("key",key);
                paramsMap.put("keyModule",keyModule);
                paramsMap.put("captcha",captcha);
                // The three PackageUtils checks are sent as "true" or "false" through
                // String.valueOf, next to the caller's parameters.
                paramsMap.put("isNewPhoneManager", String.valueOf(PackageUtils.getInstance().isNewPhoneManager()));
                paramsMap.put("isNewPhoneMusic", String.valueOf(PackageUtils.getInstance().isNewPhoneMusic()));
                paramsMap.put("isNewPhoneTheme", String.valueOf(PackageUtils.getInstance().isNewPhoneTheme()));
                RequestParams params = new RequestParams();
                params.putAll(paramsMap);
                // Only the path is given here; HostConfig joins it to the configured host.
                String url = HostConfig.buildUrlFromHost("/instructions/exportalApi/getContent");
                // The cache key joins id, key and keyModule with "#" separators. For example, id
                // "12", key "3", keyModule "m" and language "en" give
                // "ManualDetailCacheInfo#12#3#m#en".
                return new NetRequest.Builder<ManualDetailBean>((url))
                        .setClient(params)
                        .setRetryCount(1)
                        .setDataKey("ManualDetailCacheInfo#" + id + "#" + key + "#" + keyModule + "#" + manualLanguageCode)
                        .setEnabled(true)
                        .setCacheChecker(new NetRequest.CacheChecker<ManualDetailBean>() {
                            // Reports a match only when both cacheTag and responseData are
                            // non-empty and equal as strings; for example "abc" against "abc"
                            // matches, while "" against "" or "abc" against "abd" does not, and
                            // the two beans are not compared.
                            @Override
                            public boolean matches(String cacheTag, String responseData, ManualDetailBean cachedBean, ManualDetailBean responseBean) {
                                return !StringUtils.isEmptyText(cacheTag) && !StringUtils.isEmptyText(responseData) && cacheTag.equals(responseData);
                            }
                        })
                        .setParser(new ManualDetailParser())
                        .setCallback(ManualDetailModel.this)
                        .build();
            }
        });
    }

    /**
     * Only the parsed bean goes on to the view; code is logged, while msg, jsonData, flag and
     * request are not passed along.
     */
    @Override
    public void onResult(int code, String msg, String jsonData, ManualDetailBean data, int flag, NetRequest<ManualDetailBean> request) {
        LogUtils.info(TAG,"onDataLoaded manual detail, code="+code);
        deliverDetail(data);
    }

    /**
     * Public so a result can also be delivered without a network round trip; it does nothing once
     * the callback has been cleared.
     */
    public void deliverDetail(ManualDetailBean bean){
        if (callback != null) {
            callback.onResult(bean);
        }
    }

    @Override
    public void onDestroy() {
        // Results that arrive later are dropped.
        callback = null;
    }
}
