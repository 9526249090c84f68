/*
 * Builds activity intents and opens a tips app, either at its home screen or at a specific article
 * or video through the tips SDK. When the SDK reports failure, it falls back to the home screen.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vivo.tipssdk.TipsSdk;
import com.vivo.tipssdk.data.bean.ContentInfo;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;

public class TipsIntentUtil {
    private static final String TAG = "IntentUtil";


    /**
     * 创建启动指定Activity的intent
     *
     * @return 意图
     */
    public static Intent createActivityIntent(Class<? extends Activity> clz) {
        // A null class yields a null intent, so callers must check before starting it.
        if (clz == null) {
            return null;
        }
        // Built on the application context, which is why FLAG_ACTIVITY_NEW_TASK is included.
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top of its task instead of
        // stacking a new one.
        Intent intent = new Intent(BaseApplication.getInstance(), clz);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /**
     * 跳转Tips首页
     *
     * @param context - 上下文对象
     */
    public static void jumpToTipsHome(Context context) {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setClassName("com.vivo.Tips", "com.vivo.Tips.MainActivity");
            // Starting an activity from a context that is not an Activity needs NEW_TASK; an
            // Activity context keeps the launch in its own task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        } catch (Exception e) {
            // A missing target app or any other start failure is only logged.
            LogUtils.debug(TAG, "tips jump failed." + e);
        }
    }

    /**
     * 跳转Tips详情页(文章、视频)
     *
     * @param context    - 上下文对象
     * @param type       - 跳转的类型
     * @param id         - 文章或视频的id
     * @param title      - 文章标题 视频标题
     * @param categoryId - 类别id
     */
    public static void jumpToTipsDetail(Context context, int type, int id, String title, int categoryId) {
        ContentInfo contentInfo = new ContentInfo();
        contentInfo.setType(type);
        contentInfo.setId(id);
        contentInfo.setCategoryId(categoryId);
        contentInfo.setTitle(title);
        // A false result sends the user to the home screen instead, and that fallback also fails
        // silently if the app cannot be started.
        boolean result = TipsSdk.getInstance().showTipsDetail(contentInfo);
        if (!result) {
            // 详情页打开失败时回退到tips首页
            LogUtils.info(TAG, "jumpToTipsDetail fail, jump to tips home");
            TipsIntentUtil.jumpToTipsHome(context);
        }
    }

}
