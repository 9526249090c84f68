package tipscore;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.vivo.tipssdk.data.bean.ContentInfo;

import tips.sdk.internal.TipsLogger;

/**
 * Stand-in for the maker's Tips SDK launcher: opens the article in the Tips app (the host program
 * com.vivo.Tips), passing the article's id, type, title and category. False when the Tips app has
 * no page to take it.
 */
public final class TipsDetailLauncher {
    private static final String TIPS_PACKAGE = "com.vivo.Tips";
    private static final String TIPS_DETAIL_ACTION = "com.vivo.Tips.action.CONTENT_DETAIL";

    public static boolean openDetail(Context context, ContentInfo info) {
        if (context == null || info == null) {
            return false;
        }
        Intent intent = new Intent(TIPS_DETAIL_ACTION);
        intent.setPackage(TIPS_PACKAGE);
        intent.putExtra("content_id", info.getId());
        intent.putExtra("content_type", info.getType());
        intent.putExtra("content_title", info.getTitle());
        intent.putExtra("category_id", info.getCategoryId());
        ComponentName target = intent.resolveActivity(context.getPackageManager());
        if (target == null) {
            TipsLogger.logInfo("TipsDetailLauncher", "no tips detail page");
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            TipsLogger.logException("TipsDetailLauncher", e);
            return false;
        }
    }
}
