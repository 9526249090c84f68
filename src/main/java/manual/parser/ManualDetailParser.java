/*
 * Turns a raw JSON response into a ManualDetailBean: when the inherited success check passes, code
 * and message are copied, then the page HTML, open flag and title are read from the data object if
 * there is one.
 */
package manual.parser;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.manual.mvp.model.bean.ManualDetailBean;

import org.json.JSONObject;

public class ManualDetailParser extends JsonParser2<ManualDetailBean> {

    @Override
    public ManualDetailBean parseRaw(String rawString) {
        return parseDetail(rawString);
    }

    private ManualDetailBean parseDetail(String rawString) {
        final String TAG = "ManualDetailParser";
        // Null comes back when the success check fails or the string is not valid JSON, while an
        // exception thrown after the bean exists returns it partly filled.
        ManualDetailBean bean = null;
        try {
            LogUtils.info(TAG, "parseResult start");
            JSONObject jsonObject = new JSONObject(rawString);
            if (isSuccess(jsonObject)) {
                LogUtils.info(TAG, "parseResult code==200");
                bean = new ManualDetailBean();
                bean.setCode(getValueCode(jsonObject));
                bean.setMsg(getValueMsg(jsonObject));
                //data
                JSONObject dataObject = getValueData(jsonObject);
                // Without a data object the bean carries only code and message.
                if (dataObject != null) {
                    LogUtils.info(TAG, "parserResult has data");
                    bean.mHtml = JsonParserUtil.getString("pageHtml", dataObject);
                    bean.mIsOpen = JsonParserUtil.getBoolean("instructionManualIsOpen", dataObject);
                    bean.mTitle = JsonParserUtil.getString("title", dataObject);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "ManualDetailParser error", e);
        }
        return bean;
    }

}
