/*
 * Builds the network request for one home-page load: one retry, the presenter's parser and
 * listeners, a validator, a cache-match check, a lazy parameter provider and a Message that tags
 * the load kind. With forceRefresh set, the request also gets a data key, is set enabled and is
 * marked not cacheable.
 */
package home;

import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.unit.home.HomeBean;

class HomeDataRequest implements CommonDataLoader.DataSource2<HomeBean> {
    final HomePresenter presenter;
    final boolean onlyRefreshFlashSale;
    final boolean forceRefresh;

    HomeDataRequest(HomePresenter presenter, boolean onlyRefreshFlashSale, boolean forceRefresh) {
        this.presenter = presenter;
        this.onlyRefreshFlashSale = onlyRefreshFlashSale;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public NetRequest<HomeBean> get() {
        String url = HostConfig.buildUrlFromHost("/api/v2/homePage/getAll");
        NetRequest.Builder<HomeBean> builder = new NetRequest.Builder<HomeBean>(url)
                .setRetryCount(1)
                .setParser(presenter.homeParser)
                .setCallback(presenter.new HomeDataListener())
                .setSuccessCallback(presenter.new NetTraceListener())
                .setValidator(new HomeDataValidator(this)).setCacheChecker(new ResponseMatcher(this))
                .setClientProvider(new CombinedParamsProvider(this))
                .setMessage(presenter.buildMessage(onlyRefreshFlashSale));
        // The data key is the same tag that HomePresenter uses later to read and save the cached
        // home JSON.
        if (forceRefresh) {
            builder = builder.setDataKey(HomePresenter.HOME_PRESENTER_TAG).setEnabled(true).setCacheable(false);
        }
        return builder.build();
    }
}
