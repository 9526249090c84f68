package presenter;

import com.vivo.website.core.mvp.base.BasePresenterImpl;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.unit.shop.recommend.ClassifyPageBean;
import com.vivo.website.unit.shop.recommend.ClassifyPageFragment;
import com.vivo.website.unit.shop.recommend.ClassifyPageParser;

import java.net.HttpURLConnection;

import app.executor.MainThread2;
import device.intelligence.DeviceAiProductSorter;
import kotlin.Unit;

/**
 * Loads one page of a shop category's components (banners, navigation, top lists, seller points,
 * products). The products go through the on-device ordering before the page shows them.
 */
public class ClassifyPagePresenter extends BasePresenterImpl<ClassifyPageFragment> {
    private static final String TAG = "ClassifyPagePresenter";

    /**
     * The first commit names no path for a category's page; this is the one the API stand-in
     * serves it under.
     */
    static final String PAGE_PATH = "/api/productPage/getFloorComponents";

    /**
     * Page 1 drives the loading view (1 while loading, 17 shown, 4 failed); a later page that
     * fails shows the list's retry footer.
     */
    public void loadPage(final long categoryId, final String name, final int pageNum, final boolean useNewData) {
        LogUtils.info(TAG, "loadPage, categoryId=" + categoryId + ", name=" + name + ", pageNum=" + pageNum);
        if (!isViewAttached()) {
            return;
        }
        if (pageNum == 1) {
            view.updateStatusView(1);
        }
        CommonDataLoader.load(new CommonDataLoader.DataSource2<ClassifyPageBean>() {
            @Override
            public NetRequest<ClassifyPageBean> get() {
                RequestParams params = new RequestParams();
                params.put("floorId", String.valueOf(categoryId));
                params.put("pageNum", String.valueOf(pageNum));
                params.put("useNewData", String.valueOf(useNewData));
                return new NetRequest.Builder<ClassifyPageBean>(HostConfig.buildUrlFromHost(PAGE_PATH))
                        .setClient(params)
                        .setRetryCount(1)
                        .setParser(new ClassifyPageParser())
                        .setCallback((code, msg, json, result, cacheCode, request) -> onPageLoaded(code, result, pageNum))
                        .build();
            }
        });
    }

    private void onPageLoaded(int code, ClassifyPageBean result, int pageNum) {
        LogUtils.info(TAG, "onPageLoaded, code=" + code + ", pageNum=" + pageNum);
        if (!isViewAttached()) {
            return;
        }
        if (code == HttpURLConnection.HTTP_OK && result != null && result.isShowDataValid()) {
            // The parser always says page 1; the page asked for is the one that came back.
            result.mPageNum = pageNum;
            // The on-device ordering answers on its own worker thread: the page is shown on the
            // main thread, as the home page is.
            DeviceAiProductSorter.INSTANCE.process(result, page -> {
                MainThread2.post(() -> {
                    if (isViewAttached()) {
                        if (pageNum == 1) {
                            view.updateStatusView(17);
                        }
                        view.showData(page);
                    }
                });
                return Unit.INSTANCE;
            });
        } else if (pageNum == 1) {
            view.updateStatusView(4);
        } else {
            view.showNextError();
        }
    }
}
