/*
 * Adds a home-page source tag and the cid to a link through the UTM builder, then opens the result
 * as a deep link.
 */
package report;

import android.content.Context;

import analytics.UtmLinkBuilder;

import com.vivo.website.core.utils.DeeplinkUtils;

public class HomeEntryUtils {

    /**
     * 首页模块点击跳转，跳转链接带上source参数
     */
    public static void openWithSource(Context context, int index,String uri,String cid){
        String source = "";
        // Index 1, 2 and 3 map to bestsellers, productArea and accessories; any other index still
        // jumps, but with an empty source.
        if (index == 1) {
            source = "bestsellers";
        } else if (index == 2) {
            source = "productArea";
        } else if (index == 3) {
            source = "accessories";
        }else {
            source = "";
        }

        String newUri = UtmLinkBuilder.buildCidUrlWithSource(uri, cid,"homepage",source);
        DeeplinkUtils.jumpToDeepLink(context, newUri);
    }
}
