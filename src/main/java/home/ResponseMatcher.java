/*
 * Treats the cached and current home JSON as matching only when both are non-empty and equal as
 * text; the parsed beans are ignored.
 */
package home;

import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.unit.home.HomeBean;

class ResponseMatcher implements NetRequest.CacheChecker<HomeBean> {
    final HomeDataRequest homeDataRequest;

    ResponseMatcher(HomeDataRequest homeDataRequest) {
        this.homeDataRequest = homeDataRequest;
    }

    @Override
    public boolean matches(String cachedJson, String currentJson, HomeBean previousData, HomeBean newData) {
        // Two empty strings still count as different, so empty text never matches.
        if (StringUtils.isEmptyText(cachedJson) || StringUtils.isEmptyText(currentJson)) {
            return false;
        }
        return cachedJson.equals(currentJson);
    }
}
