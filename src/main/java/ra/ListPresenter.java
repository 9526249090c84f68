/*
 * Fetches the promotion list through CommonDataLoader and hands each parsed page to a PageView.
 * loadData picks the page from the refresh type, and the request carries the page number and size.
 * A parser built for that one request turns the reply into PromotionListBean items whose positions
 * run on across pages. onLoaded records the page as loaded only when the result is valid, so a
 * failed pull-up asks for the same page again next time.
 */
package ra;

import android.os.SystemClock;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.unit.home.HomeBean;
import com.vivo.website.unit.promotion.PromotionListBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the promotion list page by page: refresh type 1 (pull down) loads page 1 again, 2 (pull
 * up) the page after the last one shown. The view gets every answer, null on failure.
 */
public class ListPresenter {
    private static final String TAG = "ListPresenter";

    /**
     * The first commit names no path for the promotion list; this is the one the API stand-in
     * serves it under.
     */
    static final String LIST_PATH = "/api/activity/list";
    static final int PAGE_SIZE = 10;

    private final PageView<PromotionListBean> view;
    /**
     * The last page whose result was valid; it is 0 before any load, so the first pull-up asks for
     * page 1.
     */
    private int loadedPage = 0;

    public ListPresenter(PageView<PromotionListBean> view) {
        this.view = view;
    }

    public void loadData(final int refreshType) {
        // Any type other than 1 counts as pull-up. For example, with loadedPage 3, type 2 asks for
        // page 4 while type 1 asks for page 1.
        final int page = refreshType == 1 ? 1 : loadedPage + 1;
        LogUtils.info(TAG, "loadData, refreshType=" + refreshType + ", page=" + page);
        CommonDataLoader.load(new CommonDataLoader.DataSource2<PromotionListBean>() {
            @Override
            public NetRequest<PromotionListBean> get() {
                RequestParams params = new RequestParams();
                params.put("pageNum", String.valueOf(page));
                params.put("pageSize", String.valueOf(PAGE_SIZE));
                return new NetRequest.Builder<PromotionListBean>(HostConfig.buildUrlFromHost(LIST_PATH))
                        .setClient(params)
                        .setRetryCount(1)
                        .setParser(new PromotionListParser(refreshType, page))
                        .setCallback((code, msg, json, result, cacheCode, request) -> onLoaded(result, page))
                        .build();
            }
        });
    }

    private void onLoaded(PromotionListBean result, int page) {
        // An inactive view gets nothing, and loadedPage stays as it was.
        if (!view.isActive()) {
            return;
        }
        if (result != null && result.isDataValid()) {
            loadedPage = page;
        }
        // The view also receives null or invalid results, so it decides how to show a failure.
        view.showData(result);
    }

    /**
     * data: {"nowTime", "hasNext", "activityList": [{"id", "title", "activityPicUrl",
     * "activityLinkUrl", "beginTime", "endTime"}]}.
     */
    static class PromotionListParser extends JsonParser2<PromotionListBean> {
        /**
         * refreshType and page belong to one request, which is why each load builds its own
         * parser.
         */
        private final int refreshType;
        private final int page;

        PromotionListParser(int refreshType, int page) {
            this.refreshType = refreshType;
            this.page = page;
        }

        @Override
        public PromotionListBean parseRaw(String raw) {
            try {
                JSONObject root = new JSONObject(raw);
                if (!isSuccess(root)) {
                    return null;
                }
                JSONObject data = getValueData(root);
                if (data == null) {
                    return null;
                }
                PromotionListBean bean = new PromotionListBean();
                bean.mCode = getValueCode(root);
                bean.mMsg = getValueMsg(root);
                bean.mRefreshType = refreshType;
                bean.mHasNext = JsonParserUtil.getBoolean("hasNext", data);
                // The server time and SystemClock.elapsedRealtime are read once per reply and
                // copied into every item, pairing the server clock with the device uptime at parse
                // time.
                long serverTime = JsonParserUtil.getLong("nowTime", data);
                long bootTime = SystemClock.elapsedRealtime();
                JSONArray list = JsonParserUtil.getJsonArray("activityList", data);
                // A missing activityList gives zero items and a bean with an empty list, rather
                // than null.
                int count = list == null ? 0 : list.length();
                for (int i = 0; i < count; i++) {
                    JSONObject json = list.getJSONObject(i);
                    HomeBean.PromotionBean.PromotionItemBean item = new HomeBean.PromotionBean.PromotionItemBean();
                    // The position runs on across pages: page 2, index 3, with PAGE_SIZE 10 gives
                    // (2 - 1) * 10 + 3 = 13.
                    item.mPos = (page - 1) * PAGE_SIZE + i;
                    item.mPromotionId = JsonParserUtil.getString("id", json);
                    item.mPromotionTitle = JsonParserUtil.getString("title", json);
                    item.mPromotionPicUrl = JsonParserUtil.getString("activityPicUrl", json);
                    item.mPromotionLinkUrl = JsonParserUtil.getString("activityLinkUrl", json);
                    item.mPromotionFromTime = JsonParserUtil.getLong("beginTime", json);
                    item.mPromotionEndTime = JsonParserUtil.getLong("endTime", json);
                    item.mPromotionServerTime = serverTime;
                    item.mResponseBootDuration = bootTime;
                    // Only position 0, which is the first item of page 1, gets the top blank view.
                    item.mShowBlankView = item.mPos == 0;
                    // The bottom blank view goes only on the last item of the last page; with
                    // hasNext false and 4 items, that is index 3.
                    item.mShowBottomBlankView = !bean.mHasNext && i == count - 1;
                    bean.mList.add(item);
                }
                return bean;
            } catch (Exception e) {
                LogUtils.infoWithThrowable(TAG, "parse error", e);
                return null;
            }
        }
    }
}
