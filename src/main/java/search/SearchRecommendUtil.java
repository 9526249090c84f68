/*
 * Reports whether a SearchRecommendBean has nothing to show. It returns true for a null bean, a
 * null item list or an empty list.
 */
package search;

import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.unit.search.searchrecommend.SearchRecommendBean;

import java.util.ArrayList;

public final class SearchRecommendUtil {
    public static final boolean isEmptyList(SearchRecommendBean receiver) {
        ArrayList<BaseItemBean> mList;
        return receiver == null || (mList = receiver.getMList()) == null || mList.isEmpty();
    }
}
