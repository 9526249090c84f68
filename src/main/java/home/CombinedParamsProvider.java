/*
 * Supplies a home-data request's extra parameters when the network layer asks for them, built by
 * the request's presenter from its flash-sale-only flag.
 */
package home;

import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.NetRequest;

class CombinedParamsProvider implements NetRequest.ClientProvider {
    final HomeDataRequest homeDataRequest;

    CombinedParamsProvider(HomeDataRequest homeDataRequest) {
        this.homeDataRequest = homeDataRequest;
    }

    @Override
    public RequestParams createClient() {
        return homeDataRequest.presenter.buildTipsParams(homeDataRequest.onlyRefreshFlashSale);
    }
}
