/*
 * Turns the raw newcomer-gift response text into a NewComerBean. The root object must pass the
 * base parser's success check and carry a data object. The code and message then come from the
 * root, and the switch, newcomer flag, gift URLs and picture descriptions come from data.
 * Malformed JSON, or any other exception thrown while reading, is logged and also yields null, so
 * callers see a single null path for every failure.
 */
package newcomer.gift;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.unit.home.newcomer.NewComerBean;

import org.json.JSONObject;

/**
 * Reads the newcomer gift answer: data {"switchOpen", "newComer", "gitBagLinkUrl",
 * "gitBagImgUrl", "gitBagSmallImgUrl", "dialogPicDescription", "floatingWindowPicDescription"}.
 * Returns null for a refusal or a missing data object.
 */
public class NewComerParser extends JsonParser2<NewComerBean> {
    private static final String TAG = "NewComerParser";

    @Override
    public NewComerBean parseRaw(String raw) {
        try {
            JSONObject root = new JSONObject(raw);
            if (!isSuccess(root)) {
                return null;
            }
            JSONObject data = getValueData(root);
            if (data == null) {
                return null;
            }
            // The bean is built only after both checks pass, so a non-null result always has its
            // code and message taken from the same root.
            NewComerBean bean = new NewComerBean();
            bean.mCode = getValueCode(root);
            bean.mMsg = getValueMsg(root);
            bean.mIsNewComerSwitchOpen = JsonParserUtil.getBoolean("switchOpen", data);
            bean.mIsNewComer = JsonParserUtil.getBoolean("newComer", data);
            bean.mGitBagLinkUrl = JsonParserUtil.getString("gitBagLinkUrl", data);
            bean.mGitBagImgUrl = JsonParserUtil.getString("gitBagImgUrl", data);
            bean.mGitBagSmallImgUrl = JsonParserUtil.getString("gitBagSmallImgUrl", data);
            bean.mDialogPicDescription = JsonParserUtil.getString("dialogPicDescription", data);
            bean.mFloatingWindowPicDescription = JsonParserUtil.getString("floatingWindowPicDescription", data);
            return bean;
        } catch (Exception e) {
            // Catching Exception also covers a body that is not JSON, which the JSONObject
            // constructor rejects.
            LogUtils.infoWithThrowable(TAG, "parse error", e);
            return null;
        }
    }
}
