/*
 * Accepts a parsed home response only when it is non-null and reports its data as valid.
 */
package home;

import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.unit.home.HomeBean;

class HomeDataValidator implements NetRequest.Validator<HomeBean> {
    final HomeDataRequest homeDataRequest;

    HomeDataValidator(HomeDataRequest homeDataRequest) {
        this.homeDataRequest = homeDataRequest;
    }

    @Override
    public boolean isValid(HomeBean value) {
        return value != null && value.isDataValid();
    }
}
