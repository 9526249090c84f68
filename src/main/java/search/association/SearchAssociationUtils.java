/*
 * Treats a null bean, a null list or an empty list alike as having no associations.
 */
package search.association;

import com.vivo.website.unit.search.searchassociate.SearchAssociationBean;

public final class SearchAssociationUtils {

    public static final boolean isAssociationEmpty(SearchAssociationBean bean) {
        return bean == null || bean.getMList() == null || bean.getMList().isEmpty();
    }
}
